/*
 * Measures the timing phases of one network request, gathers request details into a MetricsData
 * object and passes them to a MetricsListener obtained from ServiceProvider. Callers drive it
 * through the Reporter methods in request order: startTiming, then the send, receive, first-packet
 * and response markers, plus setters for URL, host, codes and ids, and finally report. Each phase
 * records SystemClock.elapsedRealtime in milliseconds and computes a duration only when the
 * timestamp it depends on is not -1, the sentinel for unset. report sends a trimmed failure record
 * for non-200 responses, or the full metrics when the elapsed time is in range.
 */
package com.kwad.sdk.core.network.metrics;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.guard.strings.runtime.StringDecoder;
import com.kwad.sdk.commercial.c.AdCommercialInfo;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.network.MetricsData;
import com.kwad.sdk.core.network.MetricsListener;
import com.kwad.sdk.core.network.NetworkInfo2;
import com.kwad.sdk.ip.direct.HttpDnsManager;
import com.kwad.sdk.service.ServiceProvider;

import java.util.Random;

import shield.text.codec.cipher.core.StringCipher;
import shield.util.common.lang.error.trace.StackTraceUtil;

public final class RequestTracker implements Reporter {

  /**
   * Timestamps in elapsedRealtime milliseconds that the phase methods hand to each other; -1 means
   * not yet recorded, as tested by isValid.
   */
  private long sendStartTime = -1;
  private long sendEndTime = -1;
  private long receiveStartTime = -1;

  /**
   * Holds every measured and set value; on success report hands this same object to the listener.
   */
  private MetricsData metrics;

  private static boolean logEnabled = true;
  private static String tag = "";

  private static volatile boolean reportingEnabled = false;

  public static double sampleRate = 1;

  public RequestTracker() {
    metrics = new MetricsData();
    // sampleRate is static, so each new tracker replaces the value shared by all instances with a
    // fresh random number in [0, 1).
    sampleRate = new Random().nextDouble();
  }

  private RequestTracker markStart() {
    metrics.startTime = SystemClock.elapsedRealtime();
    return this;
  }

  private RequestTracker markSendEnd() {
    sendEndTime = SystemClock.elapsedRealtime();
    log(StringDecoder.decode(new byte[]{}, 157) + sendEndTime);
    return this;
  }

  /**
   * Send cost needs both ends; sendStartTime is written only by markResponseEnd, so until that
   * runs the cost stays unset.
   */
  private RequestTracker computeSendCost() {
    if (isValid(sendStartTime) && isValid(sendEndTime)) {
      metrics.sendCost = sendEndTime - sendStartTime;
      log(StringDecoder.decode(new byte[]{}, 112) + metrics.sendCost);
    }
    return this;
  }

  private RequestTracker markResponseEnd() {
    if (isValid(metrics.startTime)) {
      // Worked example: startTime 1000 and now 1250 give totalTime 250; with firstPacketTime 80,
      // processTime becomes 170. The current time is also stored in sendStartTime, which
      // computeSendCost reads.
      sendStartTime = SystemClock.elapsedRealtime();
      metrics.totalTime = sendStartTime - metrics.startTime;

      if (isValid(metrics.firstPacketTime)) {
        metrics.processTime = metrics.totalTime - metrics.firstPacketTime;
      }

      log(StringCipher.decode(new byte[]{}, 172) + metrics.totalTime);
      log(StringCipher.decode(new byte[]{}, 233) + metrics.processTime);
    }
    return this;
  }

  private RequestTracker markReceiveStart() {
    if (isValid(sendEndTime)) {
      receiveStartTime = SystemClock.elapsedRealtime();
      // Wait time spans from the end of sending to the start of receiving, so endSend must run
      // before startReceive for it to be set.
      metrics.waitTime = receiveStartTime - sendEndTime;
      log(StringDecoder.decode(new byte[]{}, 184) + metrics.waitTime);
    }
    return this;
  }

  private RequestTracker markReceiveEnd() {
    if (isValid(receiveStartTime)) {
      metrics.receiveTime = SystemClock.elapsedRealtime() - receiveStartTime;
      // Runs after receiveTime is assigned so the check sees the new value.
      resetInvalidCost();
      log(StringDecoder.decode(new byte[]{}, 252) + metrics.receiveTime);
    }
    return this;
  }

  private void resetInvalidCost() {
    // With status 1 and a receive time below 50 ms, for example 30, receiveTime is reset to -1;
    // other statuses keep whatever was measured.
    if (metrics != null && metrics.status == 1 && !isAboveThreshold(metrics.receiveTime)) {
      metrics.receiveTime = -1;
    }
  }

  private RequestTracker fillNetworkInfo() {
    // The HttpDnsManager latency figures are narrowed to int here.
    metrics.recommendLatency = (int) HttpDnsManager.getRecommendAvgLatency();
    metrics.backUpLatency = (int) HttpDnsManager.getBackUpAvgLatency();
    metrics.otherBestLatency = (int) HttpDnsManager.getOtherBestLatency();
    return this;
  }

  private void reportFailure() {
    // The failure record carries only error message, host, HTTP code, request id, URL and error
    // flag, none of the timings.
    NetworkInfo2 data = toReportData(metrics);

    MetricsListener listener = ServiceProvider.get(MetricsListener.class);
    if (listener != null) {
      listener.onReport(data);
    }

    Logger2.d(StringDecoder.decode(new byte[]{}, 138),
        StringCipher.decode(new byte[]{}, 255) + data.toJson().toString());
  }

  private RequestTracker setElapsed(long elapsed) {
    metrics.elapsed = elapsed;
    log(StringCipher.decode(new byte[]{}, 143) + elapsed);
    return this;
  }

  @SuppressWarnings("SameParameterValue")
  private RequestTracker setDuration(long duration) {
    metrics.duration = duration;

    log(StringCipher.decode(new byte[]{}, 215) + duration);
    return this;
  }

  // 是否需要对该请求进行过滤
  private static boolean shouldSkip(@NonNull NetworkInfo2 data) {
    // An empty URL is always skipped; otherwise the lowercased URL is matched against three
    // decoded substrings and any match skips the request.
    if (TextUtils.isEmpty(data.url)) {
      return true;
    }
    String lowerCaseUrl = data.url.toLowerCase();
    return lowerCaseUrl.contains(StringDecoder.decode(new byte[]{}, 45))
        || lowerCaseUrl.contains(StringDecoder.decode(new byte[]{}, 80))
        || lowerCaseUrl.contains(StringDecoder.decode(new byte[]{}, 71));

  }

  @SuppressWarnings("SameParameterValue")
  private RequestTracker setHttpCode(int httpCode) {
    metrics.httpCode = httpCode;
    log(StringDecoder.decode(new byte[]{}, 251) + httpCode);
    return this;
  }

  private RequestTracker setStatus(int status) {
    metrics.status = status;
    log(StringCipher.decode(new byte[]{}, 81) + status);
    return this;
  }

  @SuppressWarnings("SameParameterValue")
  private RequestTracker setResult(int result) {
    metrics.result = result;
    log(StringDecoder.decode(new byte[]{}, 234) + result);
    return this;
  }

  private static void log(String msg) {
    if (logEnabled) {
      // Shared across instances through the static logEnabled flag.
      Logger2.d(StringDecoder.decode(new byte[]{}, 148), msg);
    }
  }

  private RequestTracker setUrl(String url) {
    if (TextUtils.isEmpty(url)) {
      return this;
    }

    // The full URL is stored; the split below only shortens the copy that is logged.
    metrics.url = url;

    if (url.contains(StringDecoder.decode(new byte[]{}, 171))) {
      String[] array = url.split(StringCipher.decode(new byte[]{}, 217));
      if (array.length > 0) {
        url = array[0];
      }
    }

    if (!TextUtils.isEmpty(url)) {
      log(StringCipher.decode(new byte[]{}, 130) + url);
    }
    return this;
  }

  private RequestTracker setHost(String url) {
    try {
      Uri uri = Uri.parse(url);
      metrics.host = uri.getHost();
      log(StringDecoder.decode(new byte[]{}, 238) + metrics.host);
    } catch (Exception e) {
      // On a parse failure the host keeps its previous value and the tracker is still returned for
      // chaining.
      Logger2.e(StringCipher.decode(new byte[]{}, 154), StackTraceUtil.getStackTraceString(e));
    }
    return this;
  }

  private RequestTracker setErrorMsg(String msg) {
    ((AdCommercialInfo) metrics).errorMsg = msg;
    log(msg);
    return this;
  }

  private RequestTracker setRequestId(String requestId) {
    metrics.requestId = requestId;

    log(StringCipher.decode(new byte[]{}, 128) + requestId);

    // Setting the request id also captures the currently selected IP and the latency figures, so
    // they reflect the moment of this call.
    setServerIp(HttpDnsManager.getSelectedIp());

    fillNetworkInfo();
    return this;
  }

  private RequestTracker setContentType(String contentType) {
    metrics.contentType = contentType;
    log(StringCipher.decode(new byte[]{}, 113) + contentType);
    return this;
  }

  private RequestTracker setServerIp(String ip) {
    metrics.serverIp = ip;
    return this;
  }

  @Override
  public final Reporter startTiming() {
    return markStart();
  }

  @Override
  public final Reporter endSend() {
    return markSendEnd();
  }

  @Override
  public final Reporter computeSend() {
    return computeSendCost();
  }

  @Override
  public final Reporter endResponse() {
    return markResponseEnd();
  }

  @Override
  public final Reporter recordFirstPacket() {
    // Measured from startTime, so startTiming must come first; endResponse later subtracts this
    // value from totalTime.
    if (isValid(metrics.startTime)) {
      metrics.firstPacketTime = SystemClock.elapsedRealtime() - metrics.startTime;
      log(StringDecoder.decode(new byte[]{}, 36) + metrics.firstPacketTime);
    }
    return this;
  }


  @Override
  public final Reporter startReceive() {
    return markReceiveStart();
  }

  @Override
  public final Reporter endReceive() {
    return markReceiveEnd();
  }

  @Override
  public final Reporter setCost(long duration) {
    return setDuration(duration);
  }

  @Override
  public final Reporter setHttpStatus(int httpCode) {
    return setHttpCode(httpCode);
  }

  @Override
  public final Reporter markSuccess(int status) {
    // Status is set to 1 whatever value is passed, which is the value resetInvalidCost tests.
    return setStatus(1);
  }

  @Override
  public final Reporter setResultCode(int result) {
    return setResult(result);
  }

  @Override
  public final Reporter setErrorType(int type) {
    metrics.errorType = type;
    // Any nonzero type sets errorFlag to 1; type 0 leaves an earlier flag unchanged.
    if (type != 0) {
      metrics.errorFlag = 1;
    }
    return this;
  }

  @Override
  public final Reporter setUrlValue(String url) {
    return setUrl(url);
  }

  @Override
  public final Reporter setHostValue(String url) {
    return setHost(url);
  }

  @Override
  public final Reporter setErrorValue(String msg) {
    return setErrorMsg(msg);
  }

  @Override
  public final Reporter setRequestIdValue(String requestId) {
    return setRequestId(requestId);
  }

  @Override
  public final Reporter setContentTypeValue(String contentType) {
    return setContentType(contentType);
  }

  @Override
  public final void report() {
    // Filtered requests produce no report at all, not even a failure record.
    if (shouldSkip(metrics)) {
      return;
    }

    // Any code other than 200 takes the failure path, which skips the elapsed check below.
    if (metrics.httpCode != 200) {
      reportFailure();
      return;
    }

    long endTime = SystemClock.elapsedRealtime();
    long elapsed = -1;
    if (isValid(metrics.startTime)) {
      elapsed = endTime - metrics.startTime;
    }
    setElapsed(elapsed);

    // An elapsed time above 30000 ms, for example 30001, or -1 when startTime was never set, drops
    // the report after elapsed has been logged.
    if (elapsed > 30000L || elapsed <= -1) {
      return;
    }

    MetricsListener listener = ServiceProvider.get(MetricsListener.class);
    if (listener != null) {
      // The listener receives the live metrics object rather than a converted copy.
      listener.onReport(metrics);
    }

    log(StringDecoder.decode(new byte[]{}, 19) + metrics.toString());
  }

  private static NetworkInfo2 toReportData(MetricsData metricsData) {
    NetworkInfo2 reportData = new NetworkInfo2();
    reportData.errorMsg = metricsData.errorMsg;
    reportData.host = metricsData.host;
    reportData.httpCode = metricsData.httpCode;
    reportData.requestId = metricsData.requestId;
    reportData.url = metricsData.url;
    reportData.errorFlag = metricsData.errorFlag;
    return reportData;
  }

  private static boolean isAboveThreshold(long receiveTime) {
    // The threshold is inclusive: 50 passes, 49 fails.
    return receiveTime >= 50L;
  }

  private static boolean isValid(long time) {
    // Only -1 is treated as unset; zero and other negative values count as valid.
    return time != -1;
  }
}
