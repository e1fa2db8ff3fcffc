/*
 * Holds the offset that weatherFromEntity adds to each stored temperature.
 */
@file:JvmName("TransformatorKt")

package com.bravitix.israelrussiannews.viewModel

internal const val KELVIN_OFFSET = 273.15
