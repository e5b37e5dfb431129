/*
 * Wraps four no-argument actions behind one function object, chosen by action. The first
 * constructor stores a caller-supplied target and a SavedDocument. With that document, actions 0
 * to 2 pass its id to a callback, hand it to DocumentActions.perform with a Context, or launch a
 * DocumentActionCoroutine for its id. The second constructor fixes action 3, which drives a reader
 * in a loop and reports to the connection how the loop ended.
 */
package app.dashboard

import android.content.Context

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import okhttp3.internal.closeQuietly

import app.common.DocumentActions
import app.model.SavedDocument

import java.io.IOException

/**
 * Row actions for one document (open, share, delete), and the HTTP/2 frame
 * reading loop, selected by [action].
 */
class ItemActions : () -> Any? {
    val action: Int
    val target: Any?
    val subject: Any?

    constructor(target: Any?, item: SavedDocument, action: Int) {
        this.action = action
        this.target = target
        subject = item
    }

    /**
     * Callers of this constructor always get the reading loop, with subject holding the connection
     * and target the reader.
     */
    constructor(connection: y4.n_2, reader: y4.r_2) {
        action = 3
        subject = connection
        target = reader
    }

    override fun invoke(): Any? {
        when (action) {
            0 -> {
                val id = (subject as SavedDocument).id
                (target as (Any?) -> Any?).invoke(id)
                return Unit
            }
            1 -> {
                DocumentActions.perform(target as Context, subject as SavedDocument)
                return Unit
            }
            2 -> {
                val id = (subject as SavedDocument).id
                val viewModel = target as DashboardViewModel
                // The coroutine runs in viewModelScope, so invoke returns before it finishes and
                // the work is cancelled when the view model is cleared.
                viewModel.viewModelScope.launch(block = DocumentActionCoroutine(viewModel, id))
                return Unit
            }
            else -> {
                val connection = subject as y4.n_2
                val reader = target as y4.r_2
                // The first reader call passes true and must succeed; later calls pass false until
                // one returns false. The connection gets (2, 2, e) on IOException, with a normal
                // return; (3, 3, null) on any other Throwable, which is rethrown; and (1, 9, null)
                // on a clean end. The reader is closed quietly on every path.
                try {
                    if (!reader.a(true, this)) {
                        throw IOException("Required SETTINGS preface not received")
                    }
                    while (reader.a(false, this)) {
                    }
                } catch (e: IOException) {
                    connection.a(2, 2, e)
                    reader.closeQuietly()
                    return Unit
                } catch (e: Throwable) {
                    connection.a(3, 3, null)
                    reader.closeQuietly()
                    throw e
                }
                connection.a(1, 9, null)
                reader.closeQuietly()
                return Unit
            }
        }
    }
}
