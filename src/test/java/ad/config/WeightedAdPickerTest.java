/*
 * Checks edge cases of WeightedAdPicker.pickWeighted. An empty list, text that isn't JSON, or an
 * object without the list must give (-1, -1). A one-entry list must give that entry's two numbers,
 * whatever weight is given.
 */
package ad.config;

import static org.junit.Assert.assertEquals;

import android.util.Pair;

import app.codec.Base64DecoderKt;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeightedAdPickerTest {

    // the keys the picker reads, taken the way the picker takes them
    private static final String LIST = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 66);
    /**
     * Each key comes from the same decoder call the picker makes, so the test and the picker agree
     * on names.
     */
    private static final String WEIGHTS = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 2);
    private static final String ORDER = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 149);
    private static final String LINE = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76);

    @Test
    public void anEmptyListPicksNothing() throws Exception {
        JSONObject json = new JSONObject().put(LIST, new JSONArray()).put(WEIGHTS, new JSONArray());
        assertEquals(new Pair<>(-1, -1), WeightedAdPicker.pickWeighted(json.toString()));
    }

    @Test
    public void aSingleEntryIsPickedWhateverItsWeight() throws Exception {
        JSONObject entry = new JSONObject().put(ORDER, 7).put(LINE, 9);
        JSONObject json = new JSONObject().put(LIST, new JSONArray().put(entry));
        // If the list key and the weights key came out the same, putting the weights would
        // overwrite the one-entry list, so the weight is added only when they differ.
        if (!LIST.equals(WEIGHTS)) {
            json.put(WEIGHTS, new JSONArray().put(0));
        }
        Pair<Integer, Integer> picked = WeightedAdPicker.pickWeighted(json.toString());
        // The expected pair is read back from the entry itself, which here gives (7, 9).
        assertEquals(new Pair<>(entry.optInt(ORDER), entry.optInt(LINE)), picked);
    }

    @Test
    public void textThatIsNoConfigPicksNothing() {
        assertEquals(new Pair<>(-1, -1), WeightedAdPicker.pickWeighted("not json"));
        // "{}" parses as JSON but has no list key, so it takes the same no-pick path as unreadable
        // text.
        assertEquals(new Pair<>(-1, -1), WeightedAdPicker.pickWeighted("{}"));
    }
}
