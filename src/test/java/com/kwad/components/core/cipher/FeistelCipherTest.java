package com.kwad.components.core.cipher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class FeistelCipherTest {
    private final FeistelCipher cipher = FeistelCipher.create(new int[]{17, 34, 51, 68, 85, 102, 119, 136, 153, 170});

    @Test
    public void idsComeBackFromTheirText() {
        for (long id : new long[]{0L, 1L, 123456789012L, -1L, Long.MAX_VALUE}) {
            String text = cipher.encodeToString2(id);
            assertNotEquals(Long.toString(id), text);
            assertEquals(id, cipher.decodeToLong(text));
        }
    }

    @Test(expected = RuntimeException.class)
    public void textOfAnotherLengthIsRefused() {
        cipher.decodeToLong("AAAA");
    }
}
