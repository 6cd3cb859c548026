/*
 * Samples PreloadManager's two random price scalers 200 times each and checks every result lies in
 * its band, then checks that inputs whose band holds no whole number give 0.
 */
package app.box.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BidPriceTest {

    @Test
    public void aPriceScalesUpWithinOneTwentyToOneFiftyPercent() {
        for (int i = 0; i < 200; i++) {
            // For 1000 the band is 120% to 150%, so any result from 1200 up to 1499 passes.
            int price = PreloadManager.randomScaledUp(1000);
            assertTrue(String.valueOf(price), price >= 1200 && price < 1500);
        }
    }

    @Test
    public void aPriceScalesDownWithinEightyFiveToNinetyNinePercent() {
        for (int i = 0; i < 200; i++) {
            int price = PreloadManager.randomScaledDown(1000);
            assertTrue(String.valueOf(price), price >= 850 && price < 990);
        }
    }

    @Test
    public void aBandWithoutAWholeNumberGivesZero() {
        assertEquals(0, PreloadManager.randomScaledUp(0));
        // For 1 the band 1.2 to 1.5 holds no whole number.
        assertEquals(0, PreloadManager.randomScaledUp(1));
        assertEquals(0, PreloadManager.randomScaledDown(5));
        assertEquals(0, PreloadManager.randomScaledUp(-100));
    }
}
