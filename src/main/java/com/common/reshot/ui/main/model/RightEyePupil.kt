/*
 * An integer x, y point, where two instances with equal coordinates compare equal as data class
 * values.
 */
package com.common.reshot.ui.main.model

data class RightEyePupil(
    val x: Int,
    val y: Int
)
