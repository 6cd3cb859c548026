/*
 * Builds a native ad layout whose geometry and colours come from a stored JSON template. initView
 * creates a container holding a media frame, a background view and a call-to-action text view, and
 * builds a ViewBinder over their ids. getNativeTimeout then reads the template, colours and
 * positions those views inside one bounding box, attaches the logo and records the child views. It
 * uses the fields initView assigns, so it relies on initView having run first. setImageViewParams
 * and setMediaViewParams fill the media frame with either a centred bitmap or a supplied media
 * view.
 */
package ad.nativeview.template;

import ad.display.AdBannerView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.codec.Base64DecoderKt;
import app.util2.LogUtil;

import com.textcodec.runtime.core.StringDecoder;
import com.cxt.bdjyyb.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.core.nativead.NativeAdData;
import app.ads.core.nativead.ViewBinder;

public class NativeAdTemplateView extends AdBannerView {
   private static final String DECODED_TEXT = StringDecoder.decode(new byte[]{}, 105);
   private View backgroundView;
   private FrameLayout container;
   private FrameLayout mediaFrame;
   private TextView ctaView;
   private LinearLayout logoLayout;

   /**
    * The superclass receives the context and ad data, and the data is then written to the debug
    * log.
    */
   public NativeAdTemplateView(@NonNull Context context, NativeAdData data) {
      super(context, data);
      LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 109), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 128) + data);
   }

   /**
    * Expects a JSON object with a nested object for the media box and an array whose first entry
    * is the background box and whose optional second entry is the call-to-action box. Layout runs
    * only when the array is non-empty and the media object exists. Otherwise, or after a
    * JSONException, the views keep their earlier params, but the logo and child views are still
    * added and true is returned.
    */
   @Override
   public boolean getNativeTimeout() {
      try {
         String json = TemplateStore.read(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 51));
         JSONObject object = new JSONObject(json);
         LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 226), StringDecoder.decode(new byte[]{}, 205) + json);
         JSONObject imageView = object.optJSONObject(StringDecoder.decode(new byte[]{}, 206));
         JSONArray array = object.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 167));
         if (array != null && array.length() > 0) {
            if (imageView != null) {
               JSONObject data1 = array.optJSONObject(0);
               JSONObject data2 = null;
               // With a single array entry, data2 stays null and the call-to-action box later
               // copies the background box.
               if (array.length() > 1) {
                  data2 = array.optJSONObject(1);
                  if (data2 != null) {
                     String ctaColor = data2.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 195));
                     // The colour is applied only when the string is non-empty and contains the
                     // checked substring, and parseColor then converts it.
                     if (!TextUtils.isEmpty(ctaColor) && ctaColor.contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 52))) {
                        this.ctaView.setBackgroundColor(Color.parseColor(ctaColor));
                     }
                  }
               }

               // The value is used as a colour string for the background view, despite its name.
               String styleJson = data1.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 220));
               if (!TextUtils.isEmpty(styleJson) && styleJson.contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 103))) {
                  this.backgroundView.setBackgroundColor(Color.parseColor(styleJson));
               }

               // optInt gives 0 for a missing key, so an absent field puts the box at the origin
               // or gives it zero size.
               int bgLeft = data1.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 236));
               int bgTop = data1.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 137));
               int bgWidth = data1.optInt(StringDecoder.decode(new byte[]{}, 254));
               int bgHeight = data1.optInt(StringDecoder.decode(new byte[]{}, 245));
               // Right and bottom edges are derived, for example left 10 plus width 300 gives
               // right 310.
               int bgRight = bgLeft + bgWidth;
               int bgBottom = bgTop + bgHeight;
               int ctaLeft;
               int ctaTop;
               int ctaWidth;
               int ctaHeight;
               int ctaRight;
               int ctaBottom;
               int imgLeft;
               int imgTop2;
               int imgWidth;
               int imgHeight;
               if (data2 != null) {
                  ctaLeft = data2.optInt(StringDecoder.decode(new byte[]{}, 231));
                  ctaTop = data2.optInt(StringDecoder.decode(new byte[]{}, 220));
                  ctaWidth = data2.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 166));
                  ctaHeight = data2.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 146));
                  ctaRight = ctaLeft + ctaWidth;
                  ctaBottom = ctaTop + ctaHeight;
               } else {
                  ctaLeft = bgLeft;
                  ctaTop = bgTop;
                  ctaWidth = bgWidth;
                  ctaHeight = bgHeight;
                  ctaRight = bgRight;
                  ctaBottom = bgBottom;
               }

               imgLeft = imageView.optInt(StringDecoder.decode(new byte[]{}, 107));
               imgTop2 = imageView.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 67));
               imgWidth = imageView.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 10));
               imgHeight = imageView.optInt(StringDecoder.decode(new byte[]{}, 45));
               // This view covers the union of all three boxes; children are placed relative to its corner.
               int boxLeft = Math.min(Math.min(bgLeft, ctaLeft), imgLeft);
               int boxTop = Math.min(Math.min(bgTop, ctaTop), imgTop2);
               int boxRight = Math.max(Math.max(bgRight, ctaRight), imgLeft + imgWidth);
               int boxBottom = Math.max(Math.max(bgBottom, ctaBottom), imgTop2 + imgHeight);
               // Example: background at (10,20) sized 300x100, call-to-action at (200,90) sized
               // 100x40, and media at (0,0) sized 320x80 give a box from (0,0) to (320,130). This
               // view is then 320x130 with zero margins.
               FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(boxRight - boxLeft, boxBottom - boxTop);
               params.topMargin = boxTop;
               params.leftMargin = boxLeft;
               this.setLayoutParams(params);
               // Each child's margin is its offset from the box corner, so in that example the
               // background sits at margin (10,20).
               params = new FrameLayout.LayoutParams(bgWidth, bgHeight);
               params.topMargin = bgTop - boxTop;
               params.leftMargin = bgLeft - boxLeft;
               this.backgroundView.setLayoutParams(params);
               params = new FrameLayout.LayoutParams(ctaWidth, ctaHeight);
               params.topMargin = ctaTop - boxTop;
               params.leftMargin = ctaLeft - boxLeft;
               this.ctaView.setLayoutParams(params);
               params = new FrameLayout.LayoutParams(imgWidth, imgHeight);
               params.topMargin = imgTop2 - boxTop;
               params.leftMargin = imgLeft - boxLeft;
               this.mediaFrame.setLayoutParams(params);
            }
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }

      // The logo wraps its content and sits at the bottom-right of the media frame, since 85 is
      // Gravity.BOTTOM | Gravity.RIGHT.
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
      layoutParams.gravity = 85;
      this.mediaFrame.addView(logoLayout, layoutParams);
      this.setGGLogo(logoLayout);
      // Children are appended to the superclass's list in the order background, media frame,
      // call-to-action.
      this.childViews.add(this.backgroundView);
      this.childViews.add(this.mediaFrame);
      this.childViews.add(this.ctaView);
      return true;
   }

   @Override
   public void initView() {
      this.mediaFrame = new FrameLayout(this.getContext());
      this.backgroundView = new View(this.getContext());
      this.ctaView = new TextView(this.getContext());
      this.container = new FrameLayout(this.getContext());
      this.logoLayout = new LinearLayout(this.getContext());
      this.logoLayout.setOrientation(LinearLayout.HORIZONTAL);
      // The media frame is added first, so the background view and then the call-to-action view
      // draw over it inside the container.
      this.container.addView(this.mediaFrame);
      this.container.addView(this.backgroundView);
      this.container.addView(this.ctaView);
      this.addView(this.container, new FrameLayout.LayoutParams(-2, -2));
      // These ids let the ViewBinder find the call-to-action as text, the media frame as media and
      // the logo layout as the privacy view, all under the container.
      this.mediaFrame.setId(R.id.zws);
      this.backgroundView.setId(R.id.rml);
      this.ctaView.setId(R.id.vmg);
      // Colour 0 is fully transparent, so both views stay invisible until the template supplies
      // colours.
      this.backgroundView.setBackgroundColor(0);
      this.ctaView.setBackgroundColor(0);
      this.logoLayout.setId(R.id.djn);
      this.binder = new ViewBinder.ViewBinderBuilder(this.container).setTextId(R.id.vmg).setMediaViewId(R.id.zws).setPrivacyId(R.id.djn);
   }

   @Override
   public String getRewardTimeoutMs() {
      // Returns a fixed decoded string on every call, not a computed value.
      return StringDecoder.decode(new byte[]{}, 86);
   }

   @Override
   public void setImageViewParams(Bitmap bmp) {
      // A new ImageView is created on each call with a fixed id. FIT_CENTER keeps the bitmap's
      // aspect ratio within the frame.
      ImageView imageView = new ImageView(this.getContext());
      imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      imageView.setId(R.id.t26);
      imageView.setImageBitmap(bmp);
      // -1 is MATCH_PARENT and gravity 17 is Gravity.CENTER, so the image fills and is centred in
      // the media frame.
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
      layoutParams.gravity = 17;
      this.mediaFrame.addView(imageView, layoutParams);
   }

   @Override
   public void setMediaViewParams(View mediaView) {
      // The supplied media view fills the media frame and is centred in it, matching the image
      // path.
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
      layoutParams.gravity = 17;
      this.mediaFrame.addView(mediaView, layoutParams);
   }
}
