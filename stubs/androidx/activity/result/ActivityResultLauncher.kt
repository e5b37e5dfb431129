// Stand-in for androidx.activity's result launcher (not served for this build).
package androidx.activity.result

abstract class ActivityResultLauncher<I> {
    abstract fun launch(input: I)
}
