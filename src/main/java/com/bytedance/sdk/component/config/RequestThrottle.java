/*
 * Watches HTTP outcomes for one app id, swaps request hosts for substitute hosts taken from a
 * cached config, and asks for a fresh config when errors pile up. init loads the config store and
 * the last accepted server version and timestamp. rewriteUrl then maps a request's host through
 * the config's extraParams unless that substitute host has failed three or more times. onResponse
 * and onFailure, both synchronized, count errors in counters and in sets of distinct paths and
 * IPs; once all three of a config's thresholds are met, they post a fetch to a main-looper Handler
 * and clear the counts. onResponse also reads a version/timestamp header, saves a newer pair, and
 * for version 10000 schedules a forced fetch after a random delay.
 */
package com.bytedance.sdk.component.config;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import app.codec.format.builder.BuilderStringDecryptor;
import com.strings.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.net.request.HttpResponse;
import com.bytedance.sdk.component.net.request.Request2;
import com.bytedance.sdk.component.stats2.CacheLog;
import com.bytedance.device.info.NetworkUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirs;

import java.net.InetAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class RequestThrottle {

    /**
     * Message code for fetch requests on handler; scheduleFetch checks for a pending message with
     * this code, so at most one fetch is queued at a time.
     */
    private final static int CONFIG_LOAD = 10000;

    private int appId;
    private Context context;

    //上次触发的时间
    private long lastFetchTime = 0L;
    //是否初始化过了
    private boolean initialized = false;

    //云控版本
    private int serverVersion = 0;
    //云控开始生效时间
    private long serverTimestamp = 19700101000L;

    //下面统计失败和下发

    private int failureCount =0;
    /**
     * Paths and IPs are stored as keys with a dummy 0 value, so the map sizes give distinct counts
     * for the thresholds.
     */
    private HashMap<String,Integer> failedPaths = new HashMap<>();
    private HashMap<String,Integer> failedIps = new HashMap<>();
    /**
     * Counts responses that are neither 2xx/3xx nor ignored; together with limitedPaths and
     * limitedIps it drives the onResponse threshold.
     */
    private int rateLimitCount =0;
    private HashMap<String,Integer> limitedPaths = new HashMap<>();
    private HashMap<String,Integer> limitedIps = new HashMap<>();

    /**
     * When init sets this to false, onResponse, onFailure and applyConfig return at once and no
     * saved version is loaded.
     */
    private boolean enabled = true;

    //host 和失败次数
    private Map<String, Integer> hostFailures = new HashMap<>();

    //缓存配置
    private CacheConfigManager configStore;

    //是否在加载了
    private boolean loading;
    private ThrottleListener listener;
    /**
     * Taken from CacheSettingsProvider in init; fetchConfig asks the provider for the task again
     * rather than reading this field.
     */
    private LocationReporter fetchTask;


    private RequestThrottle(){
    }

    public RequestThrottle(int appId){
        this.appId = appId;
    }

    /**
     * Drops every host failure count, so any substitute host that isHostBlocked was blocking can
     * be used again.
     */
    public void clearCache(){
        this.hostFailures.clear();
    }

    public CacheConfigManager getConfigStore() {
        return configStore;
    }

    public boolean isLoading() {
        return loading;
    }

    public ThrottleListener getListener() {
        return listener;
    }

    public LocationReporter getFetchTask() {
        return fetchTask;
    }

    /**
     * Returns the original-host to substitute-host mapping from the current config, or null before
     * init or when no config is loaded.
     */
    public Map<String, String> getHostMap(){
        CacheConfig config = this.getConfig();
        if (config != null){
            return config.extraParams;
        }
        return null;
    }


    public CacheConfig getConfig(){
        if (configStore != null){
            return configStore.getConfig();
        }
        return null;

    }



    /**
     * Resets the count to 0 only for hosts already tracked, so a success never adds a new entry.
     */
    private void clearHostFailure(String host) {
        if (TextUtils.isEmpty(host)) {
            return;
        }
        if (!hostFailures.containsKey(host)){
            return;
        }
        hostFailures.put(host,0);
    }

    private boolean isHostBlocked(String host) {

        Map<String, String> map = this.getHostMap();
        if (map == null){
            return false;
        }
        String ip = map.get(host);
        if (TextUtils.isEmpty(ip)){
            return false;
        }
        if (hostFailures.get(ip)!=null && hostFailures.get(ip) >=3){
            CacheLog.log(StringDecoder.decode(new byte[]{}, 237),
                    StringDecoder.decode(new byte[]{}, 143).concat(String.valueOf(host)));
            return true;
        }
        return false;
    }



    /**
     * Counts a failure only for hosts that are values of the host map. A count starts at 1 and
     * grows by one per call with no upper limit.
     */
    private void recordHostFailure(String host) {
        if (TextUtils.isEmpty(host)) {
            return;
        }
        Map<String, String> map = getHostMap();
        if (map == null){
            return;
        }
        if (!map.containsValue(host)){
            return;
        }

        if (hostFailures.get(host) == null){
            hostFailures.put(host,1);
            return;
        }

        int count = hostFailures.get(host).intValue();
        hostFailures.put(host,++count);
    }




    /**
     * Per-app SharedPreferences file name: a fixed prefix followed by appId, so each app id keeps
     * its own saved version and timestamp.
     */
    public String getCacheKey(){
        return new StringBuilder(StringDecoder.decode(new byte[]{}, 220)).append(appId).toString();
    }





    public void setLoading(boolean loading) {
        this.loading = loading;
    }


    public void setListener(ThrottleListener listener) {
        this.listener = listener;
    }

    /**
     * Runs only once; later calls return early even when given other arguments. The other public
     * methods rely on the context and configStore set here, so this must come first.
     */
    public synchronized void init(Context context,boolean enabled){

        if (initialized){
            return;
        }

        this.context = context;
        this.enabled = enabled;
        this.configStore = new CacheConfigManager(context,enabled,appId);

        //只有开启了才加载sp
        if (enabled){
            SharedPreferences pref = PluginDirs.getSharedPreferences(context,this.getCacheKey(), Context.MODE_PRIVATE);
            // Restores the last accepted server version and timestamp, so across restarts
            // applyConfig still accepts only a strictly newer timestamp.
            this.serverVersion = pref.getInt(StringDecoder.decode(new byte[]{}, 34),0);

            this.serverTimestamp = pref.getLong(Base64DecoderKt.decodeString(new byte[]{}, 217),19700101000L);
        }

        CacheLog.log(StringDecoder.decode(new byte[]{}, 189),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 250)).append(enabled)
                .append(StringDecoder.decode(new byte[]{}, 199)).append(this.serverVersion)
                .append(Base64DecoderKt.decodeString(new byte[]{}, 113)).append(this.serverTimestamp).toString());
        this.fetchTask = CacheSettingsProvider.getInstance().getTask(appId,this.context);
        initialized = true;
    }


    /**
     * 拉取配置
     * @param force 为 true 时不检查间隔时间
     */
    private void fetchConfig(boolean force){
        // Runs on the main thread through handler, outside this object's lock. Without a config,
        // nothing is fetched and lastFetchTime is left unchanged.
        CacheConfig config = this.getConfig();
        if (config == null){
            return;
        }
        CacheLog.log(Base64DecoderKt.decodeString(new byte[]{}, 16),
                StringDecoder.decode(new byte[]{}, 150).concat(String.valueOf(force)));
        long time = SystemClock.elapsedRealtime();
        if(!force){
            // config.timeoutMs is multiplied by 1000, so it acts as a number of seconds. Example:
            // with timeoutMs 300, a last fetch at 10,000 ms and now at 200,000 ms, 310,000 >
            // 200,000, so the fetch is skipped.
            if(!(lastFetchTime + config.timeoutMs * 1000L <= time)){
                CacheLog.log(Base64DecoderKt.decodeString(new byte[]{}, 61),
                        Base64DecoderKt.decodeString(new byte[]{}, 134));
                return;
            }
        }
        // Stamped before the request is made, so a fetch that fails still starts a new interval.
        lastFetchTime = time;
        CacheSettingsProvider.getInstance().getTask(appId, context).requestLocation();
    }


    /**
     * Called after a success that follows errors and after a threshold fires, so each threshold
     * counts only the errors since the last reset.
     */
    private void resetCounters() {
        CacheLog.log(Base64DecoderKt.decodeString(new byte[]{}, 187),
                StringDecoder.decode(new byte[]{}, 219));
        failureCount = 0;
        failedPaths.clear();
        failedIps.clear();
        rateLimitCount = 0;
        limitedPaths.clear();
        limitedIps.clear();
    }


    /**
     * 2xx and 3xx count as success; for example, 304 resets the counters and 404 does not.
     */
    private boolean isSuccessCode(int code){
        return code >=200 && code <400;
    }

    /**
     * Codes outside 100..999 are ignored, and so are codes whose decimal text occurs anywhere in
     * config.tag. Example: tag "502,503" ignores 503 but counts 500.
     */
    private boolean isStatusIgnored(int code){
        if (code < 100 || code >= 1000){
            return true;
        }
        CacheConfig config = this.getConfig();
        if (config == null){
            return false;
        }
        return !TextUtils.isEmpty(config.tag) && config.tag.contains(String.valueOf(code));
    }

    /**
     * Returns the input unchanged unless the host has a non-empty substitute in the map and is not
     * blocked.
     */
    public String rewriteUrl(String url){

        if (TextUtils.isEmpty(url)){
            return url;
        }
        if (url.contains(StringDecoder.decode(new byte[]{}, 8)) || url.contains(StringDecoder.decode(new byte[]{}, 224))
                || url.contains(StringDecoder.decode(new byte[]{}, 185))){
            return url;
        }
        String schema = null;
        String host = null;
        // A malformed URL is logged and leaves schema null, so the check below returns the input.
        try {
            URL uri = new URL(url);
            schema = uri.getProtocol();
            host = uri.getHost();
        } catch (Throwable e) {
            LogUtils.logThrowable(e);
        }
        if ( TextUtils.isEmpty(schema) || (!Base64DecoderKt.decodeString(new byte[]{}, 220).equals(schema)
                && !Base64DecoderKt.decodeString(new byte[]{}, 30).equals(schema))){
            return url;
        }
        if (TextUtils.isEmpty(host)){
            return url;
        }

        if (isHostBlocked(host)){
            CacheLog.log(Base64DecoderKt.decodeString(new byte[]{}, 182),
                    StringDecoder.decode(new byte[]{}, 86).concat(String.valueOf(host)));
            return url;
        }

        //将原始域名地址换成我们给的IP域名

        Map<String, String> map = getHostMap();
        if (map != null && map.containsKey(host)){
            String newHost = map.get(host);
            if (TextUtils.isEmpty(newHost)){
                return url;
            }
            CacheLog.log(StringDecoder.decode(new byte[]{}, 52),
                    Base64DecoderKt.decodeString(new byte[]{}, 112).concat(url));
            // regex and target are built from the scheme, a decoded piece and the old or new host.
            // replaceFirst treats regex as a regular expression, and the replacement happens only
            // when the URL starts with that exact prefix.
            StringBuilder regexBuilder = new StringBuilder().append(schema);
            String regex = BuilderStringDecryptor.appendDecodedAndBuild(new byte[]{}, 12, regexBuilder, host);
            StringBuilder targetBuilder = BuilderStringDecryptor.newBuilder(schema);
            String target = BuilderStringDecryptor.appendDecodedAndBuild(new byte[]{}, 184, targetBuilder, newHost);

            if (url.startsWith(regex)){
                url = url.replaceFirst(regex, target);
            }
            CacheLog.log(Base64DecoderKt.decodeString(new byte[]{}, 38),
                    Base64DecoderKt.decodeString(new byte[]{}, 138).concat(String.valueOf(url)));
            return url;
        }
        //如果不在列表中，仍然返回原始的地址
        CacheLog.log(StringDecoder.decode(new byte[]{}, 14),
                Base64DecoderKt.decodeString(new byte[]{}, 79).concat(String.valueOf(host)));
        return url;
    }

    /**
     * Sorts one completed response into success, ignored or error. Skips null arguments, the
     * disabled state, no network, schemes that don't match and hosts that don't resolve to an IP.
     */
    public synchronized void onResponse(Request2 request, HttpResponse response){

        if (request == null || response == null){
            return;
        }

        if (!enabled){
            return;
        }

        if (!NetworkUtils.isNetworkConnected(context)) {
            return;
        }

        URL uri = null;
        try {
            // Any exception while reading the URL is swallowed and handled like a missing URL.
            uri = request.body().url();
        } catch (Exception e) {

        }
        if (uri == null){
            return;
        }
        String schema = uri.getProtocol();
        String host = uri.getHost();
        String path = uri.getPath();
        // resolveIp does a DNS lookup while this method holds the object's lock.
        String ip = resolveIp(request);
        int code = response.code();



        if (!StringDecoder.decode(new byte[]{}, 228).equals(schema)
                && !Base64DecoderKt.decodeString(new byte[]{}, 203).equals(schema)){
            return;
        }

        if (TextUtils.isEmpty(ip)){
            return;
        }

        CacheLog.log(StringDecoder.decode(new byte[]{}, 36),
                new StringBuilder(Base64DecoderKt.decodeString(new byte[]{}, 99)).append(schema)
                .append(Base64DecoderKt.decodeString(new byte[]{}, 110)).append(host)
                .append(Base64DecoderKt.decodeString(new byte[]{}, 101)).append(ip)
                .append(StringDecoder.decode(new byte[]{}, 154)).append(code).toString());


        CacheConfig config = this.getConfig();

        // The header is parsed only when config.useCache is set; with no config at all, the
        // response is not counted.
        if (config != null){
            if (config.useCache){
                this.applyConfig(response,host);

            }
        }else{
            return;
        }

        CacheLog.log(StringDecoder.decode(new byte[]{}, 248),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 108)).append(schema)
                .append(Base64DecoderKt.decodeString(new byte[]{}, 100)).append(host)
                .append(StringDecoder.decode(new byte[]{}, 183)).append(ip).append(StringDecoder.decode(new byte[]{}, 82))
                .append(code).append(Base64DecoderKt.decodeString(new byte[]{}, 46)).append(failureCount)
                .append(StringDecoder.decode(new byte[]{}, 244)).append(failedPaths.size()).append(StringDecoder.decode(new byte[]{}, 226))
                .append(failedIps.size()).append(Base64DecoderKt.decodeString(new byte[]{}, 103)).append(rateLimitCount)
                .append(StringDecoder.decode(new byte[]{}, 63)).append(limitedPaths.size())
                .append(Base64DecoderKt.decodeString(new byte[]{}, 249)).append(limitedIps.size()).toString());
        // Codes of 0 or below are neither success nor error and change nothing.
        if (code >0){
            if (isSuccessCode(code)){
                if (failureCount > 0 || rateLimitCount > 0){
                    //出现了成功,一切就都重置
                    resetCounters();
                }
                // A success on a substitute host puts its failure count back to 0, so
                // isHostBlocked stops blocking it.
                this.clearHostFailure(host);
                return;
            }

            if (this.isStatusIgnored(code)){
                return;
            }

            // Example: batchSize 3, priority 2, batchCount 1; errors on /a, /b, /a from one IP
            // give 3 errors, 2 paths and 1 IP, so the third error fires the threshold.
            rateLimitCount++;
            limitedPaths.put(path,0);
            limitedIps.put(ip,0);

            if(!(rateLimitCount >= config.batchSize && limitedPaths.size() >= config.priority && limitedIps.size() >= config.batchCount)){
                // The host's failure count goes up whether or not the threshold fires.
                this.recordHostFailure(host);
                return;
            }
            //如果触发了阈值
            CacheLog.log(Base64DecoderKt.decodeString(new byte[]{}, 191),
                    new StringBuilder(StringDecoder.decode(new byte[]{}, 10))
                    .append(schema).append(Base64DecoderKt.decodeString(new byte[]{}, 193))
                    .append(host).append(Base64DecoderKt.decodeString(new byte[]{}, 80)).append(ip)
                    .append(Base64DecoderKt.decodeString(new byte[]{}, 48)).append(code).toString());
            // Not forced, so fetchConfig still enforces its minimum interval. The counters reset
            // right after posting, so the next threshold needs a fresh set of errors.
            this.scheduleFetch(false,0);
            this.resetCounters();

            this.recordHostFailure(host);

        }

    }




    /**
     * Resolves the URL host with InetAddress. Returns an empty string when the request has no URL
     * or the lookup throws.
     */
    private String resolveIp(Request2 request){
        if (request ==null || request.body()==null || request.body().url()==null){
            return "";
        }
        String ip = "";
        try {
            ip = InetAddress.getByName(request.body().url().getHost()).getHostAddress();
        } catch (Exception e) {
        }
        return ip;
    }


    /**
     * 统计请求的失败
     * @param request 失败的请求
     */

    public synchronized void onFailure(Request2 request, Exception e){
        // Counts a request that threw instead of returning a response. Unlike onResponse, it does
        // not skip an unresolved IP before recording it.
        if (request ==null || request.body()==null || e==null){
            return;
        }
        if (!enabled){
            return;
        }

        if (!NetworkUtils.isNetworkConnected(context)) {
            return;
        }

        URL uri = null;
        try {
            uri = request.body().url();
        } catch (Exception err) {

        }
        if (uri == null){
            return;
        }
        String schema = uri.getProtocol();
        String host = uri.getHost();
        String path = uri.getPath();
        String ip = resolveIp(request);

        if (!StringDecoder.decode(new byte[]{}, 21).equals(schema)
                && !Base64DecoderKt.decodeString(new byte[]{}, 145).equals(schema)){
            return;
        }

        CacheConfig config = this.getConfig();
        if (config == null){
            return;
        }

        CacheLog.log(StringDecoder.decode(new byte[]{}, 70),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 126)).append(schema)
                .append(Base64DecoderKt.decodeString(new byte[]{}, 138)).append(host)
                .append(StringDecoder.decode(new byte[]{}, 81)).append(ip)
                .append(Base64DecoderKt.decodeString(new byte[]{}, 82)).append(failureCount)
                .append(StringDecoder.decode(new byte[]{}, 43)).append(failedPaths.size()).append(StringDecoder.decode(new byte[]{}, 16))
                .append(failedIps.size()).append(Base64DecoderKt.decodeString(new byte[]{}, 107)).append(rateLimitCount)
                .append(StringDecoder.decode(new byte[]{}, 118)).append(limitedPaths.size()).append(StringDecoder.decode(new byte[]{}, 139))
                .append(limitedIps.size()).toString());
        failureCount++;
        failedPaths.put(path,0);
        failedIps.put(ip,0);

        //失败次数、失败地址数和失败IP数均达到阈值时触发云控
        if(!(failureCount >= config.maxSize && failedPaths.size() >= config.threadCount && failedIps.size() >= config.retryCount)){
            this.recordHostFailure(host);
            return;
        }

        //触发云控
        CacheLog.log(StringDecoder.decode(new byte[]{}, 75),
                new StringBuilder(Base64DecoderKt.decodeString(new byte[]{}, 216))
                .append(schema).append(StringDecoder.decode(new byte[]{}, 189)).append(host)
                .append(Base64DecoderKt.decodeString(new byte[]{}, 208)).append(ip).toString());
        this.scheduleFetch(false,0);
        this.resetCounters();


        this.recordHostFailure(host);
    }


    /**
     * 解析云控头
     * @param response
     * @param host 原始请求域名
     */

    private void applyConfig(HttpResponse response, String host){

        if (response == null){
            return;
        }

        if (!enabled){
            return;
        }



        // Expects a header value of exactly two parts, a version and then a timestamp, split on a
        // decoded string used as a regular expression. A missing header or any other number of
        // parts ends processing here.
        String config = response.headerOrDefault(Base64DecoderKt.decodeString(new byte[]{}, 54),null);
        if (TextUtils.isEmpty(config)){
            CacheLog.log(Base64DecoderKt.decodeString(new byte[]{}, 55),
                    StringDecoder.decode(new byte[]{}, 202).concat(String.valueOf(host)));
            return;
        }
        String[] values = config.split(Base64DecoderKt.decodeString(new byte[]{}, 250));
        if (values == null || values.length !=2){
            CacheLog.log(Base64DecoderKt.decodeString(new byte[]{}, 235),
                    Base64DecoderKt.decodeString(new byte[]{}, 252).concat(String.valueOf(host)));
            return;
        }

        int version = 0;
        long timestamp = 0l;
        // If parsing fails, whatever was parsed before the failure stays and the rest stay 0. A
        // timestamp of 0 is then rejected by the check below, as long as the saved timestamp is
        // not negative.
        try {
            version = Integer.parseInt(values[0]);
            timestamp = Long.parseLong(values[1]);
        } catch (Throwable e) {

            LogUtils.logThrowable(e);
            CacheLog.log(StringDecoder.decode(new byte[]{}, 185),
                    StringDecoder.decode(new byte[]{}, 141).concat(String.valueOf(host)));
        }

        String tag = StringDecoder.decode(new byte[]{}, 252);
        StringBuilder builder = new StringBuilder(Base64DecoderKt.decodeString(new byte[]{}, 25));
        builder.append(serverVersion);
        builder.append(StringDecoder.decode(new byte[]{}, 125));
        builder.append(serverTimestamp);
        BuilderStringDecryptor.appendDecodedInt(new byte[]{}, 231, builder, version);
        BuilderStringDecryptor.appendDecodedLong(new byte[]{}, 173, builder, timestamp);
        CacheLog.log(tag, builder.append(StringDecoder.decode(new byte[]{}, 201)).append(host).toString());

        // Only a strictly newer timestamp is accepted; an equal or older one is ignored even if
        // its version differs.
        if (timestamp <= this.serverTimestamp){
            return;
        }

        this.serverVersion = version;
        this.serverTimestamp = timestamp;

        // apply() writes asynchronously, but the fields above are already updated, so later
        // headers are compared against the new pair.
        SharedPreferences pref = PluginDirs.getSharedPreferences(context,this.getCacheKey(), Context.MODE_PRIVATE);
        pref.edit()
                .putInt(Base64DecoderKt.decodeString(new byte[]{}, 243),version)
                .putLong(StringDecoder.decode(new byte[]{}, 183),timestamp)
                .apply();


        // Compares the version just accepted, so a forced fetch is scheduled only when a header
        // with a newer timestamp carries version 10000.
        if (serverVersion == 10000){
            CacheConfig config11 = this.getConfig();
            if (config11 == null){
                return;
            }
            //随机时间
            long interval = 0;
            Random random = new Random(System.currentTimeMillis());
            int maxDelay = config11.expireSeconds;
            if (maxDelay > 0){
                // Random delay in whole seconds below expireSeconds. Example: with 60, nextInt may
                // return 17, giving 17,000 ms; with 0 or less, the fetch is posted at once.
                interval = random.nextInt(maxDelay) * 1000L;
            }
            CacheLog.log(Base64DecoderKt.decodeString(new byte[]{}, 246),
                    new StringBuilder(StringDecoder.decode(new byte[]{}, 162)).append(interval)
                    .append(StringDecoder.decode(new byte[]{}, 189)).append(host).toString());
            // Forced, so fetchConfig skips its interval check.
            this.scheduleFetch(true, interval);
        }

    }


    /**
     * 通过Handler 触发异步执行
     * @param force 为 true 时不检查间隔时间
     * @param delay 延迟时间
     */
    private void scheduleFetch(boolean force,long delay){
        // Checks only the message code, so a pending non-forced message also causes a forced one
        // to be dropped.
        if (handler.hasMessages(CONFIG_LOAD)){
            return;
        }
        Message message = handler.obtainMessage();
        message.what = CONFIG_LOAD;
        message.arg1 = force? 1 : 0;
        if (delay > 0){
            handler.sendMessageDelayed(message,delay);
        }else{
            handler.sendMessage(message);
        }
    }

    /**
     * Bound to the main looper, so a fetch can be scheduled from any thread and fetchConfig always
     * runs on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case CONFIG_LOAD:
                    // arg1 carries the force flag that scheduleFetch set.
                    fetchConfig((msg.arg1 != 0));
                    break;
            }
        }
    };

}
