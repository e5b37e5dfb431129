// Updater.set's Int form under a renamed name: remembers the value, then applies it to the node.
package com.google.android.gms.internal.mlkit_vision_text_common

import androidx.compose.runtime.Composer

object a_2 {
    @JvmStatic
    fun <T> q(value: Int, composer: Composer, remembered: Int, setter: T.(Int) -> Unit) {
        composer.updateRememberedValue(remembered)
        composer.apply(value, setter)
    }
}
