// Stand-ins for androidx.activity's result types (not served for this build), and the part of the
// system that starts an IntentSender for a result: it hands the request to whoever made the
// sender (a device stand-in), or answers RESULT_CANCELED.
package androidx.activity.result

import android.app.Activity
import android.content.Intent
import android.content.IntentSender

class ActivityResult(val resultCode: Int, val data: Intent?)

class IntentSenderRequest(val intentSender: IntentSender, val fillInIntent: Intent?, val flagsMask: Int, val flagsValues: Int)

object ActivityResults {
    private val senders = HashMap<IntentSender, () -> ActivityResult>()

    fun register(sender: IntentSender, answer: () -> ActivityResult) = synchronized(senders) { senders[sender] = answer }

    fun start(request: IntentSenderRequest): ActivityResult =
        synchronized(senders) { senders.remove(request.intentSender) }?.invoke() ?: ActivityResult(Activity.RESULT_CANCELED, null)
}
