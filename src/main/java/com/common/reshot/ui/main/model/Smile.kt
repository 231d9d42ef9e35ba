/*
 * Pairs two Double values, threshold and value, in one immutable record.
 */
package com.common.reshot.ui.main.model

data class Smile(
    val threshold: Double,
    val value: Double
)
