// Stand-in for androidx.activity's result contracts (not served for this build).
package androidx.activity.result.contract

object ActivityResultContracts {
    class StartIntentSenderForResult
}
