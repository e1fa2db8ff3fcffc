/*
 * Retrofit endpoint declarations for the latest exchange rates, one GET per base currency (US
 * dollar, euro, pound, ruble), each returning a CurrencyResponse call.
 */
package com.bravitix.israelrussiannews.network.interfaces;

import com.bravitix.israelrussiannews.network.CurrencyResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface CurrencyAdapter {

    @GET("/latest?base=USD")
    Call<CurrencyResponse> getUSD();

    @GET("/latest?base=EUR")
    Call<CurrencyResponse> getEURO();

    @GET("/latest?base=GBP")
    Call<CurrencyResponse> getGBP();

    @GET("/latest?base=RUB")
    Call<CurrencyResponse> getRUB();
}
