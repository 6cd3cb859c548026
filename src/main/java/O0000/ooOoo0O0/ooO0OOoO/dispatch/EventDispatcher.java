/*
 * Routes AdItem lifecycle steps (start, pause, suspend, result, task, destroy) to the item's own
 * methods, logging each with the subclass's simple name. Results are cached by item key in a
 * SparseArray so getValue can return them later, and dispatchType and dispatchTaskEnd clear that
 * entry. The suspended flag, set by dispatchSuspend, stops dispatchType from calling report. The
 * currentType value, set by dispatchStart, decides whether getValue clears that flag.
 */
package O0000.ooOoo0O0.ooO0OOoO.dispatch;

import app.ads.manager.AdItem;
import app.ads.manager.SessionInfo;
import app.codec.Base64DecoderKt;
import app.util2.LogUtil;

import app.codec.builder.util.BuilderStringDecryptor;
import app.ads.core.nativead.NativeAdData;

import android.util.SparseArray;

import com.text.codec.decoder.StringDecoder;

public class EventDispatcher {

    /**
     * Set by dispatchSuspend; while true, dispatchType skips report. Only getValue clears it, and
     * only when currentType equals a decoded type string.
     */
    private boolean suspended = false;
    private String currentType = "";
    /**
     * Results keyed by AdItem.getKey(); added through putValue from dispatchResult, removed by
     * removeValue from dispatchType or dispatchTaskEnd.
     */
    private SparseArray<Object> values = new SparseArray<>();
    private String tag = EventDispatcher.class.getSimpleName();


    public void dispatchType(AdItem i) {
        if (i == null) return;
        LogUtil.logDebugTagged(tag, getClass().getSimpleName() + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 196));
        String type = i.getType();
        // An item whose type differs from the decoded string is suspended. A matching item is
        // reported instead, unless dispatchSuspend ran on this dispatcher first. Both paths then
        // finish the item and drop its cached value.
        if (!Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 50).equals(type)) {
            i.suspend();
        } else {
            if (!suspended) {
                i.report(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 131), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 49));
            }
        }
        i.finish();
        removeValue(i.getKey());
    }

    public void removeValue(int i) {
        StringBuilder sb;
        // A missing key is not an error here: nothing is removed and the log line ends with the
        // key itself.
        if (values == null || values.get(i) == null) {
            sb = new StringBuilder();
            sb.append(getClass().getSimpleName());
            sb.append(StringDecoder.decode(new byte[]{}, 48));
        } else {
            values.remove(i);
            sb = new StringBuilder();
            sb.append(getClass().getSimpleName());
            BuilderStringDecryptor.appendDecoded(new byte[]{}, 52, sb, i);
            sb.append(StringDecoder.decode(new byte[]{}, 213));
            // after a removal the remaining count is logged instead of the key
            i = values.size();
        }
        BuilderStringDecryptor.appendAndLog(sb, i, tag);
    }

    public void dispatchTask(AdItem i, SessionInfo data) {
        if (i == null) return;
        // data must be non-null, since this log line reads its package name and version before the
        // item receives it.
        LogUtil.logDebugTagged(tag, getClass().getSimpleName() + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0) + data.getPackageName() + StringDecoder.decode(new byte[]{}, 168) + data.getAppVersion());
        i.setSession(data);
        i.setDeviceInfo(data.getDeviceModel(), data.osVersion);
    }

    public void dispatchDestroy(AdItem i) {
        if (i == null) return;
        LogUtil.logDebugTagged(tag, getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, 48));
        i.destroy();
    }

    public void putValue(int i, Object data) {
        values.put(i, data);
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        BuilderStringDecryptor.appendDecodedWithIndex(new byte[]{}, 27, sb, i);
        LogUtil.logDebugTagged(tag, sb.append(StringDecoder.decode(new byte[]{}, 161)).append(values.size()).toString());
    }

    public void dispatchStart(AdItem i) {
        if (i == null) return;
        // Kept so that a later getValue can compare it with a decoded type string.
        currentType = i.getType();
        LogUtil.logDebugTagged(tag, getClass().getSimpleName() + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 72));
        i.start();
    }

    public void dispatchEvent(NativeAdData data) {
        AdItem i = data.getAdRequest();
        if (i == null) return;
        LogUtil.logDebugTagged(tag, getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, 187));
        i.handleNativeAd(data);
    }

    public void dispatchResult(AdItem i, Object data) {
        if (i == null) return;
        LogUtil.logDebugTagged(tag, getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, 193));
        // A null result is not cached, but deliverResult still runs. A non-null result replaces
        // any earlier one under the same key.
        if (data != null) {
            putValue(i.getKey(), data);
        }
        i.deliverResult();
    }

    public Object getValue(int i) {
        if (currentType.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 178))) {
            suspended = false;
        }
        if (values != null) {
            return values.get(i);
        } else {
            return null;
        }
    }

    public void dispatchPause(AdItem i) {
        if (i == null) return;
        LogUtil.logDebugTagged(tag, getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, 5));
        i.pause();
    }

    public void dispatchTaskEnd(AdItem i, SessionInfo data) {
        if (i == null) return;
        // Unlike dispatchType, this drops the cached result without finishing or suspending the
        // item, then attaches the new session.
        removeValue(i.getKey());
        i.setSession(data);
    }

    public void dispatchSuspend(AdItem i) {
        if (i == null) return;
        LogUtil.logDebugTagged(tag, getClass().getSimpleName() + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 220));
        i.suspend();
        suspended = true;
    }
}
