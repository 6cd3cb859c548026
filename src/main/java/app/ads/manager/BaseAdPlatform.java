/*
 * Base class for an ad platform adapter. It holds up to six agent objects: an init task plus one
 * callback per ad kind. It routes each AdItem to one of them by comparing the item's type string
 * with decoded constants. loadAD defers dispatch, re-posting itself while the init task is
 * unfinished or a load delay is set, and it clears that delay once it has waited. openAD, closeAD,
 * clearTimeOutAd and dispatchAd share one pattern: an unknown type is reported on the AdItem,
 * while a known type whose agent is null is dropped silently. The lifecycle and application hooks
 * are empty defaults that subclasses may override.
 */
package app.ads.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.MotionEvent;

import app.codec.Base64DecoderKt;
import O0000.ooOoo0O0.ooO0OOoO.dispatch.ActionCallback;
import O0000.ooOoo0O0.ooO0OOoO.dispatch.EventCallback;
import O0000.ooOoo0O0.ooO0OOoO.dispatch.EventDispatcher;
import O0000.ooOoo0O0.ooO0OOoO.dispatch.LifecycleCallback;
import O0000.ooOoo0O0.ooO0OOoO.dispatch.StepCallback;
import O0000.ooOoo0O0.ooO0OOoO.dispatch.Task;
import O0000.ooOoo0O0.ooO0OOoO.dispatch.TaskCallback;
import app.ads.core.nativead.NativeAdData;
import app.util2.LogUtil;
import app.util2.MainThread2;
import com.guard.strings.codec.StringDecoder;

public abstract class BaseAdPlatform {
    /**
     * Set during base-class construction by the overridable getLogTag call, so a subclass override
     * runs before the subclass's own fields are initialised. The default yields the simple name of
     * BaseAdPlatform itself, not of the subclass.
     */
    public String TAG = getLogTag();
    /**
     * While this task exists and its done flag is false, loadAD keeps deferring and loadAdSource
     * keeps running it.
     */
    public Task baseInitAgent = null;
    /**
     * The agents stay null until something assigns them. Every routing method checks for null and
     * then skips the call without reporting an error.
     */
    public ActionCallback baseBannerAgent = null;
    public StepCallback baseMsgAgent = null;
    public LifecycleCallback baseRewardVideoAgent = null;
    public TaskCallback baseSplashAgent = null;
    public EventCallback baseIntersitialAgent = null;
    public abstract String getName();

    /**
     * Extra wait before a load, multiplied by 1000 when posted. loadAD resets it to zero when a
     * delayed retry fires, so later loads run without it until it is set again.
     */
    private int delayLoadAdTime = 0;
    public void applicationAttachBaseContext(Application application, Context base){

    }
    public void applicationOnCreate(Application application){

    }
    /**
     * The default does no setup and returns true.
     */
    public boolean init(Activity activity){
        return true;
    }
    public void dispatchTouchEvent(MotionEvent event){

    }
    public void onResume(){}
    public void onPause(){}
    public void onDestroy(){
    }
    /**
     * Hands the init task to the splash agent before calling it, so the agent has it along with
     * the four ids. With no splash agent, this only logs.
     */
    public void openSplash(String placementId, String adTypeSegmentId, String namedApp, String publisher){
        if (baseSplashAgent != null){
            baseSplashAgent.task = baseInitAgent;
            baseSplashAgent.onError(placementId, adTypeSegmentId, namedApp, publisher);
        }else {
            LogUtil.logDebugTagged(TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 156));
        }
    }
    public abstract void checkAD(AdItem adItem);

    /**
     * The gate condition groups as (init pending) or (delay set). Example: with init done and a
     * delay of 3, the retry is posted with 3000; when it fires it clears the delay, re-enters and
     * this time dispatches. While init is pending the method re-posts itself every 2000, whatever
     * the delay, and honours the delay only after init is done.
     */
    public void loadAD(AdItem adItem){
        LogUtil.logDebug(TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 40)+adItem.getType());
        String adType = adItem.getType();
        int maxWaitTime = 2000;
        if (baseInitAgent != null && !baseInitAgent.done || delayLoadAdTime != 0){
            LogUtil.logDebug(TAG, adItem.getAdUnitId()+StringDecoder.decodeAndDecrypt(new byte[]{}, 42)+adItem.getType());
            // retry after a fixed wait while init is pending, otherwise after the configured delay
            if (baseInitAgent != null && !baseInitAgent.done) {
                MainThread2.postDelayed2(new Runnable() {
                    @Override
                    public void run() {
                        loadAD(adItem);
                    }
                }, maxWaitTime);
            }else
            {
                MainThread2.postDelayed2(new Runnable() {
                    @Override
                    public void run() {
                        delayLoadAdTime = 0;
                        loadAD(adItem);
                    }
                }, delayLoadAdTime*1000);

            }
            // Returning here keeps the item from also being dispatched now; the posted retry
            // dispatches it later.
            return;
        }
        dispatchAd(adType, adItem);
        return ;
    }

    /**
     * Maps each recognised type to one agent method. Several types share baseMsgAgent through
     * different methods, and two types both lead to its onPause. An unrecognised type is reported
     * through reportError with an empty first argument.
     */
    private void dispatchAd(String adType, AdItem adItem){
        if (adType.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 207))) {
            if (baseMsgAgent != null) baseMsgAgent.onClose(adItem);
        } else if (adType.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 98))) {
            if (baseBannerAgent != null) baseBannerAgent.onError(adItem);
        } else if (adType.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 103))) {
            if (baseIntersitialAgent != null) baseIntersitialAgent.onResume(adItem);
        } else if (adType.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 184))) {
            if (baseSplashAgent != null) baseSplashAgent.onResume(adItem);
        } else if (adType.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 37))) {
            if (baseMsgAgent != null) baseMsgAgent.onFinish(adItem);
        } else if (adType.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 166))) {
            if (baseMsgAgent != null) baseMsgAgent.onResume(adItem);
        } else if (adType.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 160))
                || adType.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 143))) {
            if (baseMsgAgent != null) baseMsgAgent.onPause(adItem);
        } else if (adType.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 250))) {
            if (baseRewardVideoAgent != null) baseRewardVideoAgent.onError(adItem);
        } else if (adType.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 19))) {
            if (baseMsgAgent != null) baseMsgAgent.onStart(adItem);
        } else if (adType.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 105))) {
            if (baseIntersitialAgent != null) baseIntersitialAgent.onPause(adItem);
        } else {
            adItem.reportError("", StringDecoder.decodeAndDecrypt(new byte[]{}, 225));
        }
    }

    /**
     * Picks the agent that owns the type and removes the entry for the item's request id from it.
     * This relies on each agent type being usable as an EventDispatcher. An unknown type is
     * reported, while a missing agent ends the call quietly.
     */
    public void clearTimeOutAd(AdItem adItem){
        LogUtil.logDebug(TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 72)+adItem.getType());
        String adType = adItem.getType();
        EventDispatcher eventDispatcher = null;
        if (adType.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 87))
                || adType.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 178))
                || adType.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 4))
                || adType.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 91))
                || adType.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 232))
                || adType.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 74))
                || adType.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 37))
                || adType.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 52))) {
            eventDispatcher = baseMsgAgent;
            if (null == baseMsgAgent){
                return ;
            }
        } else if (adType.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 222))) {
            eventDispatcher = baseBannerAgent;
            if (null == baseBannerAgent){
                return ;
            }
        } else if (adType.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 109))
                || adType.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 114))) {
            eventDispatcher = baseIntersitialAgent;
            if (null == baseIntersitialAgent){
                return ;
            }
        } else if (adType.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 68))) {
            eventDispatcher = baseSplashAgent;
            if (null == baseSplashAgent){
                return ;
            }
        } else if (adType.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 164))) {
            eventDispatcher = baseRewardVideoAgent;
            if (null == baseRewardVideoAgent){
                return ;
            }
        } else {
            adItem.reportError("", Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 55));
            return ;
        }
        // Reached only with a non-null dispatcher, since every branch either assigns a checked
        // agent or returns.
        eventDispatcher.removeValue(adItem.getRequestId());
    }

    /**
     * The default has no native ad and returns null, so callers must handle null.
     */
    public NativeAdData getNativeAd(AdItem adItem){
        return null;
    }
    /**
     * Starts the init task only while it is unfinished. The listener ignores start and stop, so
     * completion shows only through the done flag that loadAD polls. Calling again while init is
     * pending calls run again.
     */
    public void loadAdSource(AdParams adParams){
        if (baseInitAgent != null && !baseInitAgent.done){
            baseInitAgent.run(adParams, new Task.Listener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onStop() {

                }
            });
        }
    }
    public void loadAndShowAD(AdItem adItem){

    }
    /**
     * Only the banner and splash agents receive the ActivityHost. The first matched type is
     * accepted without any agent call and without an error report.
     */
    public void openAD(AdItem adItem, ActivityHost activityHost){
        LogUtil.logDebug(TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 255)+adItem.getType());
        String adType = adItem.getType();
        if (adType.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 255))) {
            // recognised type, nothing to open here
        } else if (adType.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 192))) {
            if (baseBannerAgent != null) baseBannerAgent.onResume(adItem, activityHost);
        } else if (adType.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 203))) {
            if (baseIntersitialAgent != null) baseIntersitialAgent.onFinish(adItem);
        } else if (adType.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 209))) {
            if (baseSplashAgent != null) baseSplashAgent.onPause(adItem,activityHost);
        } else if (adType.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 61))) {
            if (baseRewardVideoAgent != null) baseRewardVideoAgent.onResume(adItem);
        } else if (adType.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 228))) {
            if (baseIntersitialAgent != null) baseIntersitialAgent.onClose(adItem);
        } else {
            adItem.reportError("", StringDecoder.decodeAndDecrypt(new byte[]{}, 242));
        }
    }
    public boolean onBackPressed(){
        return false;
    }

    /**
     * Same routing as openAD, but with its own set of type constants. The splash agent's onOpen
     * takes no item.
     */
    public void closeAD(AdItem adItem){

        LogUtil.logDebug(TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 201)+adItem.getType());
        String adType = adItem.getType();
        if (adType.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 16))) {
            if (baseBannerAgent != null) baseBannerAgent.onOpen(adItem);
        } else if (adType.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 136))) {
            if (baseIntersitialAgent != null) baseIntersitialAgent.onOpen(adItem);
        } else if (adType.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 168))) {
            if (baseSplashAgent != null) baseSplashAgent.onOpen();
        } else if (adType.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 221))) {
            if (baseRewardVideoAgent != null) baseRewardVideoAgent.onOpen(adItem);
        } else if (adType.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 85))) {
            if (baseIntersitialAgent != null) baseIntersitialAgent.onError(adItem);
        } else {
            adItem.reportError("", StringDecoder.decodeAndDecrypt(new byte[]{}, 78));
        }
    }
    public String getLogTag(){
        return BaseAdPlatform.class.getSimpleName();
    }


    public int getDelayLoadAdTime() {
        return delayLoadAdTime;
    }

    /**
     * Zero disables the extra wait in loadAD; any nonzero value triggers one delayed retry before
     * dispatch.
     */
    public void setDelayLoadAdTime(int delayLoadAdTime) {
        this.delayLoadAdTime = delayLoadAdTime;
    }
}
