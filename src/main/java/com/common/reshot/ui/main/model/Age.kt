/*
 * Wraps a single integer age value, held by Attributes for each face.
 */
package com.common.reshot.ui.main.model

data class Age(
    val value: Int
)
