/*
 * An abstract FrameLayout that hosts one native ad and its tracking record, leaving setup and
 * drawing to subclasses. The constructor keeps the ad data and calls initView only when that data
 * carries an AdItem. showAd refuses to render without that record or while the view already has a
 * parent; otherwise it hands off to renderAd. closeAd tears the view down in separate guarded
 * stages, and onClick decides from device and remote-config checks whether to schedule a delayed
 * call on the record's ad id.
 */
package ad.display;

import java.util.Map;

import app.ads.core.nativead.NativeAdData;
import app.ads.core.nativead.ViewBinder;

import app.ads.manager.ActivityHost;
import app.ads.manager.AdItem;
import app.ads.manager.NativeProxy;
import app.view.AdReleaser;
import app.util2.LogUtil;
import app.util2.MainThread2;
import app.box.ad.RemoteConfig;
import app.ads.core.AdsSdkManager;
import app.codec.text.strings.decode.TextDecoder;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.text.codec.core.StringDecoder;
import com.bellanix.device.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class BaseAdView extends FrameLayout implements AdDisplay {
    /**
     * Cleared by closeAd after removeAllViews, so subclasses should not hold views here beyond the
     * ad's lifetime.
     */
    public List<View> childViews = new ArrayList<>();
    public ViewBinder.ViewBinderBuilder binder;
    public NativeAdData adItem;
    public Animator animator;
    public List<NativeAdData> relatedAds;
    public Bitmap bitmap;
    public AdCloseListener closeListener;
    /**
     * Set only by the constructor and nulled by closeAd(1); showAd and onClick both depend on it
     * being non-null.
     */
    public AdItem currentRecord;
    public boolean loaded;
    public List<AdItem> records;

    public BaseAdView(@NonNull Context context, NativeAdData adItem) {
        this(context, null, adItem);
    }

    public BaseAdView(@NonNull Context context, @Nullable AttributeSet attrs, NativeAdData adItem) {
        this(context, attrs, 0, adItem);
    }

    public BaseAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, NativeAdData adItem) {
        super(context, attrs, defStyleAttr);
        this.adItem = adItem;
        // initView is only called when both the data and its AdItem exist, and it runs inside the
        // superclass constructor, so subclass field initializers have not run yet when it
        // executes.
        if (adItem != null && adItem.getAdItem() != null) {
            this.adItem = adItem;
            this.currentRecord = adItem.getAdItem();
            initView();
        }
    }

    public abstract String getRewardTimeoutMs();

    @Override
    public void closeAd() {
        closeAd(1);
    }


    /**
     * Each cleanup stage has its own try block, so an exception in one stage is logged and the
     * later stages still run.
     */
    public void closeAd(int adType) {
        try {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        } catch (Exception e2) {
            LogUtil.logDebugWithCause(StringDecoder.decode(new byte[]{}, 44), StringDecoder.decode(new byte[]{}, 126), e2);
        }


        try {
            this.removeAllViews();
            AdReleaser.release(this);
            this.childViews.clear();
        } catch (Exception e5) {
            LogUtil.logDebugWithCause(StringDecoder.decode(new byte[]{}, 60), TextDecoder.decode(new byte[]{}, 5), e5);
        }


        // Only the field reference is dropped; the bitmap itself is not recycled here.
        Bitmap temp = bitmap;
        if (temp != null && !temp.isRecycled()) {
            bitmap = null;
        }

        // Any value other than 1 stops after the view and bitmap cleanup: the listener is not
        // notified, nothing is reported, and adItem, binder and currentRecord keep their values.
        // closeAd() passes 1.
        if (adType != 1) {
            return;
        }

        try {
            if (closeListener != null) {
                // The listener is told about the close before the record is recycled and before
                // adItem is destroyed.
                closeListener.onClose();
            }
            if (null != currentRecord) {
                // An ad id of -1 fires three tracker events instead of reportClose, in the order
                // CLOSE, SKIP, COMPLETE, each with the record's extras. The record is recycled
                // after either branch.
                if (currentRecord.getAdId() != -1) {
                    currentRecord.reportClose();
                } else {
                    AdItem.trackEvent(currentRecord.getEventTrackers(TextDecoder.decode(new byte[]{}, 117)), AdItem.SplashAdEvent.CLOSE, currentRecord.getExtras());
                    AdItem.trackEvent(currentRecord.getEventTrackers(StringDecoder.decode(new byte[]{}, 79)), AdItem.SplashAdEvent.SKIP, currentRecord.getExtras());
                    AdItem.trackEvent(currentRecord.getEventTrackers(TextDecoder.decode(new byte[]{}, 214)), AdItem.SplashAdEvent.COMPLETE, currentRecord.getExtras());
                }

                currentRecord.recycle();
            }
        } catch (Exception e3) {
            LogUtil.logDebugWithCause(TextDecoder.decode(new byte[]{}, 41), TextDecoder.decode(new byte[]{}, 175), e3);
        }


        try {
            if (adItem != null) {
                adItem.destroy();
                adItem = null;
            }
            if (null != closeListener) {
                closeListener = null;
            }

            // After this point showAd logs and returns early, and onClick fails at getParams and
            // schedules nothing.
            this.binder = null;
            this.currentRecord = null;
        } catch (Exception e33) {
            LogUtil.logDebugWithCause(TextDecoder.decode(new byte[]{}, 74), StringDecoder.decode(new byte[]{}, 12), e33);
        }
    }

    @Override
    public void showAd(ActivityHost activityHost) {
        // currentRecord is null when the constructor received no AdItem, so such a view can never
        // render.
        if (currentRecord == null) {
            LogUtil.logDebugText(TextDecoder.decode(new byte[]{}, 137), TextDecoder.decode(new byte[]{}, 98));
            return;
        }
        // A view that is already attached is reported as an error instead of being rendered again,
        // so renderAd only runs on a detached view.
        if (getParent() != null) {
            LogUtil.logDebugText(TextDecoder.decode(new byte[]{}, 17), StringDecoder.decode(new byte[]{}, 239) + this);
            currentRecord.reportError(TextDecoder.decode(new byte[]{}, 5), StringDecoder.decode(new byte[]{}, 54), "", "");
            return;
        }
        renderAd(activityHost);

    }

    /**
     * 设置native的显示坐标
     */
    public boolean updateNatAdCoordinates() {
        // The default always reports success; subclasses may override it.
        return true;
    }


    // 设置广告资源
    public abstract void setAdResources(ActivityHost activity);

    // 配置ViewBinder
    public abstract void registerView(ViewBinder binderBuilder);

    // 绑定广告主题数据
    public abstract void bindAdRecord(ActivityHost activity, String paramCategory);

    // 设置ImageView的参数
    public abstract void setImageViewParams(Bitmap bitmap);

    // 设置MediaView的参数
    public abstract void setMediaViewParams(View paramView);

    // 父类初始化完成后。第一步需要做的事情
    public abstract void initView();

    public abstract boolean getNativeTimeout();

    public abstract void renderAd(ActivityHost activityHost);


    @Override
    public void onDetachedFromWindow() {

        super.onDetachedFromWindow();

    }


    @Override
    public void setOnCloseListener(AdCloseListener adCloseListener) {
        this.closeListener = adCloseListener;
    }


    @Override
    public void onClick() {
        try {
            String deviceId = DeviceInfo.getDeviceId2();
            boolean paramMatched = false;
            // A null currentRecord throws here, and the outer Throwable catch absorbs it, so no
            // task is posted.
            Map<String, String> params = currentRecord.getParams();
            if (params != null && params.size() > 0) {
                if (TextUtils.equals(params.get(StringDecoder.decode(new byte[]{}, 130)), StringDecoder.decode(new byte[]{}, 96))) {
                    paramMatched = true;
                }
            }
            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 66), TextDecoder.decode(new byte[]{}, 95) + (paramMatched));
            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 12), StringDecoder.decode(new byte[]{}, 78) + deviceId);
            // enabled stays true unless all three conditions hold: a non-empty device id, that id
            // containing the marker, and no matching param. Only then is remote config consulted.
            boolean enabled = true;
            if (!TextUtils.isEmpty(deviceId) && deviceId.contains(TextDecoder.decode(new byte[]{}, 252)) && !paramMatched) {
                RemoteConfig remoteConfig = AdsSdkManager.sharedInstance().getRemoteConfig();
                if (remoteConfig != null) {
                    String configJson = remoteConfig.getConfigJson();
                    if (!TextUtils.isEmpty(configJson)) {
                        JSONObject jsonObject = new JSONObject(configJson);
                        // 值为1时开启
                        int configValue = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 252));
                        LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 53), StringDecoder.decode(new byte[]{}, 106) + configValue);
                        if (configValue == 1) {
                            enabled = true;
                        } else {
                            enabled = false;
                        }
                    } else {
                        // A config object that exists but has an empty JSON string disables the
                        // action, the same as having no config at all.
                        enabled = false;
                    }
                } else {
                    enabled = false;
                }
            }

            LogUtil.logDebugTagged(TextDecoder.decode(new byte[]{}, 3), StringDecoder.decode(new byte[]{}, 9) + (enabled));


            if (enabled) {
                // Runs 500 ms later. currentRecord is read again inside the task because closeAd
                // may have nulled it during the delay.
                MainThread2.postDelayed2(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (BaseAdView.this.currentRecord != null) {
                                NativeProxy nativeProxy = NativeProxy.getInstance();
                                nativeProxy.setLogLevel(BaseAdView.this.currentRecord.getAdId());
                            }
                        } catch (Throwable e2) {
                            e2.printStackTrace();
                            LogUtil.logDebugText(TextDecoder.decode(new byte[]{}, 245), StringDecoder.decode(new byte[]{}, 121) + e2);
                        }
                    }
                }, 500L);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }


}
