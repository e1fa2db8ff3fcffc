package com.bravitix.israelrussiannews.network

/**
 * Gson model of a latest-rates answer: the rates against the requested base.
 */
class CurrencyResponse(val rates: Rates?)
