/*
 * Resolves host names for OkHttp by first asking HttpDnsManager for an IP string for the host and
 * returning the addresses parsed from it. When no IP string is returned, or it yields no
 * addresses, it falls back to OkHttp's system resolver. Both branches log the chosen addresses
 * before returning.
 */
package com.kwad.sdk.core.network.http;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.strings.codec.util.StringDecoder;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.ip.direct.HttpDnsManager;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public final class DirectDns implements Dns {
   private static final Dns SYSTEM;

   @Override
   public final List<InetAddress> lookup(String hostname) throws UnknownHostException {
      String ip = HttpDnsManager.getIpForHost(hostname);
      if (!TextUtils.isEmpty(ip)) {
         // getAllByName on an IP literal only parses it and does no network lookup; an unparseable
         // string makes it throw UnknownHostException, which propagates to OkHttp instead of
         // falling back.
         List<InetAddress> addresses = Arrays.asList(InetAddress.getAllByName(ip));
         if (addresses != null && !addresses.isEmpty()) {
            String tag = StringDecoder.decode(new byte[]{}, 28);
            StringBuilder message = (new StringBuilder(StringDecoder.decode(new byte[]{}, 240))).append(addresses);
            Logger2.d(tag, message.toString());
            return addresses;
         } else {
            return SYSTEM.lookup(hostname);
         }
      } else {
         String tag = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 14);
         // The system lookup runs once for the log message and again for the return value, so a
         // failing host throws from this logging line.
         StringBuilder message = (new StringBuilder(StringDecoder.decode(new byte[]{}, 94))).append(Dns.SYSTEM.lookup(hostname));
         Logger2.d(tag, message.toString());
         return SYSTEM.lookup(hostname);
      }
   }

   static {
      SYSTEM = Dns.SYSTEM;
   }
}
