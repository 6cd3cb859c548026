/*
 * Renders a web-page template for an ad into a container and turns taps on its nodes into click
 * callbacks or app downloads. loadTemplate takes the template from TemplateManager by name and
 * version and falls back to DynamicTemplateLoader; both paths end in renderTemplate.
 * renderTemplate stores the ad model's JSON, binds the template params, then on the main handler
 * renders the tree, adds its view to the container at the component's size and reports the outcome
 * through the error callback. onTouch fills the shared ClickRecord that handleAction passes to the
 * render listener on a click. The static accessors let the anonymous callbacks reach the private
 * fields.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.webpage;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.widget.FrameLayout;

import com.strings.codec.core.StringDecoder;
import com.bytedance.adsdk.ugeno.animation.AnimationNode;
import com.bytedance.adsdk.ugeno.animation.ClickListener;
import com.bytedance.adsdk.ugeno.animation.NodeTreeBuilder;
import com.bytedance.adsdk.ugeno.animation.RenderParams;
import com.bytedance.adsdk.ugeno.animation.TouchListener;
import com.bytedance.adsdk.ugeno.component.ComponentInfo;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;
import com.bytedance.sdk.openadsdk.core.AdGlobalState;
import com.bytedance.sdk.openadsdk.core.device2.AppDownloadHelper;
import com.bytedance.sdk.openadsdk.core.device2.DeviceInfoReporter;
import com.bytedance.sdk.openadsdk.core.dynamic.DynamicTemplateLoader;
import com.bytedance.sdk.openadsdk.core.render.RenderListener;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.ClickRecord;
import com.bytedance.sdk.openadsdk.core.ugeno.TemplateManager;
import com.bytedance.sdk.openadsdk.core.ugeno.model.TemplateData2;
import com.bytedance.sdk.openadsdk.core.ugeno.callback.TemplateErrorCallback;
import com.bytedance.sdk.openadsdk.core.ugeno.webview.PageWebView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PageRenderer implements TouchListener, ClickListener {
   private Context context;
   private AdInfo4 adModel;
   private ViewGroup container;
   private TemplateData2 templateInfo;
   private Map<String, Object> templateParams;
   private ViewComponent templateView;
   private TemplateErrorCallback errorCallback;
   private RenderListener renderListener;
   /**
    * Filled by onTouch and handed to the render listener when a click action runs.
    */
   private ClickRecord touchData;
   /**
    * Holds the ad model's JSON from the latest renderTemplate, not the template itself;
    * releaseWebView and setDownloadListener pass it to PageWebView, so before the first render
    * they pass null.
    */
   private JSONObject templateJson;

   public PageRenderer(Context context, ViewGroup container, TemplateData2 templateInfo, AdInfo4 adModel) {
      this.context = context;
      this.container = container;
      this.templateInfo = templateInfo;
      this.adModel = adModel;
   }

   public void releaseWebView() {
      PageWebView.release(this.templateJson);
   }

   public void setErrorCallback(TemplateErrorCallback errorCallback) {
      this.errorCallback = errorCallback;
   }

   public void setDownloadListener(DownloadListener listener) {
      PageWebView.setDownloadListener(this.templateJson, listener);
   }



   public void loadTemplate() {
      // With no template info there is nothing to look up, so error -1 is reported and nothing is
      // rendered.
      if (this.templateInfo == null) {
         if (this.errorCallback != null) {
            this.errorCallback.onError(-1);
         }

      } else {
         String templateName = this.templateInfo.getTemplateName();
         String remoteVersion = this.templateInfo.getVersion();
         // A cached template for this name and version is rendered directly; on a miss it is
         // fetched first.
         JSONObject templateJson = TemplateManager.getInstance().getTemplate(templateName, remoteVersion);
         if (templateJson == null) {
            DynamicTemplateLoader.load(this.templateInfo, new DynamicTemplateLoader.DynamicTemplateCallback() {
               @Override
               public void onLoaded(JSONObject remoteTemplate) {
                  // renderTemplate posts its view work to the main handler, so that part does not
                  // depend on the thread this callback runs on.
                  PageRenderer.this.renderTemplate(remoteTemplate);
               }

               @Override
               public void onFailed() {
                  // A failed fetch reports the same -1 code as missing template info.
                  if (getErrorCallback(PageRenderer.this) != null) {
                     getErrorCallback(PageRenderer.this).onError(-1);
                  }

               }
            });
         } else {
            this.renderTemplate(templateJson);
         }

      }
   }

   public void renderTemplate(final JSONObject templateJson) {
      final NodeTreeBuilder nodeTreeBuilder = new NodeTreeBuilder(this.context);
      // Sets the field and a local at once; the posted runnable binds the local, so it uses this
      // render's ad JSON.
      final JSONObject adJson = this.templateJson = this.adModel.toJson();
      RenderParams renderParams = new RenderParams();
      renderParams.setContext(this.context);
      Map<String, Object> renderMap = new HashMap<>();
      // The map captures templateParams as it is now, so setTemplateParams must be called before
      // rendering to take effect.
      renderMap.put(StringDecoder.decode(new byte[]{}, 68), this.templateParams);
      renderParams.setData(renderMap);
      nodeTreeBuilder.bindTemplate(StringDecoder.decode(new byte[]{}, 194), renderParams);
      nodeTreeBuilder.setNodeListener(this);
      // Work posted here always runs later, so the error callback hears the result asynchronously
      // even when this is called on the main thread.
      AdGlobalState.getMainHandler().post(new Runnable() {
         @Override
         public void run() {
            PageRenderer.this.templateView = nodeTreeBuilder.renderFromJson(templateJson);
            // A null tree reports -1 and adds nothing to the container.
            if (getTemplateView(PageRenderer.this) == null) {
               if (getErrorCallback(PageRenderer.this) != null) {
                  getErrorCallback(PageRenderer.this).onError(-1);
               }

            } else {
               // The ad JSON is bound to the tree before its view is added to the container.
               nodeTreeBuilder.refresh(adJson);
               // Sizes the view with the component's own width and height as ints.
               getContainer(PageRenderer.this).addView(getTemplateView(PageRenderer.this).getView(), new FrameLayout.LayoutParams(getTemplateView(PageRenderer.this).getWidthInt(), getTemplateView(PageRenderer.this).getHeightInt()));
               if (getErrorCallback(PageRenderer.this) != null) {
                  // Success goes through onRendered on the same callback object that receives
                  // errors.
                  getErrorCallback(PageRenderer.this).onRendered(getTemplateView(PageRenderer.this).getView());
               }

            }
         }
      });
   }

   @Override
   public void onTemplateAction(AnimationNode node, ClickListener.ClickType clickType, ClickListener.Callback callback) {
      if (node != null) {
         // Only nodes with count 1 trigger an action, using the node's own JSON as the action.
         if (node.getCount() == 1) {
            this.handleAction(node, node.getJson());
         }
      }
   }

   private void handleAction(AnimationNode node, JSONObject action) {
      if (action != null) {
         // optString gives an empty string for a missing key, which the isEmpty check then
         // rejects.
         String type = action.optString(StringDecoder.decode(new byte[]{}, 97));
         if (!TextUtils.isEmpty(type)) {
            // map the action type to a handler index
            byte actionIndex = -1;
            // Hash cases narrow the candidates and equals confirms the match; an unmatched type
            // keeps -1 and nothing happens.
            switch(type.hashCode()) {
            case -800853518:
               if (type.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 139))) {
                  actionIndex = 0;
               }
               break;
            case 257906716:
               if (type.equals(StringDecoder.decode(new byte[]{}, 55))) {
                  actionIndex = 1;
               }
            }

            switch(actionIndex) {
            case 0:
               if (this.renderListener != null) {
                  // Index 0 passes the source view and the recorded touch data to the render
                  // listener, if one is set.
                  this.renderListener.onClick(node.getSource().getView(), this.touchData);
               }
               break;
            case 1:
               // Index 1 starts an app download for the ad directly, without going through the
               // render listener.
               AppDownloadHelper.startDownload(this.context, this.adModel);
            }

         }
      }
   }

   public void setRenderListener(RenderListener renderListener) {
      this.renderListener = renderListener;
   }

   @Override
   public void onTouch(ViewComponent component, MotionEvent event) {
      // Device id, tool type and source are refreshed from each event before the action branch.
      this.touchData.setDeviceId(event.getDeviceId());
      this.touchData.setToolType(event.getToolType(0));
      this.touchData.setSource(event.getSource());
      // getActionMasked removes the pointer index bits; 0, 1 and 2 are ACTION_DOWN, ACTION_UP and
      // ACTION_MOVE.
      switch(event.getActionMasked()) {
      case 0:
         // A down stores the raw position both truncated to int and as float, takes its time from
         // the wall clock rather than the event, and marks the record as touched.
         this.touchData.setDownPointX((int)event.getRawX());
         this.touchData.setDownPointY((int)event.getRawY());
         this.touchData.setDownRawX(event.getRawX());
         this.touchData.setDownRawY(event.getRawY());
         this.touchData.setDownTime(System.currentTimeMillis());
         this.touchData.setToolType(event.getToolType(0));
         this.touchData.setDeviceId(event.getDeviceId());
         this.touchData.setSource(event.getSource());
         this.touchData.setTouched(true);
         DeviceInfoReporter.recordTouch(event);
         break;
      case 1:
         this.touchData.setUpRawX(event.getRawX());
         this.touchData.setUpRawY(event.getRawY());
         this.touchData.setUpTime(System.currentTimeMillis());
         break;
      case 2:
         // Each move overwrites the up coordinates, so they hold the latest finger position even
         // before an up arrives; only ACTION_UP sets the up time.
         this.touchData.setUpRawX(event.getRawX());
         this.touchData.setUpRawY(event.getRawY());
      }

   }

   @Override
   public void onStateChanged(ViewComponent component, String value, ComponentInfo.ComponentData data) {
   }

   public void setTemplateParams(Map<String, Object> templateParams) {
      this.templateParams = templateParams;
   }

   public static ViewGroup getContainer(PageRenderer renderer) {
      return renderer.container;
   }

   public static ViewComponent getTemplateView(PageRenderer renderer) {
      return renderer.templateView;
   }

   /**
    * Returns the assigned value, so a caller can set and read in one expression.
    */
   public static ViewComponent setTemplateView(PageRenderer renderer, ViewComponent templateView) {
      return renderer.templateView = templateView;
   }

   public static TemplateErrorCallback getErrorCallback(PageRenderer renderer) {
      return renderer.errorCallback;
   }
}
