/*
 * Callback contract for delivering a batch of fetched articles or an error message.
 */
package com.bravitix.israelrussiannews.interfaces

import com.bravitix.israelrussiannews.data.Article

interface NetworkCallback {
    fun onSuccess(articles: ArrayList<Article>)
    fun onFailure(error: String)
}
