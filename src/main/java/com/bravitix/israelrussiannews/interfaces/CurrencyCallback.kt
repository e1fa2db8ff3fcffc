/*
 * Callback contract for delivering a parsed Currency or an error message.
 */
package com.bravitix.israelrussiannews.interfaces

import com.bravitix.israelrussiannews.network.Currency

interface CurrencyCallback {
    fun onSuccess(currency: Currency)
    fun onFailure(error: String)
}
