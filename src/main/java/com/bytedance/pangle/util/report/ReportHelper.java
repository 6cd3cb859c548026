/*
 * Runs a file-processing step on the file at filePath and optionally reports how it went. Failures
 * are logged with the path and flags, and the method returns false. A nonzero errorCode chooses
 * which success or failure code is sent through sendReport along with the elapsed time. sendReport
 * packs the code, method, api, cost, description and throwable into three JSON objects and
 * dispatches them through CallbackHub.
 */
package com.bytedance.pangle.util.report;

import com.bytedance.pangle.callback.CallbackHub;
import com.bytedance.pangle.log.LogFormatter;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.util.s.s.qv;
import com.bytedance.pangle.util.s.vf.vf;
import com.bytedance.pangle.util.s.vf_2;
import com.bytedance.sdk.openadsdk.api.AdLogger;
import com.strings.codec.runtime.StringDecoder;

import encoded.text.builder.append.EncodedAppender;
import encoded.text.bytes.decode.keyed.KeyedStringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportHelper {

    /**
     * errorCode selects reporting: 0 sends nothing, 1 uses the FIRST codes, 2 the SECOND codes,
     * and any other value still reports but with code 0.
     */
    public static boolean checkAndReport(String filePath, boolean isApk, boolean isReserveRawFile, String method, int api, int errorCode) {
        // Taken before the work begins, so the reported cost includes the file processing and any
        // logging done before sendReport.
        long start = System.currentTimeMillis();
        boolean result = true;
        int successCode = 0;
        try {
            // The file is read into data by vf, wrapped in vf_2, then processed with the two
            // flags; any Throwable from these steps ends in the failure path.
            vf reader = new vf();
            qv data = reader.vf(filePath);
            vf_2 aligner = new vf_2(data);
            aligner.vf(isApk, isReserveRawFile);
        } catch (Throwable e) {
            try {
                String tag = StringDecoder.decode(new byte[]{90, 63, 72, 54, 17, 70, 58, -30, -74, -69, -27, 16, 7, 61, 62, -57, 32, -44, 19}, 24);
                String prefix = StringDecoder.decode(new byte[]{32, 77, 10, 105, 21, 89, 34, -20, -65, -13, -89, 95, 126, 88, 95, -84, 2, -70, 98, 110, -42, -122, 29, -78, -9, 73}, 249);
                ZeusLogger.errReport(tag, prefix + filePath
                        + KeyedStringDecoder.decode(new byte[]{73, 70, 73, 57, 100, 66, 108, 102, 100, 119, 61, 61, 10}, 8) + isApk
                        + StringDecoder.decode(new byte[]{-96, -46, -67, -29, -92, -96}, 44) + isReserveRawFile, e);
            } catch (Throwable reportError) {
                // 记录日志失败时仍然上报失败结果，再抛出
                if (errorCode != 0) {
                    // Same mapping as the normal failure path: errorCode 1 gives FAILURE_FIRST, 2
                    // gives FAILURE_SECOND, anything else gives 0.
                    int errCode = errorCode != 1 ? errorCode == 2 ? ((CallbackHub.ResultCode) null).FAILURE_SECOND : 0 : ((CallbackHub.ResultCode) null).FAILURE_FIRST;
                    String descPrefix = StringDecoder.decode(new byte[]{}, 71);
                    StringBuilder builder = new StringBuilder(descPrefix).append(isReserveRawFile);
                    String desc = EncodedAppender.appendAndBuild(new byte[]{}, 139, builder, isApk);
                    ZeusLogger.d(StringDecoder.decode(new byte[]{}, 55), KeyedStringDecoder.decode(new byte[]{}, 67).concat(String.valueOf(desc)));
                    sendReport(errCode, method, api, System.currentTimeMillis() - start, e, desc);
                }
                // If logging the original failure itself throws, that error propagates to the
                // caller instead of returning false, after the failure report has been sent.
                throw reportError;
            }
            // Runs only when the error log succeeded; the report carries the original processing
            // error, not a logging error.
            if (errorCode != 0) {
                int errCode = errorCode == 1 ? ((CallbackHub.ResultCode) null).FAILURE_FIRST : errorCode == 2 ? ((CallbackHub.ResultCode) null).FAILURE_SECOND : 0;
                String descPrefix = StringDecoder.decode(new byte[]{}, 99);
                StringBuilder builder = new StringBuilder(descPrefix).append(isReserveRawFile);
                String desc = EncodedAppender.appendAndBuild(new byte[]{}, 220, builder, isApk);
                ZeusLogger.d(StringDecoder.decode(new byte[]{}, 140), KeyedStringDecoder.decode(new byte[]{}, 63).concat(String.valueOf(desc)));
                sendReport(errCode, method, api, System.currentTimeMillis() - start, e, desc);
            }
            return false;
        }


        // Reached only when processing finished without throwing; for example, errorCode 2 sends
        // SUCCESS_SECOND with a null throwable.
        if (errorCode != 0) {
            if (errorCode == 1) {
                successCode = ((CallbackHub.ResultCode) null).SUCCESS_FIRST;
            } else if (errorCode == 2) {
                successCode = ((CallbackHub.ResultCode) null).SUCCESS_SECOND;
            }

            String descPrefix = KeyedStringDecoder.decode(new byte[]{}, 212);
            StringBuilder builder = new StringBuilder(descPrefix).append(isReserveRawFile);
            // The description is built from a prefix followed by isReserveRawFile, then isApk
            // appended by EncodedAppender.
            String desc = EncodedAppender.appendAndBuild(new byte[]{}, 197, builder, isApk);
            ZeusLogger.d(StringDecoder.decode(new byte[]{}, 226), KeyedStringDecoder.decode(new byte[]{}, 50).concat(String.valueOf(desc)));
            sendReport(successCode, method, api, System.currentTimeMillis() - start, null, desc);
        }
        // result is never changed after its initial true, so reaching this point always returns
        // true.
        return result;
    }

    /**
     * logTypeJson carries the code, method and api, jsonObjectMetric the formatted cost, and
     * jsonObjectCategory the description with the formatted throwable appended.
     */
    private static void sendReport(int errorCode, String method, int api, long cost, Throwable throwable, String desc) {
        JSONObject logTypeJson = new JSONObject();
        JSONObject jsonObjectCategory = new JSONObject();
        JSONObject jsonObjectMetric = new JSONObject();

        try {
            logTypeJson.putOpt(StringDecoder.decode(new byte[]{}, 7), LogFormatter.format(Integer.valueOf(errorCode)));
            logTypeJson.putOpt(StringDecoder.decode(new byte[]{}, 69), LogFormatter.format(method));
            logTypeJson.putOpt(KeyedStringDecoder.decode(new byte[]{}, 213), LogFormatter.format(Integer.valueOf(api)));
            jsonObjectMetric.putOpt(KeyedStringDecoder.decode(new byte[]{}, 79), LogFormatter.formatTime(cost));
            jsonObjectCategory.putOpt(StringDecoder.decode(new byte[]{}, 219), desc + LogFormatter.format(throwable));
        } catch (JSONException e) {
            // A JSON error is only logged; the event is still dispatched with whatever fields were
            // filled before it.
            AdLogger.log(e);
        }
        // The metric object comes before the category object in this call, unlike the order in
        // which they are created.
        CallbackHub.getInstance().dispatchEvent(CallbackHub.KEY_DENARY, logTypeJson, jsonObjectMetric, jsonObjectCategory);
    }
}
