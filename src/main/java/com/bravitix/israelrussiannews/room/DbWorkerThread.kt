package com.bravitix.israelrussiannews.room

import android.os.Handler
import android.os.HandlerThread

class DbWorkerThread(threadName: String): HandlerThread(threadName) {

    private var mWorkerHandler: Handler? = null

    /**
     * The handler is made only once the looper exists, so tasks posted before that point are
     * dropped silently.
     */
    override fun onLooperPrepared() {
        super.onLooperPrepared()
        mWorkerHandler = Handler(looper)
    }

    fun postTask(task: Runnable) {
        mWorkerHandler?.post(task)
    }
}
