/*
 * Performs a single SNTP exchange over UDP. requestTime resolves the host, sends a 48-byte client
 * packet stamped with the local time, and receives the reply into the same buffer. It then
 * validates the reply header and computes the round-trip delay and clock offset. Results are
 * stored in instance fields that the getters read, so they are meaningful only after requestTime
 * has returned true.
 */
package app.util2;

import android.os.SystemClock;

import app.codec.Base64DecoderKt;
import app.text.TextBuilder;

import com.core.text.decode.StringDecoder;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

public class SntpClient {
  private static final boolean ENABLED = true;
  private static final int PROTOCOL_VERSION = 3;
  private static final int VERSION_NUMBER = 3;
  private static final long NTP_EPOCH_OFFSET = 2208988800L;
  private static final int CLIENT_MODE = 3;
  private static final int STRATUM_UNSPECIFIED = 0;
  private static final int STRATUM_LIMIT = 16;
  private static final int MAX_STRATUM = 15;
  private static final int MODE_SERVER = 4;
  private static final int MODE_BROADCAST = 5;
  private static final int NTP_PORT = 123;
  private static final int TRANSMIT_TIMESTAMP_OFFSET = 40;
  private static final int RECEIVE_TIMESTAMP_OFFSET = 32;
  private static final int REFERENCE_TIMESTAMP_OFFSET = 24;
  private static final int PACKET_LENGTH = 48;
  /**
   * Estimated server time, in Unix milliseconds, at the moment the response arrived.
   */
  private long ntpTime;
  /**
   * SystemClock.elapsedRealtime at response time, so a caller can advance ntpTime by the elapsed
   * time since then.
   */
  private long responseElapsedTime;
  private long roundTripDelay;
  private long clockOffset;

  private long readTimestamp(byte[] buffer, int offset) {
    long seconds = this.readUnsignedInt(buffer, offset);
    long fraction = this.readUnsignedInt(buffer, offset + 4);
    // An NTP timestamp holds 32-bit seconds since 1900 and a 32-bit fraction. The seconds are
    // shifted to the Unix epoch by 2208988800, and the fraction is scaled by 1000/2^32; for
    // example, a fraction of 2147483648 becomes 500 ms. An all-zero field maps to 0.
    return seconds == 0L && fraction == 0L ? 0L : (seconds - 2208988800L) * 1000L + fraction * 1000L / 4294967296L;
  }

  private long readUnsignedInt(byte[] buffer, int offset) {
    int aInt = buffer[offset];
    int bInt = buffer[offset + 1];
    int cInt = buffer[offset + 2];
    int dInt = buffer[offset + 3];
    // Java bytes are signed, so each negative byte is mapped back to 128..255; for example, -1
    // becomes 127 + 128 = 255. The four bytes are then combined big-endian.
    if ((aInt & 128) == 128) {
      aInt = (aInt & 127) + 128;
    }

    if ((bInt & 128) == 128) {
      bInt = (bInt & 127) + 128;
    }

    if ((cInt & 128) == 128) {
      cInt = (cInt & 127) + 128;
    }

    if ((dInt & 128) == 128) {
      dInt = (dInt & 127) + 128;
    }

    return (long)aInt << 24 | (long)bInt << 16 | (long)cInt << 8 | (long)dInt;
  }

  private static void validatePacket(byte leap, byte mode, int stratum, long transmitTime) throws SntpClient.SntpException {
    // Checks run in this order: leap indicator 3 (unsynchronized), then a mode other than server
    // (4) or broadcast (5), then stratum 0 or above 15, then a zero transmit timestamp.
    if (leap == 3) {
      String err = StringDecoder.decode(new byte[]{}, 72);
      throw new SntpClient.SntpException(err);
    } else if (mode != 4 && mode != 5) {
      StringBuilder wrongMode = new StringBuilder();
      String a = TextBuilder.buildWithByte(new byte[]{}, 26, wrongMode, mode);
      throw new SntpClient.SntpException(a);
    } else if (stratum != 0 && stratum <= 15) {
      if (transmitTime == 0L) {
        String tr = StringDecoder.decode(new byte[]{}, 233);
        throw new SntpClient.SntpException(tr);
      }
    } else {
      StringBuilder wrongStratum = new StringBuilder();
      String b = TextBuilder.buildWithInt(new byte[]{}, 238, wrongStratum, stratum);
      throw new SntpClient.SntpException(b);
    }
  }

  private void writeTimestamp(byte[] buffer, int offset, long time) {
    // This is the inverse of readTimestamp. For example, time 1500 ms gives seconds 2208988801 and
    // fraction 500*2^32/1000 = 2147483648.
    if (time == 0L) {
      Arrays.fill(buffer, offset, offset + 8, (byte)0);
    } else {
      long seconds = time / 1000L;
      long milliseconds = time - seconds * 1000L;
      long secondsSince1900 = seconds + 2208988800L;
      buffer[offset++] = (byte)((int)(secondsSince1900 >> 24));
      buffer[offset++] = (byte)((int)(secondsSince1900 >> 16));
      buffer[offset++] = (byte)((int)(secondsSince1900 >> 8));
      buffer[offset++] = (byte)((int)(secondsSince1900 >> 0));
      long fraction = milliseconds * 4294967296L / 1000L;
      buffer[offset++] = (byte)((int)(fraction >> 24));
      buffer[offset++] = (byte)((int)(fraction >> 16));
      buffer[offset++] = (byte)((int)(fraction >> 8));
      // The fraction's lowest byte is replaced by a random value from 0 to 254, which shifts the
      // timestamp by less than 2^-24 s.
      double tempRand = Math.random() * 255.0D;
      buffer[offset] = (byte)((int)tempRand);
    }
  }

  public long getResponseElapsedTime() {
    return this.responseElapsedTime;
  }

  public long getClockOffset() {
    return this.clockOffset;
  }

  public long getRoundTripDelay() {
    return this.roundTripDelay;
  }
  
  public boolean isValidHost(String timeHost)
  {
	  InetAddress address = null;
	  try {
		 // Returns true only if name resolution succeeds; the lookup may block on the network.
		 address = InetAddress.getByName(timeHost);
	} catch (UnknownHostException e) {
		// unresolvable host counts as invalid
	}
	return address != null ? true : false;
  }

  public long getNtpTime() {
    return this.ntpTime;
  }

  public boolean requestTime(String timeHost, int timeout) {
      DatagramSocket socket = null;

      boolean result;
      try {
          InetAddress address = InetAddress.getByName(timeHost);
          socket = new DatagramSocket();
          // The timeout is in milliseconds and applies to receive; 0 waits indefinitely.
          socket.setSoTimeout(timeout);
          byte[] buffer = new byte[48];
          DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, 123);
          // 27 is binary 00011011: leap 0, version 3, mode 3 (client).
          buffer[0] = 27;
          long requestTicks = System.currentTimeMillis();
          long requestTime = SystemClock.elapsedRealtime();
          // The server is expected to echo this transmit timestamp back in the field read at
          // offset 24 as originateTime.
          this.writeTimestamp(buffer, 40, requestTicks);
          socket.send(request);
          // The reply overwrites the request in the same buffer.
          DatagramPacket response = new DatagramPacket(buffer, buffer.length);
          socket.receive(response);
          long responseTime = SystemClock.elapsedRealtime();
          // Local arrival time is derived from the monotonic clock, so a wall-clock change during
          // the exchange does not distort the result.
          long responseTicks = requestTicks + (responseTime - requestTime);
          byte leap = (byte)(buffer[0] >> 6 & 3);
          byte mode = (byte)(buffer[0] & 7);
          int stratum = buffer[1] & 255;
          long originateTime = this.readTimestamp(buffer, 24);
          long receiveTime = this.readTimestamp(buffer, 32);
          long transmitTime = this.readTimestamp(buffer, 40);
          validatePacket(leap, mode, stratum, transmitTime);
          // For example, a request at 1000 and arrival at 1100 (local), with server receive 1540
          // and transmit 1560, give a delay of 100 - 20 = 80 and an offset of (540 + 460) / 2 =
          // 500.
          long roundTripTime = responseTicks - requestTicks - (transmitTime - receiveTime);
          long clockOffset = (receiveTime - originateTime + (transmitTime - responseTicks)) / 2L;
          LogUtil.logDebug(TimeSync.TAG, StringDecoder.decode(new byte[]{}, 87) + address.toString() + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 184) + roundTripTime);
          LogUtil.logDebug(TimeSync.TAG, StringDecoder.decode(new byte[]{}, 159) + roundTripTime + StringDecoder.decode(new byte[]{}, 148) + clockOffset + StringDecoder.decode(new byte[]{}, 153));
          // The fields change only after validation passes; a failed call leaves the previous
          // values in place.
          this.clockOffset = clockOffset;
          this.ntpTime = responseTicks + clockOffset;
          this.responseElapsedTime = responseTime;
          this.roundTripDelay = roundTripTime;
          return true;
      } catch (Exception e) {
          LogUtil.logDebug(TimeSync.TAG, StringDecoder.decode(new byte[]{}, 224) + timeHost + StringDecoder.decode(new byte[]{}, 233) + e.getMessage());
          result = false;
      } finally {
          // The socket is null when resolution failed before it was created.
          if (socket != null) {
              socket.close();
          }

      }

      return result;
  }

  /**
   * A checked exception thrown by validatePacket and caught inside requestTime.
   */
  public static class SntpException extends Exception {
    public SntpException(String message) {
      super(message);
    }
  }
}
