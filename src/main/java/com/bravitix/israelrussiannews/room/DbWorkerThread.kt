package com.bravitix.israelrussiannews.room

import android.os.Handler
import android.os.HandlerThread

class DbWorkerThread(threadName: String): HandlerThread(threadName) {

    private var mWorkerHandler: Handler? = null

    /**
     * The handler is made only once the looper exists; a task posted before that point waits for
     * the looper.
     */
    override fun onLooperPrepared() {
        super.onLooperPrepared()
        mWorkerHandler = Handler(looper)
    }

    fun postTask(task: Runnable) {
        (mWorkerHandler ?: Handler(looper)).post(task)
    }
}
