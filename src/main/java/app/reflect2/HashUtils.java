/*
 * Static helpers that hash a string with MessageDigest and return the digest as text. hashToHex
 * turns each byte into two lowercase characters through Integer.toHexString, while digestToHex
 * builds each pair from the HEX_DIGITS table via bytesToHex and byteToHex. Both encode the input
 * with the platform default charset before hashing.
 */
package app.reflect2;

import com.encoded.strings.runtime.StringDecoder;

import app.codec.Base64DecoderKt;

import java.security.MessageDigest;

public final class HashUtils {
  
  private static final int NEG_BYTE_MASK = 0xFFFFFF00;
  private static final int BYTE_MASK = 0xFF;
  private static final int HEX_SUBSTRING_START = 6;
  private static final String[] HEX_DIGITS = 
    { Base64DecoderKt.decodeAndDecrypt(new byte[]{},189),StringDecoder.decode(new byte[]{107},149),StringDecoder.decode(new byte[]{2},22),StringDecoder.decode(new byte[]{-77},236),StringDecoder.decode(new byte[]{118},97),StringDecoder.decode(new byte[]{101},58),StringDecoder.decode(new byte[]{70},238), Base64DecoderKt.decodeAndDecrypt(new byte[]{},110), Base64DecoderKt.decodeAndDecrypt(new byte[]{},217),StringDecoder.decode(new byte[]{9},118),StringDecoder.decode(new byte[]{111},151), Base64DecoderKt.decodeAndDecrypt(new byte[]{},15), Base64DecoderKt.decodeAndDecrypt(new byte[]{},35),StringDecoder.decode(new byte[]{-76},10), Base64DecoderKt.decodeAndDecrypt(new byte[]{},211),StringDecoder.decode(new byte[]{40},247) };
  
  private HashUtils() {
  }
  
  private static String byteToHex(byte byte0)
  {
    // Widening keeps the sign, so negative bytes are shifted into 0..255; for example -1 becomes
    // 255, which gives indexes 15 and 15.
    int i = byte0;
    if (i < 0) {
      i += 256;
    }
    // The high and low four bits index the sixteen-entry table; for 167 (0xA7) they are 10 and 7.
    int elem0 = i / 16;
    int elem1 = i % 16;
    return HEX_DIGITS[elem0] + HEX_DIGITS[elem1];
  }
  
  public static String hashToHex(String paramString)
  {
    try
    {
      MessageDigest localMessageDigest = 
        MessageDigest.getInstance(Base64DecoderKt.decodeAndDecrypt(new byte[]{84,81,107,43,10},240));
      byte[] arrayOfByte = localMessageDigest.digest(paramString.getBytes());
      StringBuilder localStringBuilder = new StringBuilder();
      int i = arrayOfByte.length;
      // For byte 0x0A the OR gives 0xFFFFFF0A, whose hex text ffffff0a keeps 0a after dropping six
      // characters.
      for (int elem = 0; elem < i; elem++) {
        // setting the high bits keeps leading zeros, so the last two hex digits are the byte
        localStringBuilder.append(
          Integer.toHexString(NEG_BYTE_MASK | arrayOfByte[elem] & BYTE_MASK)
            .substring(HEX_SUBSTRING_START));
      }
      return localStringBuilder.toString();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // Any exception, such as an unavailable algorithm or a null input, is printed and ends with an
    // empty string.
    return "";
  }
  
  public static String digestToHex(String paramString)
  {
    // On failure the value returned is whatever str held: null for a null input, or an unhashed
    // copy of the input if the digest could not be created.
    String str = null;
    try
    {
      str = new String(paramString);
      MessageDigest localMessageDigest = 
        MessageDigest.getInstance(
          Base64DecoderKt.decodeAndDecrypt(new byte[]{},223));
      str = bytesToHex(localMessageDigest.digest(str.getBytes()));
    }
    catch (Exception e) {}
    return str;
  }
  
  private static String bytesToHex(byte[] paramArrayOfByte)
  {
    // Appends one two-character pair per byte in order, so the result is twice the digest length.
    StringBuffer localStringBuffer = new StringBuffer();
    for (int i = 0; i < paramArrayOfByte.length; i++) {
      localStringBuffer.append(byteToHex(paramArrayOfByte[i]));
    }
    return localStringBuffer.toString();
  }
}
