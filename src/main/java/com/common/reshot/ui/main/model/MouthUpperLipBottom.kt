/*
 * Holds one integer x, y point, with equality and copy supplied by the data class.
 */
package com.common.reshot.ui.main.model

data class MouthUpperLipBottom(
    val x: Int,
    val y: Int
)
