/*
 * Builds one dynamic ad widget from a parsed layout node by picking a widget class from the node
 * style's numeric view type. Callers pass the shared root view, which supplies the render request.
 * The render request is read twice: case 28 needs its config, and at the end its sensor flag is
 * copied onto whatever widget was built. The result is null for missing input, for view types with
 * no case, and for the Lottie type when the context holder is disabled or no render request
 * exists. Three cases also depend on runtime state: the context holder flag and the node's clipped
 * property.
 */
package com.bytedance.sdk.component.adexpress.dynamic.factory;

import app.codec.Base64DecoderKt;

import android.content.Context;

import com.bytedance.sdk.component.adexpress.AdContextHolder;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseInternalScrollWidgetImp;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseScrollWidgetImp;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidget;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidgetImp;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicButton;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicClose;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicDislike;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicDislikeFeedBack;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicImageFlipSlide;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicImageView;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicLeisureWidget;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicLogoAd;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicLogoUnion;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicLottie;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicMutedView;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicPrivacyView;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicRoot;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicRootView;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicSkipCountDown;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicSkipCountDownBtn;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicSkipCountDownContainer;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicSplitLineView;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicStarView;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicTextView;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicTimeOuter;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicTimeOuterContainerWidgetImp;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicTimeOuterRewardFullSkip;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicTimeOuterSkip;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicUnKnowView;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicVerticalScrollWidgetImp;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicVideoView;
import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutNode;
import com.bytedance.sdk.component.adexpress.loader.RenderRequest;

/**
 * 动态组件创建工厂
 */
public class DynamicWidgetFactory {
    /**
     * The widget is only constructed here; attaching it to a parent and rendering it are left to
     * the caller.
     */
    public static DynamicBaseWidget createWidget(Context context, DynamicRootView rootView, LayoutNode node) {
        // A null style is rejected with the other inputs because every case below reads the view
        // type from it.
        if(context == null || rootView == null || node == null || node.getStyle() == null){
            return null;
        }
        DynamicBaseWidget layout = null;
        // A view type with no matching case, such as 30, leaves layout null, so the method returns
        // null without setting the sensor flag.
        switch (node.getStyle().getViewType()) {
            case -1:
                layout = new DynamicUnKnowView(context, rootView, node);
                break;
            case 0:
                layout = new DynamicTextView(context, rootView, node);
                break;
            case 1:
                layout = new DynamicImageView(context, rootView, node);
                break;
            case 2:
                layout = new DynamicButton(context, rootView, node);
                break;
            case 3:
                layout = new DynamicDislike(context, rootView, node);
                break;
            case 4:
                layout = new DynamicLogoAd(context, rootView, node);
                break;
            // These three view types share the generic widget implementation and differ only in
            // the node data they carry.
            case 6:
            case 9:
            case 17:
                layout = new DynamicBaseWidgetImp(context, rootView, node);
                break;
            case 7:
                layout = new DynamicVideoView(context, rootView, node);
                break;
            case 5:
                layout = new DynamicLogoUnion(context, rootView, node);
                break;
            case 8:
                layout = new DynamicRoot(context, rootView, node);
                break;
            case 10:
                layout = new DynamicMutedView(context, rootView, node);
                break;
            case 11:
                layout = new DynamicStarView(context, rootView, node);
                break;
            case 12:
                layout = new DynamicDislikeFeedBack(context, rootView, node);
                break;
            case 13:
                layout = new DynamicTimeOuter(context, rootView, node);
                break;
            case 14:
                layout = new DynamicTimeOuterContainerWidgetImp(context, rootView, node);
                break;
            // With the context holder enabled this type becomes the reward/full-screen skip
            // widget; otherwise it builds the same plain skip widget used for type 27.
            case 15:
                if (AdContextHolder.isEnabled()) {
                    layout = new DynamicTimeOuterRewardFullSkip(context,rootView,node);
                } else {
                    layout = new DynamicTimeOuterSkip(context, rootView, node) ;
                }
                break;
            // Type 16 builds the same image widget class as type 1.
            case 16:
                layout = new DynamicImageView(context, rootView, node);
                break;
            case 18:
                layout = new DynamicSplitLineView(context, rootView, node);
                break;
            case 19:
                layout = new DynamicSkipCountDownContainer(context, rootView, node);
                break;
            case 20:
                layout = new DynamicSkipCountDown(context, rootView, node);
                break;
            case 21:
                layout = new DynamicSkipCountDownBtn(context, rootView, node);
                break;
            case 22:
                layout = new DynamicClose(context, rootView, node);
                break;
            case 23:
                layout = new DynamicPrivacyView(context, rootView, node);
                break;
            case 24:
                layout = new DynamicBaseScrollWidgetImp(context, rootView, node);
                break;
            case 25:
                layout = new DynamicLeisureWidget(context, rootView, node);
                break;
            case 26:
                // The clipped flag is turned into the text "true" or "false" so it can be compared
                // with the decoded string; a match builds the vertical scroll widget and anything
                // else builds the internal scroll widget.
                String direction = String.valueOf(node.getStyle().getProps().isClipped());
                if (Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 1).equals(direction)) {
                    layout = new DynamicVerticalScrollWidgetImp(context, rootView, node);
                } else {
                    layout = new DynamicBaseInternalScrollWidgetImp(context, rootView, node);
                }
                break;
            case 27:
                layout = new DynamicTimeOuterSkip(context, rootView, node) ;
                break;
            case 28:
                // When the context holder is disabled this case leaves layout null, so type 28
                // yields no widget.
                if(AdContextHolder.isEnabled()){
                    RenderRequest request = rootView.getRenderRequest();
                    // This returns straight away rather than breaking, because the Lottie widget
                    // cannot be built without the request's config.
                    if (request == null) {
                        return null;
                    }
                    layout = new DynamicLottie(context, rootView, node, request.getConfig());
                }
                break;
            case 29:
                layout = new DynamicImageFlipSlide(context, rootView, node);
                break;

        }
        // The sensor flag is copied only when both a widget and a render request exist; otherwise
        // the widget keeps its own default.
        if (layout != null && rootView.getRenderRequest() != null) {
            layout.setCanUseSensor(rootView.getRenderRequest().isCanUseSensor());
        }
        return layout;
    }
}
