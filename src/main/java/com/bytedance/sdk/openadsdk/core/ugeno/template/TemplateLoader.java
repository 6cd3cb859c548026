/*
 * Builds a view tree from template JSON on the main thread and relays its touch and click
 * callbacks to listeners set by the owner. loadTemplate runs the build at once when already on the
 * main looper and otherwise posts it to the shared main handler. A successful build registers this
 * object as the tree's touch and click listener, binds the template data, and reports success to
 * the load tracker and the result callback; a failed render reports error -1 to both. Touches are
 * forwarded unchanged, and clicks reach the click listener only for nodes whose count is 1.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.template;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.adsdk.ugeno.animation.AnimationNode;
import com.bytedance.adsdk.ugeno.animation.ClickListener;
import com.bytedance.adsdk.ugeno.animation.NodeTreeBuilder;
import com.bytedance.adsdk.ugeno.animation.TouchListener;
import com.bytedance.adsdk.ugeno.component.ComponentInfo;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;
import com.bytedance.sdk.openadsdk.core.AdGlobalState;
import com.bytedance.sdk.openadsdk.core.report.EventTracker;
import com.bytedance.sdk.openadsdk.core.ugeno.base.TemplateResultCallback;

import org.json.JSONObject;

public class TemplateLoader implements TouchListener, ClickListener {
   private Context context;
   private ViewComponent<View> templateView;
   private TemplateClickListener clickListener;
   private TouchListener touchListener;
   private EventTracker loadCallback;
   private String templateName;
   /**
    * Holds the constructor's adWidth argument.
    */
   private int templateType;

   public TemplateLoader(Context context, EventTracker loadCallback, String templateName, int adWidth) {
      this.context = context;
      this.loadCallback = loadCallback;
      this.templateName = templateName;
      this.templateType = adWidth;
   }

   private void createTemplateView(JSONObject templateJson, JSONObject templateData, TemplateResultCallback callback) {
      NodeTreeBuilder nodeTreeBuilder = new NodeTreeBuilder(this.context);
      this.templateView = nodeTreeBuilder.renderFromJson(templateJson);
      // A null render leaves templateView null and reports -1 to the tracker and to the callback,
      // each only if set.
      if (this.templateView == null) {
         if (this.loadCallback != null) {
            this.loadCallback.reportError(-1, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 216));
         }

         if (callback != null) {
            callback.onError(-1, "");
         }

      } else {
         // Listeners are attached only to a tree that rendered.
         nodeTreeBuilder.setTouchListener(this);
         nodeTreeBuilder.setClickListener(this);
         nodeTreeBuilder.refresh(templateData);
         this.loadCallback.reportEnd(0L);
         if (callback != null) {
            callback.onSuccess(this.templateView);
         }

      }
   }

   /**
    * Runs the build on the caller's thread, skipping the main-looper check that loadTemplate
    * makes.
    */
   public static void createTemplateViewFor(TemplateLoader loader, JSONObject templateJson, JSONObject templateData, TemplateResultCallback callback) {
      loader.createTemplateView(templateJson, templateData, callback);
   }

   public void setClickListener(TemplateClickListener clickListener) {
      this.clickListener = clickListener;
   }

   public void setTouchListener(TouchListener touchListener) {
      this.touchListener = touchListener;
   }

   public void loadTemplate(final JSONObject templateJson, final JSONObject templateData, final TemplateResultCallback callback) {
      // On the main thread the build runs at once; from any other thread it is queued on the main
      // handler, so the callback arrives later.
      if (Looper.myLooper() == Looper.getMainLooper()) {
         this.createTemplateView(templateJson, templateData, callback);
      } else {
         AdGlobalState.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
               TemplateLoader.this.createTemplateView(templateJson, templateData, callback);
            }
         });
      }

   }

   @Override
   public void dispatch(AnimationNode node, ViewComponent source, ViewComponent target) {
      if (node != null) {
         // Only nodes with count 1 are passed on as template clicks; others are dropped.
         if (node.getCount() == 1) {
            if (this.clickListener != null) {
               this.clickListener.onTemplateClick(node);
            }

         }
      }
   }

   @Override
   public void onTouch(ViewComponent component, MotionEvent event) {
      // Touches are dropped while no touch listener is set.
      if (this.touchListener != null) {
         this.touchListener.onTouch(component, event);
      }

   }

   @Override
   public void dispatch(ViewComponent component, String state, ComponentInfo.ComponentData data) {
   }

   public interface TemplateClickListener {
      void onTemplateClick(AnimationNode node);
   }
}
