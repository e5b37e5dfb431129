package fontscale

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FontScaleConverterTest {
    /**
     * The tables map sp 8, 10, 20 to dp 12, 14, 30.
     */
    private val converter = FontScaleConverter(floatArrayOf(8f, 10f, 20f), floatArrayOf(12f, 14f, 30f))

    @Test
    fun convertsThroughBothTables() {
        assertEquals(14f, converter.convertSpToDp(10f), 0.001f)
        // 15 sp lies midway between 10 and 20, so the result lies midway between 14 and 30, giving
        // 22.
        assertEquals(22f, converter.convertSpToDp(15f), 0.001f)
        // Below the table, 4 sp scales by 12/8 to 6.
        assertEquals(6f, converter.convertSpToDp(4f), 0.001f)
        // Above the table, 40 sp scales by 30/20 to 60.
        assertEquals(60f, converter.convertSpToDp(40f), 0.001f)
        // Negative sizes mirror positive ones.
        assertEquals(-22f, converter.convertSpToDp(-15f), 0.001f)
        assertEquals(15f, converter.convertDpToSp(22f), 0.001f)
        assertEquals(40f, converter.convertDpToSp(60f), 0.001f)
        // A first table entry of 0 answers its match, not 0 / 0.
        assertEquals(0f, FontScaleConverter(floatArrayOf(0f, 10f, 20f), floatArrayOf(0f, 15f, 25f)).convertSpToDp(0f), 0f)
    }

    @Test(expected = IllegalArgumentException::class)
    fun tablesOfDifferentLengthsAreRefused() {
        FontScaleConverter(floatArrayOf(1f, 2f), floatArrayOf(1f))
    }
}
