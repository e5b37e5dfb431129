/*
 * Converts font sizes between sp and dp through two paired lookup tables. The tables are checked
 * at construction to be of equal, nonzero length. Each conversion hands the value and both tables
 * to Interpolator, with the table order swapped between the two directions. Equality, hashing and
 * the text form all use the tables' contents rather than array identity.
 */
package fontscale

import interpolation.Interpolator
import java.util.Arrays

public class FontScaleConverter(
    @JvmField public val fromSpValues: FloatArray,
    @JvmField public val toDpValues: FloatArray,
) : FontScaler {

    init {
        // Mismatched or empty tables are rejected up front, so every converter holds at least one
        // sp/dp pair.
        if (fromSpValues.size != toDpValues.size || fromSpValues.size == 0) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    override fun convertSpToDp(sp: Float): Float {
        return Interpolator.interpolate(sp, this.toDpValues, this.fromSpValues)
    }

    override fun convertDpToSp(dp: Float): Float {
        return Interpolator.interpolate(dp, this.fromSpValues, this.toDpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null) {
            return false
        }
        if (other !is FontScaleConverter) {
            return false
        }
        val that = other
        return Arrays.equals(this.fromSpValues, that.fromSpValues) && Arrays.equals(this.toDpValues, that.toDpValues)
    }

    override fun hashCode(): Int {
        // The hash combines both tables by content, so two converters built from separate but
        // equal arrays hash alike, matching equals.
        val result = 31 * Arrays.hashCode(this.fromSpValues)
        return result + Arrays.hashCode(this.toDpValues)
    }

    override fun toString(): String {
        return "FontScaleConverter{fromSpValues=" + Arrays.toString(this.fromSpValues) + ", toDpValues=" + Arrays.toString(this.toDpValues) + "}"
    }
}
