/*
 * Receives crash SDK callbacks through ICrashClient and mostly turns them into tagged debug logs
 * via LogUtil; onLogGenerated also forwards the log text to AnalyticsHelper. onGetCallbackInfo
 * uses reflection to read three static fields of a class found by name: a string list, a
 * UMCrashCallback and a Context. Depending on callbackName it then returns a static method's
 * result, the callback's text or a JSON document built from the list. Every failure there is
 * caught and yields null.
 */
package app.crash.report;

import app.codec.Base64DecoderKt;
import app.text.builder.decryptor.TextBuilder;
import app.util2.LogUtil;

import android.content.Context;
import android.util.Log;

import com.strings.crypt.runtime.StringDecoder;
import com.app.bridge.AnalyticsHelper;
import com.uc.crashsdk.export.ICrashClient;
import com.umeng.umcrash.UMCrashCallback;
import com.umeng.umcrash.UMCrashUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashReportClient implements ICrashClient {

    @Override
    public void onLogGenerated(File file, String log) {
        final String tag=StringDecoder.decode(new byte[]{},0xd0);
        final StringBuilder builder = new StringBuilder();
        TextBuilder.appendEntry(new byte[]{},0x56, builder, log);
        LogUtil.logDebugTagged(tag, builder.append(StringDecoder.decode(new byte[]{},0x98)).append(file.toString()).toString());
        // The raw log text, not the composed debug line, is what goes to AnalyticsHelper.
        AnalyticsHelper.reportDebugMessage(log);
    }

    @Override
    public File onBeforeUploadLog(File file) {
        // Returning the same file lets the upload proceed on it unchanged.
        return file;
    }

    @Override
    public void onAddCrashStats(String stat, int count, int sum) {
        final String tag=StringDecoder.decode(new byte[]{},0xc4);
        final StringBuilder builder = new StringBuilder();
        TextBuilder.appendString(new byte[]{},0x1a, builder, stat);
        TextBuilder.appendInt(new byte[]{},0x57, builder, count);
        LogUtil.logDebugTagged(tag, builder.append(StringDecoder.decode(new byte[]{},0xab)).append(sum).toString());
    }

    @Override
    public void onClientProcessLogGenerated(String process, File file, String log) {
    }

    @Override
    public void onCrashRestarting(boolean internal) {
        final String tag=Base64DecoderKt.decodeAndDecrypt(new byte[]{},0x73);
        // The boolean is joined to the decoded prefix by string concatenation, so the text ends in
        // true or false.
        final String message=Base64DecoderKt.decodeAndDecrypt(new byte[]{},0xcc)+ internal;
        LogUtil.logDebugTagged(tag, message);
    }

    @Override
    public String onGetCallbackInfo(String callbackName, boolean appendSeparator) {
        String result=null;
        Class<?> cls;
        ArrayList<String> attachedInfos;
        Context appContext;
        UMCrashCallback crashCallback;
        try {
            // Read the static fields by reflection
            cls=Class.forName(StringDecoder.decode(new byte[]{},0x0b));
            Field appInfoField=cls.getDeclaredField(StringDecoder.decode(new byte[]{},0x5e));
            appInfoField.setAccessible(true);
            // Unchecked cast: a field of another type throws ClassCastException, which the catch
            // below turns into null.
            attachedInfos=(ArrayList<String>)appInfoField.get(null);

            Field callbackField=cls.getDeclaredField(StringDecoder.decode(new byte[]{},0x45));
            callbackField.setAccessible(true);
            crashCallback= (UMCrashCallback)callbackField.get(null);

            Field contextField=cls.getDeclaredField(Base64DecoderKt.decodeAndDecrypt(new byte[]{},0x0a));
            contextField.setAccessible(true);
            appContext=(Context)contextField.get(null);


            final String tag=StringDecoder.decode(new byte[]{},0x9e);
            // attachedInfos.size() throws on a null list, so a missing list ends the call with
            // null before any callbackName branch runs.
            final String message=StringDecoder.decode(new byte[]{},0x5e)+ attachedInfos.size()+
                    StringDecoder.decode(new byte[]{},0x36)+ crashCallback +
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{},0x54)+ appContext;
            LogUtil.logDebugTagged(tag, message);

            // Only a match on this first name leaves the try and reaches the JSON builder below;
            // the other two names return their own result, and any other name returns null.
            if(!StringDecoder.decode(new byte[]{},0x88).equals(callbackName)) {
                if(Base64DecoderKt.decodeAndDecrypt(new byte[]{},0xff).equals(callbackName)) {
                    final Method method = cls.getDeclaredMethod(Base64DecoderKt.decodeAndDecrypt(new byte[]{},0xcc),
                            Context.class);
                    method.setAccessible(true);
                    // The method is static, so invoke takes null as the receiver; the Context read
                    // above is its only argument.
                    result = (String) method.invoke(null, appContext);

                    final String methodTag = Base64DecoderKt.decodeAndDecrypt(new byte[]{},0xeb);
                    final String methodMessage = StringDecoder.decode(new byte[]{},0xe3) + result;
                    LogUtil.logDebugTagged(methodTag, methodMessage);
                    return result;
                }
                if(StringDecoder.decode(new byte[]{},0xad).equals(callbackName)) {
                    // Both a null callback field and a null callback result give null.
                    if(crashCallback != null) {
                        result = crashCallback.onCallback();
                        if(result == null) {
                            return null;
                        }
                        // Only the size check uses the trimmed text
                        return result.trim().getBytes().length > 256 ? UMCrashUtils.splitByByte(result, 256) : result;
                    }
                    return null;
                }
                return null;
            }
        } catch (Throwable t) {
            // Reflection failures such as a missing class, field or method land here.
            t.printStackTrace();
            LogUtil.logDebug(StringDecoder.decode(new byte[]{},0xd6),
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{},0xe0)+ t);
            return null;
        }


        try {
            // An empty list gives null rather than a JSON document with an empty array.
            if(attachedInfos.size() <= 0) {
                return null;
            }

            final JSONObject attachedInfoObject=new JSONObject();
            // Two fixed entries, one holding the number 0, precede the array in the output object.
            attachedInfoObject.put(StringDecoder.decode(new byte[]{},0x63), 0);
            attachedInfoObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{},0x60), StringDecoder.decode(new byte[]{},0x5d));

            final JSONArray attachedInfoArray=new JSONArray();
            for(int i=0; i < attachedInfos.size(); ++i) {
                final String content =attachedInfos.get(i);

                // Null list entries are skipped, so the array can be shorter than the list; each
                // kept string becomes its own one-key object.
                if(content!=null) {
                    final JSONObject contentObject=new JSONObject();
                    contentObject.put(
                            StringDecoder.decode(new byte[]{},0x24),
                            content);
                    attachedInfoArray.put(contentObject);
                }
            }

            attachedInfoObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{},0xfe), attachedInfoArray);

            result = attachedInfoObject.toString();
        } catch(Throwable ignored) {
            return null;
        }
        try{
            // Logging is wrapped so that a failure there cannot stop the built JSON from being
            // returned.
            Log.i(StringDecoder.decode(new byte[]{},0x6a),
                    StringDecoder.decode(new byte[]{},0x8e)+ result);
        } catch (Throwable ignored){
        }
        return result;
    }
}
