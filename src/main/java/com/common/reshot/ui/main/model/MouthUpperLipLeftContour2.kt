/*
 * An integer x, y point, kept as its own type even though its fields match the other point
 * records.
 */
package com.common.reshot.ui.main.model

data class MouthUpperLipLeftContour2(
    val x: Int,
    val y: Int
)
