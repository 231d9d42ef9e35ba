/*
 * Holds the three head rotation angles, pitch, roll and yaw, as doubles.
 */
package com.common.reshot.ui.main.model

data class Headpose(
    val pitch_angle: Double,
    val roll_angle: Double,
    val yaw_angle: Double
)
