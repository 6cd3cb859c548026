/*
 * Chain handler that tries to open a live page for an ad slot through LiveManager and passes the
 * data to the next handler when that fails. It keeps a status code taken from the slot's error
 * code, or -1 without a slot. handle first runs a status-based attempt that also reports, then
 * refreshes the status and, if needed, tries a plain open with the request and slot ids.
 */
package com.bytedance.sdk.openadsdk.core.action.handler;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.strings.codec.table.StringDecoder;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.action.handler.chain.ActionHandler;

import java.util.HashMap;
import java.util.Map;

public class StatusAdHandler implements ActionHandler {
    private AdInfo4 adSlot;
    private Context context;
    private String requestId;
    private String slotId;
    private int status;

    private ActionHandler nextHandler;
    private View view;
    private Map<String, Object> requestData;

    public StatusAdHandler(AdInfo4 adSlot, Context context, String requestId, String slotId) {
        this.adSlot    = adSlot;
        this.context   = context;
        this.requestId = requestId;
        this.slotId    = slotId;
        // Status is initialised from the slot so that handle can run before any setStatus call.
        refreshStatus();
    }

    public void setRequestData(Map<String, Object> requestData) {
        this.requestData = requestData;
    }

    @Override
    public boolean handle(Map<String, Object> data) {
        // checkStatus uses the current status, which may come from setStatus; refreshing right
        // after means a status set that way applies to one handle call only.
        boolean status = checkStatus();
        refreshStatus();
        if (status) return true;
        HashMap<String, Object> args = new HashMap<>(2);
        args.put(Base64DecoderKt.decode(new byte[]{}, 153), requestId);
        if (!TextUtils.isEmpty(slotId)) {
            args.put(Base64DecoderKt.decode(new byte[]{}, 195), slotId);
        }

        // Only the low byte of the result is checked, and 0 counts as opened.
        status = (LiveManager.getInstance().openLive(context, adSlot, args) & 0xFF) == 0;

        // The next handler is tried only when neither attempt opened the page.
        return status || nextHandler != null && nextHandler.handle(data);
    }

    private void refreshStatus() {
        this.status = adSlot != null ? adSlot.getErrorCode() : -1;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private boolean checkStatus() {
        // Statuses below 2, including the -1 used when there is no slot, skip both the report and
        // the open attempt.
        if (status < 2) {
            return false;
        }

        HashMap<String, Object> args = new HashMap<>(2);
        // The status itself is sent only for the retry codes 101 to 104.
        if (isRetryCode(status)) {
            args.put(StringDecoder.decode(new byte[]{}, 163), status);
        }

        args.put(Base64DecoderKt.decode(new byte[]{}, 245), requestId);
        if (slotId != null) {
            args.put(Base64DecoderKt.decode(new byte[]{}, 190), slotId);
        }
        // Created on demand because the report uses it and the extra value from LiveManager is
        // written into it below.
        if (requestData == null) {
            requestData = new HashMap<>();
        }
        LiveManager.getInstance().report(view, adSlot.getSummaryInfo(), args, requestData);
        // 低 8 位为结果码，次 8 位为附加值
        int rs = LiveManager.getInstance().openLive(context, adSlot, args);

        int result = rs & 0xFF;
        // Masking before shifting keeps extra in 0..255 even for a negative result; for example,
        // rs 0x0301 gives result 1 and extra 3, so extra is stored and false is returned.
        int extra = (rs & (0xFF << 8)) >> 8;
        if (extra > 0) {
            requestData.put(StringDecoder.decode(new byte[]{}, 254), extra);
        }
        return result == 0;
    }

    public void setView(View view) {
        this.view = view;
    }

    public static boolean isRetryCode(int status) {
        switch (status) {
            case 101:
            case 102:
            case 103:
            case 104:
                return true;
            default:
                return false;
        }
    }
}
