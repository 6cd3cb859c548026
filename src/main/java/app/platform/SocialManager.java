/*
 * Keeps a registry of pluggable social agents (BaseChannel subclasses) that the host app addresses
 * by integer type, and dispatches calls to them. On the first init, asset configs name the agent
 * classes, which are loaded by reflection; each joins the agents list only after it signals
 * readiness through postOnInit, and a separate asset picks the default type. Most public calls
 * find an agent with getAgent, then either call it directly or post a Runnable through
 * MainThread2.post2. Channel results become string maps for SdkFacade or for caller callbacks. The
 * class also queues wx appid listeners until setWxAppid supplies a value, and fans launch results
 * out to registered ReportListeners.
 */
package app.platform;

import app.util2.LogUtil;
import app.util2.AssetLoader;
import app.util2.MainThread2;
import app.codec.Base64DecoderKt;
import app.config.manager.ConfigManager;
import app.ads.core.AdsSdkManager;
import app.codec.text.BuilderStringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.common.text.codec.StringDecoder;
import com.app.bridge.SdkFacade;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class SocialManager {

    /**
     * Agent class names gathered by loadAgentConfigs and read by init. The list is static, so
     * every instance shares it, and it is cleared at the start of each successful load.
     */
    private static final List<String> configXmls = new ArrayList<String>() {
    };
    /**
     * Created lazily by getInstance. The task classes and most methods here reach the manager
     * through getInstance rather than through this.
     */
    private static SocialManager instance = null;

    /**
     * Channels whose postOnInit callback has run, in the order those callbacks ran; getAgent
     * returns the first entry whose getType matches.
     */
    private List<BaseChannel> agents = new ArrayList();
    /**
     * Created on the first registerMiniProgramCallbacks call and null until then; both dispatch
     * methods treat null as having no listeners.
     */
    private List<ReportListener> miniProgramCallbacks;
    /**
     * Stays 0 until init runs. After that it is 1, unless the network asset selects 2, 3 or 4.
     */
    private int defaultAgentType = 0;
    /**
     * Set before any loading in init, so the whole setup runs at most once, even if it later
     * fails.
     */
    private boolean initialized = false;
    /**
     * Listeners waiting for wxAppid. The copy-on-write list lets flushWxConfigCallbacks remove
     * entries while it iterates a snapshot.
     */
    private CopyOnWriteArrayList<MessageCallback> wxConfigCallbacks;
    /**
     * Volatile, so a value written by setWxAppid on one thread is seen by registerWxConfigCallback
     * on another.
     */
    private volatile String wxAppid;

    /**
     * Gets an asset name from ConfigManager, loads the text of each matching asset, parses each
     * text as XML and records the text of the first element with the class tag as an agent class
     * name.
     */
    private void loadAgentConfigs(Context context) {
        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 87), StringDecoder.decode(new byte[]{}, 246));

        // A null context returns before the clear below, so configXmls keeps whatever a previous
        // run left in it.
        if (context == null) {
            return;
        }

        // Cleared on each run so repeated loads do not duplicate class names.
        configXmls.clear();

        try {
            try {
                final String configKey = StringDecoder.decode(new byte[]{}, 92);
                String agentConfigAsset = ConfigManager.getConfigManager().lookupConfig(configKey);
                final String configMini = StringDecoder.decode(new byte[]{}, 230);
                LogUtil.logDebug(configMini, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 219) + agentConfigAsset);
                List<String> configs = AssetLoader.loadAssetContents(context, agentConfigAsset);

                final String tagAgent = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 223);
                LogUtil.logDebug(tagAgent, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 122) + configs);

                // With no configs there are no agents: configXmls stays empty and init loads
                // nothing.
                if (configs == null || configs.size() == 0) {
                    LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 20), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 28));
                    return;
                }

                // The checked-exception catches wrap this whole loop. One unparseable config
                // therefore ends the loop and skips the configs after it, while names already
                // added stay.
                for (String config : configs) {
                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    DocumentBuilder builder = factory.newDocumentBuilder();
                    // getBytes uses the platform default charset to turn the config text back into
                    // bytes for the parser.
                    ByteArrayInputStream in = new ByteArrayInputStream(config.getBytes());
                    Document document = builder.parse(in);
                    Element root = document.getDocumentElement();
                    if (root == null) {
                        continue;
                    }
                    LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 211), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 234));
                    final String tagClass = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 162);
                    NodeList list = root.getElementsByTagName(tagClass);

                    // Only the first element with the tag is used; any further matches in the same
                    // document are ignored.
                    if (list != null && list.getLength() > 0) {
                        Element mainElement = (Element) list.item(0);
                        if (mainElement != null) {
                            configXmls.add(mainElement.getTextContent());
                            final String tag = StringDecoder.decode(new byte[]{}, 58);
                            LogUtil.logDebug(tag, StringDecoder.decode(new byte[]{}, 23) + mainElement.getTextContent());
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            // Any other failure is logged and passed on to the caller
            final String tag = StringDecoder.decode(new byte[]{}, 188);
            LogUtil.logDebug(tag, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 243));
            // init has already set initialized when this rethrow reaches it, so later init calls
            // will not try loading again.
            throw e;
        }

        // Reached on success and after a caught parse or IO error, but not after the two early
        // returns above.
        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 145), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76));
    }

    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static SocialManager getInstance() {
        if (instance == null) {
            instance = new SocialManager();
        }
        return instance;
    }

    /**
     * Instantiates one configured class by reflection and registers it asynchronously once the
     * channel reports that it is initialized.
     */
    private void loadAgent(final String className) {
        String message = BuilderStringDecryptor.TextBuilder.decodeAppend(new byte[]{}, 24, new StringBuilder(), className);
        String tag = StringDecoder.decode(new byte[]{}, 176);
        LogUtil.logDebug(tag, message);

        // The null check comes after the log call, so a null name is still logged before the
        // method returns.
        if (className == null) {
            return;
        }

        final Class<?> agentSuperKlass = BaseChannel.class;
        final Class<? extends SocialManager> currentKlass = this.getClass();
        // Uses the class loader that loaded SocialManager, so agent classes must be visible to
        // that loader.
        ClassLoader classLoader = currentKlass.getClassLoader();

        // Instantiate the configured agent class and register it once it has initialized
        try {
            Class<?> className1 = classLoader.loadClass(className);

            // Classes that are not BaseChannel subclasses are skipped without being instantiated.
            if (agentSuperKlass.isAssignableFrom(className1)) {
                // newInstance needs an accessible no-argument constructor. A failure here or in
                // loadClass falls into the empty catch, and that agent is simply absent from
                // agents.
                final BaseChannel channel = (BaseChannel) className1.newInstance();
                final String tag1 = StringDecoder.decode(new byte[]{}, 126);
                LogUtil.logDebug(tag1, StringDecoder.decode(new byte[]{}, 9));

                // The channel joins agents only when it runs this callback, so getAgent returns
                // null for its type until then.
                channel.postOnInit(AdsSdkManager.sharedInstance().getContext(), new Runnable() {
                    @Override
                    public void run() {
                        final String msg = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 110) + className;
                        final String tag = StringDecoder.decode(new byte[]{}, 249);
                        LogUtil.logDebug(tag, msg);
                        agents.add(channel);
                    }
                });
            }
        } catch (Exception e) {
        }

    }

    /**
     * Delivers the current wxAppid to each queued listener and removes it, so a listener is
     * notified at most once per registration.
     */
    private void flushWxConfigCallbacks() {
        synchronized (SocialManager.class) {
            if (wxConfigCallbacks != null && wxConfigCallbacks.size() != 0) {
                for (MessageCallback callback : wxConfigCallbacks) {
                    callback.onMessage(wxAppid);
                    // Removing during the loop is allowed because the copy-on-write iterator walks
                    // a snapshot taken when the loop began.
                    wxConfigCallbacks.remove(callback);
                }
            } else {
                // Reached when nothing is queued, including before the list has first been
                // created.
                final String tag = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 169);
                LogUtil.logDebugTagged(tag, StringDecoder.decode(new byte[]{}, 246));
            }
        }
    }

    /**
     * *
     * Activity Lifecycle Methods *
     */

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Each lifecycle hook below loops over agents in registration order. Agents whose
        // postOnInit has not yet completed are not in the list and do not receive the call.
        for (BaseChannel agent : agents) {
            agent.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void activityOnConfigurationChanged(Activity activity, final Configuration newConfig) {
        for (BaseChannel agent : agents) {
            agent.onActivityConfigChanged(activity, newConfig);
        }
    }

    public void activityOnDestroy(Activity activity) {
        for (BaseChannel agent : agents) {
            agent.onActivityPaused(activity);
        }
    }

    public void activityOnCreate(Activity activity) {
        // init runs first because agents stays empty until configs are loaded; repeated init calls
        // return at once. Agents still waiting on postOnInit are not yet in the list when the loop
        // below runs.
        init();

        for (BaseChannel agent : agents) {
            agent.onActivityStarted(activity);
        }
    }

    public void activityOnNewIntent(Activity activity, final Intent intent) {
        for (BaseChannel agent : agents) {
            agent.onActivityNewIntent(activity, intent);
        }
    }

    public void activityOnPause(Activity activity) {
        for (BaseChannel agent : agents) {
            agent.onActivityStopped(activity);
        }
    }

    public void activityOnRestart(Activity activity) {
        for (BaseChannel agent : agents) {
            agent.onActivityBackPressed(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        for (BaseChannel agent : agents) {
            agent.onActivitySaveState(activity);
        }
    }

    public void activityOnSaveInstanceState(Activity activity, final Bundle outState) {
        for (BaseChannel agent : agents) {
            agent.onActivityCreated(activity, outState);
        }
    }

    public void activityOnStop(Activity activity) {
        for (BaseChannel agent : agents) {
            agent.onActivityFinish(activity);
        }
    }

    public void activityonStart(Activity activity) {
        for (BaseChannel agent : agents) {
            agent.onActivityRestarted(activity);
        }
    }

    public void askPeopleForSomething(int requestCode, String[] permissions, String yesTip, String noTip, final int agentType) {
        // Runs on the caller's thread. If no agent of that type exists, no permission result is
        // ever reported.
        BaseChannel channel = SocialManager.getInstance().getAgent(agentType);

        if (channel != null) {
            channel.requestPermissions(requestCode, permissions, yesTip, noTip, new ResultCallback() {
                @Override
                public void onResult(ReportParams params) {
                    HashMap<String, String> result = new HashMap<>();
                    params.fillMap(result);
                    // The result map goes to SdkFacade.onPermissionResult without the agent type
                    // attached.
                    SdkFacade.onPermissionResult(result);
                }
            });
        }
    }

    public void dispatchLaunchAppResult(String source, int action, String appId, String mess) {
        // Returns at once until a listener has been registered.
        if (miniProgramCallbacks == null || miniProgramCallbacks.isEmpty()) {
            return;
        }

        for (ReportListener callback : miniProgramCallbacks) {
            // A defensive skip; registerMiniProgramCallbacks never adds null entries.
            if (callback == null) {
                continue;
            }
            callback.onEventDetail(source, action, appId, mess);
        }
    }

    public void dispatchLaunchMiniProgramResult(int type, String appId, String path) {
        if (miniProgramCallbacks == null || miniProgramCallbacks.isEmpty()) {
            return;
        }

        for (ReportListener callback : miniProgramCallbacks) {
            if (callback == null) {
                continue;
            }
            callback.onEvent(type, appId, path);
        }
    }

    /**
     * A linear scan. When two agents report the same type, the earlier registered one wins; null
     * means no ready agent has that type.
     */
    public BaseChannel getAgent(int type) {
        for (BaseChannel agent : agents) {
            if (agent.getType() == type) {
                return agent;
            }
        }

        return null;
    }

    /**
     * Before init the type is 0, so this returns null unless some agent reports type 0.
     */
    public BaseChannel getDefaultAgent() {
        return this.getAgent(defaultAgentType);
    }

    /**
     * Copies the channel's getUserInfo params into a fresh map. Returns null when the agent is
     * missing or returns no params.
     */
    public HashMap<String, String> getLoginResult(int type) {
        BaseChannel channel = SocialManager.getInstance().getAgent(type);

        if (channel != null) {
            ReportParams params = channel.getUserInfo();
            if (params != null) {
                HashMap<String, String> result = new HashMap<>();
                params.fillMap(result);
                return result;
            }
        }

        return null;
    }

    /**
     * Follows the same pattern as getLoginResult but reads the channel's getResult.
     */
    public HashMap<String, String> getUserInfo(int type) {
        BaseChannel channel = SocialManager.getInstance().getAgent(type);

        if (channel != null) {
            ReportParams params = channel.getResult();
            if (params != null) {
                HashMap<String, String> result = new HashMap<>();
                params.fillMap(result);
                return result;
            }
        }

        return null;
    }

    public void init() {
        // Synchronized on the instance so that two concurrent callers cannot both pass the
        // initialized check.
        synchronized (this) {

            if (!initialized) {
                initialized = true;

                final Context context = AdsSdkManager.sharedInstance().getContext();
                loadAgentConfigs(context);

                // Each name is loaded on its own; a class that fails to load does not stop the
                // others.
                for (String loadAgent : configXmls) {
                    loadAgent(loadAgent);
                }

                // The default is set before the asset is read, so a missing asset, an absent tag
                // or an unrecognised value leaves the type at 1.
                defaultAgentType = 1;

                try {
                    InputStream inputStream = AdsSdkManager.sharedInstance().getContext().getAssets().open(StringDecoder.decode(new byte[]{}, 75));
                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    DocumentBuilder builder = factory.newDocumentBuilder();
                    Document document = builder.parse(inputStream);
                    Element root = document.getDocumentElement();
                    // Early returns inside the synchronized block still release the lock and leave
                    // initialized true.
                    if (root == null) {
                        return;
                    }
                    final String networkTag = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 134);
                    NodeList list = root.getElementsByTagName(networkTag);

                    if (list == null || list.getLength() == 0) {
                        return;
                    }

                    Element mainElement = (Element) list.item(0);
                    if (mainElement != null) {
                        String content = mainElement.getTextContent();
                        // The element text is compared, ignoring case, with four names mapped to
                        // types 1 to 4. For example, text equal to the third name in any case
                        // gives type 3.
                        if (content.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 72))) {
                            defaultAgentType = 1;
                        } else if (content.equalsIgnoreCase(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 181))) {
                            defaultAgentType = 2;
                        } else if (content.equalsIgnoreCase(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 199))) {
                            defaultAgentType = 3;
                        } else if (content.equalsIgnoreCase(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 62))) {
                            defaultAgentType = 4;
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * The work is posted through MainThread2.post2, so the caller returns before the channel is
     * reached.
     */
    public void invite(final HashMap<String, String> params) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (params != null && params.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 245)) != null) {
                    // Integer.valueOf throws NumberFormatException for non-numeric text; the
                    // exception is raised inside the posted runnable, not at the caller.
                    BaseChannel channel = SocialManager.getInstance().getAgent(Integer.valueOf((String) params.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 191))));
                    if (channel != null) {
                        // The empty callback discards the channel's result.
                        channel.reportParams(params, new ResultCallback() {
                            @Override
                            public void onResult(ReportParams params) {
                            }
                        });
                    }
                }
            }
        };
        MainThread2.post2(runnable);
    }

    /**
     * Runs synchronously, unlike invite. Returns false when params is null, the key is absent or
     * no agent matches.
     */
    public Boolean inviteEnable(HashMap<String, String> params) {
        if (params != null && params.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 254)) != null) {
            BaseChannel channel = SocialManager.getInstance().getAgent(Integer.valueOf((String) params.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 52))));
            if (channel != null) {
                return channel.isEnabled();
            }
        }
        return false;
    }

    /**
     * Returns the channel's isReady answer, or false for an unregistered type.
     */
    public boolean isInited(int type) {
        BaseChannel channel = SocialManager.getInstance().getAgent(type);
        if (channel != null) {
            return channel.isReady();
        }
        return false;
    }

    /**
     * Returns false when no agent of that type is registered; otherwise returns the channel's
     * isSupported answer.
     */
    public boolean isLogined(int type) {
        BaseChannel channel = SocialManager.getInstance().getAgent(type);
        if (channel != null) {
            return channel.isSupported();
        }
        return false;
    }

    /**
     * Returns false for an unregistered type; otherwise returns the channel's isAvailable answer.
     */
    public boolean isSupportSocialAgent(int type) {
        BaseChannel channel = SocialManager.getInstance().getAgent(type);
        if (channel != null) {
            return channel.isAvailable();
        }
        return false;
    }

    public void launchMiniProgram(int agentType, String appId, String appSession) {
        // Runs directly on the caller's thread and does nothing for an unregistered type.
        BaseChannel channel = SocialManager.getInstance().getAgent(agentType);

        if (channel != null) {
            final String tag = StringDecoder.decode(new byte[]{}, 149);
            // When the session text contains one marker string, every occurrence of a second
            // string is removed before addParam gets it. A null or empty session passes through
            // unchanged.
            if (!android.text.TextUtils.isEmpty(appSession) && appSession.contains(tag)) {
                appSession = appSession.replace(StringDecoder.decode(new byte[]{}, 152), "");
            }
            channel.addParam(appId, appSession);
        }
    }

    public void launchPage(int agentType, String wxId, String path) {
        // Only agent type 3 is handled; every other type returns at once.
        if (agentType != 3) {
            return;
        }

        try {
            // getPackageInfo throws when the package is not installed, which sends control to the
            // catch branch. The catch also handles a failing startActivity in this block.
            AdsSdkManager.sharedInstance().getContext().getPackageManager().getPackageInfo(StringDecoder.decode(new byte[]{}, 184), 0);
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 5));
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, 199) + wxId));
            AdsSdkManager.sharedInstance().getContext().startActivity(intent);
        } catch (Exception e) {
            // The fallback intent is built from path rather than wxId.
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 153));
            intent.setData(Uri.parse(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 92) + path));
            AdsSdkManager.sharedInstance().getContext().startActivity(intent);
        }
    }

    public void login(final int agentType) {
        // Each of the three login overloads posts its work through MainThread2.post2. This one
        // reports back through LoginTask and SdkFacade.
        Runnable runnable = new LoginTask(this, agentType);
        MainThread2.post2(runnable);
    }

    public void login(final int agentType, final int type) {
        // The second int becomes LoginWithParamTask's code, which is passed to requestWithCode.
        Runnable runnable = new LoginWithParamTask(this, agentType, type);
        MainThread2.post2(runnable);
    }

    public void login(final int agentType, final ResultCallback callback) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                BaseChannel channel = SocialManager.getInstance().getAgent(agentType);
                if (channel != null) {
                    channel.requestLogin(callback);
                } else {
                    // Callers must accept a null result, which means no agent of this type is
                    // registered.
                    callback.onResult(null);
                }
            }
        };

        MainThread2.post2(runnable);
    }

    public void logout(final int agentType) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                BaseChannel channel = SocialManager.getInstance().getAgent(agentType);
                if (channel != null) {
                    // Nothing happens if the agent is missing.
                    channel.logout();
                }
            }
        };

        MainThread2.post2(runnable);
    }

    public void openApplication(final int agentType) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                BaseChannel channel = SocialManager.getInstance().getAgent(agentType);
                if (channel != null) {
                    // openApplication calls the channel's reset and does nothing when the agent is
                    // absent.
                    channel.reset();
                }
            }
        };

        MainThread2.post2(runnable);
    }

    public void openWxCustomer(final String corpid, final String url, final ResultCallback callback) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Always uses agent type 1, whatever the default agent is.
                BaseChannel channel = SocialManager.getInstance().getAgent(1);

                if (channel != null) {
                    channel.authorize(corpid, url, callback);
                } else {
                    // A null result means agent type 1 is not registered.
                    callback.onResult(null);
                }
            }
        };

        MainThread2.post2(runnable);
    }

    public void registerMiniProgramCallbacks(ReportListener listener) {
        // The list is created even when the listener is null, which is then ignored. Duplicate
        // listeners are kept and notified once per entry.
        if (miniProgramCallbacks == null) {
            miniProgramCallbacks = new ArrayList<>();
        }

        if (listener != null) {
            miniProgramCallbacks.add(listener);
        }
    }

    public void registerWxConfigCallback(MessageCallback callback) {
        if (wxConfigCallbacks == null) {
            wxConfigCallbacks = new CopyOnWriteArrayList<>();
        }

        if (callback == null) {
            return;
        }

        // If an appid is already known, the callback fires at once and is not queued, so a later
        // setWxAppid will not call it again.
        if (!TextUtils.isEmpty(wxAppid)) {
            callback.onMessage(wxAppid);
            return;
        }

        // Queued until setWxAppid calls flushWxConfigCallbacks.
        wxConfigCallbacks.add(callback);
    }

    public void setUserInfo(int agentType, HashMap<String, String> params) {
        BaseChannel channel = SocialManager.getInstance().getAgent(agentType);

        if (channel != null) {
            // Hands the map to the channel's prepareParams on the caller's thread; an unregistered
            // type is ignored.
            channel.prepareParams(params);
        }
    }

    public void setWxAppid(String appid) {
        // Written before the flush so queued listeners receive this value. A null or empty value
        // is still delivered to them, while listeners registered afterwards are queued again.
        wxAppid = appid;
        flushWxConfigCallbacks();
    }

    public void share(final HashMap<String, String> params) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Routes to fetchData and only logs the returned name. If the key is missing or no
                // agent matches, nothing happens.
                if (params != null && params.get(StringDecoder.decode(new byte[]{}, 98)) != null) {
                    BaseChannel channel = SocialManager.getInstance().getAgent(Integer.valueOf((String) params.get(StringDecoder.decode(new byte[]{}, 142))));
                    if (channel != null) {
                        channel.fetchData(params, new ResultCallback() {
                            @Override
                            public void onResult(ReportParams params) {
                                if (params != null) {
                                    String msg = StringDecoder.decode(new byte[]{}, 217) + params.getName();
                                    Log.i(StringDecoder.decode(new byte[]{}, 73), msg);
                                }
                            }
                        });
                    }
                }
            }
        };

        MainThread2.post2(runnable);
    }

    public void share(final HashMap<String, String> params, final ResultCallback callback) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // If the key is missing or no agent matches, the caller's callback is never
                // invoked, unlike the null result that login sends.
                if (params != null && params.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 28)) != null) {
                    BaseChannel channel = SocialManager.getInstance().getAgent(Integer.valueOf((String) params.get(StringDecoder.decode(new byte[]{}, 121))));
                    if (channel != null) {
                        channel.fetchData(params, callback);
                    }
                }
            }
        };

        MainThread2.post2(runnable);
    }

    public void shareWithDialog(final HashMap<String, String> params) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Works like share but goes through the channel's sendParams and only logs the
                // result name.
                if (params != null && params.get(StringDecoder.decode(new byte[]{}, 44)) != null) {
                    BaseChannel channel = SocialManager.getInstance().getAgent(Integer.valueOf((String) params.get(StringDecoder.decode(new byte[]{}, 162))));
                    if (channel != null) {
                        channel.sendParams(params, new ResultCallback() {
                            @Override
                            public void onResult(ReportParams params) {
                                if (params != null) {
                                    String msg = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 38) + params.getName();
                                    final String tag = StringDecoder.decode(new byte[]{}, 189);
                                    Log.i(tag, msg);
                                }
                            }
                        });
                    }
                }
            }
        };

        MainThread2.post2(runnable);
    }

    public void shareWithDialog(final HashMap<String, String> params, final ResultCallback callback) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // As with share, the callback is skipped entirely when the key is missing or no
                // agent is found.
                if (params != null && params.get(StringDecoder.decode(new byte[]{}, 60)) != null) {
                    BaseChannel channel = SocialManager.getInstance().getAgent(Integer.valueOf((String) params.get(StringDecoder.decode(new byte[]{}, 110))));
                    if (channel != null) {
                        channel.sendParams(params, callback);
                    }
                }
            }
        };

        MainThread2.post2(runnable);
    }

    public void updateUserInfo(final int agentType, final int what) {
        // UpdateUserInfoTask uses what as its mode: 0 asks the channel for data, and any other
        // value is passed to requestSession.
        Runnable runnable = new UpdateUserInfoTask(this, agentType, what);
        MainThread2.post2(runnable);
    }

    public void updateUserInfo(final int agentType, final ResultCallback callback) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                BaseChannel channel = SocialManager.getInstance().getAgent(agentType);
                if (channel != null) {
                    channel.requestData(callback);
                } else {
                    // A null result means the agent type is not registered.
                    callback.onResult(null);
                }
            }
        };

        MainThread2.post2(runnable);
    }

}
