/*
 * Reads the holder's state once, turns any thrown error into a StoreError instead of letting it
 * propagate, and returns the result paired with the retry flag it was given.
 */
package app.store

class StoreRetryBlock(
    private val scope: StoreHolder,
    private val version: Int,
) {

    suspend operator fun invoke(retry: Boolean): Pair<StoreState, Boolean> {
        val result = try {
            scope.readState(retry)
        } catch (cause: Throwable) {
            val failedVersion = if (!retry) {
                this.version
            } else {
                scope.backoff().nextDelay()
            }
            StoreError(failedVersion, cause)
        }

        return Pair(result, retry)
    }
}
