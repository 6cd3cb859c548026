package app.ads.manager;

import ads.floatad.FloatAdManager;
import app.box.ad.PreloadManager;
import app.box.ad.RemoteConfig;
import app.ads.core.nativead.AdClickTargets;
import registry.ServiceRegistry;
import callback.LaunchCallback;
import callback.NativeBridge;
import callback.SdkBridge;
import singleton.Singleton;
import app.util2.LogUtil;
import app.util2.AssetLoader;
import app.util2.MainThread2;
import app.util2.TaskRunner;
import app.config.manager.ConfigManager;
import app.ads.core.AdsSdkManager;
import app.remoteconfig.PromoConfig;
import app.session2.SessionStore;
import app.text.builder.helper.TextBuilder;
import app.codec.Base64DecoderKt;

import com.strings.decoder.core.StringDecoder;
import com.evnovo.NativeBridge2;
import com.bellanix.device.DeviceInfo;
import com.qq.e.base.IInApp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONObject;
import org.w3c.dom.Element;

public final class AdManager2 extends Singleton {

    private static final List<String>   adClassNames        = new ArrayList<String>();

    private int                                  layoutMode;

    private int                                  popupWidth;

    private ConcurrentHashMap<Integer, AdItem>   adInfos;

    private boolean                              enabled;
    private int                                  state;
    private List<BaseAdPlatform>     providers;
    private Application      application;
    private ConcurrentHashMap<String, String>    adTypeKeys;
    public ConcurrentHashMap<String, HashMap<String, FrameLayout>> layoutCache;
    private int                                             savedWidth;

    public AdManager2() {
        new Handler(Looper.getMainLooper());
        this.layoutCache = new ConcurrentHashMap<String, HashMap<String, FrameLayout>>();
        this.application = null;
        this.providers = new ArrayList<BaseAdPlatform>();
        this.adInfos = new ConcurrentHashMap<Integer, AdItem>();
        this.adTypeKeys = new ConcurrentHashMap<String, String>();
        this.popupWidth = -1;
        this.enabled = true;
        this.state = 1;
        this.layoutMode = 0;
        this.savedWidth = -3;
    }

    private FrameLayout createAdLayout(final AdItem adInfo, final Activity activity, final HashMap<String, FrameLayout> hashMap) {
        if (adInfo == null) {
            return null;
        }
        if (adInfo.getAdCategory().equals(StringDecoder.decode(new byte[]{}, 140)) || adInfo.getAdCategory().equals(StringDecoder.decode(new byte[]{}, 8))) {
            final String extra = adInfo.getExtra(StringDecoder.decode(new byte[]{}, 82));
            if (!TextUtils.isEmpty(extra) && extra.contains(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 16))) {
                try {
                    final JSONObject jsonObject = new JSONObject(extra);
                    final WindowManager windowManager = (WindowManager)activity.getSystemService(StringDecoder.decode(new byte[]{}, 15));
                    final DisplayMetrics displayMetrics = new DisplayMetrics();
                    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                    int widthPixels = displayMetrics.widthPixels;
                    int heightPixels = displayMetrics.heightPixels;
                    // widthPixels holds the short side, heightPixels the long side
                    if (widthPixels >= heightPixels) {
                        final int swap = widthPixels;
                        widthPixels = heightPixels;
                        heightPixels = swap;
                    }
                    final float shortSide = widthPixels;
                    final float longSide = heightPixels;
                    if (shortSide / longSide > 0.8) {
                        this.popupWidth = heightPixels * 3 / 5;
                    }
                    else if (PromoConfig.getInstance().getLayoutMode() != 0) {
                        this.popupWidth = -1;
                    }
                    else {
                        this.popupWidth = heightPixels * 3 / 5;
                    }
                    final float widthUnit = shortSide / 100.0f;
                    final float heightUnit = longSide / 100.0f;
                    final FrameLayout frameLayout = new FrameLayout(activity);
                    frameLayout.setTag((Object)adInfo.getAdKey());
                    LogUtil.logDebugText(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 126), new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 43)).append(this.popupWidth).append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 25)).append(displayMetrics.heightPixels).toString());
                    final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.popupWidth, -2);
                    final int optInt = jsonObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 125));
                    LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 241), new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 221)).append(optInt).toString());
                    int posX;
                    int posY;
                    int leftMargin;
                    int topMargin;
                    if (optInt != 0) {
                        if (optInt == 1) {
                            layoutParams.gravity = 49;
                        }
                        else {
                            layoutParams.gravity = 81;
                        }
                        posX = 0;
                        topMargin = 0;
                        posY = 0;
                        leftMargin = 0;
                    }
                    else if (!jsonObject.has(StringDecoder.decode(new byte[]{}, 71)) || !jsonObject.has(StringDecoder.decode(new byte[]{}, 213))) {
                        posX = displayMetrics.widthPixels / 2;
                        posY = displayMetrics.heightPixels - (int)(this.popupWidth * heightUnit / 2.0f);
                        topMargin = 0;
                        leftMargin = 0;
                    }
                    else {
                        posX = jsonObject.getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 248));
                        posY = jsonObject.getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 134));
                        LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 86), new StringBuilder().append(StringDecoder.decode(new byte[]{}, 121)).append(posX).append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 255)).append(posY).toString());
                        final int orientation = AdsSdkManager.sharedInstance().getContext().getResources().getConfiguration().orientation;
                        if (orientation == 2) {
                            Log.d(StringDecoder.decode(new byte[]{}, 121), StringDecoder.decode(new byte[]{}, 103));
                            topMargin = (int)(jsonObject.getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 166)) * widthUnit);
                            leftMargin = (int)(jsonObject.getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 197)) * heightUnit);
                        }
                        else {
                            Log.d(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 157), StringDecoder.decode(new byte[]{}, 235));
                            topMargin = (int)(posY * heightUnit);
                            leftMargin = (int)(posX * widthUnit) - this.popupWidth / 2;
                        }
                    }
                    LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 157), new StringBuilder().append(StringDecoder.decode(new byte[]{}, 145)).append(posX).append(StringDecoder.decode(new byte[]{}, 81)).append(posY).toString());
                    LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 119), new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 147)).append(heightUnit).append(StringDecoder.decode(new byte[]{}, 56)).append(widthUnit).toString());
                    LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 135), new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 90)).append(leftMargin).append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 98)).append(topMargin).toString());
                    layoutParams.leftMargin = leftMargin;
                    layoutParams.topMargin = topMargin;
                    activity.addContentView((View) frameLayout, (ViewGroup.LayoutParams)layoutParams);
                    hashMap.put(adInfo.getAdKey(), frameLayout);
                    return frameLayout;
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return null;
    }

    private AdItem findAdInfo(final HashMap<String, String> map, final boolean b) {
        if (map == null) {
            return null;
        }
        final String s = map.get(StringDecoder.decode(new byte[]{}, 114));
        if (s == null) {
            return null;
        }
        final AdItem adInfo = this.adInfos.get(Integer.parseInt(s));
        if (b && adInfo != null && map.size() > 5) {
            adInfo.setParams(map);
        }
        return adInfo;
    }

    private AdItem findAdInfoByMap(final HashMap<String, String> map) {
        return this.findAdInfo(map, true);
    }

    private void scheduleAdRefresh(final AdItem adInfo) {
        if (adInfo != null && adInfo.getAdCategory().equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 133)) || adInfo.getAdCategory().equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 143))) {
            MainThread2.postDelayed2(new Runnable() {
                @Override
                public void run() {
                    AdManager2.this.invokeStaticInit();
                }
            }, 2000L);
        }
    }

    public static AdManager2 getInstance() {
        return (AdManager2)Singleton.getInstance(AdManager2.class);
    }

    private void addViewToGroup(final View view, final String s, final ViewGroup viewGroup) {
        if (viewGroup == null) {
            return;
        }
        if (!StringDecoder.decode(new byte[]{}, 109).equals(s) && !Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 33).equals(s)) {
            viewGroup.removeAllViews();
        }
        prepareView: {
            if (Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 169).equals(s) || Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 189).equals(s)) {
                try {
                    FrameLayout.LayoutParams layoutParams;
                    if ((layoutParams = (FrameLayout.LayoutParams)view.getLayoutParams()) == null) {
                        layoutParams = new FrameLayout.LayoutParams(-1, -2);
                        layoutParams.gravity = 17;
                    }
                    view.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
                    break prepareView;
                }
                catch (Exception ex) {
                    LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 124), ex.getMessage());
                    break prepareView;
                }
            }
            if (Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 54).equals(s) || Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 215).equals(s)) {
                view.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
                    public void onClick(final View view) {
                    }
                });
            }
        }
        View view2;
        if (view.getParent() != null) {
            view2 = (View)view.getParent();
        }
        else {
            view2 = view;
        }
        viewGroup.addView(view2);
    }

    private void showAdInfo(final AdItem adInfo) {
        final String type = adInfo.getType();
        final String adCategory = adInfo.getAdCategory();
        final StringBuilder sb = new StringBuilder();
        TextBuilder.appendDecryptedPart(new byte[]{}, 38, sb, type);
        TextBuilder.appendDecryptedPart(new byte[]{}, 202, sb, adCategory);
        LogUtil.logDebugText(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 248), sb.append(StringDecoder.decode(new byte[]{}, 20)).append(adInfo.getIndex()).toString());
        if (!TextUtils.equals((CharSequence)type, Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 64)) && !TextUtils.equals((CharSequence)type, StringDecoder.decode(new byte[]{}, 236)) && !TextUtils.equals((CharSequence)adCategory, Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 58)) && !TextUtils.equals((CharSequence)adCategory, StringDecoder.decode(new byte[]{}, 48))) {
            return;
        }
        try {
            final int index = adInfo.getIndex();
            if (Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 12).equals(adCategory)) {
                adInfo.putParam(StringDecoder.decode(new byte[]{}, 237), new StringBuilder().append("").append(index).toString());
            }
            final FrameLayout adLayoutFor = this.getAdLayoutFor(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 230), adInfo);
            final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)adLayoutFor.getLayoutParams();
            if (adInfo.getAdKey().startsWith(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 193))) {
                if (index < 100) {
                    layoutParams.gravity = 81;
                }
                else {
                    adInfo.putParam(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 209), new StringBuilder().append("").append(index - 100).toString());
                    layoutParams.gravity = 49;
                }
                adLayoutFor.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
                final String extra = adInfo.getExtra(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 187));
                LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 94), new StringBuilder().append(StringDecoder.decode(new byte[]{}, 145)).append(extra).toString());
                if (!TextUtils.isEmpty((CharSequence)extra) && new JSONObject(extra).optInt(StringDecoder.decode(new byte[]{}, 85)) == 1) {
                    layoutParams.gravity = 49;
                    adLayoutFor.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
                }
            }
        }
        catch (Exception ex) {
            LogUtil.logDebugWithCause(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 21), Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 33), ex);
        }
    }

    private void loadSourceClasses() {
        for (final String s : AdManager2.adClassNames) {
            this.loadProvider(s);
        }
    }

    public static int getLayoutMode(final AdManager2 adManager2) {
        return adManager2.layoutMode;
    }

    private FrameLayout createAdLayouts(final Activity activity, final String s, final AdItem adInfo) {
        final String configuredName = ConfigManager.getConfigManager().lookupConfig(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 187));
        final String name = activity.getClass().getName();
        final StringBuilder sb = new StringBuilder();
        TextBuilder.appendDecryptedPart(new byte[]{}, 79, sb, configuredName);
        LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 42), TextBuilder.appendDecryptedAndGet(new byte[]{}, 36, sb, name));
        if (s.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 172)) && TextUtils.equals((CharSequence)name, (CharSequence)configuredName)) {
            return null;
        }
        if (adInfo != null) {
            adInfo.getAdKey();
        }
        final String activityKey = new StringBuilder().append("").append(activity.hashCode()).toString();
        HashMap<String, FrameLayout> hashMap = this.layoutCache.get(activityKey);
        if (hashMap != null) {
            if (hashMap.containsKey(s) && adInfo == null) {
                final FrameLayout cached = hashMap.get(s);
                if (cached.getParent() != null) {
                    ((ViewGroup)cached.getParent()).removeView((View)cached);
                }
                activity.addContentView((View)cached, cached.getLayoutParams());
                return cached;
            }
            if (adInfo != null && hashMap.containsKey(adInfo.getAdKey())) {
                final FrameLayout cached = hashMap.get(adInfo.getAdKey());
                if (cached.getParent() != null) {
                    ((ViewGroup)cached.getParent()).removeView((View)cached);
                }
                activity.addContentView((View)cached, cached.getLayoutParams());
                return cached;
            }
            if (adInfo != null && (adInfo.getAdCategory().equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 44)) || adInfo.getAdCategory().equals(StringDecoder.decode(new byte[]{}, 84)))) {
                final FrameLayout frameLayout;
                if ((frameLayout = hashMap.get(adInfo.getAdKey())) != null) {
                    return frameLayout;
                }
                final StringBuilder sb2 = new StringBuilder();
                sb2.append(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 97));
                sb2.append(adInfo.getAdKey());
                LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 250), sb2.toString());
                return this.createAdLayout(adInfo, activity, hashMap);
            }
        }
        else {
            hashMap = new HashMap<String, FrameLayout>();
            final FrameLayout frameLayout2 = new FrameLayout(activity);
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            params.gravity = 81;
            frameLayout2.setTag(StringDecoder.decode(new byte[]{}, 113));
            activity.addContentView((View)frameLayout2, (ViewGroup.LayoutParams)params);
            hashMap.put(StringDecoder.decode(new byte[]{}, 218), frameLayout2);
            hashMap.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 58), frameLayout2);
            final FrameLayout frameLayout3 = new FrameLayout(activity);
            frameLayout3.setTag(StringDecoder.decode(new byte[]{}, 44));
            final WindowManager windowManager = (WindowManager)activity.getSystemService(StringDecoder.decode(new byte[]{}, 30));
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            int widthPixels = displayMetrics.widthPixels;
            int heightPixels = displayMetrics.heightPixels;
            // widthPixels holds the short side, heightPixels the long side
            if (widthPixels >= heightPixels) {
                final int swap = heightPixels;
                heightPixels = widthPixels;
                widthPixels = swap;
            }
            if ((float)widthPixels / heightPixels > 0.8 || PromoConfig.getInstance().getLayoutMode() == 0) {
                this.popupWidth = heightPixels * 3 / 5;
            }
            else {
                this.popupWidth = -1;
            }
            final StringBuilder sb3 = new StringBuilder();
            sb3.append(StringDecoder.decode(new byte[]{}, 151));
            sb3.append(this.popupWidth);
            sb3.append(StringDecoder.decode(new byte[]{}, 211));
            sb3.append(displayMetrics.heightPixels);
            LogUtil.logDebugText(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 115), sb3.toString());
            final FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(this.popupWidth, -2);
            params2.gravity = 81;
            activity.addContentView((View)frameLayout3, (ViewGroup.LayoutParams)params2);
            hashMap.put(StringDecoder.decode(new byte[]{}, 27), frameLayout3);
            hashMap.put(StringDecoder.decode(new byte[]{}, 140), frameLayout3);
            final FrameLayout frameLayout4 = new FrameLayout(activity);
            frameLayout4.setTag(StringDecoder.decode(new byte[]{}, 195));
            final FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(this.popupWidth, -2);
            params3.gravity = 81;
            params3.bottomMargin = 100;
            activity.addContentView((View)frameLayout4, (ViewGroup.LayoutParams)params3);
            hashMap.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 208), frameLayout4);
            this.createAdLayout(adInfo, activity, hashMap);
            final FrameLayout frameLayout5 = new FrameLayout(activity);
            frameLayout5.setTag(StringDecoder.decode(new byte[]{}, 138));
            activity.addContentView((View)frameLayout5, (ViewGroup.LayoutParams)new FrameLayout.LayoutParams(-1, -1));
            hashMap.put(StringDecoder.decode(new byte[]{}, 173), frameLayout5);
            final FrameLayout frameLayout6 = new FrameLayout(activity);
            frameLayout6.setTag(StringDecoder.decode(new byte[]{}, 150));
            activity.addContentView((View)frameLayout6, (ViewGroup.LayoutParams)new FrameLayout.LayoutParams(-1, -1));
            hashMap.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 110), frameLayout6);
            final FrameLayout frameLayout7 = new FrameLayout(activity);
            final FrameLayout frameLayout8 = new FrameLayout(activity);
            final FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams(-1, -1);
            frameLayout7.setTag(StringDecoder.decode(new byte[]{}, 163));
            frameLayout8.setTag(StringDecoder.decode(new byte[]{}, 117));
            activity.addContentView((View)frameLayout7, (ViewGroup.LayoutParams)params4);
            activity.addContentView((View)frameLayout8, (ViewGroup.LayoutParams)params4);
            hashMap.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 107), frameLayout8);
            hashMap.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 118), frameLayout7);
            hashMap.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 152), frameLayout7);
            final FrameLayout frameLayout9 = new FrameLayout(activity);
            final FrameLayout.LayoutParams params5 = new FrameLayout.LayoutParams(-2, -2);
            frameLayout9.setTag(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 224));
            activity.addContentView((View)frameLayout9, (ViewGroup.LayoutParams)params5);
            hashMap.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 94), frameLayout9);
            final FrameLayout frameLayout10 = new FrameLayout(activity);
            activity.addContentView((View)frameLayout10, (ViewGroup.LayoutParams)new FrameLayout.LayoutParams(1, 1));
            hashMap.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 53), frameLayout10);
            final FrameLayout frameLayout11 = new FrameLayout(activity);
            activity.addContentView((View)frameLayout11, (ViewGroup.LayoutParams)new FrameLayout.LayoutParams(-2, -2));
            hashMap.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 49), frameLayout11);
            final FrameLayout frameLayout12 = new FrameLayout(activity);
            activity.addContentView((View)frameLayout12, (ViewGroup.LayoutParams)new FrameLayout.LayoutParams(-1, -1));
            hashMap.put(StringDecoder.decode(new byte[]{}, 163), frameLayout12);
            frameLayout12.setOnTouchListener((View.OnTouchListener)new View.OnTouchListener() {
                public boolean onTouch(final View view, final MotionEvent motionEvent) {
                    return false;
                }
            });
            final FrameLayout frameLayout13 = new FrameLayout(activity);
            final FrameLayout.LayoutParams params6 = new FrameLayout.LayoutParams(-1, -1);
            frameLayout13.setTag(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 178));
            activity.addContentView((View)frameLayout13, (ViewGroup.LayoutParams)params6);
            hashMap.put(StringDecoder.decode(new byte[]{}, 119), frameLayout13);
            hashMap.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 162), frameLayout13);
            this.layoutCache.put(activityKey, hashMap);
            if (hashMap.get(s) != null) {
                return hashMap.get(s);
            }
        }
        final FrameLayout frameLayout14 = new FrameLayout(activity);
        final FrameLayout.LayoutParams params7 = new FrameLayout.LayoutParams(-1, -1);
        frameLayout14.setTag((Object)s);
        activity.addContentView((View)frameLayout14, (ViewGroup.LayoutParams)params7);
        hashMap.put(s, frameLayout14);
        this.layoutCache.put(activityKey, hashMap);
        return frameLayout14;
    }

    private void loadProvider(final String s) {
        if (s == null) {
            return;
        }
        final ClassLoader classLoader = AdManager2.class.getClassLoader();
        try {
            assert classLoader != null;
            final Class<BaseAdPlatform> clazz = BaseAdPlatform.class;
            final Class<?> loadClass = classLoader.loadClass(s);
            if (clazz.isAssignableFrom(loadClass)) {
                final BaseAdPlatform baseAdPlatform = (BaseAdPlatform)loadClass.newInstance();
                if (baseAdPlatform.init(this.getCurrentActivity())) {
                    this.providers.add(baseAdPlatform);
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showAdLayout() {
        TaskRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                final FrameLayout adLayout = AdManager2.this.getAdLayout(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 181));
                if (adLayout == null) {
                    return;
                }
                if (getLayoutMode(AdManager2.this) != 1) {
                    adLayout.setVisibility(0);
                }
                else {
                    final ViewGroup.LayoutParams layoutParams = adLayout.getLayoutParams();
                    layoutParams.height = -1;
                    layoutParams.width = -1;
                    adLayout.setLayoutParams(layoutParams);
                }
                adLayout.requestLayout();
                if (adLayout.getChildCount() > 0 && AdManager2.this.getState() == 1) {
                    AdManager2.this.hideAllLayouts();
                }
            }
        });
    }

    public FrameLayout getAdLayout(final String s) {
        final Activity currentActivity = this.getCurrentActivity();
        if (currentActivity == null) {
            return null;
        }
        if ((s.equals(StringDecoder.decode(new byte[]{}, 134)) || s.equals(StringDecoder.decode(new byte[]{}, 217))) && !(currentActivity instanceof IInApp)) {
            return null;
        }
        return this.createAdLayouts(currentActivity, s, null);
    }

    public void showAdInViewFor(final View view, final String s, final AdItem adItem) {
        this.addViewToGroup(view, s, this.getAdLayoutFor(s, adItem));
    }

    public void showAdInView(final View view, final String s) {
        this.addViewToGroup(view, s, this.getAdLayout(s));
    }

    public void setLayoutMode(final int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public void hideAdLayouts() {
        TaskRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                final FrameLayout adLayout = AdManager2.this.getAdLayout(StringDecoder.decode(new byte[]{}, 63));
                Log.i(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 53), Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 34) + getLayoutMode(AdManager2.this));
                if (adLayout == null) {
                    return;
                }
                if (getLayoutMode(AdManager2.this) != 1) {
                    adLayout.setVisibility(4);
                }
                else {
                    final ViewGroup.LayoutParams layoutParams = adLayout.getLayoutParams();
                    layoutParams.height = 1;
                    layoutParams.width = 1;
                    adLayout.setLayoutParams(layoutParams);
                }
            }
        });
    }

    public void hideAllLayouts() {
        refreshAdLayouts(false);
    }

    public void updateAdInfo(final String s, final boolean b, final int delay) {
        final AdItem adInfo;
        if ((adInfo = this.findAdInfo(PreloadManager.parseJsonMap(s), false)) != null) {
            if (b) {
                adInfo.pause();
            }
            else {
                adInfo.setDelay(delay);
            }
        }
    }

    public void clearAdPlace(final String s) {
        this.removeAdPlace(s);
    }

    public void removeAdPlace(final String s) {
        NativeProxy.getInstance().removePlace(s);
    }

    public void trimAdInfos() {
        synchronized (this) {
            final Iterator<Integer> iterator = this.adInfos.keySet().iterator();
            while (iterator.hasNext()) {
                final Integer n = iterator.next();
                final AdItem adItem = this.adInfos.get(n);
                if (adItem != null) {
                    if (adItem.getLoadState() != AdItem.STATE_FINISHED && adItem.getLoadState() != AdItem.STATE_DISCARDED) {
                        continue;
                    }
                    adItem.destroy();
                    iterator.remove();
                }
            }
        }
    }

    public void registerAdInfo(final String s) {
        final AdItem adItem = new AdItem();
        if (adItem.parse(s)) {
            synchronized (this) {
                this.adInfos.put(adItem.getId(), adItem);
                if (this.adTypeKeys != null) {
                    this.adTypeKeys.put(adItem.getMapKey(), new StringBuilder().append(adItem.getType()).append(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 173)).append(adItem.getSuffix()).toString());
                }
                TaskRunner.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        final String platform = adItem.getPlatform();
                        final BaseAdPlatform adProvider = AdManager2.this.findAdProvider(platform);
                        if (adProvider != null) {
                            if (adItem.getType().equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 116)) || adItem.getType().equals(StringDecoder.decode(new byte[]{}, 198)) || adItem.getType().contains(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 5)) || adItem.getType().equals(StringDecoder.decode(new byte[]{}, 248))) {
                                adItem.setListener(new AdItem.ItemListener() {
                                    @Override
                                    public void onError(final String s, final String s2) {
                                        final StringBuilder sb = new StringBuilder();
                                        sb.append(StringDecoder.decode(new byte[]{}, 140));
                                        LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 118), TextBuilder.describeAd(adItem, sb));
                                    }

                                    @Override
                                    public void onSuccess(final AdClickTargets targets) {
                                        NativeProxy.getInstance().setOption(adItem.getId(), targets);
                                        final StringBuilder sb = new StringBuilder();
                                        sb.append(StringDecoder.decode(new byte[]{}, 39));
                                        LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 232), TextBuilder.describeAd(adItem, sb));
                                    }
                                });
                            }
                            adItem.prepareLoad();
                            adProvider.loadAD(adItem);
                            EventTracker.getInstance4().recordRate(adItem.getType());
                        }
                        else {
                            adItem.reportError("", StringDecoder.decode(new byte[]{}, 54) + platform);
                            final StringBuilder sb = new StringBuilder();
                            LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 28), TextBuilder.appendDecryptedAndGet(new byte[]{}, 203, sb, platform));
                        }
                    }
                });
            }
        }
    }

    public void removeAdInfo(final AdItem adItem) {
        if (adItem == null) {
            return;
        }
        final int id = adItem.getId();
        if (this.adInfos.containsKey(id)) {
            this.adInfos.remove(Integer.valueOf(id));
        }
        final String type = adItem.getType();
        if (type.equalsIgnoreCase(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 228)) || type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 34))) {
            NativeProxy.getInstance().release(id);
        }
        adItem.destroy();
    }

    public List<BaseAdPlatform> getProviders() {
        return this.providers;
    }

    public BaseAdPlatform findAdProvider(final String s) {
        for (final BaseAdPlatform baseAdPlatform : this.providers) {
            if (baseAdPlatform != null && baseAdPlatform.getName().equalsIgnoreCase(s)) {
                return baseAdPlatform;
            }
        }
        return null;
    }

    public void activityOnDestroy(final Activity activity) {
        for (final BaseAdPlatform baseAdPlatform : this.providers) {
            if (baseAdPlatform != null) {
                baseAdPlatform.onDestroy();
            }
        }
        if (activity != null) {
            this.layoutCache.remove(new StringBuilder().append("").append(activity.hashCode()).toString());
        }
    }

    public void activityOnPause(final Activity activity) {
        final Iterator<BaseAdPlatform> iterator = this.providers.iterator();
        while (iterator.hasNext()) {
            final BaseAdPlatform baseAdPlatform = iterator.next();
            if (baseAdPlatform != null) {
                baseAdPlatform.onPause();
            }
        }
    }

    public void activityOnResume(final Activity activity) {
        LogUtil.logDebugText(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 221), StringDecoder.decode(new byte[]{}, 172));
        final Iterator<BaseAdPlatform> iterator = this.providers.iterator();
        while (iterator.hasNext()) {
            final BaseAdPlatform baseAdPlatform = iterator.next();
            if (baseAdPlatform != null) {
                baseAdPlatform.onResume();
            }
        }
        FloatAdManager.getInstance().show(activity);
    }

    public void activityOnCreate(final Activity activity) {
    }

    public void applicationOnCreate(final Application application) {
        this.application = application;
        if (this.providers.size() > 0) {
            for (int i = 0; i < this.providers.size(); ++i) {
                this.providers.get(i).applicationOnCreate(application);
            }
        }
    }

    public void applicationAttachBaseContext(final Application application, final Context context) {
        this.application = application;
        this.loadAdSourceConfig();
        this.loadSourceClasses();
        if (this.providers.size() > 0) {
            for (int i = 0; i < this.providers.size(); ++i) {
                this.providers.get(i).applicationAttachBaseContext(application, context);
            }
        }
        final LaunchCallback launchCallback = ServiceRegistry.launchCallback;
        if (launchCallback != null) {
            launchCallback.launch();
        }
        PreloadManager.runPreload();
        PreloadManager.loadPreloadState();
    }

    public void closeAD(final String s) {
        final AdItem adItem = this.findAdInfoByMap(PreloadManager.parseJsonMap(s));
        if (adItem != null) {
            synchronized (this) {
                TaskRunner.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        AdManager2.this.closeAdInfo(adItem);
                    }
                });
            }
        }
    }

    public void dispatchTouchEvent(final MotionEvent motionEvent) {
        LogUtil.logDebugText(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 91), Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 96));
        final Iterator<BaseAdPlatform> iterator = this.providers.iterator();
        while (iterator.hasNext()) {
            final BaseAdPlatform baseAdPlatform = iterator.next();
            if (baseAdPlatform != null) {
                baseAdPlatform.dispatchTouchEvent(motionEvent);
            }
        }
    }

    public int getState() {
        return this.state;
    }

    public ActivityHost createCallback(final AdItem adInfo) {
        return new ActivityHost() {
            @Override
            public Activity getActivity() {
                return AdManager2.this.getCurrentActivity();
            }

            @Override
            public void bindView(final View view, final String s) {
                LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 15), Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 90));
                if (adInfo != null && (adInfo.getType().equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 108)) || adInfo.getType().equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 175)) || adInfo.getAdCategory().equals(StringDecoder.decode(new byte[]{}, 56)))) {
                    adInfo.onViewBound();
                }
                if (!adInfo.getAdKey().equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 135)) && !adInfo.getAdKey().equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 229))) {
                    if (adInfo.getAdKey().equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 146))) {
                        AdManager2.getInstance().showAdInView(view, StringDecoder.decode(new byte[]{}, 241));
                        return;
                    }
                    if (adInfo.getAdKey().contains((CharSequence)StringDecoder.decode(new byte[]{}, 172))) {
                        AdManager2.getInstance().showAdInView(view, Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 36));
                        return;
                    }
                    if (adInfo.getAdKey().contains((CharSequence)StringDecoder.decode(new byte[]{}, 162))) {
                        view.setAlpha(0.0f);
                        AdManager2.getInstance().showAdInView(view, Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 161));
                        return;
                    }
                    if (adInfo.getAdCategory().equals(StringDecoder.decode(new byte[]{}, 73)) && adInfo.isAdOn()) {
                        AdManager2.getInstance().showAdInView(view, Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 46));
                        LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 188), StringDecoder.decode(new byte[]{}, 77));
                        return;
                    }
                    if (adInfo.getAdKey().equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 246)) || adInfo.getAdKey().equals(StringDecoder.decode(new byte[]{}, 123))) {
                        AdManager2.getInstance().showAdInView(view, StringDecoder.decode(new byte[]{}, 120));
                        return;
                    }
                    if (!adInfo.getAdCategory().equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 186)) && !adInfo.getAdCategory().equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 213))) {
                        AdManager2.getInstance().showAdInView(view, s);
                        return;
                    }
                }
                else if (adInfo.isBannerOn()) {
                    AdManager2.getInstance().showAdInViewFor(view, StringDecoder.decode(new byte[]{}, 60), adInfo);
                    return;
                }
                AdManager2.getInstance().showAdInViewFor(view, s, adInfo);
            }

            public ViewGroup getContainer() {
                return AdManager2.this.getAdLayout(adInfo.getAdCategory());
            }
        };
    }

    public Activity getCurrentActivity() {
        final Activity activity = AdsSdkManager.sharedInstance().getActivity();
        if (activity != null) {
            final StringBuilder sb = new StringBuilder();
            sb.append(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 211));
            sb.append(activity.getLocalClassName());
            LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 69), sb.toString());
        }
        return (activity == null) ? AdManager.getInstance().getActivity() : activity;
    }

    public void discardAd(final String s) {
        final AdItem adInfoByMap = this.findAdInfoByMap(PreloadManager.parseJsonMap(s));
        if (adInfoByMap == null) {
            return;
        }
        adInfoByMap.release();
        AdManager.getInstance().onDiscard(adInfoByMap);
        final BaseAdPlatform adProvider = this.findAdProvider(adInfoByMap.getPlatform());
        if (adProvider != null) {
            TaskRunner.runOnMain(new Runnable() {
                @Override
                public void run() {
                    try {
                        final String type = adInfoByMap.getType();
                        if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 12)) || type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 14))) {
                            NativeProxy.getInstance().release(adInfoByMap.getId());
                        }
                        adProvider.clearTimeOutAd(adInfoByMap);
                        AdManager2.this.trimAdInfos();
                    }
                    catch (Throwable t) {
                        LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 251), StringDecoder.decode(new byte[]{}, 134));
                    }
                }
            });
        }
    }

    public List<AdItem> findAdInfos(final String s) {
        if (TextUtils.isEmpty((CharSequence)s)) {
            return null;
        }
        final String[] split = s.split(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 61));
        final ArrayList<AdItem> list = new ArrayList<AdItem>();
        for (int i = 0; i < split.length; ++i) {
            list.add(this.findAdInfoByMap(PreloadManager.parseJsonMap(split[i])));
        }
        return list;
    }

    public ConcurrentHashMap<Integer, AdItem> getAdInfos() {
        return this.adInfos;
    }

    public ConcurrentHashMap<String, String> getAdTypeKeys() {
        return this.adTypeKeys;
    }

    public void refreshAdLayouts(final boolean show) {
        final String deviceId = DeviceInfo.getDeviceId2();
        final StringBuilder sb = new StringBuilder();
        LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 125), TextBuilder.appendDecryptedValue(new byte[]{}, 137, sb, deviceId));
        if (!show && DeviceInfo.readConfigValue() == 0 && !deviceId.contains((CharSequence)Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 148))) {
            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 21), Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 72));
            return;
        }
        LogUtil.logDebugText(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 158), Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 186));
        if (this.state != 0) {
            LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 118), StringDecoder.decode(new byte[]{}, 156));
            this.state = 0;
            TaskRunner.runOnMain(new Runnable() {
                @Override
                public void run() {
                    final FrameLayout adLayout = AdManager2.this.getAdLayout(StringDecoder.decode(new byte[]{}, 145));
                    final FrameLayout adLayout2 = AdManager2.this.getAdLayout(StringDecoder.decode(new byte[]{}, 156));
                    AdManager2.this.hideLayout(adLayout, show);
                    AdManager2.this.hideLayout(adLayout2, show);
                }
            });
        }
    }

    public AdClickTargets requestAdInfo(final String s, final int i, final int i2, final int i3, final int i4) {
        final HashMap<String, String> parseParams = PreloadManager.parseJsonMap(NativeBridge2.QOchtnBtfVnvmhFQq(s, i, i2, i3, i4, 0));
        if (parseParams.containsKey((Object)Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 98))) {
            return this.findAdSource(new AdItem(parseParams));
        }
        final StringBuilder sb = new StringBuilder();
        LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 46), TextBuilder.appendDecryptedAndGet(new byte[]{}, 180, sb, s));
        return null;
    }

    public AdClickTargets requestDefaultAdInfo(final String s) {
        return this.requestAdInfo(s, 0, 0, 0, 0);
    }

    public void hideLayout(final FrameLayout frameLayout, final boolean b) {
        final String deviceId = DeviceInfo.getDeviceId2();
        final StringBuilder sb = new StringBuilder();
        LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 244), TextBuilder.appendDecryptedValue(new byte[]{}, 86, sb, deviceId));
        if (!b && DeviceInfo.readConfigValue() == 0 && !deviceId.contains((CharSequence)Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 66))) {
            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 28), Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 171));
            return;
        }
        if (frameLayout == null) {
            return;
        }
        if (this.layoutMode != 1) {
            if (this.layoutMode == 2) {
                final ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
                if (this.savedWidth == -3) {
                    this.savedWidth = layoutParams.width;
                }
                layoutParams.height = 1;
                layoutParams.width = 1;
                frameLayout.setLayoutParams(layoutParams);
            }
            frameLayout.setVisibility(8);
        }
        else {
            final ViewGroup.LayoutParams layoutParams2 = frameLayout.getLayoutParams();
            if (this.savedWidth == -3) {
                this.savedWidth = layoutParams2.width;
            }
            layoutParams2.height = 1;
            layoutParams2.width = 1;
            frameLayout.setLayoutParams(layoutParams2);
        }
    }

    public void loadAdSourceConfig() {
        AdManager2.adClassNames.clear();
        List<String> loadAssetContents;
        try {
            loadAssetContents = AssetLoader.loadAssetContents(this.application, ConfigManager.getConfigManager().lookupConfig(StringDecoder.decode(new byte[]{}, 190)));
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        try {
            LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 48), new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 154)).append(loadAssetContents.size()).toString());
            for (int i = 0; i < loadAssetContents.size(); ++i) {
                final String s = loadAssetContents.get(i);
                final Element documentElement = newDocumentBuilder().parse(new ByteArrayInputStream(s.getBytes())).getDocumentElement();
                if (documentElement != null) {
                    final Element element = (Element)documentElement.getElementsByTagName(StringDecoder.decode(new byte[]{}, 54)).item(0);
                    if (element != null && !AdManager2.adClassNames.contains(element.getTextContent())) {
                        AdManager2.adClassNames.add(element.getTextContent());
                    }
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static DocumentBuilder newDocumentBuilder() throws ParserConfigurationException {
        final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // external entities stay unresolved; parsers without these features keep their defaults
        try {
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        }
        catch (ParserConfigurationException ignored) {
        }
        try {
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        }
        catch (ParserConfigurationException ignored) {
        }
        return factory.newDocumentBuilder();
    }

    public void loadAdInfo(final String s) {
        AdItem adInfo = null;
        final List<AdItem> adInfos = getInstance().findAdInfos(s);
        if (adInfos != null) {
            adInfo = adInfos.get(0);
            if (adInfo != null && adInfos.size() > 1) {
                adInfo.putParam(StringDecoder.decode(new byte[]{}, 244), s);
            }
        }
        final HashMap<String, String> parseParams = PreloadManager.parseJsonMap(s);
        if (adInfo != null) {
            adInfo.setParams(parseParams);
            synchronized (this) {
                final AdItem target = adInfo;
                TaskRunner.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        AdManager2.this.handleAdShow(target, AdManager2.this.createCallback(target));
                    }
                });
            }
        }
    }

    public void resetAdState() {
        if (this.state == 1) {
            return;
        }
        LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 86), Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 181));
        this.state = 1;
        TaskRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                final FrameLayout adLayout = AdManager2.this.getAdLayout(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 126));
                final FrameLayout adLayout2 = AdManager2.this.getAdLayout(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 11));
                if ((adLayout != null && adLayout.getChildCount() > 0) || (adLayout2 != null && adLayout2.getChildCount() > 0)) {
                    AdManager2.this.hideAllLayouts();
                    return;
                }
                final FrameLayout adLayout3 = AdManager2.this.getAdLayout(StringDecoder.decode(new byte[]{}, 48));
                final FrameLayout adLayout4 = AdManager2.this.getAdLayout(StringDecoder.decode(new byte[]{}, 106));
                AdManager2.this.restoreLayout(adLayout3);
                AdManager2.this.restoreLayout(adLayout4);
            }
        });
    }

    public void restoreLayout(final FrameLayout frameLayout) {
        if (frameLayout == null) {
            return;
        }
        if (this.layoutMode != 1) {
            if (this.layoutMode == 2) {
                final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)frameLayout.getLayoutParams();
                layoutParams.height = -2;
                layoutParams.width = ((this.savedWidth == -3) ? this.popupWidth : this.savedWidth);
                this.savedWidth = -3;
                frameLayout.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
            }
            frameLayout.setVisibility(0);
        }
        else {
            final FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams)frameLayout.getLayoutParams();
            final StringBuilder sb = new StringBuilder();
            sb.append(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 225));
            sb.append(this.popupWidth);
            sb.append(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 70));
            sb.append(layoutParams2.width);
            sb.append(StringDecoder.decode(new byte[]{}, 19));
            sb.append(this.savedWidth);
            LogUtil.logDebugText(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 36), sb.toString());
            layoutParams2.height = -2;
            layoutParams2.width = ((this.savedWidth == -3) ? this.popupWidth : this.savedWidth);
            this.savedWidth = -3;
            frameLayout.setLayoutParams((ViewGroup.LayoutParams)layoutParams2);
        }
    }

    public FrameLayout getAdLayoutFor(final String s, final AdItem adInfo) {
        final Activity currentActivity = AdsSdkManager.sharedInstance().getTopActivity();
        LogUtil.logDebugText(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 151), new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 13)).append(currentActivity.getLocalClassName()).toString());
        if ((!s.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 196)) || currentActivity instanceof IInApp) && !s.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 125))) {
            return this.createAdLayouts(currentActivity, s, adInfo);
        }
        return null;
    }

    public boolean tryLoadAd(final AdParams adParams) {
        final NativeBridge nativeBridge = ServiceRegistry.nativeBridge;
        if (nativeBridge != null) {
            nativeBridge.shutdown();
        }
        final SdkBridge sdkBridge = ServiceRegistry.sdkBridge;
        if (sdkBridge != null) {
            sdkBridge.shutdown();
        }
        RemoteConfig.registerConfigListener();
        RemoteConfig.loadRemoteConfig();
        final BaseAdPlatform adProvider = this.findAdProvider(adParams.getDescription());
        if (adProvider != null) {
            TaskRunner.runOnMain(new Runnable() {
                @Override
                public void run() {
                    adProvider.loadAdSource(adParams);
                }
            });
            return true;
        }
        return false;
    }

    public void checkAdInfo(final String s) {
        final AdItem adInfoByMap = this.findAdInfoByMap(PreloadManager.parseJsonMap(s));
        if (adInfoByMap != null) {
            synchronized (this) {
                TaskRunner.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        final String platform = adInfoByMap.getPlatform();
                        final BaseAdPlatform adProvider = AdManager2.this.findAdProvider(platform);
                        if (adProvider != null) {
                            adProvider.checkAD(adInfoByMap);
                        }
                        else {
                            final StringBuilder sb = new StringBuilder();
                            LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 38), TextBuilder.appendDecryptedAndGet(new byte[]{}, 138, sb, platform));
                        }
                    }
                });
            }
        }
    }

    public AdClickTargets findAdSource(final AdItem adItem) {
        if (adItem == null) {
            LogUtil.logDebugText(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 12), StringDecoder.decode(new byte[]{}, 1));
            return null;
        }
        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 50), new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 113)).append(adItem.getId()).append(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 9)).append(adItem.getType()).toString());
        final AdClickTargets clickTargets;
        if ((clickTargets = (AdClickTargets)NativeProxy.getInstance().getProperty(adItem.getId())) != null) {
            clickTargets.getItem().submitRequest(adItem);
        }
        return clickTargets;
    }

    public boolean isAdSuspended() {
        return false;
    }

    public void closeAdInfo(final AdItem adItem) {
        LogUtil.logDebugText(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 172), new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 131)).append(adItem).toString());
        final AdItem adInfoById = this.getAdInfoById(adItem.getId());
        if (adInfoById == null) {
            return;
        }
        if ((adItem.getLoadState() == AdItem.STATE_FINISHED || adInfoById.getLoadState() == AdItem.STATE_FINISHED) && (adInfoById.getStatusText().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 57)) || adInfoById.getStatusText().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 166)) || adInfoById.getStatusText().equalsIgnoreCase(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 45)))) {
            return;
        }
        adInfoById.update(adItem);
        final String platform = adInfoById.getPlatform();
        final BaseAdPlatform adProvider = this.findAdProvider(platform);
        final StringBuilder sb = new StringBuilder();
        TextBuilder.appendDecrypted(new byte[]{}, 161, sb, platform);
        sb.append(StringDecoder.decode(new byte[]{}, 246));
        sb.append(adItem.getAdKey());
        sb.append(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 202));
        sb.append(adItem.getType());
        sb.append(StringDecoder.decode(new byte[]{}, 13));
        sb.append(adItem.getAdCategory());
        LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 159), sb.toString());
        if (adInfoById.getType().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 131)) || TextUtils.equals((CharSequence)adInfoById.getType(), StringDecoder.decode(new byte[]{}, 56)) || (TextUtils.equals((CharSequence)adInfoById.getType(), Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 224)) && this.findAdSource(adItem) != null)) {
            NativeProxy.getInstance().closeAd(adInfoById.getId());
        }
        else if (adProvider != null) {
            adProvider.closeAD(adInfoById);
        }
        else {
            final StringBuilder sb2 = new StringBuilder();
            LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 153), TextBuilder.appendDecryptedValue(new byte[]{}, 184, sb2, platform));
        }
    }

    public void onAdLoadFailed(final String key) {
    }

    public Application getApplication() {
        return this.application;
    }

    public void onAdError(final String key, final int n) {
    }

    public AdItem getAdInfoById(final int id) {
        if (id < 0) {
            return null;
        }
        return this.adInfos.get(id);
    }

    public int getLayoutModeValue() {
        return this.layoutMode;
    }

    public AdItem findAdInfoByKey(final String s) {
        if (TextUtils.isEmpty((CharSequence)s)) {
            return null;
        }
        return this.findAdInfoByMap(PreloadManager.parseJsonMap(s));
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int[] invokeStaticInit() {
        final int[] array = { 0, 0 };
        try {
            final Class<?> forName = Class.forName(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 242));
            forName.getDeclaredMethod(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 119)).invoke(forName.newInstance());
        }
        catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        catch (Throwable t) {
            // errors are ignored silently
        }
        return array;
    }

    public int getAdStatus(final int n) {
        final AdItem adInfoById = this.getAdInfoById(n);
        if (adInfoById != null) {
            return adInfoById.getStatus();
        }
        return 0;
    }

    public boolean showAdFromSource(final AdClickTargets clickTargets, final ActivityHost activityHost) {
        if (clickTargets != null && clickTargets.getItem() != null) {
            try {
                final AdItem item = clickTargets.getItem();
                final AdItem adInfoById = this.getAdInfoById(item.getId());
                final HashMap<String, String> params = item.getParams();
                if (!item.getAdCategory().equals(StringDecoder.decode(new byte[]{}, 154))) {
                    SessionStore.updateParams(params);
                }
                adInfoById.update(item);
                if (this.adInfos.size() > 30) {
                    this.trimAdInfos();
                }
                LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 58), Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 118) + item);
                this.scheduleAdRefresh(item);
                return NativeProxy.getInstance().dispatchEvent(clickTargets, activityHost);
            }
            catch (Exception ex) {
                // a failed hand-over counts as not shown
            }
        }
        return false;
    }

    public boolean handleAdShow(final AdItem adInfo, final ActivityHost activityHost) {
        final NativeBridge nativeBridge = ServiceRegistry.nativeBridge;
        if (nativeBridge != null && nativeBridge.isReady() && ServiceRegistry.nativeBridge.isPlacementAllowed(adInfo.getAdKey()) && !adInfo.isShown()) {
            adInfo.putAttr(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 167), "");
            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 102), Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 141));
            adInfo.cancelLoad();
            return false;
        }
        final AdItem adInfoById = this.getAdInfoById(adInfo.getId());
        if (adInfoById != null) {
            final HashMap<String, String> params = adInfoById.getParams();
            if (!adInfo.getAdCategory().equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 251))) {
                SessionStore.updateParams(params);
            }
            adInfoById.update(adInfo);
            final String platform = adInfoById.getPlatform();
            if (this.adInfos.size() > 30) {
                this.trimAdInfos();
            }
            LogUtil.logDebugText(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 252), Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 19) + adInfoById.getSourceName());
            this.scheduleAdRefresh(adInfoById);
            final BaseAdPlatform adProvider = this.findAdProvider(platform);
            final String type = adInfoById.getType();
            this.showAdInfo(adInfoById);
            if (adProvider != null) {
                adInfoById.markLoaded();
                if (type.equalsIgnoreCase(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 21)) || type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 151))) {
                    return NativeProxy.getInstance().submitRequest(adInfoById, activityHost);
                }
                if (this.findAdSource(adInfo) != null && TextUtils.equals((CharSequence)StringDecoder.decode(new byte[]{}, 132), (CharSequence)adInfoById.getType())) {
                    return NativeProxy.getInstance().submitRequest(adInfoById, activityHost);
                }
                adInfoById.prepare();
                MainThread2.post2(new Runnable() {
                    @Override
                    public void run() {
                        if (activityHost != null) {
                            adProvider.openAD(adInfoById, activityHost);
                        }
                        else {
                            adProvider.openAD(adInfoById, AdManager2.this.createCallback(adInfoById));
                        }
                    }
                });
                return true;
            }
            adInfoById.putAttr("", StringDecoder.decode(new byte[]{}, 108) + platform);
            final StringBuilder sb = new StringBuilder();
            LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 160), TextBuilder.appendDecryptedValue(new byte[]{}, 111, sb, platform));
            NativeProxy.getInstance().release(adInfoById.getId());
            return false;
        }
        else {
            LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 232), StringDecoder.decode(new byte[]{}, 216));
            return false;
        }
    }

    public boolean canShowAd(final AdItem adItem) {
        return NativeProxy.getInstance().sendSession(adItem);
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }
}
