package app.web.bridge;

import com.cxt.bdjyyb.R;

/** The view ids of the web page layout ({@code R.layout.web_fragment}). */
public final class WebViewIds {
    private WebViewIds() {
    }

    public static final class ids {
        public static final int webView = R.id.webView;

        private ids() {
        }
    }
}
