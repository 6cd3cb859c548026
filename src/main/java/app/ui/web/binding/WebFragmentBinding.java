/*
 * View binding for layout web_fragment that gives typed access to its WebView and its
 * ConstraintLayout root. inflate builds the view tree and passes it to bind, which looks up the
 * WebView by id. If the WebView is missing, bind throws at once instead of returning a partial
 * binding.
 */
package app.ui.web.binding;

import app.web.bridge.WebViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.strings.codec.util.StringDecoder;
import com.cxt.bdjyyb.R;

public final class WebFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebView webView;

    private WebFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @NonNull
    public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and adds the view afterwards; when
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.web_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebFragmentBinding bind(@NonNull View rootView) {
        // The id comes from WebViewIds rather than this module's R.id.
        WebView webView = (WebView) rootView.findViewById(WebViewIds.ids.webView);
        if (webView != null) {
            // The cast requires the root view to be a ConstraintLayout, or it throws
            // ClassCastException.
            return new WebFragmentBinding((ConstraintLayout) rootView, webView);
        }
        // A missing WebView raises NullPointerException whose message ends with the resource name
        // of the id that was searched for.
        throw new NullPointerException(StringDecoder.decode(new byte[0], 163).concat(rootView.getResources().getResourceName(WebViewIds.ids.webView)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
