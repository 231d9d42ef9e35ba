/*
 * Holds one point as a pair of integer x and y coordinates.
 */
package com.common.reshot.ui.main.model

data class ContourChin(
    val x: Int,
    val y: Int
)
