// Stand-in for the Tachikoma script engine (a plugin this build can't load): every render ends in failure.
package com.kwad.components.core.webview.tachikoma;

import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public final class TkRenderEngine {
    public interface RenderListener {
        void onRenderSuccess();

        void onRenderFailed(TKRenderFailReason reason);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TkRenderEngine() {
    }

    /** Renders the template into the container for the scene; here the listener hears, on the main thread, that it failed. */
    public static void render(FrameLayout container, String templateId, String scene, final RenderListener listener) {
        final TKRenderFailReason reason = templateId == null || templateId.isEmpty()
                ? new TKRenderFailReason(TKRenderFailReason.CODE_NO_TEMPLATE, "no template")
                : new TKRenderFailReason(TKRenderFailReason.CODE_ENGINE_UNAVAILABLE, "no Tachikoma engine");
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onRenderFailed(reason);
            }
        });
    }
}
