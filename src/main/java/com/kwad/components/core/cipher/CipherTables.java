package com.kwad.components.core.cipher;

/**
 * The byte substitution table of the Feistel rounds: a fixed permutation of 0..255.
 */
final class CipherTables {
    static final int[] SBOX = new int[256];

    static {
        // x -> 167x + 91 (mod 256) is a permutation since 167 is odd
        for (int i = 0; i < 256; i++) {
            SBOX[i] = (i * 167 + 91) & 0xff;
        }
    }

    private CipherTables() {
    }
}
