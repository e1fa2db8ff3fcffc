/*
 * Fetches shekel exchange rates with Retrofit and Gson and hands them to a CurrencyCallback. The
 * constructor builds one service used by all four calls. getCurrency chains four asynchronous
 * requests, each started from the previous one's success. getIlsRate turns each answer into an ILS
 * rate string or a failure report. The Currency object is created from the first rate and filled
 * in by the later ones before onSuccess.
 */
package com.bravitix.israelrussiannews.network.managers;

import com.bravitix.israelrussiannews.interfaces.CurrencyCallback;
import com.bravitix.israelrussiannews.network.Currency;
import com.bravitix.israelrussiannews.network.CurrencyResponse;
import com.bravitix.israelrussiannews.network.interfaces.CurrencyAdapter;

import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CurrencyRequestManager {

    private CurrencyAdapter currencyAdapter;

    public CurrencyRequestManager() {
        Retrofit currencyRetrofit = new Retrofit.Builder()
                .baseUrl("https://api.exchangeratesapi.io")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        currencyAdapter = currencyRetrofit.create(CurrencyAdapter.class);
    }

    /**
     * Reads the shekel rate of the euro, the dollar, the pound and the rouble one after another;
     * the first failure ends the chain and is the only report.
     */
    public void getCurrency(final CurrencyCallback callback) {
        // The requests run strictly in sequence, not in parallel, so one success costs four round
        // trips and a failure at any step skips the rest.
        getIlsRate(currencyAdapter.getEURO(), callback, euro -> {
            Currency currency = new Currency(euro);
            getIlsRate(currencyAdapter.getUSD(), callback, usd -> {
                currency.setUsd(usd);
                getIlsRate(currencyAdapter.getGBP(), callback, pound -> {
                    currency.setPound(pound);
                    getIlsRate(currencyAdapter.getRUB(), callback, rub -> {
                        currency.setRub(rub);
                        callback.onSuccess(currency);
                    });
                });
            });
        });
    }

    /**
     * Passes the ILS rate to next as a string. A missing body, missing rates or missing ILS entry
     * reports a fixed message and stops the chain there.
     */
    private void getIlsRate(Call<CurrencyResponse> call, final CurrencyCallback callback, final Consumer<String> next) {
        call.enqueue(new Callback<CurrencyResponse>() {
            @Override
            public void onResponse(Call<CurrencyResponse> call, Response<CurrencyResponse> response) {
                if (response.body() == null || response.body().getRates() == null
                        || response.body().getRates().getILS() == null) {
                    callback.onFailure("error getting currency data");
                    return;
                }
                next.accept(String.valueOf(response.body().getRates().getILS()));
            }

            @Override
            public void onFailure(Call<CurrencyResponse> call, Throwable t) {
                // A transport failure reports the throwable's localized message, which Java allows
                // to be null.
                callback.onFailure(t.getLocalizedMessage());
            }
        });
    }
}
