package fontscale

/**
 * Converts text sizes between sp and dp.
 */
public interface FontScaler {
    public fun convertSpToDp(sp: Float): Float

    public fun convertDpToSp(dp: Float): Float
}
