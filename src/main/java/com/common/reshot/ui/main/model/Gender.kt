/*
 * Wraps a gender reading kept as a plain string inside Attributes.
 */
package com.common.reshot.ui.main.model

data class Gender(
    val value: String
)
