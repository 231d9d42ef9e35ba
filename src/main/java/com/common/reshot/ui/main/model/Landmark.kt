/*
 * Groups four separately typed point records into one immutable value, so the distinct types keep
 * one point from being passed where another is expected.
 */
package com.common.reshot.ui.main.model

data class Landmark(
    val contour_chin: ContourChin,
    val mouth_upper_lip_bottom: MouthUpperLipBottom,
    val mouth_upper_lip_left_contour2: MouthUpperLipLeftContour2,
    val right_eye_pupil: RightEyePupil
)
