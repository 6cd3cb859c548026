/*
 * Describes one served ad as a tree of JSON models. The tree covers base info, advertiser,
 * conversion targets, material, tracking URLs and download safety, plus per-format settings for
 * splash, banner, draw, feed, reward, full-screen and insert-screen ads. The matrix card
 * configuration sits in AdMatrixInfo. AdInfoHelper2 takes the first AdInfo of a template. When the
 * template has none, it builds a fresh one with only adBaseInfo filled, so every other nested part
 * can be null and is checked before use.
 */
package com.kwad.sdk.core.response.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import java.util.List;

@KsJson
public class AdInfo extends BaseJsonModel {
    /**
     * The only nested part AdInfoHelper2.getAdInfo fills in its fallback ad. So creativeId and
     * ecpm read 0 for a template without ads instead of failing on null.
     */
    public AdInfo.AdBaseInfo adBaseInfo;
    public AdInfo.AdvertiserInfo advertiserInfo;
    public AdInfo.AdConversionInfo adConversionInfo;
    public AdInfo.AdMaterialInfo adMaterialInfo;
    /**
     * Each entry pairs a type code with a list of URLs.
     */
    public List<AdInfo.AdTrackInfo> adTrackInfoList;
    public AdInfo.DownloadSafeInfo downloadSafeInfo;
    public AdInfo.UnDownloadConf unDownloadConf;
    public int status;
    public int progress;
    public long soFarBytes;
    public long totalBytes;
    public String downloadFilePath;
    public String downloadId;
    public long mStartDownloadTime;
    public boolean isAllowVideoAutoPlay;
    public boolean ksUaPattern;
    public boolean unionMark;
    public AdInfo.AdPreloadInfo adPreloadInfo;
    /**
     * AdTypeHelper.isFullScreenAd reads this part; when it is null the ad counts as not
     * full-screen.
     */
    public AdInfo.AdSplashInfo adSplashInfo;
    public AdInfo.AdBannerInfo adBannerInfo;
    public AdInfo.AdDrawInfo adDrawInfo;
    public AdStyleInfo adStyleInfo;
    public AdStyleInfo adStyleInfo2;
    public AdInfo.AdAggregateInfo adAggregateInfo;
    /**
     * AdInfoHelper2.isLandingPage returns false whenever this is null, before it asks AdInfoHelper
     * about the landing page.
     */
    public AdInfo.AdRewardInfo adRewardInfo;
    public String serverExt;
    public AdInfo.AdStyleConfInfo adStyleConfInfo;
    public AdInfo.FullScreenVideoInfo fullScreenVideoInfo;
    public AdInfo.AdFeedInfo adFeedInfo;
    public AdInfo.AdInsertScreenInfo adInsertScreenInfo;
    public AdProductInfo adProductInfo;
    public int ocpcActionType;
    /**
     * HttpUtil and LiveReservationHelper walk adMatrixInfo, then adDataV2, then a card. They
     * return null at the first link that is missing.
     */
    public AdMatrixInfo adMatrixInfo;
    public String trace;

    /**
     * Reached through DownloadSafeInfo.complianceInfo. It has the three int fields of
     * UnDownloadRegionConf plus titleBarTextSwitch.
     */
    @KsJson
    public static class ComplianceInfo extends BaseJsonModel {
        public int materialJumpType;
        public int actionBarType;
        public int describeBarType;
        public int titleBarTextSwitch;
    }

    @KsJson
    public static class FullScreenVideoInfo extends BaseJsonModel {
        public boolean fullScreenEndCardSwitch;
    }

    /**
     * Groups the cycle-aggregate settings (switch, daily count, style, interval) with the
     * retain-window settings (style, text and two show-count limits) and an auto-close time.
     */
    @KsJson
    public static class AdInsertScreenInfo extends BaseJsonModel {
        public boolean cycleAggregateSwitch;
        public int cycleAggregateDailyShowCount;
        public int cycleAggregateStyle;
        public int cycleAggregateInterval;
        public int autoCloseTime;
        public int retainWindowStyle;
        public String retainWindowText;
        public int retainWindowBasedAdShowCount;
        public int retainWindowDailyShowCount;
    }

    @KsJson
    public static class AdAggregateInfo extends BaseJsonModel {
        public int aggregateAdType;
        public String upperTab;
        public String hotTagUrl;
    }

    @KsJson
    public static class AdBannerInfo extends BaseJsonModel {
        public int videoSoundType;
        public int videoAutoPlayType;
        public boolean isSupportCarousel;
    }

    /**
     * The part AdInfoHelper2 reads for ids and price: creativeId is the cache and match key, and
     * ecpm is the value getEcpm returns. This class is distinct from the top-level AdBaseInfo
     * class.
     */
    @KsJson
    public static class AdBaseInfo extends BaseJsonModel {
        /**
         * AdInfoHelper2.getAdId returns this value, and containsTemplate matches on it together
         * with the template's adStyle. For creative 42 and style 3, only a non-null template whose
         * first ad has creativeId 42 and whose adStyle is 3 matches. A template without ads reads
         * 0 here.
         */
        public long creativeId;
        public int adSourceType;
        /**
         * LiveReservationHelper returns null for the live id when adBaseInfo is null; otherwise it
         * asks AdInfoHelper.getLiveStreamId.
         */
        public String liveStreamId;
        public int roiType;
        public long liveDisplayWatchingCount;
        public int universeLiveType;
        public long viewCount;
        public String sdkExtraData;
        public String adDescription;
        public String installAppLabel;
        public String openAppLabel;
        public String adMarkIcon;
        public String adGrayMarkIcon;
        public String adSourceDescription;
        public int adOperationType;
        public String adActionDescription;
        public String adActionBarColor;
        public int adShowDuration;
        public String appName;
        public String realAppName;
        public String appIconUrl;
        public String appPackageName;
        public int appScore;
        public String appDownloadCountDesc;
        public String appCategory;
        public String appVersion;
        public String corporationName;
        public long packageSize;
        public List<String> appImageUrl;
        public AdInfo.MaterialSize appImageSize;
        public String appDescription;
        public int enableSkipAd;
        public int adCacheSwitch;
        public long adCacheSecond;
        public int adCacheStrategy;
        public int adCacheSize;
        public int adRolloutSize;
        public int skipSecond;
        /**
         * The int price getEcpm returns. A fallback ad reads 0 because its fresh AdBaseInfo is
         * never filled.
         */
        public int ecpm;
        public String videoPlayedNS;
        public String videoPlayedNSConfig;
        public String productName;
        public ABParams mABParams;
        public String showUrl;
        public String clickUrl;
        public String convUrl;
        public int adAttributeType;
        /**
         * Holds an H5Config: mis-touch, tag, breathing-lamp and tag-tip settings with two
         * switches.
         */
        public AdInfo.H5Config apiExpParam;
        public int taskType;
        public int campaignType;
        public int itemType;
        public int industryFirstLevelId;
        public boolean extraClickReward;
        public boolean enableClientProofreadTime;
    }

    @KsJson
    public static class AdConversionInfo extends BaseJsonModel {
        public String h5Url;
        public int h5Type;
        public String deeplinkUrl;
        /**
         * Each DeeplinkItemInfo pairs a URL with scene and area lists of Integer.
         */
        public List<AdInfo.AdConversionInfo.DeeplinkItemInfo> deeplinkConf;
        public String deeplinkExtra;
        public String adExt;
        public boolean appSecondConfirmationSwitch;
        public boolean h5SecondConfirmationSwitch;
        public String appDownloadUrl;
        public String marketUrl;
        public int supportThirdDownload;
        public int retryH5TimeStep;
        public String playableUrl;
        public AdInfo.PlayableStyleInfo playableStyleInfo;
        public String liveServiceToken;
        public long liveVisitorId;
        public AdInfo.SmallAppJumpInfo smallAppJumpInfo;
        public int webUriSourceType;
        public String callbackUrl;
        public String callbackUrlInfo;
        public boolean blockCallbackIfSpam;
        public boolean needDeeplinkReplaceAdapta;
        public boolean interceptH5JumpAppMkt;
        public int interceptH5JumpTimeOut;
        public int h5DeeplinkLimitedTimeMs;
        public int playableDeeplinkLimitedTimeMs;
        public boolean isSupportKeepPlaying;
        public long keepPlayingBackOffTime;

        @KsJson
        public static class DeeplinkItemInfo extends BaseJsonModel {
            public List<Integer> sceneConf;
            public List<Integer> areaConf;
            public String url;
        }
    }

    /**
     * Only the draw part nests AdLiveTypeInfo, whose actionbarCardType is an int card type.
     */
    @KsJson
    public static class AdDrawInfo extends BaseJsonModel {
        public int videoSoundType;
        public AdInfo.AdLiveTypeInfo liveTypeInfo;
    }

    @KsJson
    public static class AdFeedInfo extends BaseJsonModel {
        public int videoSoundType;
        public int videoAutoPlayType;
    }

    @KsJson
    public static class AdLiveTypeInfo extends BaseJsonModel {
        public int actionbarCardType;
    }

    /**
     * Describes the creative's media: a material type, a voice flag, a derivative type and a list
     * of MaterialFeature entries.
     */
    @KsJson
    public static class AdMaterialInfo extends BaseJsonModel {
        public int materialType;
        public boolean videoVoice;
        public List<AdInfo.AdMaterialInfo.MaterialFeature> materialFeatureList;
        public int derivativeMaterialType;

        /**
         * One media item: URLs for the material, cover, first frame, blurred background and WebP
         * cover. It also holds video size and duration, photo id, like and comment counts, source
         * and rule id.
         */
        @KsJson
        public static class MaterialFeature extends BaseJsonModel {
            public int featureType;
            public String materialUrl;
            public long photoId;
            public String coverUrl;
            public int videoDuration;
            public String firstFrame;
            public String blurBackgroundUrl;
            public String webpCoverUrl;
            public int videoWidth;
            public int videoHeight;
            public long likeCount;
            public long commentCount;
            public int source;
            public String ruleId;
        }
    }

    @KsJson
    public static class AdPreloadInfo extends BaseJsonModel {
        public String preloadId;
        public int preloadType;
        public String preloadTips;
        public int validityPeriod;
    }

    /**
     * Reward-video settings: skip and reward times, landing-page and end-card switches, and nested
     * callback and fraud-verify strategies.
     */
    @KsJson
    public static class AdRewardInfo extends BaseJsonModel {
        public int skipShowTime;
        public int rewardTime;
        public int showLandingPage;
        public boolean rewardVideoEndCardSwitch;
        public boolean recommendAggregateSwitch;
        public AdInfo.CallBackStrategyInfo callBackStrategyInfo;
        public AdInfo.RewardFraudVerifyInfo rewardFraudVerifyInfo;
    }

    @KsJson
    public static class AdShowVideoH5Info extends BaseJsonModel {
        public int showPageType;
        public boolean videoAutoLoopAtH5;
        public boolean videoMutedAtH5;
        public boolean videoClickAtH5;
    }

    /**
     * Splash display settings: logo and skip button positions, mute, skip text and icons, display
     * seconds for image and video, and a cut rule with picture height, top margin and safe area.
     */
    @KsJson
    public static class AdSplashInfo extends BaseJsonModel {
        public int logoPosition;
        public int mute;
        public int skipType;
        public String skipTips;
        public String speakerMuteIconUrl;
        public String speakerIconUrl;
        public int imageDisplaySecond;
        public int videoDisplaySecond;
        public int countdownShow;
        /**
         * AdTypeHelper.isFullScreenAd treats only the value 1 as on; 0, 2 or any other value is
         * off.
         */
        public int fullScreenClickSwitch;
        public int skipButtonPosition;
        public int splashShowClickButtonSwitch;
        public int skipSecond;
        public boolean impressionStatisticalChangeSwitch;
        public double impressionLimitSize;
        public AdInfo.CutRuleInfo cutRuleInfo;
    }

    /**
     * Style switches for full-screen and reward screens and push timing. It nests two parts:
     * AdShowVideoH5Info and NativeAdInfo.
     */
    @KsJson
    public static class AdStyleConfInfo extends BaseJsonModel {
        public int fullScreenSkipShowTime;
        public int rewardSkipConfirmSwitch;
        public long closeDelaySeconds;
        public long playableCloseSeconds;
        public boolean rewardVideoInteractSwitch;
        public AdInfo.AdShowVideoH5Info adShowVideoH5Info;
        public boolean adPushSwitch;
        public int adPushShowAfterTime;
        public int adPushIntervalTime;
        public AdInfo.NativeAdInfo nativeAdInfo;
        public boolean useNativeForOuterLiveAd;
        public int adPushDownloadJumpType;
        public int actionBarType;
        public int endCardType;
        public int confirmCardType;
        public int innerAdType;
    }

    @KsJson
    public static class AdTrackInfo extends BaseJsonModel {
        public int type;
        public List<String> urls;
    }

    /**
     * The advertiser shown with the ad: user id, names, gender, portrait, author text and guide,
     * follow state, fan count and brief.
     */
    @KsJson
    public static class AdvertiserInfo extends BaseJsonModel {
        public long userId;
        public String userName;
        public String rawUserName;
        public String userGender;
        public String portraitUrl;
        public String adAuthorText;
        public String authorIconGuide;
        public boolean followed;
        public int fansCount;
        public String brief;
    }

    @KsJson
    public static class CallBackStrategyInfo extends BaseJsonModel {
        public int impressionCheckMs;
        public int callBackAdvanceMs;
        public boolean serverCheckSwitch;
        public boolean rewardAdvanceSwitch;
    }

    @KsJson
    public static class CutRuleInfo extends BaseJsonModel {
        public int picHeight;
        public int viewTopMargin;
        public int safeAreaHeight;
    }

    /**
     * Repeats appName, corporationName, packageSize and appVersion from AdBaseInfo as fields of
     * its own, so the two copies can differ. It adds privacy, permission, pop-up window and
     * tip-bar settings.
     */
    @KsJson
    public static class DownloadSafeInfo extends BaseJsonModel {
        public String permissionInfo;
        public String appName;
        public String corporationName;
        public long packageSize;
        public String appVersion;
        public String appPrivacyUrl;
        public String appPermissionInfoUrl;
        public String introductionInfo;
        public String introductionInfoUrl;
        public boolean secWindowPopNoWifiSwitch;
        public boolean secWindowPopSwitch;
        public boolean downloadPauseEnable;
        public String windowPopUrl;
        public boolean webPageTipbarSwitch;
        public String webPageTipbarText;
        public String autoDownloadUrl;
        public AdInfo.ComplianceInfo complianceInfo;
        public String recordNumber;
    }

    @KsJson
    public static class H5Config extends BaseJsonModel {
        public int apiMisTouch;
        public int apiAdTag;
        public int apiBreathLamp;
        public String tagTip;
        public boolean aggregateMiddlePageShowPathSwitch;
        public boolean deeplinkOptimizeSwitch;
    }

    @KsJson
    public static class MaterialSize extends BaseJsonModel {
        public int width;
        public int height;
    }

    /**
     * Wraps the shake settings for native ads. AdMatrixInfo.NativeMatrixAdInfo is a separate type
     * with its own interaction settings.
     */
    @KsJson
    public static class NativeAdInfo extends BaseJsonModel {
        public AdInfo.NativeAdShakeInfo shakeInfo;
    }

    @KsJson
    public static class NativeAdShakeInfo extends BaseJsonModel {
        public int acceleration;
        public boolean enableShake;
    }

    @KsJson
    public static class PlayableStyleInfo extends BaseJsonModel {
        public int playableOrientation;
    }

    @KsJson
    public static class RewardFraudVerifyInfo extends BaseJsonModel {
        public int fraudVerifyAdvanceMs;
        public boolean fraudVerifySwitch;
    }

    @KsJson
    public static class SmallAppJumpInfo extends BaseJsonModel {
        public String smallAppJumpUrl;
        public String originId;
        public String mediaSmallAppId;
    }

    /**
     * Wraps UnDownloadRegionConf one level deep, so readers check both this field and the nested
     * one for null.
     */
    @KsJson
    public static class UnDownloadConf extends BaseJsonModel {
        public AdInfo.UnDownloadRegionConf unDownloadRegionConf;
    }

    @KsJson
    public static class UnDownloadRegionConf extends BaseJsonModel {
        public int materialJumpType;
        public int actionBarType;
        public int describeBarType;
    }
}
