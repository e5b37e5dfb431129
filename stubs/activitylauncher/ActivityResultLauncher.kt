// Stand-in for androidx.activity's result launcher (not served for this build).
package activitylauncher

abstract class ActivityResultLauncher<I> {
    abstract fun launch(input: I)
}
