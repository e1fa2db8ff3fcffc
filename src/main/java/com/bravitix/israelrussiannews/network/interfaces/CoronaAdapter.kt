/*
 * Retrofit interface issuing a GET on the relative path il, returning CoronaResponse.
 */
package com.bravitix.israelrussiannews.network.interfaces

import com.bravitix.israelrussiannews.network.CoronaResponse
import retrofit2.Call
import retrofit2.http.GET

interface CoronaAdapter {
    @GET("il")
    fun getCoronaVirusData(): Call<CoronaResponse>
}
