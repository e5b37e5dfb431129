package app.store

/**
 * What a store holds: not read yet ([StoreFailure]), a value, a failed read, or closed ([StoreEmpty]).
 */
sealed class StoreState

class StoreResult(val value: Any?) : StoreState()

/** A read that threw; [version] is the read attempt's version, or the backoff delay of a retry. */
class StoreError(val version: Int, val cause: Throwable) : StoreState()

/**
 * The state every cache starts in.
 */
object StoreFailure : StoreState()

/**
 * Update flows end without error once the store reaches this.
 */
object StoreEmpty : StoreState()
