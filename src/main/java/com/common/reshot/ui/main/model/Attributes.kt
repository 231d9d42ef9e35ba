/*
 * Groups the age, gender, glass, head-pose and smile readings that each Face carries.
 */
package com.common.reshot.ui.main.model

data class Attributes(
    val age: Age,
    val gender: Gender,
    val glass: Glass,
    val headpose: Headpose,
    val smile: Smile
)
