package app.prefs;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The preference store that PrefsStore makes when no other store is set (the start-up sets MMKV's in its place). */
@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {
    @Test
    public void bytesThatAreNoTextComeBackAsTheyWereSaved() {
        byte[] saved = {(byte) 0xff, 0x00, (byte) 0x80, 'a', (byte) 0xc3};
        PrefsStore2 store = new PrefsStore2();
        store.putBytes("raw", saved);
        assertArrayEquals(saved, store.getBytes("raw"));
    }
}
