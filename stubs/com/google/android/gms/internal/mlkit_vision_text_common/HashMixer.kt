// Replacement for a renamed library helper: one step of a hash over a long.
package com.google.android.gms.internal.mlkit_vision_text_common

object HashMixer {
    @JvmStatic
    fun mix(hash: Int, multiplier: Int, value: Long): Int = (hash + value.hashCode()) * multiplier
}
