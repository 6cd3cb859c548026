/*
 * Nested models forming one tree of public fields. AdStyleInfo holds PlayDetailInfo, PlayEndInfo,
 * FeedAdInfo, AdBrowseInfo and ExtraDisplayInfo, plus a text field and a flag. PlayDetailInfo and
 * PlayEndInfo hold further nested models of their own. Every class here extends BaseJsonModel, is
 * marked @KsJson and has fields only, with no logic.
 */
package com.kwad.sdk.core.response.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import java.util.List;

@KsJson
public class AdStyleInfo extends BaseJsonModel {
    public AdStyleInfo.PlayDetailInfo playDetailInfo;
    public AdStyleInfo.PlayEndInfo playEndInfo;
    public AdStyleInfo.FeedAdInfo feedAdInfo;
    public AdStyleInfo.AdBrowseInfo adBrowseInfo;
    public AdStyleInfo.ExtraDisplayInfo extraDisplayInfo;
    public String playableExtraData;
    public boolean slideClick;

    @KsJson
    public static class PlayDetailInfo extends BaseJsonModel {
        public int type;
        public AdStyleInfo.PlayDetailInfo.DetailWebCardInfo detailWebCardInfo;
        public AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo detailTopToolBarInfo;
        public AdStyleInfo.PlayDetailInfo.ActionBarInfo actionBarInfo;
        public AdStyleInfo.PlayDetailInfo.PatchAdInfo patchAdInfo;
        public AdStyleInfo.PlayDetailInfo.DetailCommonInfo detailCommonInfo;
        public AdStyleInfo.PlayDetailInfo.DrawAdInfo drawAdInfo;

        @KsJson
        public static class ActionBarInfo extends BaseJsonModel {
            public long translateBtnShowTime;
            public long lightBtnShowTime;
            public long cardShowTime;
        }

        @KsJson
        public static class DetailCommonInfo extends BaseJsonModel {
            public int middleEndcardShowTime;
            public int rewardFullClickSwitch;
            public int rewardInteractionType;
        }

        @KsJson
        public static class DetailTopToolBarInfo extends BaseJsonModel {
            public long callButtonShowTime;
            public String callButtonDescription;
            public String rewardIconUrl;
            public String rewardCallDescription;
            public int style;
            public long maxTimeOut;
        }

        @KsJson
        public static class DrawAdInfo extends BaseJsonModel {
            public boolean forcedWatch;
        }

        @KsJson
        public static class PatchAdInfo extends BaseJsonModel {
            public String weakStyleIcon;
            public String weakStyleTitle;
            public String weakStyleDownloadingTitle;
            public String weakStyleAdMark;
            public long weakStyleAppearTime;
            public boolean weakStyleEnableClose;
            public int typePortrait;
            public String strongStyleCardUrl;
            public long strongStyleAppearTime;
            public String strongStyleTitle;
            public String strongStyleSubTitle;
            public String strongStyleAdMark;
            public boolean strongStyleEnableClose;
            public long weakStyleShowTime;
            public long strongStyleShowTime;
        }

        @KsJson
        public static class PatchEcInfo extends BaseJsonModel {
            public String strongStyleItemId;
            public String strongStylePicUrl;
            public String strongStyleItemUrl;
            public String strongStyleItemPrice;
            public String strongStylePriceAfterComm;
            public String strongStyleUserCommAmountBuying;
            public String strongStyleUserCommAmountSharing;
            public String nebulaKwaiLink;
            public String linkCode;
            public int platformTypeCode;
        }

        @KsJson
        public static class DetailWebCardInfo extends BaseJsonModel {
            public int style;
            public long maxTimeOut;
            public long typeLandscape;
            public long typePortrait;
            public String cardUrl;
            public String cardData;
            public long cardShowTime;
            public int cardType;
        }

        @KsJson
        public static class WidgetAdInfo extends BaseJsonModel {
            public String widgetAdIcon;
            public String downloadStartLabel;
            public String downloadOngoingLabel;
            public String downloadResumeLabel;
            public String installAppLabel;
            public String openAppLabel;
            public int type;
        }
    }

    @KsJson
    public static class AdBrowseInfo extends BaseJsonModel {
        public int enableAdBrowse;
        public int adBrowseDuration;
        public String rewardDescription;
    }

    @KsJson
    public static class PlayEndInfo extends BaseJsonModel {
        public int type;
        public int showLandingPage3;
        public AdStyleInfo.PlayEndInfo.AdWebCardInfo adWebCardInfo;
        public AdStyleInfo.PlayEndInfo.EndTopToolBarInfo endTopToolBarInfo;

        @KsJson
        public static class AdWebCardInfo extends BaseJsonModel {
            public long typeLandscape;
            public long typePortrait;
            public String cardUrl;
            public String cardData;
            public int cardShowPlayCount;
            public long cardShowTime;
            public long cardDelayTime;
        }

        @KsJson
        public static class EndTopToolBarInfo extends BaseJsonModel {
            public String callButtonDescription;
            public String rewardIconUrl;
        }
    }

    @KsJson
    public static class ExposeTagInfo extends BaseJsonModel {
        public String text;
    }

    @KsJson
    public static class ExtraDisplayInfo extends BaseJsonModel {
        public List<BaseJsonModel> exposeTagInfoList;
    }

    @KsJson
    public static class FeedAdInfo extends BaseJsonModel {
        public String templateConfig;
        public double heightRatio;
    }
}
