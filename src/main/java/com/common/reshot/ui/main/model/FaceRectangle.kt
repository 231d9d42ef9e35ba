/*
 * Describes a box by its left and top edges plus size, so the far edges are derived: left 10 and
 * width 50 give a right edge at 60.
 */
package com.common.reshot.ui.main.model

data class FaceRectangle(
    val height: Int,
    val left: Int,
    val top: Int,
    val width: Int
)
