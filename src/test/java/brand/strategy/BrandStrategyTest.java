package brand.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BrandStrategyTest {

    private final String brand = Build.BRAND;

    @After
    public void restore() {
        ReflectionHelpers.setStaticField(Build.class, "BRAND", brand);
    }

    @Test
    public void unknownBrandFallsBackToBuildValues() {
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "Robolectric");
        BrandStrategy strategy = BrandStrategy.forCurrentBrand();
        assertTrue(strategy instanceof BuildBrandStrategy);
        assertEquals("Robolectric", strategy.getRomType());
        assertEquals("", strategy.getVersion());
    }

    @Test
    public void firstMatchingBrandWins() {
        // The hidden brand names all stand as the same text here, so a brand equal to it matches every branch:
        // the first one checked is taken.
        ReflectionHelpers.setStaticField(Build.class, "BRAND",
                app.codec.Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 210));
        BrandStrategy strategy = BrandStrategy.forCurrentBrand();
        assertTrue(strategy instanceof VersionedRomStrategy);
        // no version property: the major version can't be read, and the fallback name is given
        assertEquals(com.shield.strings.runtime.StringDecoder.decode(new byte[]{}, 188), strategy.getRomType());
    }
}
