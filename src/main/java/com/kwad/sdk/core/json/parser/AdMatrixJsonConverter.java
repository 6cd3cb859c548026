/*
 * Converts an AdMatrixInfo.AdDataV2 model to and from a JSONObject, with one nested section per
 * model field. parseJson and toJson cast the generic JsonModel to AdDataV2 and hand off to
 * readAdData and writeAdData. Reading replaces each section field with a freshly built sub-model,
 * and that sub-model's own parseJson fills it from the matching child object. Writing puts each
 * field back under a key through JsonUtils. The two helpers visit the same fields in the same
 * order, but they pass different decoder calls and arguments for a given field, so matching a read
 * line to its write line must go by field name.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.codec.strings.decoder.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no fields and keeps no state between calls; all the work happens in the two static
 * helpers, so one instance can serve any number of models.
 */
public final class AdMatrixJsonConverter implements JsonConverter {
    /**
     * Fills the given model in place rather than building a new one. The cast throws
     * ClassCastException if the model is not an AdDataV2, and a null object leaves the model
     * exactly as it was.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readAdData((AdMatrixInfo.AdDataV2) jsonModel, jSONObject);
    }

    /**
     * Returns the caller's object with the sections added when one is passed, otherwise a new
     * object; the same cast rule as parseJson applies.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeAdData((AdMatrixInfo.AdDataV2) jsonModel, jSONObject);
    }

    /**
     * Every section field is assigned a new instance whether or not its key is present, so after a
     * non-null parse none of these fields is null. When a key is missing or holds a non-object
     * value, optJSONObject hands null to the sub-model, and what happens then is decided by that
     * sub-model's parseJson.
     */
    private static void readAdData(AdMatrixInfo.AdDataV2 adDataV2, JSONObject jSONObject) {
        // Returning here keeps all earlier field values, including a template list from a previous
        // parse, instead of clearing them.
        if (jSONObject == null) {
            return;
        }
        // The list is replaced before reading, so parsing twice into one model does not append the
        // second payload's templates to the first's; a missing array leaves an empty list rather
        // than null.
        adDataV2.templateDataList = new ArrayList<>();
        // The key comes from StringDecoder.decode at call time; writeAdData stores this same field
        // under Base64DecoderKt.decodeAndDecrypt with argument 60, not under this call.
        // optJSONArray yields null when the key is absent or not an array, which skips the loop.
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, 197));
        if (optJSONArray != null) {
            // Elements are not filtered: for an array holding an object and then the number 5,
            // optJSONObject returns the object and then null, and two TemplateData entries are
            // added, so the list length always equals the array length.
            for (int i = 0; i < optJSONArray.length(); i++) {
                AdMatrixInfo.TemplateData templateData = new AdMatrixInfo.TemplateData();
                templateData.parseJson(optJSONArray.optJSONObject(i));
                adDataV2.templateDataList.add(templateData);
            }
        }
        // Each field is assigned before its parseJson runs, so if that parseJson throws, the field
        // is left holding a partly filled sub-model and the sections after it keep their old
        // values.
        AdMatrixInfo.BottomBannerInfo bottomBannerInfo = new AdMatrixInfo.BottomBannerInfo();
        adDataV2.bottomBannerInfo = bottomBannerInfo;
        bottomBannerInfo.parseJson(jSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 23)));
        // Stored in actionBarInfo; writeAdData reads it back from that same field, not from the
        // separate actionBarTKInfo or splashActionBarInfo sections.
        AdMatrixInfo.ActionBarInfoNew actionBarInfoNew = new AdMatrixInfo.ActionBarInfoNew();
        adDataV2.actionBarInfo = actionBarInfoNew;
        actionBarInfoNew.parseJson(jSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 53)));
        AdMatrixInfo.AggregationCardInfo aggregationCardInfo = new AdMatrixInfo.AggregationCardInfo();
        adDataV2.aggregationCardInfo = aggregationCardInfo;
        aggregationCardInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 167)));
        // Many sections share the plain BaseMatrixTemplate type, halfCardInfo being the first, and
        // each one gets its own instance, so changing one section never changes another.
        AdMatrixInfo.BaseMatrixTemplate baseMatrixTemplate = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.halfCardInfo = baseMatrixTemplate;
        baseMatrixTemplate.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 101)));
        AdMatrixInfo.EndCardInfo endCardInfo = new AdMatrixInfo.EndCardInfo();
        adDataV2.endCardInfo = endCardInfo;
        endCardInfo.parseJson(jSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 27)));
        // Like every section, the key here is decoded at call time; there are no key constants to
        // reuse or compare against, and only the decoder call and argument tell sections apart.
        AdMatrixInfo.InterstitialCardInfo interstitialCardInfo = new AdMatrixInfo.InterstitialCardInfo();
        adDataV2.interstitialCardInfo = interstitialCardInfo;
        interstitialCardInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 206)));
        AdMatrixInfo.FeedInfo feedInfo = new AdMatrixInfo.FeedInfo();
        adDataV2.feedInfo = feedInfo;
        feedInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 115)));
        AdMatrixInfo.FeedTKInfo feedTKInfo = new AdMatrixInfo.FeedTKInfo();
        adDataV2.feedTKCardInfo = feedTKInfo;
        feedTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 133)));
        AdMatrixInfo.DrawTKInfo drawTKInfo = new AdMatrixInfo.DrawTKInfo();
        adDataV2.drawTKCardInfo = drawTKInfo;
        drawTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 178)));
        // FeedInfo backs three fields (feedInfo, adUnionFeedLiveMediaInfo and
        // adUnionFeedLiveTemplateInfo); separate instances keep them from aliasing, which a shared
        // object would do.
        AdMatrixInfo.FeedInfo feedInfo2 = new AdMatrixInfo.FeedInfo();
        adDataV2.adUnionFeedLiveMediaInfo = feedInfo2;
        feedInfo2.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 58)));
        AdMatrixInfo.FeedInfo feedInfo3 = new AdMatrixInfo.FeedInfo();
        adDataV2.adUnionFeedLiveTemplateInfo = feedInfo3;
        feedInfo3.parseJson(jSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 20)));
        // The native section uses its own NativeMatrixAdInfo type rather than BaseMatrixTemplate,
        // so it is parsed by that type's parseJson.
        AdMatrixInfo.NativeMatrixAdInfo nativeMatrixAdInfo = new AdMatrixInfo.NativeMatrixAdInfo();
        adDataV2.nativeAdInfo = nativeMatrixAdInfo;
        nativeMatrixAdInfo.parseJson(jSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 164)));
        AdMatrixInfo.BaseMatrixTemplate baseMatrixTemplate2 = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.complianceCardInfo = baseMatrixTemplate2;
        baseMatrixTemplate2.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 68)));
        AdMatrixInfo.BaseMatrixTemplate baseMatrixTemplate3 = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.downloadConfirmCardInfo = baseMatrixTemplate3;
        baseMatrixTemplate3.parseJson(jSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 54)));
        // From the splash section onward, the block follows the same create, assign, parse
        // pattern; inserting a new section means adding it here and the matching putModel call in
        // writeAdData.
        AdMatrixInfo.SplashInfo splashInfo = new AdMatrixInfo.SplashInfo();
        adDataV2.splashInfo = splashInfo;
        splashInfo.parseJson(jSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 224)));
        AdMatrixInfo.NeoVideoInfo neoVideoInfo = new AdMatrixInfo.NeoVideoInfo();
        adDataV2.neoVideoInfo = neoVideoInfo;
        neoVideoInfo.parseJson(jSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 67)));
        AdMatrixInfo.FullScreenInfo fullScreenInfo = new AdMatrixInfo.FullScreenInfo();
        adDataV2.fullScreenInfo = fullScreenInfo;
        fullScreenInfo.parseJson(jSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 198)));
        AdMatrixInfo.BaseMatrixTemplate baseMatrixTemplate4 = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.middleTKCardInfo = baseMatrixTemplate4;
        baseMatrixTemplate4.parseJson(jSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 183)));
        AdMatrixInfo.BaseMatrixTemplate baseMatrixTemplate5 = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.actionBarTKInfo = baseMatrixTemplate5;
        baseMatrixTemplate5.parseJson(jSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 71)));
        AdMatrixInfo.BaseMatrixTemplate baseMatrixTemplate6 = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.topBarTKInfo = baseMatrixTemplate6;
        baseMatrixTemplate6.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 2)));
        // The two splash card sections have dedicated types, and their sibling splashActionBarInfo
        // further down is a plain BaseMatrixTemplate.
        AdMatrixInfo.SplashPlayCardTKInfo splashPlayCardTKInfo = new AdMatrixInfo.SplashPlayCardTKInfo();
        adDataV2.splashPlayCardTKInfo = splashPlayCardTKInfo;
        splashPlayCardTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 35)));
        AdMatrixInfo.SplashEndCardTKInfo splashEndCardTKInfo = new AdMatrixInfo.SplashEndCardTKInfo();
        adDataV2.splashEndCardTKInfo = splashEndCardTKInfo;
        splashEndCardTKInfo.parseJson(jSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 161)));
        AdMatrixInfo.TopFloorTKInfo topFloorTKInfo = new AdMatrixInfo.TopFloorTKInfo();
        adDataV2.topFloorTKInfo = topFloorTKInfo;
        topFloorTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 215)));
        AdMatrixInfo.ActivityMiddlePageInfo activityMiddlePageInfo = new AdMatrixInfo.ActivityMiddlePageInfo();
        adDataV2.activityMiddlePageInfo = activityMiddlePageInfo;
        activityMiddlePageInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 109)));
        AdMatrixInfo.AdBannerTKInfo adBannerTKInfo = new AdMatrixInfo.AdBannerTKInfo();
        adDataV2.bannerTKInfo = adBannerTKInfo;
        adBannerTKInfo.parseJson(jSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 195)));
        AdMatrixInfo.BaseMatrixTemplate baseMatrixTemplate7 = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.confirmTKInfo = baseMatrixTemplate7;
        baseMatrixTemplate7.parseJson(jSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 175)));
        AdMatrixInfo.BaseMatrixTemplate baseMatrixTemplate8 = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.playendTKInfo = baseMatrixTemplate8;
        baseMatrixTemplate8.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 190)));
        AdMatrixInfo.BaseMatrixTemplate baseMatrixTemplate9 = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.activityTKInfo = baseMatrixTemplate9;
        baseMatrixTemplate9.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 56)));
        AdMatrixInfo.BaseMatrixTemplate baseMatrixTemplate10 = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.neoTKInfo = baseMatrixTemplate10;
        baseMatrixTemplate10.parseJson(jSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 77)));
        // The three reward sections are independent objects read from separate keys; none of them
        // depends on the others being present.
        AdMatrixInfo.RewardVideoInteractInfo rewardVideoInteractInfo = new AdMatrixInfo.RewardVideoInteractInfo();
        adDataV2.rewardVideoInteractInfo = rewardVideoInteractInfo;
        rewardVideoInteractInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 157)));
        AdMatrixInfo.RewardVideoTaskInfo rewardVideoTaskInfo = new AdMatrixInfo.RewardVideoTaskInfo();
        adDataV2.rewardVideoTaskInfo = rewardVideoTaskInfo;
        rewardVideoTaskInfo.parseJson(jSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 31)));
        AdMatrixInfo.RewardWebTaskCloseInfo rewardWebTaskCloseInfo = new AdMatrixInfo.RewardWebTaskCloseInfo();
        adDataV2.rewardWebTaskCloseInfo = rewardWebTaskCloseInfo;
        rewardWebTaskCloseInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 69)));
        AdMatrixInfo.MerchantLiveReservationInfo merchantLiveReservationInfo = new AdMatrixInfo.MerchantLiveReservationInfo();
        adDataV2.merchantLiveReservationInfo = merchantLiveReservationInfo;
        merchantLiveReservationInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 212)));
        AdMatrixInfo.PushTKInfo pushTKInfo = new AdMatrixInfo.PushTKInfo();
        adDataV2.pushTKInfo = pushTKInfo;
        pushTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 134)));
        // Reads into splashActionBarInfo, a BaseMatrixTemplate that writeAdData later writes from
        // the same field.
        AdMatrixInfo.BaseMatrixTemplate baseMatrixTemplate11 = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.splashActionBarInfo = baseMatrixTemplate11;
        baseMatrixTemplate11.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 240)));
        AdMatrixInfo.BaseMatrixTemplate baseMatrixTemplate12 = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.videoLiveTKInfo = baseMatrixTemplate12;
        baseMatrixTemplate12.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 237)));
        // Parsed with PreLandingPageTKInfo's own parseJson, which receives null if the payload has
        // no such object.
        AdMatrixInfo.PreLandingPageTKInfo preLandingPageTKInfo = new AdMatrixInfo.PreLandingPageTKInfo();
        adDataV2.preLandingPageTKInfo = preLandingPageTKInfo;
        preLandingPageTKInfo.parseJson(jSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 89)));
        AdMatrixInfo.InstalledActivateInfo installedActivateInfo = new AdMatrixInfo.InstalledActivateInfo();
        adDataV2.installedActivateInfo = installedActivateInfo;
        installedActivateInfo.parseJson(jSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 147)));
        AdMatrixInfo.BaseMatrixTemplate baseMatrixTemplate13 = new AdMatrixInfo.BaseMatrixTemplate();
        adDataV2.videoImageTKInfo = baseMatrixTemplate13;
        baseMatrixTemplate13.parseJson(jSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 110)));
        // Order of the sections has no effect on the result, since each reads only its own child
        // object; it is kept to mirror writeAdData.
        AdMatrixInfo.DynamicAdStyleInfo dynamicAdStyleInfo = new AdMatrixInfo.DynamicAdStyleInfo();
        adDataV2.dynamicAdStyleInfo = dynamicAdStyleInfo;
        dynamicAdStyleInfo.parseJson(jSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 203)));
        AdMatrixInfo.StyleComponentInfo styleComponentInfo = new AdMatrixInfo.StyleComponentInfo();
        adDataV2.styleComponentInfo = styleComponentInfo;
        // Last section. The method returns nothing; all results are left in the model's fields.
        styleComponentInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 55)));
    }

    /**
     * Writes into the given object, replacing any existing values under these keys and leaving
     * other keys alone, then returns that same instance.
     */
    private static JSONObject writeAdData(AdMatrixInfo.AdDataV2 adDataV2, JSONObject jSONObject) {
        // A null target is replaced by a new object, so the caller must use the return value in
        // that case.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // The template list is the only field written with putValue, because it is a list rather
        // than a single model; all the other sections go through putModel.
        JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 60), adDataV2.templateDataList);
        // putModel receives each sub-model as stored. How a null field is handled is up to
        // JsonUtils; that can arise only for a model that was never parsed, because readAdData
        // sets every field.
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, 127), adDataV2.bottomBannerInfo);
        JsonUtils.putModel(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 154), adDataV2.actionBarInfo);
        JsonUtils.putModel(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 7), adDataV2.aggregationCardInfo);
        JsonUtils.putModel(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 153), adDataV2.halfCardInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, 37), adDataV2.endCardInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, 77), adDataV2.interstitialCardInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, 241), adDataV2.feedInfo);
        JsonUtils.putModel(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 91), adDataV2.feedTKCardInfo);
        JsonUtils.putModel(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 141), adDataV2.drawTKCardInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, 132), adDataV2.adUnionFeedLiveMediaInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, 123), adDataV2.adUnionFeedLiveTemplateInfo);
        JsonUtils.putModel(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 13), adDataV2.nativeAdInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, 107), adDataV2.complianceCardInfo);
        JsonUtils.putModel(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 44), adDataV2.downloadConfirmCardInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, 175), adDataV2.splashInfo);
        JsonUtils.putModel(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 120), adDataV2.neoVideoInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, 49), adDataV2.fullScreenInfo);
        JsonUtils.putModel(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 33), adDataV2.middleTKCardInfo);
        // actionBarTKInfo is written separately from actionBarInfo above; they are different
        // fields with different keys on both sides.
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, 211), adDataV2.actionBarTKInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, 186), adDataV2.topBarTKInfo);
        JsonUtils.putModel(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 252), adDataV2.splashPlayCardTKInfo);
        JsonUtils.putModel(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 245), adDataV2.splashEndCardTKInfo);
        JsonUtils.putModel(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 68), adDataV2.topFloorTKInfo);
        JsonUtils.putModel(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 253), adDataV2.activityMiddlePageInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, 172), adDataV2.bannerTKInfo);
        JsonUtils.putModel(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 155), adDataV2.confirmTKInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, 58), adDataV2.playendTKInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, 52), adDataV2.activityTKInfo);
        JsonUtils.putModel(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 233), adDataV2.neoTKInfo);
        // The reward sections are written in the same order readAdData reads them, so the read and
        // write lists can be compared side by side.
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, 203), adDataV2.rewardVideoInteractInfo);
        JsonUtils.putModel(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 240), adDataV2.rewardVideoTaskInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, 4), adDataV2.rewardWebTaskCloseInfo);
        JsonUtils.putModel(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 124), adDataV2.merchantLiveReservationInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, 232), adDataV2.pushTKInfo);
        // splashActionBarInfo is written here even though it sits among the later sections,
        // matching its position in readAdData.
        JsonUtils.putModel(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 70), adDataV2.splashActionBarInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, 98), adDataV2.videoLiveTKInfo);
        JsonUtils.putModel(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 37), adDataV2.preLandingPageTKInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, 47), adDataV2.installedActivateInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, 108), adDataV2.videoImageTKInfo);
        JsonUtils.putModel(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 131), adDataV2.dynamicAdStyleInfo);
        // Final section, matching the last one parsed in readAdData.
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, 40), adDataV2.styleComponentInfo);
        // Returning the object lets toJson pass it straight back to the caller, whether it was
        // supplied or created above.
        return jSONObject;
    }
}
