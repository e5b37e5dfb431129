// Replacement for a renamed library helper (not served for this build): piecewise-linear lookup
// between two font scale tables.
package interpolation

import kotlin.math.abs
import kotlin.math.sign

object Interpolator {
    /**
     * Finds [value] in [lookupTable] (ascending) and answers the matching point of [answerTable],
     * interpolating linearly between entries, from (0, 0) below the first one, and by the last
     * entry's ratio past the end. Negative values mirror positive ones.
     */
    @JvmStatic
    fun interpolate(value: Float, answerTable: FloatArray, lookupTable: FloatArray): Float {
        val magnitude = abs(value)
        val last = lookupTable.size - 1
        if (magnitude >= lookupTable[last]) {
            if (lookupTable[last] == 0f) return 0f
            return value * answerTable[last] / lookupTable[last]
        }
        var upper = 0
        while (lookupTable[upper] < magnitude) upper++
        if (lookupTable[upper] == magnitude) return value.sign * answerTable[upper]
        val startIn = if (upper == 0) 0f else lookupTable[upper - 1]
        val startOut = if (upper == 0) 0f else answerTable[upper - 1]
        val fraction = (magnitude - startIn) / (lookupTable[upper] - startIn)
        return value.sign * (startOut + fraction * (answerTable[upper] - startOut))
    }
}
