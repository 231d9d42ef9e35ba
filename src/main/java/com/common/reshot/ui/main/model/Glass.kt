/*
 * Wraps a glass reading kept as a plain string inside Attributes.
 */
package com.common.reshot.ui.main.model

data class Glass(
    val value: String
)
