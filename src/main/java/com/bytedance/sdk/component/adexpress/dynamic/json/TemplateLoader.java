/*
 * Turns a render request's JSON payload into a layout tree and gives it to the registered
 * listener, either on the calling thread or through TaskScheduler. parseAndLoad reads the
 * template, style and type objects from the payload, builds the tree with DynamicTreeBuilder,
 * attaches optional text data, then calls onLoaded. setListener must be called before load, since
 * parseAndLoad calls the listener directly.
 */
package com.bytedance.sdk.component.adexpress.dynamic.json;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.adexpress.dynamic.callback.TemplateListener;
import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutNode;
import com.bytedance.sdk.component.adexpress.loader.RenderRequest;
import com.bytedance.sdk.component.adexpress.util.TaskScheduler;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONObject;

/**
 * 模板加载器，负责解析请求中的模板数据并构建布局树，完成后通知监听者。
 */
public class TemplateLoader implements LoadCallback {
    private TemplateListener listener;


    /**
     * Any exception while parsing, building or notifying is logged and swallowed, so a failed load
     * produces no callback.
     */
    private void parseAndLoad(RenderRequest request) {
        try {
            // 从请求中解析模板数据
            JSONObject data = request.getPayload();
            String templateStr = data.optString(O.ooO0OOoO(new byte[]{},198));
            JSONObject template = new JSONObject(templateStr);
            JSONObject styleMap = data.optJSONObject(O.ooO0OOoO(new byte[]{},44));
            JSONObject typeData = data.optJSONObject(ooO0OOoO.ooO0OOoO(new byte[]{},155));
            JSONObject typeOverride = new JSONObject(data.optString(ooO0OOoO.ooO0OOoO(new byte[]{},48)));

            DynamicTreeBuilder builder = new DynamicTreeBuilder(template, styleMap, typeData, typeOverride);
            LayoutNode layoutNode = builder.renderRoot(request.getScreenWidth(), request.getTemplateId(),
                                                       styleMap.optDouble(O.ooO0OOoO(new byte[]{},6)),
                                                       styleMap.optString(ooO0OOoO.ooO0OOoO(new byte[]{},108)), request);

            // Text data is optional; a failure here is ignored and the tree is still delivered
            // without it.
            try {
                JSONObject tk = new JSONObject(styleMap.optString(ooO0OOoO.ooO0OOoO(new byte[]{},156)));
                layoutNode.setText(tk.optString(O.ooO0OOoO(new byte[]{},121)));
                layoutNode.parseTexts(tk.optJSONArray(ooO0OOoO.ooO0OOoO(new byte[]{},85)));

            } catch (Throwable t) {
            }
            this.listener.onLoaded(layoutNode);
        } catch (Exception e) {
            LogUtils.printException(e);
        }
    }

    /**
     * Static bridge that lets the scheduled task run the parse on this loader.
     */
    public static void dispatch(TemplateLoader loader, RenderRequest request) {
        loader.parseAndLoad(request);
    }

    @Override
    public void setListener(TemplateListener request) {
        this.listener = request;
    }

    @Override
    public void load(RenderRequest request) {
        // Mode 1 runs synchronously on the caller's thread; any other mode queues the work with
        // TaskScheduler, passing 5 as its second argument.
        if (request.getMode() == 1) {
            parseAndLoad(request);
        } else {
            TaskScheduler.schedule(new NamedRunnable(O.ooO0OOoO(new byte[]{},84)) {
                @Override
                public void run() {
                    dispatch(TemplateLoader.this, request);
                }
            }, 5);
        }
    }
}
