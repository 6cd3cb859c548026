/*
 * Frame layout that inflates the floating panel, wires its close button, and holds the
 * HistoryListView that FloatAdManager.addItem fills. The close button looks up a popup in
 * PopupManager by key. If none is found, it shows a new dialog anchored to the list; otherwise it
 * toggles that popup's visibility from its config. On a configuration change the view re-snaps its
 * parent's children, and on detach it removes a popup from PopupManager by key.
 */
package ads.floatad.view;

import ads.floatad.AdUtils;
import ads.floatad.PopupConfig;
import ads.floatad.PopupController;
import ads.floatad.PopupManager;
import app.widget.edge.ViewSnapHelper;
import app.text.simple.codec.StringCipher;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cxt.bdjyyb.R;
import com.guard.text.codec.StringDecoder;

public class FloatAdView extends FrameLayout implements Layoutable {

    private View rootView;
    private TextView closeButton;
    /**
     * Built in code rather than found in the inflated layout; the close button's dialog anchors to
     * it.
     */
    private HistoryListView adLayout;

    // 构造方法
    public FloatAdView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FloatAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FloatAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors call this, so rootView, closeButton and adLayout are set before any
     * other method runs.
     */
    private void initView(Context context) {
        // 加载布局
        rootView = LayoutInflater.from(context).inflate(R.layout.c6, this);

        // 关闭按钮
        closeButton = rootView.findViewById(R.id.n1n);
        adLayout = new HistoryListView(context);

        // 点击关闭按钮
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupController controller = PopupManager.instance.getPopup(StringDecoder.decode(new byte[]{}, 212));
                // When no popup is registered, a dialog anchored to the history list is created
                // and shown.
                if (controller == null) {
                    AdUtils.builderFor(getContext()).setMessage(StringDecoder.decode(new byte[]{}, 125)).setAnchor(adLayout).show();
                } else {
                    PopupConfig config = controller.getConfig();
                    // A popup without a config is left unchanged.
                    if (config == null) {
                        return;
                    }
                    // Inverts config.shown: a popup marked shown becomes INVISIBLE, and one not
                    // shown becomes VISIBLE.
                    controller.setVisibility(config.shown ? INVISIBLE : VISIBLE);
                }
            }
        });
    }


    public HistoryListView getFloatAdLayout() {
        return adLayout;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ViewParent parent = getParent();
        // Skips snapping when the view has no parent or the parent is not a ViewGroup.
        if (parent == null || !(parent instanceof ViewGroup)) {
            return;
        }
        ViewSnapHelper.snapChildrenToEdge((ViewGroup) parent);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PopupManager.instance.removePopup(StringCipher.decode(new byte[]{}, 105));
    }

    @Override
    public void onLayout() {
        // The Layoutable callback only makes this view visible.
        setVisibility(View.VISIBLE);
    }
}
