/*
 * Encrypts a 64-bit value with a 32-round block cipher keyed by an int array, and converts the
 * result to and from Base64 text. encodeToString2 runs encryptBlock, writes the result as eight
 * big-endian bytes and Base64-encodes them. decodeToLong reverses this: it Base64-decodes, checks
 * for exactly eight bytes, then runs decryptBlock, which applies the inverse round rules in
 * reverse round order. Each round treats the block as four 16-bit words and passes one word
 * through substitute, a keyed byte mix that uses four key entries and CipherTables.SBOX.
 */
package com.kwad.components.core.cipher;

import app.codec.Base64DecoderKt;

import com.kwad.sdk.core.crypto.Base64Codec;

import java.nio.ByteBuffer;

public final class FeistelCipher {
	/**
	 * Read by substitute at indices taken modulo 10, so the array needs at least ten entries. It
	 * is stored without a copy, so later changes by the caller affect later calls.
	 */
	private final int[] roundKeys;

	private FeistelCipher(int[] keys) {
		roundKeys = keys;
	}

	public static FeistelCipher create(int[] keys) {
		return new FeistelCipher(keys);
	}

	/** 将字节序列转换为长整型 */
	private static long toLong(byte[] data) {
		// ByteBuffer is big-endian by default, so data[0] becomes the top byte.
		return ByteBuffer.wrap(data).getLong();
	}

	/** 将长整型转换为固定长度的字节序列 */
	private static byte[] toBytes(long value) {
		return ByteBuffer.allocate(8).putLong(value).array();
	}

	// 解码函数
	private static long decryptBlock(long data, int[] keys) {
		// Uses the same round indices as encryption, so each inverse rule sees the same keys and
		// counter. Rounds 31..24 undo rule B, 23..16 rule A, 15..8 rule B and 7..0 rule A.
		int roundIndex = 31;
		while (roundIndex > 23) {
			data = decryptRuleB(roundIndex, keys, data);
			roundIndex--;
		}
		while (roundIndex > 15) {
			data = decryptRuleA(roundIndex, keys, data);
			roundIndex--;
		}
		while (roundIndex > 7) {
			data = decryptRuleB(roundIndex, keys, data);
			roundIndex--;
		}
		while (roundIndex >= 0) {
			data = decryptRuleA(roundIndex, keys, data);
			roundIndex--;
		}
		return data;
	}

	// 编码函数
	private static long encryptBlock(long data, int[] keys) {
		// Rounds 0..7 and 16..23 use rule A; 8..15 and 24..31 use rule B. The index selects the
		// keys and, plus one, is the counter XORed into the block.
		int roundIndex = 0;
		while (roundIndex < 8) {
			data = encryptRuleA(roundIndex, keys, data);
			roundIndex++;
		}
		while (roundIndex < 16) {
			data = encryptRuleB(roundIndex, keys, data);
			roundIndex++;
		}
		while (roundIndex < 24) {
			data = encryptRuleA(roundIndex, keys, data);
			roundIndex++;
		}
		while (roundIndex < 32) {
			data = encryptRuleB(roundIndex, keys, data);
			roundIndex++;
		}
		return data;
	}

	// 加密轮变换 A
	private static long encryptRuleA(int roundNum, int[] keys, long data) {
		// Words are numbered from the top: rightHalf is w0 (bits 63..48, unsigned shift) and
		// leftHalf is w1. The result, top word first, is [w3 ^ G(w0) ^ (round+1), G(w0), w1, w2],
		// where G is substitute.
		long rightHalf = data >>> 48, leftHalf = data >> 32 & 0xffff;
		long mixed = (data & 0xffff) ^ substitute(roundNum, keys, rightHalf) ^ (long) (roundNum + 1);
		return substitute(roundNum, keys, rightHalf) << 32 | mixed << 48
				   | leftHalf << 16 | data >> 16 & 0xffff;
	}

	// 加密轮变换 B
	private static long encryptRuleB(int roundNum, int[] keys, long data) {
		// The result, top word first, is [w3, G(w0), w0 ^ w1 ^ (round+1), w2]. The XOR uses w0
		// before substitution.
		long rightHalf = data >>> 48, leftHalf = data >> 32 & 0xffff;
		return ((long) (roundNum + 1) ^ rightHalf ^ leftHalf) << 16 | (data & 0xffff) << 48 | (data >> 16 & 0xffff)
					   | substitute(roundNum, keys, rightHalf) << 32;
	}

	// encryptRuleA 的逆变换
	private static long decryptRuleA(int round, int[] cipher, long input) {
		// With input words v0..v3 from the top, v1 (high2HBytes) equals G(w0). So w0 =
		// substituteInverse(v1), w3 = v0 ^ v1 ^ (round+1), and v2 and v3 move back to w1 and w2.
		long high2BytesMask = 0x0000_0000_0000_FFFF;
		long high2HBytes = (input >> 32) & high2BytesMask;
		return
			((high2HBytes ^ (input >>> 48) ^ (long) (round + 1)))
				| (((input & high2BytesMask) << 16))
				| ((input >> 16) & high2BytesMask) << 32
				| substituteInverse(round, cipher, high2HBytes) << 48;
	}

	// encryptRuleB 的逆变换
	private static long decryptRuleB(int round, int[] cipher, long input) {
		// This restores w0 = substituteInverse(v1), w1 = w0 ^ v2 ^ (round+1), w2 = v3 and w3 = v0.
		// w0 must be recovered first because w1 depends on it.
		long high2BytesMask = 0x0000_0000_0000_FFFF;
		long high2HBytes = (input >> 32) & high2BytesMask;
		return
			substituteInverse(round, cipher, high2HBytes) << 48
				| (substituteInverse(round, cipher, high2HBytes)
					^ ((input >> 16) & high2BytesMask) ^ (long) (round + 1)) << 32
				| ((input & high2BytesMask) << 16)
				| (input >>> 48);
	}

	// 正向代换变换
	private static long substitute(int round, int[] cipher, long target) {
		// Takes the low byte and the bits above it. The keys are entries 4*round to 4*round+3,
		// taken modulo 10; for example, round 2 uses indices 8, 9, 0 and 1.
		int firstByteShifted = (int) (target & 0x0000_0000_0000_00FF),
			restOfTheBytesShifted = (int) (target >>> 8),
			firstKeyIndex = round * 4,
		    key1 = cipher[firstKeyIndex % 10], key2 = cipher[(firstKeyIndex + 1) % 10],
		    key3 = cipher[(firstKeyIndex + 2) % 10], key4 = cipher[(firstKeyIndex + 3) % 10];

		// Each step XORs one byte with an SBOX entry chosen by the other byte, so repeating a step
		// undoes it. This works without SBOX being a permutation.
		restOfTheBytesShifted ^= CipherTables.SBOX[firstByteShifted ^ key1];
		firstByteShifted ^= CipherTables.SBOX[restOfTheBytesShifted ^ key2];
		restOfTheBytesShifted ^= CipherTables.SBOX[firstByteShifted ^ key3];
		firstByteShifted ^= CipherTables.SBOX[restOfTheBytesShifted ^ key4];

		return ((long) restOfTheBytesShifted << 8) | firstByteShifted;
	}

	// 逆向代换变换
	private static long substituteInverse(int round, int[] cipher, long target) {
		int firstByteShifted = (int) (target & 0x0000_0000_0000_00FF),
			restOfTheBytesShifted = (int) (target >>> 8),
			firstKeyIndex = round * 4,
		    key1 = cipher[firstKeyIndex % 10], key2 = cipher[(firstKeyIndex + 1) % 10],
		    key3 = cipher[(firstKeyIndex + 2) % 10], key4 = cipher[(firstKeyIndex + 3) % 10];

		// Repeats the forward steps in reverse order, keys 4 down to 1. Each step cancels its
		// forward twin because the byte it reads is the one that step left unchanged.
		firstByteShifted ^= CipherTables.SBOX[restOfTheBytesShifted ^ key4];
		restOfTheBytesShifted ^= CipherTables.SBOX[firstByteShifted ^ key3];
		firstByteShifted ^= CipherTables.SBOX[restOfTheBytesShifted ^ key2];
		restOfTheBytesShifted ^= CipherTables.SBOX[firstByteShifted ^ key1];

		return ((long) restOfTheBytesShifted << 8) | firstByteShifted;
	}

	public long decodeToLong(String string) {
		byte[] source = Base64Codec.getDecoder().decode(string);

		int requiredLength = 8;
		// Any other length, including an empty result, is rejected before toLong reads the buffer.
		// The exception message ends with the input text.
		if (source == null || source.length != requiredLength) {
			throw new RuntimeException(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 10) + string);
		}
		return decryptBlock(toLong(source), roundKeys);
	}

	public String encodeToString2(long source) {
		long encrypted = encryptBlock(source, roundKeys);
		byte[] bytes = toBytes(encrypted);
		return Base64Codec.getEncoder().encodeToString(bytes);
	}
}
