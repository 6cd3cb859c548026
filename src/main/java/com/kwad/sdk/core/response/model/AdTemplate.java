/*
 * One ad template from a server answer: fields read from its JSON, plus many time, flag and status
 * fields. AdResultData.parseJson overwrites llsid and mAdScene right after the template parses
 * itself, and posId too when a scene exists.
 */
package com.kwad.sdk.core.response.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.internal.api.SceneImpl;
import java.util.ArrayList;
import java.util.List;

@KsJson
public class AdTemplate extends BaseJsonModel {
    public String mOriginJString;
    public long posId;
    public int adStyle;
    public int type;
    public int subType;
    public int defaultType;
    public int contentType;
    /**
     * The list starts empty, so a new template holds no ads and
     * AdResultData.getProceedTemplateList drops it until ads are added.
     */
    public List<AdInfo> adInfoList = new ArrayList<>();
    public String impAdExtra;
    public long llsid;
    public boolean mIsFromContent;
    public String extra;
    public String mUniqueId;
    public long mBidEcpm;
    public SceneImpl mAdScene;
    public int realShowType;
    public int mInitVoiceStatus;
    public int mMediaPlayerType;
    public VideoPlayerStatus mVideoPlayerStatus;
    public long mOutClickTimeParam;
    public long mVisibleTimeParam;
    public int mIsLeftSlipStatus;
    public int mPhotoResponseType;
    public PageInfo mPageInfo;
    public boolean mIsForceJumpLandingPage;
    public boolean mIsAudioEnable;
    public boolean mRewardVerifyCalled;
    public boolean isWebViewDownload;
    public boolean watched;
    public int swipeAngle;
    public boolean converted;
    public boolean fromCache;
    public long requestStartTime;
    public long loadDataTime;
    public long showStartTime;
    public long addStartTime;
    public long showTime;
    public boolean notNetworkRequest;
    public long downloadDuration;
    public long adLoadTotalTime;
    public long adShowStartTimeStamp;
    public AdStatusInfo mAdStatusInfo;
    public AdVideoPreCacheConfig adVideoPreCacheConfig;
    public boolean isNativeRewardPreview;
    public boolean mInstallApkFromSDK;
    public boolean mInstallApkFormUser;
    public boolean mClickOpenAppStore;
    public String mDataLoadTraceElement;
    public String mDataCacheTraceElement;
    public int downLoadType;

    /**
     * Returns the field as stored; nothing here creates an id, so it stays null until mUniqueId is
     * set.
     */
    public String getUniqueId() {
        return mUniqueId;
    }
}
