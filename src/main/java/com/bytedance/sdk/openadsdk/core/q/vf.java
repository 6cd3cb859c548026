/*
 * Manages per-ad download tasks driven by JSON messages. Each message carries a nested object that
 * the static builder turns into an ad model, and that model's gf().s() value selects a task in a
 * map. Stored tasks are created only by the six-argument download entry point, then reused,
 * paused, resumed, released or removed by the other entry points, and removal sends an event back
 * through the event sender. Task callbacks are reported as events and forwarded to an optional
 * listener. A second path records per-key state and percentage in the static nested table, so
 * other code can read the latest progress.
 */
package com.bytedance.sdk.openadsdk.core.q;

import stringguard.runtime.codec.primary.StringDecoder;

import android.content.Context;
import android.text.TextUtils;

import com.textshield.strings.codec.StringCipher;
import com.bytedance.sdk.component.utils.n;
import com.bytedance.sdk.openadsdk.core.settings.bz;
import com.bytedance.sdk.openadsdk.core.settings.cy;
import com.bytedance.sdk.openadsdk.core.settings.kk;
import com.bytedance.sdk.openadsdk.core.settings.mp;
import com.bytedance.sdk.openadsdk.core.settings.og;
import com.bytedance.sdk.openadsdk.core.settings.x;
import com.bytedance.sdk.openadsdk.core.settings.yr;
import com.bytedance.sdk.openadsdk.core.frequency2.ei;
import com.bytedance.sdk.openadsdk.core.click.b;
import com.bytedance.sdk.openadsdk.core.device2.hs;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements m with its own task map. Instances come only from the static factory, since the
 * constructor is private.
 */
public class vf implements m {

    /**
     * Base ad model the builder starts from for every message. Each message either reparses it or
     * derives a new model with a different url.
     */
    private final yr vf_4;
    /**
     * Tasks keyed by the model's gf().s() value. The map is filled only by the six-argument
     * download path and emptied by removal or by m().
     */
    private final Map<String, com.bytedance.sdk.openadsdk.core.fc.s.qv> qv;
    /**
     * Optional listener that task callbacks are forwarded to after their event is sent. Every
     * forward checks it for null first.
     */
    private com.bytedance.sdk.openadsdk.core.fc.s.vf x;
    /**
     * Flag passed to a reused task's m() in the tag/ext path. It is set by s(boolean) and starts
     * false.
     */
    private boolean uv;

    /**
     * Flag pushed into a reused task's inner object in the tag/ext path. It is set by vf(boolean)
     * and starts true.
     */
    private boolean cy;
    /**
     * Video flag given to each new task that is an fc.m.cy.
     */
    private boolean m;
    /**
     * Sink for outgoing events. When it is null, resume, removal and new downloads all return
     * without doing anything.
     */
    private final s s;

    private vf(s eventSender, yr adModel, boolean videoAd) {
        this.qv = new HashMap<>();
        this.cy = true;
        this.uv = false;
        this.s = eventSender;
        this.vf_4 = adModel;
        this.m = videoAd;
    }

    /**
     * Static accessor the anonymous listener uses to reach the enclosing manager's sender.
     */
    public static s s(vf manager) {
        return manager.s;
    }

    public static com.bytedance.sdk.openadsdk.core.fc.s.vf vf(vf manager) {
        return manager.x;
    }

    @Override
    public void m() {
        // Releases everything: s() runs first, then s() on each task, then the map is cleared.
        // After that, lookups miss and the next download creates a fresh task.
        s();
        for (com.bytedance.sdk.openadsdk.core.fc.s.m task : qv.values()) {
            if (task != null) {
                task.s();
            }
        }
        qv.clear();
    }

    /**
     * Only way to create a manager. Instances share nothing except the static progress table.
     */
    public static vf vf(s eventSender, yr ad, boolean isVideo) {
        return new vf(eventSender, ad, isVideo);
    }

    @Override
    public void s() {
        for (com.bytedance.sdk.openadsdk.core.fc.s.qv task : qv.values()) {
        }
    }

    /**
     * Looks up the task for the message's model and calls its qv(). Unknown keys are ignored, so
     * no task is created here.
     */
    @Override
    public void s(JSONObject message) {
        if (message != null && s != null) {
            JSONObject param = message.optJSONObject(StringCipher.decodeAndDecrypt(new byte[]{},54));
            if (param != null) {
                // Passing null keeps the model's own ad id.
                yr model = vf(vf_4, param, null);
                com.bytedance.sdk.openadsdk.core.fc.s.qv task = qv.get(model.gf().s());
                if (task != null) {
                    task.qv();
                }
            }
        }
    }

    @Override
    public void vf() {
        // Calls vf() on every stored task, skipping null entries.
        for (com.bytedance.sdk.openadsdk.core.fc.s.m task : qv.values()) {
            if (task != null) {
                task.vf();
            }
        }
    }

    @Override
    public void vf(JSONObject message) {
        // Builds the model from the message and hands it to the removal helper, which only acts if
        // a task is stored for its key.
        if (message == null) {
            return;
        }
        JSONObject obj = message.optJSONObject(StringCipher.decodeAndDecrypt(new byte[]{},108));
        if (obj != null) {
            yr builtModel = vf(vf_4, obj, null);
            vf(builtModel, obj);
        }
    }

    @Override
    public void s(boolean notify) {
        // Stored, not applied; it takes effect the next time the tag/ext path reuses a task.
        this.uv = notify;
    }

    @Override
    public void vf(Context context, JSONObject message, String threadId, int downloadType, boolean isImmediate, boolean isPreload) {
        // Starts or re-tags the download for the message's model. threadId becomes the model's ad
        // id when non-empty, and the tag is b.vf(model) when isImmediate, else 0.
        if (context == null || message == null) {
            return;
        }
        JSONObject param = message.optJSONObject(StringCipher.decodeAndDecrypt(new byte[]{},47));
        if (param != null) {
            yr builtModel = vf(vf_4, param, threadId);
            vf(context, builtModel, param, downloadType,
                    isImmediate ? b.vf(builtModel) : 0, isPreload);
        }
    }

    @Override
    public void vf(Context context, JSONObject message, String tag, String ext) {
        // Opens the message's model through the tag/ext path. ext is used as the ad id, and tag
        // only matters when a one-off task is built.
        if (context == null || message == null) {
            return;
        }
        JSONObject param = message.optJSONObject(StringCipher.decodeAndDecrypt(new byte[]{},4));
        if (param != null) {
            yr builtModel = vf(vf_4, param, ext);
            vf(context, builtModel, tag);
        }
    }

    @Override
    public void vf(String url, boolean pause) {
        // Pauses or resumes by key. The url must equal the gf().s() value the task was stored
        // under; empty or unknown keys do nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        com.bytedance.sdk.openadsdk.core.fc.s.qv task = qv.get(url);
        if (task != null) {
            task.s(pause);
        }
    }

    @Override
    public void vf(boolean configEnabled) {
        // Stored for the next reuse in the tag/ext path, like s(boolean).
        this.cy = configEnabled;
    }

    /**
     * Creates a task with ei.s and wires up its listeners. The caller decides whether to store it,
     * so this method keeps no state of its own.
     */
    private com.bytedance.sdk.openadsdk.core.fc.s.qv vf(final Context context, yr model, final JSONObject baseData, String downloadType) {
        com.bytedance.sdk.openadsdk.core.fc.s.qv task = ei.s(context, model, downloadType, false);
        if (task instanceof com.bytedance.sdk.openadsdk.core.fc.m.cy) {
            ((com.bytedance.sdk.openadsdk.core.fc.m.cy) task).x(m);
        }
        // Each callback first sends an event with the base data plus its own key/value pairs, then
        // forwards to the optional listener. The event is sent even when that listener is null.
        task.vf(new com.bytedance.sdk.openadsdk.core.fc.s.vf() {
            @Override
            public void m(long total, long current, String speed, String remaining) {
                // Numbers are sent as strings, e.g. total 500 and current 120 become "500" and
                // "120".
                vf(StringDecoder.decodeAndDecrypt(new byte[]{},206), StringDecoder.decodeAndDecrypt(new byte[]{},212), StringCipher.decodeAndDecrypt(new byte[]{},189),
                        String.valueOf(total), StringCipher.decodeAndDecrypt(new byte[]{},139), String.valueOf(current));
                if (x == null) {
                    return;
                }
                x.m(total, current, speed, remaining);
            }

            @Override
            public void s(long total, long current, String speed, String remaining) {
                vf(StringCipher.decodeAndDecrypt(new byte[]{},1), StringDecoder.decodeAndDecrypt(new byte[]{},207), StringCipher.decodeAndDecrypt(new byte[]{},193),
                        String.valueOf(total), StringDecoder.decodeAndDecrypt(new byte[]{},234), String.valueOf(current));
                if (x == null) {
                    return;
                }
                x.s(total, current, speed, remaining);
            }

            @Override
            public void vf(long total, long current, String speed, String remaining) {
                vf(StringDecoder.decodeAndDecrypt(new byte[]{},202), StringCipher.decodeAndDecrypt(new byte[]{},229), StringDecoder.decodeAndDecrypt(new byte[]{},56),
                        String.valueOf(total), StringDecoder.decodeAndDecrypt(new byte[]{},77), String.valueOf(current));
                if (x == null) {
                    return;
                }
                x.vf(total, current, speed, remaining);
            }

            @Override
            public void vf(long total, String url, String method) {
                // total fills both value slots, because this callback has no current amount.
                vf(StringCipher.decodeAndDecrypt(new byte[]{},4), StringDecoder.decodeAndDecrypt(new byte[]{},1), StringDecoder.decodeAndDecrypt(new byte[]{},80),
                        String.valueOf(total), StringCipher.decodeAndDecrypt(new byte[]{},174), String.valueOf(total));
                if (x == null) {
                    return;
                }
                x.vf(total, url, method);
            }

            @Override
            public void vf() {
                // No extra pairs here, so the event carries only the fixed entry and the base
                // data.
                vf(new String[]{});
                if (x == null) {
                    return;
                }
                x.vf();
            }

            @Override
            public void vf(String url, String method) {
                vf(new String[]{});
                if (x == null) {
                    return;
                }
                x.vf(url, method);
            }

            // Sends a download event carrying the base data and the given key/value pairs.
            private void vf(String... pairs) {
                // An odd count would leave a key without a value, so such calls send nothing. For
                // example, three strings are dropped, while zero strings are allowed.
                if (pairs == null || pairs.length % 2 != 0) {
                    return;
                }
                try {
                    JSONObject event = new JSONObject();
                    event.put(StringDecoder.decodeAndDecrypt(new byte[]{},20),
                            StringCipher.decodeAndDecrypt(new byte[]{},16));
                    event.put(StringCipher.decodeAndDecrypt(new byte[]{},122), baseData);
                    // Steps by two: pairs[i] is the key and pairs[i + 1] its value. A repeated key
                    // overwrites the earlier value.
                    for (int i = 0; i < pairs.length; i += 2) {
                        event.put(pairs[i], pairs[i + 1]);
                    }
                    // Sends through the enclosing manager's event sender. A JSONException while
                    // building drops the event silently.
                    com.bytedance.sdk.openadsdk.core.q.vf.s(vf.this).vf(
                            StringCipher.decodeAndDecrypt(new byte[]{},202),
                            event);
                } catch (JSONException ignored) {
                }
            }
        });
        task.vf(new com.bytedance.sdk.openadsdk.core.fc.s.qv.vf() {});
        return task;
    }

    /**
     * Creates the stored task for a model only on the first call per key. Later calls just apply
     * the new tag to the existing task and ignore downloadType and isPreload.
     */
    private void vf(Context context, yr model, JSONObject params, int downloadType, int tag, boolean isPreload) {
        if (context == null || model == null || model.gf() == null
                || params == null || s == null) {
            return;
        }
        String downloadTypeName;
        com.bytedance.sdk.openadsdk.core.fc.s.qv task = qv.get(model.gf().s());
        if (task != null) {
            task.vf(tag);
            return;
        }
        // An unmapped download type yields an empty name, and then no task is created or stored.
        downloadTypeName = hs.vf(downloadType);
        if (TextUtils.isEmpty(downloadTypeName)) {
            return;
        }
        task = vf(context, model, params, downloadTypeName);
        // The tag and preload flag are applied before the task is put in the map.
        task.vf(tag);
        if (task instanceof com.bytedance.sdk.openadsdk.core.fc.m.qv) {
            ((com.bytedance.sdk.openadsdk.core.fc.m.qv) task).x(isPreload);
        }
        // Stored under the same key used for lookup, so the next call for this model takes the
        // reuse branch above.
        qv.put(model.gf().s(), task);
    }

    private void vf(Context context, yr builtModel, String tag) {
        // Without media info, a task is built, opened once and not kept. With media info, only an
        // already stored task is opened, after the current flags are applied and a progress
        // recorder is attached. If no task is stored for the key, nothing is opened.
        if (context == null || builtModel == null) {
            return;
        }
        if (builtModel.gf() == null) {
            com.bytedance.sdk.openadsdk.core.fc.s.m task = ei.s(context, builtModel, tag, false);
            if (task instanceof com.bytedance.sdk.openadsdk.core.fc.m.cy) {
                ((com.bytedance.sdk.openadsdk.core.fc.m.cy) task).x(m);
            }
            task.vf(builtModel, false);
        } else {
            // Progress is recorded under the model's ic() value, not under the task-map key.
            final String cacheKey = builtModel.ic();
            com.bytedance.sdk.openadsdk.core.fc.s.m task = qv.get(builtModel.gf().s());
            if (task != null) {
                // Applies the flags from s(boolean) and vf(boolean) right before opening, so
                // changes to them take effect on the next open.
                task.m(uv);
                if (task instanceof com.bytedance.sdk.openadsdk.core.fc.m.cy) {
                    ((com.bytedance.sdk.openadsdk.core.fc.m.cy) task).ei().vf(cy);
                } else if (task instanceof com.bytedance.sdk.openadsdk.core.fc.m.ei) {
                    ((com.bytedance.sdk.openadsdk.core.fc.m.ei) task).x().vf(cy);
                }
                task.vf(builtModel, false);
                // Mirrors the task's state and percentage into the shared progress table.
                task.vf(new com.bytedance.sdk.openadsdk.core.fc.s.vf() {
                    @Override
                    public void m(long total, long current, String speed, String remaining) {
                        // Skips updates with no known size, which also avoids dividing by zero.
                        // The product is computed in long before the cast, e.g. current 50 of
                        // total 200 gives 5000 / 200 = 25, recorded with state 4.
                        if (total > 0) {
                            int progress = (int) (current * 100 / total);
                            com.bytedance.sdk.openadsdk.core.q.vf.vf_2.vf(cacheKey, 4, progress);
                        }
                    }

                    @Override
                    public void s(long total, long current, String speed, String remaining) {
                        if (total > 0) {
                            int progress = (int) (current * 100 / total);
                            // Same formula as above, recorded with state 2.
                            com.bytedance.sdk.openadsdk.core.q.vf.vf_2.vf(cacheKey, 2, progress);
                        }
                    }

                    @Override
                    public void vf(long total, long current, String speed, String remaining) {
                        if (total > 0) {
                            int progress = (int) (current * 100 / total);
                            com.bytedance.sdk.openadsdk.core.q.vf.vf_2.vf(cacheKey, 3, progress);
                        }
                    }

                    @Override
                    public void vf(long total, String url, String method) {
                        // Records 100 with state 5, whatever the total.
                        com.bytedance.sdk.openadsdk.core.q.vf.vf_2.vf(cacheKey, 5, 100);
                    }

                    @Override
                    public void vf() {
                        // Records state 1 with 0 percent.
                        com.bytedance.sdk.openadsdk.core.q.vf.vf_2.vf(cacheKey, 1, 0);
                    }

                    @Override
                    public void vf(String url, String method) {
                        // Records state 6 with 100 percent.
                        com.bytedance.sdk.openadsdk.core.q.vf.vf_2.vf(cacheKey, 6, 100);
                    }
                });
            }
        }
        // Runs on every path that passes the null check at the top, whether or not a task was
        // opened.
        if (context instanceof com.bytedance.sdk.openadsdk.core.ei.s) {
            ((com.bytedance.sdk.openadsdk.core.ei.s) context).vf(1);
        }
    }

    private void vf(yr model, JSONObject params) {
        // Removes and releases the task for the model's key, then reports it. An unstored key
        // sends nothing, so repeating a removal sends only one event.
        if (s == null || model == null || model.gf() == null) {
            return;
        }
        String filePath = model.gf().s();
        if (!qv.containsKey(filePath)) {
            return;
        }
        // The task is removed before release, so the map no longer holds it even if building the
        // event fails.
        com.bytedance.sdk.openadsdk.core.fc.s.m task = qv.remove(filePath);
        try {
            if (task != null) {
                task.s();
            }

            JSONObject out = new JSONObject();
            out.put(StringDecoder.decodeAndDecrypt(new byte[]{},114),
                    StringCipher.decodeAndDecrypt(new byte[]{},196));
            out.put(StringDecoder.decodeAndDecrypt(new byte[]{},104),
                    StringDecoder.decodeAndDecrypt(new byte[]{},105));
            // The payload from the message is embedded whole in the event.
            out.put(StringCipher.decodeAndDecrypt(new byte[]{},95), params);
            s.vf(StringDecoder.decodeAndDecrypt(new byte[]{},66), out);
        } catch (JSONException e) {
            // Only a JSON build failure is caught, and by then the task has already been released.
            n.vf(e);
        }
    }

    // Builds a fresh model from the payload when it names another url (or asks for it),
    // otherwise reparses the base model.
    public static yr vf(yr base, JSONObject json, String adId) {
        // A new model is built when the payload has a non-empty url that differs from the base
        // one, or when its nested object has its boolean set to false (missing counts as true).
        // Example: base url a with payload url b gives a new model. Payload url a, or an empty
        // url, gives a reparse unless that flag is false.
        yr model;
        boolean isFileChanged = false;
        boolean hasUrl = false;
        String url = "";
        if (json != null) {
            url = json.optString(StringCipher.decodeAndDecrypt(new byte[]{},182));
            hasUrl = true;
        }
        if (TextUtils.isEmpty(url)) {
            hasUrl = false;
        }
        // A null base key counts as different, so any non-empty payload url leads to a new model.
        if (base.gf() == null || base.gf().s() == null
                || !base.gf().s().equals(url)) {
            isFileChanged = hasUrl;
        }
        if (json != null) {
            JSONObject fallback = json.optJSONObject(StringCipher.decodeAndDecrypt(new byte[]{},159));
            if (fallback != null && !fallback.optBoolean(StringCipher.decodeAndDecrypt(new byte[]{},236), true)) {
                isFileChanged = true;
            }
        }

        // isFileChanged can only become true when json is non-null, so json is non-null throughout
        // this branch.
        if (isFileChanged) {
            model = new yr();
            // Starts from a few values copied from the base model, then fills the rest from the
            // payload.
            model.cy(base.uv());

            model.mp(base.pk());
            model.dj(base.am());
            model.mp(json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{},171)));
            model.bj(4);

            model.tt(json.optString(StringDecoder.decodeAndDecrypt(new byte[]{},138)));

            model.p(json.optString(StringDecoder.decodeAndDecrypt(new byte[]{},133)));

            cy newInfo = new cy();
            newInfo.qv(json.optString(StringCipher.decodeAndDecrypt(new byte[]{},98)));
            newInfo.m(json.optString(StringCipher.decodeAndDecrypt(new byte[]{},94)));
            newInfo.s(url);
            model.vf(newInfo);

            JSONObject config = json.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{},81));
            if (config != null) {
                model.vf(new bz(config));
                // A missing flag counts as enabled; only an explicit false calls b(true).
                boolean enabled = config.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{},15), true);
                if (!enabled) {
                    model.b(true);
                }
            }

            JSONObject assets = json.optJSONObject(StringCipher.decodeAndDecrypt(new byte[]{},15));
            if (assets != null) {
                x material = model.km();
                // Reuses any existing material object, else starts an empty one.
                if (material == null) {
                    material = new x();
                }
                material.vf(assets.optInt(StringDecoder.decodeAndDecrypt(new byte[]{},204)));
                material.vf(assets.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[]{},115)));
                model.vf(material);
                model.n(assets.toString());

                mp item = model.o();
                if (item == null) {
                    item = new mp();
                }
                item.vf(assets.optString(StringDecoder.decodeAndDecrypt(new byte[]{},217)));
                model.vf(item);
                model.xg(assets.optString(StringCipher.decodeAndDecrypt(new byte[]{},155)));
            }

            JSONObject device = json.optJSONObject(StringCipher.decodeAndDecrypt(new byte[]{},34));
            if (device != null) {
                model.dj(device.optInt(StringDecoder.decodeAndDecrypt(new byte[]{},27)));
            }

            int retryCount = json.optInt(StringCipher.decodeAndDecrypt(new byte[]{},113));
            String retryUrl = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{},130));
            // Both values are needed. A positive count with an empty url, or a url with a count of
            // 0, leaves the retry fields unset.
            if (retryCount > 0 && !TextUtils.isEmpty(retryUrl)) {
                model.ff(retryCount);
                model.k(retryUrl);
            }

            model.de(json.optInt(StringCipher.decodeAndDecrypt(new byte[]{},16)));

            og state = og.vf(json.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{},45)));
            // The og.vf result is set only when it is non-null.
            if (state != null) {
                model.vf(state);
            }

            String md5 = json.optString(StringCipher.decodeAndDecrypt(new byte[]{},207));
            if (!TextUtils.isEmpty(md5)) {
                // Adds the md5 to the model's existing media info when there is one, else to a new
                // one.
                cy mediaInfo = model.gf() != null ? model.gf() : new cy();
                mediaInfo.vf(md5);
                model.vf(mediaInfo);
            }
        } else {
            // Same url and no forcing flag: the model is rebuilt from the base model's ii() value
            // instead.
            model = com.bytedance.sdk.openadsdk.core.vf_2.vf(base.ii());
        }

        // Applies on both branches; a null or empty id leaves the model's own.
        if (!TextUtils.isEmpty(adId)) {
            model.bz(adId);
        }
        if (json != null) {
            JSONObject popupConfig = json.optJSONObject(StringCipher.decodeAndDecrypt(new byte[]{},40));
            if (popupConfig != null) {
                // Base plugin settings go in first and the payload's are applied after them, and
                // the merged object replaces the model's.
                kk pluginConfig = new kk();
                if (base.hr() != null) {
                    pluginConfig.vf(base.hr());
                }
                pluginConfig.vf(new kk(popupConfig));
                model.vf(pluginConfig);
            }
        }
        return model;
    }

    // Shared table of the latest download state and percentage per key.
    public static class vf_2 {

        /**
         * Shared by all instances and threads. Both methods are synchronized on the class, so
         * calls to them never overlap.
         */
        private static ConcurrentHashMap<String, JSONObject> vf = new ConcurrentHashMap<>();

        /**
         * Returns the stored object itself, so later writes for the key show through it. An empty
         * or unknown key yields a new empty object that is not stored.
         */
        public synchronized static JSONObject vf(String url) {
            if (TextUtils.isEmpty(url)) {
                return new JSONObject();
            }
            if (vf == null) {
                return new JSONObject();
            }
            JSONObject obj = vf.get(url);
            if (obj == null) {
                return new JSONObject();
            }
            return obj;
        }

        /**
         * Creates the entry on first write, then overwrites its fields in place, so each key holds
         * only the latest state and percentage. An empty key is ignored.
         */
        public synchronized static void vf(String url, int state, int progress) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (vf == null) {
                vf = new ConcurrentHashMap<>();
            }
            JSONObject info = vf.get(url);
            if (info == null) {
                info = new JSONObject();
                vf.put(url, info);
            }
            // Every write also sets one field to 0 and one to a fixed string, alongside state and
            // percentage.
            try {
                info.put(StringDecoder.decodeAndDecrypt(new byte[]{},237), state);
                info.put(StringDecoder.decodeAndDecrypt(new byte[]{},174), progress);
                info.put(StringCipher.decodeAndDecrypt(new byte[]{},94), 0);
                info.put(StringDecoder.decodeAndDecrypt(new byte[]{},35),
                        StringCipher.decodeAndDecrypt(new byte[]{},181));
            } catch (Exception e) {
                // A failed put is logged, and fields already written stay in place.
                n.vf(e);
            }
        }
    }
}
