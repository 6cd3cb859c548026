/*
 * Holds the matrix card configuration of an ad: template descriptors, the per-card settings in
 * AdDataV2, and display tags. AdDataV2 names one card slot per screen. Many slots share
 * BaseMatrixTemplate, a template id with a render type, while others carry their own interaction,
 * timing or reward-task settings. Helpers read it as adMatrixInfo, then adDataV2, then a card, and
 * treat a null at any level as absent. ComponentParam and MerchantLiveReservationInfo are the only
 * classes here with methods.
 */
package com.kwad.sdk.core.response.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import java.util.List;

@KsJson
public class AdMatrixInfo extends BaseJsonModel {
    /**
     * Each MatrixTemplate gives a template URL, a version string with a numeric version code, and
     * an MD5.
     */
    public AdMatrixInfo.Styles styles;
    public AdMatrixInfo.AdDataV2 adDataV2;
    /**
     * Tags with a style id, a type string and a hide flag.
     */
    public List<AdMatrixInfo.MatrixTag> tag;

    /**
     * A chained builder: obtain creates a new instance on every call and each setter returns this.
     * Example: obtain().setPageId(5).setEndCardPageId(9) yields pageId 5 and endPageId 9, both
     * JSON fields of this model.
     */
    @KsJson
    public static class ComponentParam extends BaseJsonModel {
        public long pageId;
        public long endPageId;

        public static ComponentParam obtain() {
            return new ComponentParam();
        }

        public ComponentParam setPageId(long pageId) {
            this.pageId = pageId;
            return this;
        }

        /**
         * Writes endPageId. The setter name and the field name differ, so a search for one does
         * not find the other.
         */
        public ComponentParam setEndCardPageId(long endCardPageId) {
            this.endPageId = endCardPageId;
            return this;
        }
    }

    @KsJson
    public static class ComponentTemplateInfo extends BaseJsonModel {
        public long pageId;
    }

    @KsJson
    public static class ActionBarInfoNew extends BaseJsonModel {
        public long maxTimeOut;
        public int cardType;
    }

    @KsJson
    public static class FullScreenInfo extends BaseJsonModel {
        public AdMatrixInfo.AdInteractionInfo interactionInfo;
    }

    /**
     * LiveReservationHelper.getCardInfo returns a new empty instance when the ad has none.
     * isReservationValid needs a non-null instance that isEmpty rejects.
     */
    @KsJson
    public static class MerchantLiveReservationInfo extends BaseJsonModel {
        public String title;
        public String userHeadUrl;
        public int bookUserCount;
        public String liveStartTime;
        public boolean displayWeakCard;
        public List<String> bookUserUrlList;
        public boolean displayBookCount;
        public AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo playEndCard;

        /** Whether the reservation carries no title, author picture or start time. */
        public boolean isEmpty() {
            // Only the three strings count; booking counts, user URL lists and flags are ignored.
            // TextUtils.isEmpty treats null and "" alike. So title null, userHeadUrl "" and
            // liveStartTime "20:00" give false, while all three null or empty give true.
            return android.text.TextUtils.isEmpty(title) && android.text.TextUtils.isEmpty(userHeadUrl)
                    && android.text.TextUtils.isEmpty(liveStartTime);
        }

        @KsJson
        public static class LiveReservationPlayEndInfo extends BaseJsonModel {
            public String detailBtnTitle;
            public String reservationBtnTitle;
        }
    }

    /**
     * Shared by the feed, splash, full-screen, native, neo-video and interstitial card parts. It
     * bundles the shake, rotate, slide and splash action-bar settings with switchDefaultTime and
     * tkDefaultTimeout.
     */
    @KsJson
    public static class AdInteractionInfo extends BaseJsonModel {
        public int interactiveStyle;
        public int interactivityDefaultStyle;
        public boolean isMediaDisable;
        public long switchDefaultTime;
        public AdMatrixInfo.ShakeInfo shakeInfo;
        public AdMatrixInfo.RotateInfo rotateInfo;
        public AdMatrixInfo.SplashSlideInfo slideInfo;
        public AdMatrixInfo.SplashActionBarInfo splashActionBarInfo;
        public long tkDefaultTimeout;
    }

    @KsJson
    public static class ActivityMiddlePageInfo extends BaseJsonModel {
        public boolean showHeaderBar;
    }

    /**
     * One field per card slot; a slot is null unless the converter sets it. Several slots are
     * typed BaseMatrixTemplate, and others by empty subclasses of it.
     */
    @KsJson
    public static class AdDataV2 extends BaseJsonModel {
        public List<AdMatrixInfo.TemplateData> templateDataList;
        public AdMatrixInfo.BottomBannerInfo bottomBannerInfo;
        public AdMatrixInfo.ActionBarInfoNew actionBarInfo;
        public AdMatrixInfo.AggregationCardInfo aggregationCardInfo;
        public AdMatrixInfo.BaseMatrixTemplate halfCardInfo;
        public AdMatrixInfo.EndCardInfo endCardInfo;
        public AdMatrixInfo.InterstitialCardInfo interstitialCardInfo;
        public AdMatrixInfo.FeedInfo feedInfo;
        public AdMatrixInfo.FeedTKInfo feedTKCardInfo;
        public AdMatrixInfo.DrawTKInfo drawTKCardInfo;
        public AdMatrixInfo.FeedInfo adUnionFeedLiveMediaInfo;
        public AdMatrixInfo.FeedInfo adUnionFeedLiveTemplateInfo;
        public AdMatrixInfo.NativeMatrixAdInfo nativeAdInfo;
        public AdMatrixInfo.BaseMatrixTemplate complianceCardInfo;
        public AdMatrixInfo.BaseMatrixTemplate downloadConfirmCardInfo;
        public AdMatrixInfo.SplashInfo splashInfo;
        public AdMatrixInfo.NeoVideoInfo neoVideoInfo;
        public AdMatrixInfo.FullScreenInfo fullScreenInfo;
        public AdMatrixInfo.BaseMatrixTemplate middleTKCardInfo;
        /**
         * LiveReservationHelper.getTkTemplateId returns this slot's templateId.
         */
        public AdMatrixInfo.BaseMatrixTemplate actionBarTKInfo;
        public AdMatrixInfo.BaseMatrixTemplate topBarTKInfo;
        public AdMatrixInfo.SplashPlayCardTKInfo splashPlayCardTKInfo;
        public AdMatrixInfo.SplashEndCardTKInfo splashEndCardTKInfo;
        /**
         * HttpUtil.getTkTemplateId returns this slot's templateId.
         */
        public AdMatrixInfo.TopFloorTKInfo topFloorTKInfo;
        public AdMatrixInfo.ActivityMiddlePageInfo activityMiddlePageInfo;
        public AdMatrixInfo.AdBannerTKInfo bannerTKInfo;
        public AdMatrixInfo.BaseMatrixTemplate confirmTKInfo;
        public AdMatrixInfo.BaseMatrixTemplate playendTKInfo;
        public AdMatrixInfo.BaseMatrixTemplate activityTKInfo;
        public AdMatrixInfo.BaseMatrixTemplate neoTKInfo;
        public AdMatrixInfo.RewardVideoInteractInfo rewardVideoInteractInfo;
        public AdMatrixInfo.RewardVideoTaskInfo rewardVideoTaskInfo;
        public AdMatrixInfo.RewardWebTaskCloseInfo rewardWebTaskCloseInfo;
        /**
         * The slot LiveReservationHelper reads for the live reservation card.
         */
        public AdMatrixInfo.MerchantLiveReservationInfo merchantLiveReservationInfo;
        public AdMatrixInfo.PushTKInfo pushTKInfo;
        public AdMatrixInfo.BaseMatrixTemplate splashActionBarInfo;
        public AdMatrixInfo.BaseMatrixTemplate videoLiveTKInfo;
        public AdMatrixInfo.PreLandingPageTKInfo preLandingPageTKInfo;
        public AdMatrixInfo.InstalledActivateInfo installedActivateInfo;
        public AdMatrixInfo.BaseMatrixTemplate videoImageTKInfo;
        public AdMatrixInfo.DynamicAdStyleInfo dynamicAdStyleInfo;
        public AdMatrixInfo.StyleComponentInfo styleComponentInfo;
    }

    /**
     * The common card slot: a template id and an int render type.
     */
    @KsJson
    public static class BaseMatrixTemplate extends BaseJsonModel {
        public String templateId;
        public int renderType;
    }

    @KsJson
    public static class AggregationCardInfo extends BaseJsonModel {
        public int changeTime;
        public int maxTimesPerDay;
        public long intervalTime;
    }

    @KsJson
    public static class BottomBannerInfo extends BaseJsonModel {
        public int bannerSizeType;
        public int bannerAdType;
    }

    @KsJson
    public static class CycleAggregateInfo extends BaseJsonModel {
        public String cutIconUrl;
        public String refreshIconUrl;
        public String convertIconUrl;
    }

    @KsJson
    public static class DownloadTexts extends BaseJsonModel {
        public String adActionDescription;
        public String installAppLabel;
        public String openAppLabel;
    }

    @KsJson
    public static class DynamicAdStyleInfo extends BaseJsonModel {
        public AdMatrixInfo.SlideInfo slideInfo;
    }

    @KsJson
    public static class EndCardInfo extends BaseJsonModel {
        public int cardShowPlayCount;
        public int cardType;
    }

    @KsJson
    public static class FeedInfo extends BaseJsonModel {
        public AdMatrixInfo.AdInteractionInfo interactionInfo;
    }

    @KsJson
    public static class InstalledActivateInfo extends BaseJsonModel {
        public boolean cardSwitch;
        public long showTime;
    }

    @KsJson
    public static class InterstitialCardInfo extends BaseJsonModel {
        public AdMatrixInfo.AdInteractionInfo interactionInfo;
        public AdMatrixInfo.CycleAggregateInfo cycleAggregateInfo;
        public boolean closeAfterClick;
        /**
         * A long render type, unlike the int in BaseMatrixTemplate; this class does not extend
         * BaseMatrixTemplate.
         */
        public long renderType;
    }

    @KsJson
    public static class Styles extends BaseJsonModel {
        public List<AdMatrixInfo.MatrixTemplate> templateList;
    }

    @KsJson
    public static class MatrixTag extends BaseJsonModel {
        public int styleId;
        public String type;
        public boolean isHide;
    }

    @KsJson
    public static class MatrixTemplate extends BaseJsonModel {
        public String templateUrl;
        public String templateVersion;
        public long templateVersionCode;
        public String templateMd5;
    }

    @KsJson
    public static class NativeMatrixAdInfo extends BaseJsonModel {
        public AdMatrixInfo.AdInteractionInfo interactionInfo;
    }

    @KsJson
    public static class NeoVideoInfo extends BaseJsonModel {
        public AdMatrixInfo.AdInteractionInfo interactionInfo;
    }

    @KsJson
    public static class PreLandingPageTKInfo extends BaseJsonModel {
        public int preLandingPageShowType;
    }

    /**
     * Settings of an interactive reward-video task: template, show time, duration, reward time,
     * display interval, daily limit, style, success and error messages, and a titled StyleInfo.
     */
    @KsJson
    public static class RewardVideoInteractInfo extends BaseJsonModel {
        public String templateId;
        public int showTime;
        public int duration;
        public int rewardTime;
        public int intervalShow;
        public int dayMaxLimit;
        public int style;
        public String successfulMsg;
        public String errorMsg;
        public AdMatrixInfo.StyleInfo styleInfo;
    }

    @KsJson
    public static class RewardVideoTaskInfo extends BaseJsonModel {
        public String templateId;
        public int showTime;
        public int duration;
        public int taskType;
        public int thresholdTime;
    }

    @KsJson
    public static class RewardWebTaskCloseInfo extends BaseJsonModel {
        public String templateId;
        public int webConfirmCardType;
    }

    @KsJson
    public static class RotateDegreeInfo extends BaseJsonModel {
        public int rotateDegree;
        public int direction;
    }

    /**
     * Per-axis rotation settings: x, y and z each hold a degree and a direction. They sit
     * alongside title texts, download texts and an enable flag.
     */
    @KsJson
    public static class RotateInfo extends BaseJsonModel {
        public String title;
        public String subTitle;
        public AdMatrixInfo.DownloadTexts downloadTexts;
        public AdMatrixInfo.RotateDegreeInfo x;
        public AdMatrixInfo.RotateDegreeInfo y;
        public AdMatrixInfo.RotateDegreeInfo z;
        public boolean enable;
    }

    @KsJson
    public static class ShakeInfo extends BaseJsonModel {
        public String title;
        public String subtitle;
        public int acceleration;
        public boolean clickDisabled;
        public int componentIndex;
        public boolean enable;
    }

    /**
     * Slide angles held as a list of Integer.
     */
    @KsJson
    public static class SlideInfo extends BaseJsonModel {
        public List<Integer> angle;
    }

    @KsJson
    public static class SplashActionBarInfo extends BaseJsonModel {
        public String title;
        public AdMatrixInfo.DownloadTexts downloadTexts;
    }

    @KsJson
    public static class SplashEndCardTKInfo extends BaseJsonModel {
        public int endCardCountDaily;
        public int endCardShowSecond;
        public boolean endCardFullScreenClick;
        public boolean endCardShowCountDown;
    }

    @KsJson
    public static class SplashInfo extends BaseJsonModel {
        public AdMatrixInfo.AdInteractionInfo interactionInfo;
    }

    @KsJson
    public static class SplashPlayCardTKInfo extends BaseJsonModel {
        public int tkTimeout;
    }

    @KsJson
    public static class SplashSlideInfo extends BaseJsonModel {
        public String title;
        public String subtitle;
        public int style;
        public int convertDistance;
        public AdMatrixInfo.DownloadTexts downloadTexts;
    }

    /**
     * Page ids for the play card and the end card, each in a ComponentTemplateInfo, with a flag.
     */
    @KsJson
    public static class StyleComponentInfo extends BaseJsonModel {
        public AdMatrixInfo.ComponentTemplateInfo playCardInfo;
        public AdMatrixInfo.ComponentTemplateInfo endCardInfo;
        public boolean styleComponentFlag;
    }

    @KsJson
    public static class StyleInfo extends BaseJsonModel {
        public String title;
    }

    /**
     * A data string with show and delay times as longs.
     */
    @KsJson
    public static class TemplateData extends BaseJsonModel {
        public long templateShowTime;
        public long templateDelayTime;
        public String data;
    }

    /**
     * Adds no fields to BaseMatrixTemplate. BaseJsonModel asks JsonConverterRegistry for a
     * converter keyed by this subclass's own class, not by BaseMatrixTemplate.
     */
    public static class FeedTKInfo extends BaseMatrixTemplate {
    }

    public static class DrawTKInfo extends BaseMatrixTemplate {
    }

    /**
     * The type of AdDataV2.topFloorTKInfo, whose templateId HttpUtil returns.
     */
    public static class TopFloorTKInfo extends BaseMatrixTemplate {
    }

    public static class AdBannerTKInfo extends BaseMatrixTemplate {
    }

    /**
     * Like the other empty subclasses here, it only gives its AdDataV2 slot a distinct type.
     */
    public static class PushTKInfo extends BaseMatrixTemplate {
    }
}
