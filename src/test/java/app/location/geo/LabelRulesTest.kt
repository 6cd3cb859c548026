package app.location.geo

import com.cxt.bdjyyb.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

// The labels are hidden strings (empty here): the tests put distinct placeholders in the label tables to see
// which entry each rule picks, and put the hidden ones back after.
class LabelRulesTest {
    private val sectorNames = Compass.compassExtraNames.toList()
    private val bandNames = Compass.compassShortNames.copyOf()

    @After
    fun restore() {
        sectorNames.forEachIndexed { i, s -> (Compass.compassExtraNames as MutableList<String>)[i] = s }
        bandNames.copyInto(Compass.compassShortNames)
    }

    @Test
    fun windSectorAtTheRangeEdges() {
        Compass.compassExtraNames.indices.forEach { (Compass.compassExtraNames as MutableList<String>)[it] = "S$it" }
        assertEquals("S0风", Compass.getCompassName(0f))
        assertEquals("S1风", Compass.getCompassName(15f))
        assertEquals("S1风", Compass.getCompassName(75f))
        assertEquals("S3风", Compass.getCompassName(105.5f))
        assertEquals("S8风", Compass.getCompassName(345.5f))
        assertEquals("S8风", Compass.getCompassName(360f))
        // Outside 0..360 no sector holds the bearing
        assertEquals(false, Compass.getCompassName(360.5f).endsWith("风"))
        assertEquals(false, Compass.getCompassName(-0.5f).endsWith("风"))
    }

    @Test
    fun aqiBandAtTheBandEdges() {
        Compass.compassShortNames.indices.forEach { Compass.compassShortNames[it] = "B$it" }
        val bands = mapOf(0 to "B0", 50 to "B0", 51 to "B1", 100 to "B1", 101 to "B2", 150 to "B2", 151 to "B3",
            200 to "B3", 201 to "B4", 300 to "B4", 301 to "B5", -1 to "B5")
        bands.forEach { (aqi, band) -> assertEquals("aqi $aqi", band, Compass.getCategoryLabel(aqi)) }
    }

    @Test
    fun iconForACodeWithNoIconOfItsOwnIsTheDefault() {
        assertEquals(R.drawable.kqt, WeatherIconResolver.getWeatherIconRes("NO_SUCH_SKYCON"))
    }
}
