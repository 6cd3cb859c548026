/*
 * Builds FeistelCipher from KEY and checks four ids against Bouncy Castle's SkipjackEngine, which
 * takes the same key and each id's 8 big-endian bytes. encodeToString2 must give the Base64 of the
 * block the engine produces, and decodeToLong must turn that text back into the id. A separate
 * test expects decoding text of another length to throw.
 */
package com.kwad.components.core.cipher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.bouncycastle.crypto.engines.SkipjackEngine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.junit.Test;

import java.nio.ByteBuffer;
import java.util.Base64;

public class FeistelCipherTest {
    private static final int[] KEY = {0x00, 0x99, 0x88, 0x77, 0x66, 0x55, 0x44, 0x33, 0x22, 0x11};
    private final FeistelCipher cipher = FeistelCipher.create(KEY);

    @Test
    public void encodesAsSkipjackAndDecodesBack() {
        // The int key values are narrowed to bytes for KeyParameter.
        byte[] key = new byte[KEY.length];
        for (int i = 0; i < KEY.length; i++) {
            key[i] = (byte) KEY[i];
        }
        SkipjackEngine reference = new SkipjackEngine();
        reference.init(true, new KeyParameter(key));
        // The ids include 0 and -1, so all-zero and all-one bit patterns are covered as well as
        // ordinary values.
        for (long id : new long[]{0x33221100DDCCBBAAL, 0L, 123456789012L, -1L}) {
            byte[] expected = new byte[8];
            // ByteBuffer writes the long big-endian into one 8-byte block, which the engine
            // encrypts into expected.
            reference.processBlock(ByteBuffer.allocate(8).putLong(id).array(), 0, expected, 0);

            String text = cipher.encodeToString2(id);
            assertArrayEquals(expected, Base64.getDecoder().decode(text));
            assertEquals(id, cipher.decodeToLong(text));
        }
    }

    @Test(expected = RuntimeException.class)
    public void textOfAnotherLengthIsRefused() {
        cipher.decodeToLong("AAAAAAAAAAAA");
    }
}
