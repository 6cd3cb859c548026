/*
 * Defines the contract an analytics backend fills in: application and activity lifecycle hooks,
 * events with no attribute, one attribute or a map of attributes, payments, item purchase and use,
 * rewards, account sign-in and sign-out, player level and level progress. Abstract methods must be
 * implemented by every concrete subclass. The methods with empty bodies are optional hooks that do
 * nothing unless a subclass overrides them. The class holds no state, so any call order, such as
 * init before reporting, is up to the implementations.
 */
package analytics.bridge;

import app.sdk.base.common.service.callback.AnalyticsInitCallback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * 逻辑层统计数据
 */
public abstract class AnalyticsProvider {

    /**
     * 设置 {@link GL10}对象
     */
    public abstract void setOpenGLContext(GL10 gl);

    /**
     * Abstract like the lifecycle and event methods below, so each subclass must supply it even if
     * it ignores the flag.
     */
    public abstract void setDebugMode(boolean argsIsDebug);


    /**
     * 初始化
     */
    public abstract boolean init(Context context);


    public abstract void applicationAttachBaseContext(Application app);

    public abstract void applicationOnCreate(Application app);

    /**
     * 活动开始
     */
    public abstract void onCreate(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);


    /**
     * 活动结束
     */
    public abstract void onDestroy(Activity activity);

    /**
     * activity回调
     *
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public abstract void onActivityResult(Activity activity,
                                          int requestCode, int resultCode, Intent data);


    /**
     * 入口参数
     * context 上下文
     * idParam 标签编码
     */
    public abstract void event(Context context, String idParam);


    /**
     * 入口参数
     * context 上下文
     * idParam 标签编码
     * attributeValue 单个属性项
     */
    public abstract void event(Context context, String idParam, String attributeValue);


    /**
     * 入口参数
     * context 上下文
     * idParam 标签编码
     * map 自定义属性
     */
    public abstract void event(Context context, String idParam, HashMap<String, String> map);


    /**
     * Takes a string map like the map form of event, plus an int du whose use is left to the
     * subclass.
     */
    public abstract void eventValue(Context context, String key,
                           HashMap<String, String> m, int du);


    /**
     * 入口参数
     * pageName 页面名称
     */
    public void onPageEnd(String pageName){}


    /**
     * 入口参数
     * pageName 页面名称
     */
    public void onPageStart(String pageName){}


    public abstract void pay(double cash, double coin, int source);


    /**
     * The second abstract pay overload adds a String source and two more ints, so a subclass must
     * handle both shapes.
     */
    public abstract void pay(double cash, String source, int s2, double coin, int s3);



    /**
     * 入口参数
     *
     * iapid 道具ID
     * iapamount 道具数量
     * iapprice 道具单价
     */
    public abstract void buy(String s1, int i1, double d);


    /**
     * 入口参数
     *
     * iapid 道具ID
     * iapamount 道具数量
     * iapprice 道具单价
     */
    public abstract void use(String itemId, int number, double price);


    /**
     * Both bonus overloads are abstract, so a subclass must implement each, even if one only
     * forwards to the other.
     */
    public abstract void bonus(String s1, int i1, double d1, int i2);


    public abstract void bonus(double d1, int i1);


    /**
     * 账号登录
     */
    public abstract void profileSignIn(String Provider);


    /**
     * 账号登录
     */
    public abstract void profileSignIn(String Provider, String ID);


    /**
     * 账号登出
     */
    public abstract void profileSignOff();


    /**
     * 玩家等级
     */
    public abstract void setPlayerLevel(int i1);


    /**
     * 开始关卡
     */
    public abstract void startLevel(String s);


    /**
     * 结束关卡
     */
    public abstract void finishLevel(String s1, String s2);


    /**
     * 失败关卡
     */
    public abstract void failLevel(String s, String s1);


    /**
     * From here down every method is a no-op default, so a provider without the feature can leave
     * it alone and calls to it are dropped.
     */
    public void setAccountId(String s) {
    }


    /**
     * Unlike event, crashUpload and realTimeUpload take Object-valued maps, so a subclass may need
     * to convert the values before reporting them.
     */
    public void crashUpload(String s, HashMap<String, Object> hashMap) {
    }


    public void realTimeUpload(String s, HashMap<String, Object> hashMap) {
    }


    /**
     * The base body discards the callback, so a caller waiting on it is never notified unless the
     * subclass overrides this.
     */
    public void setDNAnalyticsInitCallBack(AnalyticsInitCallback analyticsInitCallback) {
    }



    public void setFirstLaunchEvent(Context context, List<String> list) {
    }

    public void trackCommonParameter(Map<String, Object> map) {
    }


    public void trackCustomParameter(String s) {
    }
}
