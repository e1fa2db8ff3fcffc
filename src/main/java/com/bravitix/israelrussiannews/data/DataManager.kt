/*
 * Supplies articles by combining a Room cache with network fetches and reports them through
 * callback. All database work runs as tasks posted to a DbWorkerThread. getArticles reads the
 * cache and starts a full server fetch at the same time, so callback.onSuccess can fire twice,
 * first with cached and then with fresh articles. refresh replaces the worker thread and fetches
 * from the server only. Each successful fetch is stored in the cache and passed to the callback.
 */
package com.bravitix.israelrussiannews.data

import android.content.Context
import android.util.Log
import com.bravitix.israelrussiannews.interfaces.DataManagerCallback
import com.bravitix.israelrussiannews.interfaces.NetworkCallback
import com.bravitix.israelrussiannews.network.managers.MainNetworkManager
import com.bravitix.israelrussiannews.network.managers.WeatherRequestManager
import com.bravitix.israelrussiannews.room.ArticlesDataBase
import com.bravitix.israelrussiannews.room.DbWorkerThread
import com.bravitix.israelrussiannews.viewModel.Transformator
import java.util.ArrayList

class DataManager(
    var callback: DataManagerCallback,
) {
    private var mDbWorkerThread: DbWorkerThread? = null
    private var dataBase: ArticlesDataBase? = null

    /**
     * This thread is created but not started. Its isAlive is therefore false, and the first
     * getArticles call replaces it with a started one.
     */
    init {
        mDbWorkerThread = DbWorkerThread("dbWorkerThread")
    }

    /**
     * Also sets dataBase, which the cache read and the inserts depend on.
     */
    fun getArticles(context: Context, lat: String, lon: String) {
        if (mDbWorkerThread?.isAlive == true) {
            dataBase = ArticlesDataBase.getInstance(context)
            loadFeed(lat, lon)
        } else {
            mDbWorkerThread = DbWorkerThread("dbWorkerThread")
            mDbWorkerThread!!.start()
            dataBase = ArticlesDataBase.getInstance(context)
            loadFeed(lat, lon)
        }
    }

    fun refresh(context: Context?, lat: String, lon: String) {
        // Always starts a new worker thread; the earlier one quits once its queued tasks are done.
        mDbWorkerThread?.quitSafely()
        mDbWorkerThread = DbWorkerThread("dbWorkerThread")
        mDbWorkerThread!!.start()
        dataBase = ArticlesDataBase.getInstance(context)
        fetchDataFromServer(lat, lon, false)
    }

    private fun loadFeed(lat: String, lon: String) {
        fetchDataFromDb(lat, lon)
        fetchDataFromServer(lat, lon, false)
    }

    private fun fetchDataFromDb(lat: String, lon: String) {
        // Runs on the worker thread, so callback.onSuccess is called from that thread and not from
        // the caller's.
        val runnable = Runnable {
            val articles =
                dataBase?.articlesDataDao()?.getAll()
            if (articles != null && articles.isNotEmpty()) {
                callback.onSuccess(
                    Transformator.transformArticlesEntityListToArticles(
                        articles
                    )
                )
            } else {
                // A null database or an empty table triggers the restricted fetch. The full fetch
                // that loadFeed started is still running, so two server requests overlap.
                fetchDataFromServer(lat, lon, true)
                Log.d(WeatherRequestManager.LOG_TAG, "No data in cache..!!")
            }
        }
        // With no worker thread, the cache read is skipped and nothing is reported.
        if (mDbWorkerThread != null) {
            mDbWorkerThread!!.postTask(runnable)
        }
    }

    /**
     * Each article is posted as its own task, so inserts run in list order on the worker queue.
     * This throws if no worker thread exists.
     */
    private fun insertDataToDb(data: ArrayList<Article>) {
        for (article in data) {
            val task = Runnable {
                dataBase?.articlesDataDao()?.insert(
                    Transformator.transformArticleToArticleEntity(
                        article
                    )
                )
            }
            mDbWorkerThread!!.postTask(task)
        }
    }

    /**
     * Uses empty coordinates and does not store the result. Any error text is replaced with a
     * fixed message.
     */
    fun fetchForUpdate() {
        val manager = MainNetworkManager("", "")
        manager.fetchOnlyNews(object : NetworkCallback {
            override fun onSuccess(articles: ArrayList<Article>) {
                callback.onSuccess(articles)
            }

            override fun onFailure(error: String) {
                callback.onFailure("Can't fetch data")
            }
        })
    }

    /**
     * isDBEmpty selects between the full fetch and the restricted one. Only the restricted fetch
     * forwards failures to the callback.
     */
    private fun fetchDataFromServer(lat: String, lon: String, isDBEmpty: Boolean) {
        val manager = MainNetworkManager(lat, lon)
        if (!isDBEmpty) {
            //if db is not empty, fetch all sources, store and render them
            manager.fetchSync(object : NetworkCallback {
                override fun onSuccess(articles: ArrayList<Article>) {
                    insertDataToDb(articles)
                    callback.onSuccess(articles)
                }

                override fun onFailure(error: String) {
                    // A failed full fetch is only logged; the callback is not told.
                    Log.e(WeatherRequestManager.LOG_TAG, "fetchSync $error")
                }
            })
        } else {
            //else, just load only 9channels
            Log.d(
                WeatherRequestManager.LOG_TAG,
                "loadFeed empty DB, will load only 9 channel"
            )
            manager.fetch9ChannelSeparately(object : NetworkCallback {
                override fun onSuccess(articles: ArrayList<Article>) {
                    insertDataToDb(articles)
                    callback.onSuccess(articles)
                }

                override fun onFailure(error: String) {
                    callback.onFailure(error)
                    Log.e(WeatherRequestManager.LOG_TAG, " 9 $error")
                }
            })
        }
    }
}
