/*
 * Callback contract for delivering a list of articles or an error message.
 */
package com.bravitix.israelrussiannews.interfaces

import com.bravitix.israelrussiannews.data.Article

interface DataManagerCallback {
    fun onSuccess(articles: ArrayList<Article>)
    fun onFailure(error: String)
}
