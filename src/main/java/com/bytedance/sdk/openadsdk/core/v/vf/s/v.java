/*
 * Drives a web page shown as an end card inside a video activity. The entry callback vf(Map, Map,
 * callback) works in one of two modes. When dj is zero it builds the page: it watches layout,
 * creates the helper objects, builds the URL and installs the web view clients. Otherwise it shows
 * an already built page. After that, a Handler maps message codes onto load, resume, pause, hide
 * and destroy steps. The web view is held only through the weak reference kk, and every step
 * returns early once it is cleared or collected. Flags fc, n_3, p and g record whether the page
 * was loaded, became ready, failed and is animating.
 */
package com.bytedance.sdk.openadsdk.core.v.vf.s;

import app.codec.Base64DecoderKt;
import shield.strings.builder.util.StringBuilderDecoder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.DownloadListener;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.guard.text.decode.StringDecoder;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.settings.hp;
import com.bytedance.sdk.openadsdk.core.settings.yr;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.device2.hs;
import com.bytedance.sdk.openadsdk.core.device2.sf;
import com.bytedance.sdk.openadsdk.core.device2.tt;
import com.bytedance.sdk.openadsdk.core.k_2;
import com.bytedance.sdk.openadsdk.core.mp_2;
import com.bytedance.sdk.openadsdk.core.ym;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The vf(Map, Map, callback) override further down is the only entry point in this class that the
 * interface fixes. It always returns true, whichever of its two branches runs.
 */
@com.bytedance.sdk.component.fc.s.s
public class v implements com.bytedance.sdk.component.fc.vf.vf.m {
    /**
     * The end card URL. bz builds it, cy() loads it at most once, and onReceivedHttpError compares
     * request URLs against it to tell failures of this page from failures of its sub-resources.
     */
    public String x;
    /**
     * A non-zero value makes the entry callback only show the end card. Zero makes it run the full
     * setup sequence instead.
     */
    @com.bytedance.sdk.component.fc.s.vf(vf = "action_type")
    private int dj;
    /**
     * Chooses between 7 and 5 for qv.m in s(), and between two labels passed to ei.vf when the URL
     * lacks the query parameter that qv() checks.
     */
    @com.bytedance.sdk.component.fc.s.vf(vf = "is_reward")
    private boolean tt_3;
    /**
     * Set when a touch arrives before the page has reported ready. mh replays the buffered touch
     * and then clears this flag.
     */
    private boolean sf_2;
    @com.bytedance.sdk.component.fc.s.vf(vf = "material_meta")
    private yr xg;
    @com.bytedance.sdk.component.fc.s.vf(vf = "activity")
    public TTBaseVideoActivity vf_4;
    @com.bytedance.sdk.component.fc.s.vf(vf = "event_tag")
    private String u;
    @com.bytedance.sdk.component.fc.s.vf(vf = "web_view")
    private WeakReference<SSWebView> kk;
    @com.bytedance.sdk.component.fc.s.vf(vf = "extra_map")
    private Map<String, Object> bz;
    /**
     * When this is 1, bz appends one of two extra suffixes to the URL before the size parameters
     * are added.
     */
    @com.bytedance.sdk.component.fc.s.vf(vf = "orientation")
    private int f;
    /**
     * Appended to the URL by bz after pa and before xg.rb().
     */
    @com.bytedance.sdk.component.fc.s.vf(vf = "end_card_width")
    private int i;
    /**
     * Appended to the URL by bz as the first of the three size values.
     */
    @com.bytedance.sdk.component.fc.s.vf(vf = "end_card_height")
    private int pa;
    @com.bytedance.sdk.component.fc.s.vf(vf = "end_card_param")
    private com.bytedance.sdk.openadsdk.core.v.vf.m.vf yq;
    @com.bytedance.sdk.component.fc.s.vf(vf = "download_listener")
    private DownloadListener if__3;
    @com.bytedance.sdk.component.fc.s.vf(vf = "show_type")
    private int ia;
    @com.bytedance.sdk.component.fc.s.vf(vf = "close_button")
    private View be;
    /**
     * Bitmaps keyed by URL with a fixed fragment removed. vf(String) serves them to the page, and
     * p() empties the map on teardown.
     */
    private final Map<String, Bitmap> mp = new HashMap<>();
    public k_2 qv;

    public com.bytedance.sdk.openadsdk.core.p.qv ei;

    public com.bytedance.sdk.openadsdk.core.widget.vf.qv uv;

    // Dispatches end card lifecycle actions posted by message code.
    private Handler ym_2 = new Handler(Looper.myLooper()) {
        // The Handler is bound to Looper.myLooper() when this object is built, so construction
        // needs a thread that has a looper. Every message is then handled on that thread. Codes
        // outside 1 to 14 are ignored.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The codes mean: 1 tear down, 2 load the URL once, 3 stamp the time, 4 hide, 5 drop
            // cy, 6 resume, 7 pause, 9 resume timers, 14 load a second fixed URL. The remaining
            // codes forward to single calls on cy or ei.
            switch (msg.what) {
                case 1:
                    p();
                    break;
                case 2:
                    cy();
                    break;
                case 3:
                    uv();
                    break;
                case 4:
                    ei();
                    break;
                case 5:
                    v();
                    break;
                case 6:
                    b();
                    break;
                case 7:
                    fc();
                    break;
                case 8:
                    n();
                    break;
                case 9:
                    g();
                    break;
                case 10:
                    d();
                    break;
                case 11:
                    q();
                    break;
                case 12:
                    kk();
                    break;
                case 13:
                    xg();
                    break;
                case 14:
                    u();
                    break;
            }
        }
    };

    /**
     * Counts requests that passed through shouldInterceptRequest while xg.pf() was non-empty. A
     * request answered from the bitmap cache returns earlier and is not counted.
     */
    public int s_3 = 0;
    public int m = 0;
    /**
     * Holds the last error code seen by the web view client callbacks. With an HTTP error on the
     * page's own URL, it holds the HTTP status instead.
     */
    public int v_3 = 0;
    /**
     * Holds the description that goes with v_3. The HTTP error path overwrites it with a fixed
     * string, not the reason phrase.
     */
    public String b_3 = "";
    /**
     * Set by cy() after the first loadUrl, so later code-2 messages do not reload the page.
     */
    public boolean fc = false;
    /**
     * Becomes true on the first successful report to mh. Until then vf(double...) buffers touches
     * instead of sending them.
     */
    public boolean n_3 = false;
    /**
     * Starts true and is set false by main-frame load errors. The legacy onReceivedError clears it
     * on any error, because that callback has no request to test for main frame.
     */
    public final AtomicBoolean p = new AtomicBoolean(true);

    /**
     * Resumes the web view, then notifies qv according to its real visibility. A visible view
     * sends vf(true) and vf(false, true). A hidden one sends the opposite pair, so the page sees a
     * resume as visible only when it is on screen.
     */
    public void b() {
        SSWebView view = kk != null ? kk.get() : null;
        if (view != null) {
            view.onResume();
        }

        if (qv != null) {
            qv.f();
            if (view != null) {
                if (view.getVisibility() == View.VISIBLE) {
                    qv.x(true);
                    vf(true);
                    vf(false, true);
                } else {
                    qv.x(false);
                    vf(false);
                    vf(true, false);
                }
            }
        }


        if (ei != null) {
            ei.qv();
        }


        if (uv != null) {
            uv.s(false);
        }
    }

    public void d() {
        if (cy != null) {
            cy.v();
        }
    }

    /**
     * The pause counterpart of b(). It always sends the hidden pair, whatever the view's
     * visibility, because a paused end card is never treated as shown.
     */
    public void fc() {
        SSWebView view = kk != null ? kk.get() : null;
        if (view != null) {
            view.onPause();
        }

        if (qv != null) {
            qv.i();
            qv.x(false);
            vf(false);
            vf(true, false);
        }


        if (uv != null) {
            uv.m();
        }
    }

    /**
     * Undoes q.s() and q.vf() by resuming both the view and the WebView timers. It then passes
     * 1.0F to sf.vf, where x() passes 0.0F for show type 1, and registers the progress callback
     * again.
     */
    public void g() {
        if (kk == null) {
            return;
        }
        SSWebView view = kk.get();
        if (view == null) {
            return;
        }
        view.onResume();
        view.resumeTimers();
        sf.vf(view, 1.0F);
        ia();
    }

    /**
     * The callback reads v.this.qv when it fires rather than when it is registered. A qv that was
     * later nulled therefore makes progress events no-ops.
     */
    private void ia() {
        if (qv == null) {
            return;
        }
        // Replaces any progress callback set earlier, so calling g() several times does not stack
        // callbacks.
        qv.vf(new SSWebView.s() {
            @Override
            public void vf(int progress) {
                if (v.this.qv != null) {
                    v.this.qv.vf(progress);
                }
            }
        });
    }

    public com.bytedance.sdk.openadsdk.core.p.ei cy;


    public void kk() {
        if (cy != null) {
            cy.n();
        }
    }

    public void n() {

        if (ei != null) {
            ei.cy();
        }
    }

    /**
     * Teardown for code 1. The two ym calls get the view before destroy(). kk is then cleared, so
     * every later step finds no view and returns early. Finally the helpers are released and the
     * bitmap cache is emptied.
     */
    public void p() {
        SSWebView view = kk != null ? kk.get() : null;
        if (view != null) {
            ym.vf(vf_4, view);
            ym.vf(view);
            view.destroy();
        }
        if (kk != null) {
            kk.clear();
        }

        if (qv != null) {
            qv.pa();
        }


        if (cy != null) {
            // cy is given vf(true) before q(), so it is marked before its final step runs.
            cy.vf(true);
            cy.q();
        }

        if (ei != null) {
            ei.x();
        }

        mp.clear();
    }

    public void q() {
        if (cy != null) {
            cy.fc();
        }
    }

    /**
     * Unlike cy(), this load has no fc guard and may run any number of times.
     */
    public void u() {
        if (kk == null) {
            return;
        }
        SSWebView view = kk.get();
        if (view == null) {
            return;
        }
        view.loadUrl(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 249));
    }

    /**
     * Every use of cy in this class is null-checked. After this, all forwarded reporting silently
     * stops, including the web view client callbacks that read v.this.cy.
     */
    public void v() {

        cy = null;
    }

    public void xg() {
        if (cy != null) {
            cy.m();
            cy.qv();
        }
    }

    /**
     * Touch values and click URL buffered by vf(double...) until the page is ready.
     */
    private String hs_3;
    private double fb;
    private double bj;
    private double j;
    private double k;

    /**
     * Loads x only once per object. fc is set after loadUrl, and the early returns on a missing
     * view leave fc false so a later message can still try.
     */
    public void cy() {
        if (kk == null) {
            return;
        }
        SSWebView view = kk.get();
        if (view == null) {
            return;
        }
        if (fc) {
            return;
        }
        view.loadUrl(x);
        fc = true;
    }

    /**
     * Hides the end card in one of two ways. When the activity's af() is that reward type, the
     * view slides out with an animation. Otherwise it is hidden at once through sf.vf with
     * View.GONE.
     */
    public void ei() {
        if (vf_4.af() instanceof com.bytedance.sdk.openadsdk.core.component.reward.qv.v) {
            if__3();
        } else {
            if (kk == null) {
                return;
            }
            sf.vf(kk.get(), View.GONE);
        }
    }

    public AtomicBoolean g = new AtomicBoolean(false);

    /**
     * g.getAndSet(true) returns the previous value. When an animation is already running, this
     * call does nothing, so two animations never run on the view at once. g is cleared only when
     * the animation ends.
     */
    private void if__3() {
        if (g.getAndSet(true)) {
            return;
        }
        if (kk == null) {
            return;
        }
        SSWebView webView = kk.get();
        if (webView == null) {
            return;
        }
        // Animates from 0 to sf.cy(activity), the same value that d falls back to for height. It
        // runs for 1000 ms, and the end listener then hides the view.
        ObjectAnimator animator = ObjectAnimator.ofFloat(webView,
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 255),
                new float[]{0.0F, sf.cy((Context) vf_4)}
        );
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(1000);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                sf.vf(webView, View.GONE);
                g.set(false);
            }
        });
        animator.start();
    }

    /**
     * The slide-in counterpart of if__3, used by x() for show type 2. It runs from sf.cy(activity)
     * back to 0 over 1000 ms and shares the g guard. Failures while building or starting it are
     * only logged.
     */
    private void be() {
        if (g.getAndSet(true)) {
            return;
        }
        if (kk == null) {
            return;
        }
        SSWebView view = kk.get();
        try {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view,
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 51),
                    new float[]{sf.cy((Context) vf_4), 0.0F}
            );
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(1000);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    g.set(false);
                }
            });
            animator.start();
        } catch (Throwable th) {
            com.bytedance.sdk.component.utils.n.vf(th);
        }
    }

    /**
     * Installs the web view client and chrome client. It reads qv, ei and xg, so s() must run
     * first, as it does in the entry callback. The client forwards page start and finish to cy and
     * records errors in p, v_3 and b_3.
     */
    public void m() {
        if (kk == null) {
            return;
        }
        SSWebView view = kk.get();
        if (view == null) {
            return;
        }

        uv = new com.bytedance.sdk.openadsdk.core.widget.vf.qv(vf_4, qv, xg.ic(), ei) {
            @Override
            public void onPageFinished(WebView view, String url) {
                // cy.uv() runs before the superclass handling, so cy sees the finish before the
                // base client acts on it.
                if (v.this.cy != null) {
                    v.this.cy.uv();
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (v.this.cy != null) {
                    v.this.cy.x();
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This older callback has no request object. Every error counts as a failure of
                // the page, and the code and text are stored before cy is told.
                v.this.p.set(false);
                v.this.v_3 = errorCode;
                v.this.b_3 = description;
                if (v.this.cy != null) {
                    try {
                        JSONObject info = new JSONObject();
                        info.put(StringDecoder.decodeString(new byte[]{}, 65), errorCode);
                        info.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 53), description);
                        v.this.cy.s(info);
                    } catch (JSONException ignore) {
                    }
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // The status and reason phrase go to cy for every HTTP error, sub-resources
                // included. Only an error on the page's own URL x changes v_3, b_3 and p.
                if (v.this.cy != null) {
                    try {
                        JSONObject info = new JSONObject();
                        info.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 122), errorResponse.getStatusCode());
                        info.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 91), errorResponse.getReasonPhrase());
                        v.this.cy.s(info);
                    } catch (JSONException ignore) {
                    }
                }
                String url = String.valueOf(request.getUrl());
                // Calls equals on x, so this relies on bz having produced a non-null URL before
                // any request is made.
                if (v.this.x.equals(url)) {
                    if (request.isForMainFrame()) {
                        v.this.p.set(false);
                    }
                    if (errorResponse != null) {
                        v.this.v_3 = errorResponse.getStatusCode();
                        v.this.b_3 = StringDecoder.decodeString(new byte[]{}, 181);
                    }
                }
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // A URL that matches the bitmap cache is answered locally. Any other URL falls
                // through to the base client.
                WebResourceResponse response = v.this.vf(url);
                if (response != null) {
                    return response;
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                try {
                    String url = request.getUrl().toString();
                    // Without xg, requests skip the cache lookup and go straight to the base
                    // client.
                    if (v.this.xg == null) {
                        return super.shouldInterceptRequest(view, url);
                    }
                    WebResourceResponse response = v.this.vf(url);
                    if (response != null) {
                        return response;
                    }
                    String key = v.this.xg.pf();
                    if (TextUtils.isEmpty(key)) {
                        return super.shouldInterceptRequest(view, url);
                    }
                    // Counted only when xg.pf() is non-empty. The request itself still goes to the
                    // base client unchanged.
                    v.this.s_3++;
                    return super.shouldInterceptRequest(view, url);
                } catch (Throwable th) {
                    // Any failure while handling the request falls back to the base client with
                    // the original request object.
                    return super.shouldInterceptRequest(view, request);
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                // With this newer callback, only a main-frame error marks the page as failed.
                // Failed sub-resources are still reported to cy and still overwrite v_3 and b_3.
                if (request.isForMainFrame()) {
                    v.this.p.set(false);
                }
                if (v.this.cy != null) {
                    try {
                        JSONObject info = new JSONObject();
                        info.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 55), error.getErrorCode());
                        info.put(StringDecoder.decodeString(new byte[]{}, 15), error.getDescription());
                        v.this.cy.s(info);
                    } catch (JSONException ignore) {
                    }
                }
                v.this.v_3 = error.getErrorCode();
                v.this.b_3 = String.valueOf(error.getDescription());
                super.onReceivedError(webView, request, error);
            }
        };
        view.setWebViewClient(uv);

        // vf(SSWebView) applies the shared settings before this method sets the background and
        // zoom controls.
        vf(view);
        view.setBackgroundColor(Color.WHITE);
        view.setDisplayZoomControls(false);
        view.setWebChromeClient(new com.bytedance.sdk.openadsdk.core.widget.vf.m(qv, ei) {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
            }
        });
        view.setDownloadListener(if__3);
    }

    // Serves a cached bitmap as a PNG response when the URL refers to one.
    private WebResourceResponse vf(String url) {
        if (url.startsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 17))) {
            url = url.replace(StringDecoder.decodeString(new byte[]{}, 194), "");
            Bitmap bitmap = mp.get(url);
            if (bitmap != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] bitmapData = baos.toByteArray();
                ByteArrayInputStream bais = new ByteArrayInputStream(bitmapData);
                return new WebResourceResponse(
                        StringDecoder.decodeString(new byte[]{}, 171),
                        Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 24),
                        bais
                );
            }
        }
        return null;
    }

    /**
     * Returns true only when x parses as a URI whose query names include one fixed parameter. A
     * null x or a parse failure gives false.
     */
    public boolean qv() {
        if (x == null) {
            return false;
        }

        try {
            Set<String> params = Uri.parse(x).getQueryParameterNames();
            return params.contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 46));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds x from hp.ei(xg). When f is 1, one of two suffixes is added, chosen by whether x
     * already contains a marker. Then pa, i and xg.rb() are appended, with one of two separator
     * sets chosen by a second marker. For example, pa 1920, i 1080 and rb 0.5 add 1920, 1080 and
     * 0.5 in that order. The result goes through a final transform, and an empty base is left as
     * it is.
     */
    private void bz() {
        x = hp.ei(xg);
        float extraValue = xg.rb();

        if (!TextUtils.isEmpty(x)) {
            if (f == 1) {
                if (x.contains(StringDecoder.decodeString(new byte[]{}, 15))) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(x);
                    x = StringBuilderDecoder.appendDecoded(new byte[]{}, 218, builder);
                } else {
                    StringBuilder builder = new StringBuilder();
                    builder.append(x);
                    x = StringBuilderDecoder.appendDecrypted(new byte[]{}, 61, builder);
                }
            }

            if (x.contains(StringDecoder.decodeString(new byte[]{}, 117))) {
                x += StringDecoder.decodeString(new byte[]{}, 255) + pa
                        + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 205) + i
                        + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 250) + extraValue;
            } else {
                x += StringDecoder.decodeString(new byte[]{}, 53) + pa
                        + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 136) + i
                        + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 143) + extraValue;
            }

            x = com.bytedance.sdk.openadsdk.core.component.reward.cy.vf.vf(x);
        }
    }

    /**
     * Creates cy, ei and the bridge qv, and builds the URL. bz must run before ei.vf(...) because
     * qv() reads x. The builder chain hands qv the size provider d, the timer controller q, the
     * ready callback mh and yr_2.
     */
    public void s() {
        if (kk == null) {
            return;
        }
        SSWebView webView = kk.get();
        if (webView == null) {
            return;
        }
        JSONObject reportExtra = new JSONObject();

        // reportExtra is passed to cy's constructor and then filled through cy.vf. cy may
        // therefore see the added value later through the same object.
        cy = new com.bytedance.sdk.openadsdk.core.p.ei(u, xg, reportExtra);
        cy.vf(
                reportExtra,
                StringDecoder.decodeString(new byte[]{}, 187),
                Integer.valueOf(2)
        );

        ei = new com.bytedance.sdk.openadsdk.core.p.qv(xg, webView).s(true);
        ei.vf(true);

        bz();

        ei.vf(
                qv() ?
                        StringDecoder.decodeString(new byte[]{}, 108) :
                        tt_3 ? StringDecoder.decodeString(new byte[]{}, 228) : StringDecoder.decodeString(new byte[]{}, 202)
        );


        qv = new k_2(vf_4) {
        };


        qv.s(webView)
                .vf(xg)
                .s(xg.ic())
                .m(xg.xw())
                .m(tt_3 ? 7 : 5)
                .vf(d)
                .qv(hs.q(xg))
                .vf(webView)
                .s(com.bytedance.sdk.openadsdk.core.fc.m.b.vf(xg))
                .vf(cy)
                .vf(u)
                .vf(bz)
                .vf(q)
                .vf(be)
                .vf(yr_2);

        // Registers mh, which flips n_3 and flushes buffered touches once the page reports
        // success.
        qv.vf(mh);

    }

    public void uv() {
        if (ei != null) {
            ei.vf(System.currentTimeMillis());
        }
    }

    /**
     * Shows an already built end card. Show type 1 passes 0.0F to sf.vf, and show type 2 slides
     * the view in with be(). Afterwards the page gets the visible flag, qv.x(true) and the focus
     * pair (false, true).
     */
    public void x() {
        if (kk == null) {
            return;
        }
        SSWebView webView = kk.get();
        if (webView == null) {
            return;
        }
        sf.vf(webView, View.VISIBLE);
        if (ia == 1) {
            sf.vf(webView, 0.0F);
        }
        if (ia == 2) {
            be();
        }
        if (qv != null) {
            qv.vf(hs.q(xg), false);
        }
        vf(true);
        s(true);
        vf(false, true);
    }

    /**
     * The two branches do not share state changes. Showing relies on an earlier call with dj equal
     * to zero having built kk's view, qv and the clients.
     */
    @Override
    public boolean vf(Map<String, Object> categoryData, Map<String, Object> localData, com.bytedance.sdk.component.fc.vf.vf_2 callback) {
        if (dj != 0) {
            x();
        } else {
            // vf() only registers a layout listener. The listener reads qv when layout happens,
            // which is after s() below has created it.
            vf();
            s();
            m();
            tt();
        }
        return true;
    }

    /**
     * Forwards load success or failure to cy. Before s() runs, and after v(), it does nothing.
     */
    public void vf(boolean success, int errorCode, String message) {
        if (cy == null) {
            return;
        }
        if (success) {
            cy.s();
        } else {
            cy.vf(errorCode, message);
        }
    }

    /**
     * The listener removes itself on the first global layout, so the size is sent at most once per
     * call. Nothing is sent if the view is not visible at that moment.
     */
    public void vf() {
        if (kk == null) {
            return;
        }
        SSWebView webView = kk.get();
        if (webView == null) {
            return;
        }
        webView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (webView != null && webView.getViewTreeObserver() != null) {
                            webView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int width = webView.getMeasuredWidth();
                            int height = webView.getMeasuredHeight();
                            if (webView.getVisibility() == View.VISIBLE) {
                                vf(width, height);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Sends the measured width and height to the page through qv. Nothing is sent when qv is
     * missing or the activity is finishing. JSON and bridge failures are logged.
     */
    private void vf(int width, int height) {

        if (qv == null || vf_4.isFinishing()) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decodeString(new byte[]{}, 28), width);
            json.put(StringDecoder.decodeString(new byte[]{}, 219), height);
            qv.vf(StringDecoder.decodeString(new byte[]{}, 99), json);
        } catch (Exception e) {
            com.bytedance.sdk.component.utils.n.vf(e);
        }
    }

    /**
     * Size provider handed to qv. A missing or unmeasured view gives -1 or 0, which is replaced by
     * sf.qv or sf.cy for the activity. For example, a measured width of 0 yields sf.qv(activity),
     * while 720 is returned as is.
     */
    public com.bytedance.sdk.openadsdk.core.xg.vf d = new com.bytedance.sdk.openadsdk.core.xg.vf() {
        @Override
        public int s() {
            SSWebView webView = v.this.kk != null ? v.this.kk.get() : null;
            int width = webView != null ? webView.getMeasuredWidth() : -1;
            return width <= 0 ? sf.qv((Context) v.this.vf_4) : width;
        }

        @Override
        public int vf() {
            SSWebView webView = v.this.kk != null ? v.this.kk.get() : null;
            int height = webView != null ? webView.getMeasuredHeight() : -1;
            return height <= 0 ? sf.cy((Context) v.this.vf_4) : height;
        }
    };

    /**
     * s() pauses WebView timers, which in Android affects every WebView in the process, not just
     * this one. vf() pauses only this view. g() resumes both.
     */
    public com.bytedance.sdk.openadsdk.core.xg.x q = new com.bytedance.sdk.openadsdk.core.xg.x() {
        @Override
        public void s() {
            SSWebView webView = v.this.kk != null ? v.this.kk.get() : null;
            if (webView == null) {
                return;
            }
            webView.pauseTimers();
        }

        @Override
        public void vf() {
            SSWebView webView = v.this.kk != null ? v.this.kk.get() : null;
            if (webView == null) {
                return;
            }
            webView.onPause();
        }
    };

    /**
     * Applies the shared web view settings, then the tt and sf helpers. It is called from m()
     * before the clients' remaining settings. A null view is ignored.
     */
    public void vf(SSWebView webView) {
        if (webView == null) {
            return;
        }
        com.bytedance.sdk.openadsdk.core.widget.vf.s
                .vf(vf_4)
                .vf(false)
                .s(false)
                .vf(webView);
        tt.vf(webView, mp_2.s, yr.qv(xg));
        sf.vf((com.bytedance.sdk.component.p.m) webView);
        webView.setMixedContentMode(0);
    }

    /**
     * Forwards the flag to qv.x only while qv exists and the activity is not finishing. Exceptions
     * are logged rather than thrown.
     */
    public void s(boolean visible) {
        if (qv == null || vf_4.isFinishing()) {
            return;
        }
        try {
            qv.x(visible);
        } catch (Exception e) {
            com.bytedance.sdk.component.utils.n.vf(e);
        }
    }

    /**
     * Sends the flag as 1 or 0, not as a boolean, under a fixed event name.
     */
    public void vf(boolean isVisible) {
        if (qv == null || vf_4.isFinishing()) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decodeString(new byte[]{}, 92), isVisible ? 1 : 0);
            qv.vf(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 136), json);
        } catch (Exception e) {
            com.bytedance.sdk.component.utils.n.vf(e);
        }
    }

    /**
     * Unlike vf(boolean), both values are sent as JSON booleans.
     */
    public void vf(boolean hasFocus, boolean isActive) {
        if (qv == null || vf_4.isFinishing()) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decodeString(new byte[]{}, 11), hasFocus);
            json.put(StringDecoder.decodeString(new byte[]{}, 240), isActive);
            qv.vf(StringDecoder.decodeString(new byte[]{}, 119), json);
        } catch (Exception e) {
            com.bytedance.sdk.component.utils.n.vf(e);
        }
    }

    // Values are kept until the page reports ready, then sent from mh.
    public void vf(double downX, double downY, double upY, double upX, String clickUrl) {

        if (qv == null || vf_4.isFinishing()) {
            return;
        }
        if (!n_3) {
            this.fb = downX;
            this.bj = downY;
            this.j = upX;
            this.k = upY;
            this.hs_3 = clickUrl;
            sf_2 = true;
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 188), downX);
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 197), downY);
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 156), upY);
            json.put(StringDecoder.decodeString(new byte[]{}, 151), upX);
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 196), clickUrl);
            qv.vf(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 172), json);
        } catch (JSONException ignore) {
        }
    }

    /**
     * Marks the page ready only when success is true. It then replays any buffered touch and
     * clears sf_2 so the touch is not sent twice. Whether the result reaches cy depends only on
     * hp.b(xg), for success and failure alike.
     */
    private final com.bytedance.sdk.openadsdk.core.xg.s mh = new com.bytedance.sdk.openadsdk.core.xg.s() {
        @Override
        public void vf(boolean success, int code, String msg) {
            if (success) {
                v.this.n_3 = true;
                if (v.this.sf_2) {
                    v.this.vf(
                            v.this.fb,
                            v.this.bj,
                            v.this.k,
                            v.this.j,
                            v.this.hs_3
                    );
                    v.this.sf_2 = false;
                }
            }

            if (hp.b(v.this.xg)) {
                v.this.vf(success, code, msg);
            }
        }
    };

    /**
     * Handed to qv in s(). Its single callback calls vf_4.ei(1).
     */
    private final com.bytedance.sdk.openadsdk.fc.vf yr_2 = new com.bytedance.sdk.openadsdk.fc.vf() {

        @Override
        public void vf() {
            v.this.vf_4.ei(1);
        }
    };

    /**
     * Runs last in the setup sequence. When yq is present, it is given a new instance of the same
     * interface type that overrides nothing.
     */
    private void tt() {
        if (yq == null) {
            return;
        }
        yq.vf(new com.bytedance.sdk.openadsdk.core.v.vf.m.vf() {
        });
    }

}
