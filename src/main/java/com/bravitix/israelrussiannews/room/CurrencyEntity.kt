/*
 * Holds exchange-rate strings for four currencies, any of which may be absent.
 */
package com.bravitix.israelrussiannews.room

data class CurrencyEntity (
    val euro: String?,
    var usd: String?,
    var pound: String?,
    var rub: String?
)
