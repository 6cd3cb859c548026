/*
 * Opens an ad landing page on request from the page. handle reads the JSON params and may parse an
 * embedded ad model string into a fresh AdTemplate. openLandingPage sets the force-jump flag and
 * passes a click, built with the Context from presenter.host, to AdClickHandler. The callback then
 * receives onSuccess(null). Any exception is logged and no reply is sent.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import app.codec.Base64DecoderKt;

import androidx.annotation.NonNull;

import com.text.codec.core.StringDecoder;
import com.kwad.components.core.ad.click.AdClickHandler;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;

import org.json.JSONObject;

public final class LandingPageHandler implements JsHandler {

  /**
   * Supplies the Context for the click through its host.
   */
  public final JsBridgeContext presenter;
  private AdTemplate mAdTemplate;

  public LandingPageHandler(@NonNull final JsBridgeContext presenter,
                            @NonNull AdTemplate adTemplate) {
    this.presenter = presenter;
    mAdTemplate = adTemplate;
  }

  private void openLandingPage(AdTemplate adTemplate) {
    // Changes the template passed in, including the bound mAdTemplate, so the flag stays set after
    // the call.
    adTemplate.mIsForceJumpLandingPage = true;
    // Builds a click with scene 1 that opens a new page automatically and skips reporting.
    AdClickHandler.handleClick(
            new AdClickHandler.AdClickHandlerBuilder(presenter.host.getContext())
                    .setAdTemplate(adTemplate)
                    .setClickScene(1)
                    .setUseNewPage(true)
                    .setAutoOpen(true)
                    .setNeedReport(false));
  }

  @Override
  public final void handle(String params, @NonNull JsCallback jsCallback) {
    try {
      JSONObject jsonObject = new JSONObject(params);
      AdTemplate adTemplate = new AdTemplate();
      if (jsonObject.has(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 215))) {
        String modelJson = jsonObject.getString(StringDecoder.decode(new byte[]{}, 22));
        // The field holds JSON text rather than a nested object, so it is parsed a second time.
        jsonObject = new JSONObject(modelJson);
        adTemplate.parseJson(jsonObject);
      }
      // Without ad info in the payload, the bound template is opened instead
      if (adTemplate.adInfoList.size() == 0) {
        openLandingPage(mAdTemplate);
      } else {
        openLandingPage(adTemplate);
      }
      // Sent only after the click has been handed off; an exception earlier skips it.
      jsCallback.onSuccess(null);
    } catch (Exception e) {
      Logger2.printStackTrace(e);
    }
  }

  @NonNull
  @Override
  public final String getKey() {
    return StringDecoder.decode(new byte[]{}, 105);
  }

  @Override
  public final void onDestroy() {

  }

}
