/*
 * Receives either a list of downloaded articles or a failure signal with no details.
 */
package com.bravitix.israelrussiannews.thumbnailDownloader

import com.bravitix.israelrussiannews.data.Article

interface AsyncDownloaderCallback {
    fun onDownloaded(list: ArrayList<Article>)
    fun failed()
}
