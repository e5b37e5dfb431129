// Stand-in for Google Play services' Task API (not served for this build): a task that has
// finished, with its result or its failure; listeners run on the executor they are added with,
// such as the main-thread one.
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnFailureListener {
    fun onFailure(exception: Exception)
}

/**
 * Always already finished here; a real Task may still be pending.
 */
class Task<T> internal constructor(private val result: T?, private val exception: Exception?) {
    fun addOnSuccessListener(executor: Executor, listener: OnSuccessListener<in T>): Task<T> {
        @Suppress("UNCHECKED_CAST")
        if (exception == null) executor.execute { listener.onSuccess(result as T) }
        return this
    }

    fun addOnFailureListener(executor: Executor, listener: OnFailureListener): Task<T> {
        if (exception != null) executor.execute { listener.onFailure(exception) }
        return this
    }
}

object TaskExecutors {
    @JvmField
    val MAIN_THREAD: Executor = Executor { Handler(Looper.getMainLooper()).post(it) }
}

object Tasks {
    @JvmStatic
    fun <T> forResult(result: T): Task<T> = Task(result, null)

    @JvmStatic
    fun <T> forException(exception: Exception): Task<T> = Task(null, exception)
}
