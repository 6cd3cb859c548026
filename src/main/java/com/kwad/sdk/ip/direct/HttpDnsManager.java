/*
 * Chooses a direct IP for the SDK's API host from three server-supplied lists by probing each IP's
 * latency and keeping the IPs that answer in time. setHttpDnsInfo stores the lists, starts one
 * worker HandlerThread and posts message 1; on that thread updateCandidates probes the lists into
 * pools and selectCandidate picks a random recommended IP, else a weight-random backup IP, else
 * the head of the queue built from the other IPs. getIpForHost hands out the chosen IP while the
 * host matches, no network change was seen and the failover count is at most three.
 * scheduleFailover posts message 2, whose failover drops the current IP everywhere, selects again
 * and reprobes. All state is static and shared between caller threads and the worker thread.
 */
package com.kwad.sdk.ip.direct;

import com.guard.strings.codec.StringDecoder;
import shield.runtime.logging.support.LogHelper;
import shield.runtime.strings.codec.bytes.ByteStringDecoder;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.ApiUrls;
import com.kwad.sdk.core.NetworkMonitor;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.model.HttpDnsInfo;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppContextService;
import com.kwad.sdk.service.api.AppConfigService;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * HTTPDNS IP 选优与故障接管。
 * 用法：
 * 1) 初始化：setHttpDnsInfo(info)
 * 2) 业务取 IP：getIpForHost(hostname)
 * 3) 请求失败：scheduleFailover()
 */
public final class HttpDnsManager {

    /** 推荐主 IP 集合（info.recommendList）。 */
    private static List<HttpDnsInfo.IpInfo> recommendList = new CopyOnWriteArrayList<>();
    /** 备选主 IP 集合（info.backUpList）。 */
    private static List<HttpDnsInfo.IpInfo> backUpList = new CopyOnWriteArrayList<>();
    /** 其他 IP 集合（info.otherList），仅在推荐与备选均无可用候选且配置允许时测速。 */
    private static List<HttpDnsInfo.IpInfo> otherList = new CopyOnWriteArrayList<>();

    /** 由 recommendList 测速后生成的候选结果。 */
    private static List<IpProbeResult> recommendCandidates = new CopyOnWriteArrayList<>();
    /** 由 backUpList 测速后生成的候选结果。 */
    private static List<IpProbeResult> backUpCandidates = new CopyOnWriteArrayList<>();
    /** 由 otherList 测速后生成的候选结果（优先队列）。 */
    private static PriorityBlockingQueue<IpProbeResult> sortedCandidates =
            new PriorityBlockingQueue<>();

    /**
     * Written by setHttpDnsInfo from AppConfigService, including when it is false. While false,
     * getIpForHost returns an empty string and scheduleFailover posts nothing.
     */
    private static volatile boolean httpDnsEnabled;

    /** 请求计数，超过阈值后停止返回 IP。 */
    private static AtomicInteger requestCount = new AtomicInteger(0);
    /**
     * The current choice, set by the selection methods and cleared by removeSelected. A null value
     * makes getSelectedIp return an empty string and makes scheduleFailover do nothing.
     */
    private static IpProbeResult selectedCandidate;
    /** 更新锁，防止重复触发测速/分级。 */
    private static volatile boolean updating = false;
    /** 推荐主 IP 平均延迟。 */
    private static float recommendAvgLatency = -1;
    /** 备选 IP 加权平均延迟。 */
    private static float backUpAvgLatency = -1;
    /** 其他 IP 中队头的延迟。 */
    private static float otherBestLatency = -1;
    /** 上次选型方式：0=未选型 1=recommendList 2=backUpList 3=otherList。failover 时清零。 */
    private static int selectType = 0;

    /**
     * Created once by init. Update, select and failover all run as messages on this one looper, so
     * they never run at the same time as each other.
     */
    private static HandlerThread workerThread;
    /**
     * Stays null until init runs. Until then, scheduleUpdate and scheduleFailover have nothing to
     * post to, and their requests are dropped.
     */
    private static Handler workerHandler;

    /**
     * Set only by the listener, and only on a callback that arrives while networkCallbackPending
     * is already true. Once it is true, canRequest returns false. Nothing in this class sets it
     * back.
     */
    private static volatile boolean networkChanged = false;
    /**
     * The first callback only sets this flag. Every later callback sets networkChanged instead.
     */
    private static volatile boolean networkCallbackPending = false;
    /**
     * -1 means not yet read. The value serves twice: as the timeout argument passed to
     * IpLatencyProber.probeIp, and as the cutoff that addCandidates and selectFromQueue compare
     * latencies against.
     */
    private static int latencyThreshold = -1;

    private static NetworkMonitor.NetworkListener networkListener =
            new NetworkMonitor.NetworkListener() {
                @Override
                public void onNetworkStateChange(NetworkMonitor.NetworkState state) {
                    Logger2.d(StringDecoder.decode(new byte[]{}, 160),
                            StringDecoder.decode(new byte[]{}, 66));
                    // After the first callback, every further callback takes this branch and marks
                    // the network as changed.
                    if (networkCallbackPending) {
                        networkChanged = true;
                        Logger2.d(StringDecoder.decode(new byte[]{}, 27),
                                ByteStringDecoder.decode(new byte[]{}, 112));
                        return;
                    }
                    networkCallbackPending = true;
                }
            };

    /** 内部更新任务，执行 runUpdate()。 */
    private static Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            runUpdate();
        }
    };

    /** 加载推荐主 IP 集合。 */
    private static void loadRecommend(@Nullable List<HttpDnsInfo.IpInfo> recommendList) {
        // The probing and filtering happen in addCandidates. The plain average is then taken, for
        // example latencies 40 and 80 give 60. If no IP passes, the pool is empty and the previous
        // average is kept.
        addCandidates(recommendList, recommendCandidates);
        if (!recommendCandidates.isEmpty()) {
            float sum = 0;
            for (IpProbeResult c : recommendCandidates) {
                sum += c.getLatency();
            }
            recommendAvgLatency = sum / recommendCandidates.size();
        }
    }

    /** 加载备选 IP 集合。 */
    private static void loadBackUp(@Nullable List<HttpDnsInfo.IpInfo> backUpList) {
        addCandidates(backUpList, backUpCandidates);
        if (backUpCandidates.isEmpty()) {
            return;
        }
        // Weighted mean of latency. For example, weights 1 and 3 with latencies 100 and 20 give
        // (100 + 60) / 4 = 40.
        int totalWeight = 0;
        float weightedSum = 0;
        for (IpProbeResult c : backUpCandidates) {
            if (c == null) {
                continue;
            }
            int w = c.getWeight();
            totalWeight += w;
            weightedSum += (float) w * c.getLatency();
        }
        // A total weight of zero would divide by zero, so the previous value is kept instead.
        if (totalWeight != 0) {
            backUpAvgLatency = weightedSum / totalWeight;
        }
    }

    /** 取队列队头，延迟低于阈值时选中。 */
    private static void selectFromQueue() {
        if (sortedCandidates.isEmpty()) {
            return;
        }
        // The head is the least element under IpProbeResult's natural ordering. It is only peeked,
        // so it stays in the queue until removeSelected polls it.
        IpProbeResult best = sortedCandidates.peek();
        // The comparison is strict, so with a threshold of 200 a latency of 200 is rejected. If
        // the head is rejected, selectedCandidate and selectType are left unchanged.
        if (best.getLatency() < latencyThreshold) {
            selectedCandidate = best;
            Logger2.d(ByteStringDecoder.decode(new byte[]{}, 211),
                    StringDecoder.decode(new byte[]{}, 246) + selectedCandidate);
            selectType = 3;
        }
    }

    /** 未初始化时从 AppConfigService 取 latencyThreshold，取不到则为 200。 */
    private static void initLatencyThreshold() {
        // The -1 sentinel makes the lookup happen once. Later config changes are not re-read.
        if (latencyThreshold == -1) {
            AppConfigService appConfigService =
                    ServiceProvider.get(AppConfigService.class);
            if (appConfigService != null) {
                latencyThreshold = appConfigService.getLatencyThreshold();
            } else {
                latencyThreshold = 200;
            }
        }
    }

    /** 判断是否允许继续请求；网络变化或次数超限时返回 false。 */
    private static boolean canRequest() {
        // A seen network change blocks requests before the count is even checked.
        if (networkChanged) {
            Logger2.d(StringDecoder.decode(new byte[]{}, 118),
                    StringDecoder.decode(new byte[]{}, 225));
            return false;
        }
        int currentCount = requestCount.get();
        String tag = StringDecoder.decode(new byte[]{}, 39);
        LogHelper.appendIntAndLog(new StringBuilder(ByteStringDecoder.decode(new byte[]{}, 28)), currentCount, tag);
        // The count starts at 0 and only failover increments it. Values 0 through 3 pass, so after
        // the fourth failover every call returns an empty string.
        return currentCount <= 3;
    }

    /** 请求计数加一，超限后停止返回 IP。 */
    private static void countRequest() {
        requestCount.getAndIncrement();
        Logger2.d(StringDecoder.decode(new byte[]{}, 38),
                StringDecoder.decode(new byte[]{}, 53) + requestCount.intValue());
    }

    /** failover 触发入口：当前有选中 IP 时向 worker 线程投递 failover 消息。 */
    public static void scheduleFailover() {
        if (!httpDnsEnabled) {
            return;
        }
        // Read once into a local, so the null check and getIp act on the same object.
        IpProbeResult current = selectedCandidate;
        if (current == null || TextUtils.isEmpty(current.getIp())) {
            return;
        }
        Handler handler = workerHandler;
        if (handler != null) {
            // What = 2 is handled by failover on the worker thread.
            handler.obtainMessage(2).sendToTarget();
        }
    }

    /** 触发故障接管（切换下一个候选 IP），已触发的 IP 不再纳入候选。 */
    public static void failover() {
        // The order matters. The count rises first. The IP then leaves the source lists so later
        // reprobes skip it, and leaves the pools so it cannot be chosen again. Selection then uses
        // the pools left from the last pass, and only after that are the lists reprobed.
        countRequest();
        removeIpFromLists();
        removeSelected();
        selectType = 0;
        selectCandidate();
        updateCandidates();
    }

    /** 从所有列表剔除当前 IP。 */
    private static void removeIpFromLists() {
        // With nothing selected, or an empty IP, no list changes.
        String currentIp = selectedCandidate == null ? "" : selectedCandidate.getIp();
        if (TextUtils.isEmpty(currentIp)) {
            return;
        }

        // In each list only the first entry with a matching IP is removed, so any duplicate
        // entries with the same IP stay in the list.
        HttpDnsInfo.IpInfo removeRecommend = null;
        for (HttpDnsInfo.IpInfo info : recommendList) {
            if (info != null && TextUtils.equals(currentIp, info.ip)) {
                removeRecommend = info;
                break;
            }
        }
        if (removeRecommend != null) {
            recommendList.remove(removeRecommend);
        }

        HttpDnsInfo.IpInfo removeBackup = null;
        for (HttpDnsInfo.IpInfo info : backUpList) {
            if (info != null && TextUtils.equals(currentIp, info.ip)) {
                removeBackup = info;
                break;
            }
        }
        if (removeBackup != null) {
            backUpList.remove(removeBackup);
        }

        HttpDnsInfo.IpInfo removeOther = null;
        for (HttpDnsInfo.IpInfo info : otherList) {
            if (info != null && TextUtils.equals(currentIp, info.ip)) {
                removeOther = info;
                break;
            }
        }
        if (removeOther != null) {
            otherList.remove(removeOther);
        }
    }

    /** 从所有候选池剔除当前选中的 IP。 */
    private static void removeSelected() {
        if (selectedCandidate == null) {
            return;
        }
        // Removal here relies on IpProbeResult equality, which contains and remove use.
        if (recommendCandidates != null && !recommendCandidates.isEmpty()) {
            if (recommendCandidates.contains(selectedCandidate)) {
                recommendCandidates.remove(selectedCandidate);
                Logger2.d(StringDecoder.decode(new byte[]{}, 245),
                        ByteStringDecoder.decode(new byte[]{}, 49)
                                .concat(String.valueOf(selectedCandidate)));
            }
        }
        if (backUpCandidates != null && !backUpCandidates.isEmpty()) {
            if (backUpCandidates.contains(selectedCandidate)) {
                backUpCandidates.remove(selectedCandidate);
                Logger2.d(StringDecoder.decode(new byte[]{}, 30),
                        StringDecoder.decode(new byte[]{}, 84).concat(String.valueOf(selectedCandidate)));
            }
            // A second pass compares IP strings, so a backup entry that is a different object with
            // the same IP is also removed. Only the first such entry goes.
            IpProbeResult removeBackup = null;
            for (IpProbeResult e : backUpCandidates) {
                if (e != null && TextUtils.equals(e.getIp(), selectedCandidate.getIp())) {
                    Logger2.d(StringDecoder.decode(new byte[]{}, 181),
                            StringDecoder.decode(new byte[]{}, 158).concat(String.valueOf(e.getIp())));
                    removeBackup = e;
                    break;
                }
            }
            if (removeBackup != null) {
                backUpCandidates.remove(removeBackup);
                Logger2.d(StringDecoder.decode(new byte[]{}, 124),
                        StringDecoder.decode(new byte[]{}, 121).concat(String.valueOf(removeBackup)));
            }
        }
        // Only the queue head is polled, and only when it is the very same object that was
        // selected. Other queue entries with this IP stay.
        IpProbeResult head = sortedCandidates.peek();
        if (head != null && head == selectedCandidate) {
            sortedCandidates.poll();
        }
        // From here until the next selection, getSelectedIp returns an empty string.
        selectedCandidate = null;
    }

    /** 触发候选刷新任务。 */
    private static void scheduleUpdate() {
        // No message is posted while an update pass is marked as running.
        if (updating) {
            return;
        }
        if (workerHandler != null) {
            // What = 1 makes the worker run runUpdate and then runSelect.
            workerHandler.obtainMessage(1).sendToTarget();
        }
    }

    /** 获取当前命中的 IP，空串代表暂无可用 IP。 */
    public static String getSelectedIp() {
        IpProbeResult result = selectedCandidate;
        return result == null ? "" : result.getIp();
    }

    /**
     * These three getters return -1 until a probe pass computes their value. A later pass that
     * yields no candidates leaves the old value in place.
     */
    public static float getRecommendAvgLatency() {
        return recommendAvgLatency;
    }

    public static float getBackUpAvgLatency() {
        return backUpAvgLatency;
    }

    public static float getOtherBestLatency() {
        return otherBestLatency;
    }

    /** 更新候选集合：加载列表 -> 分级测速 -> 生成候选。 */
    private static void updateCandidates() {
        // The threshold must be known before probing, because every probe call and every
        // acceptance check uses it.
        initLatencyThreshold();
        List<HttpDnsInfo.IpInfo> recommendList = HttpDnsManager.recommendList;
        List<HttpDnsInfo.IpInfo> backUpList = HttpDnsManager.backUpList;
        // All pools are emptied before the updating check. Any selection that follows sees only
        // what this pass adds back.
        clear();
        if (updating) {
            Logger2.d(ByteStringDecoder.decode(new byte[]{}, 103),
                    StringDecoder.decode(new byte[]{}, 109));
            return;
        }
        Logger2.d(ByteStringDecoder.decode(new byte[]{}, 15),
                ByteStringDecoder.decode(new byte[]{}, 11));
        // Set before probing and reset on every exit path below, so that scheduleUpdate skips
        // while a pass is running.
        updating = true;
        loadRecommend(recommendList);
        loadBackUp(backUpList);

        boolean emptyRecommend = recommendCandidates.isEmpty();
        boolean emptyBackUp = backUpCandidates.isEmpty();

        // The other IPs are probed only when both primary pools came out empty and config allows
        // it. Otherwise sortedCandidates stays empty after clear.
        if (emptyRecommend && emptyBackUp) {
            AppConfigService appConfigService =
                    ServiceProvider.get(AppConfigService.class);
            if (appConfigService == null) {
                updating = false;
                return;
            }
            if (!appConfigService.isOtherIpEnabled()) {
                Logger2.d(ByteStringDecoder.decode(new byte[]{}, 123),
                        StringDecoder.decode(new byte[]{}, 38));
                updating = false;
                return;
            }
            loadOtherCandidates();
        }
        updating = false;
        Logger2.d(ByteStringDecoder.decode(new byte[]{}, 179),
                ByteStringDecoder.decode(new byte[]{}, 4));
    }

    /** 选择候选 IP：优先推荐 -> 备选 -> 其他。 */
    private static void selectCandidate() {
        // The queue is consulted only when neither primary pool could produce a choice.
        boolean selected = selectRandomCandidate();
        if (!selected) {
            selectFromQueue();
        }
    }

    /**
     * 按分级优先级选择候选，设置 selectType。
     * 返回 true=已选中，false=均不可用（调用方须调用 selectFromQueue）。
     *
     * 优先级（满足即选，不再往下找）：
     *   1. recommendList 有测速成功 IP（随机选）
     *   2. backUpList 有测速成功 IP（按权重随机选）
     */
    private static boolean selectRandomCandidate() {
        List<IpProbeResult> recommendList = recommendCandidates;
        List<IpProbeResult> backUpList = backUpCandidates;
        if (!recommendList.isEmpty()) {
            // Every recommended candidate has an equal chance of being chosen.
            selectedCandidate = recommendList.get(new Random().nextInt(recommendList.size()));
            Logger2.d(ByteStringDecoder.decode(new byte[]{}, 195),
                    StringDecoder.decode(new byte[]{}, 209).concat(String.valueOf(selectedCandidate)));
            selectType = 1;
            return true;
        }
        if (!backUpList.isEmpty()) {
            Random random = new Random();
            // Weighted pick. With weights [2,1,3] the total is 6, and nextInt gives 0 to 5. A draw
            // of 0 or 1 picks index 0; a draw of 2 gives 2-2=0 and then 0-1=-1, so it picks index
            // 1; a draw of 3 to 5 picks index 2.
            int totalWeight = 0;
            for (IpProbeResult e : backUpList) {
                if (e != null) {
                    totalWeight += e.getWeight();
                }
            }
            // With no positive weight the method returns false, and the caller falls through to
            // the queue.
            if (totalWeight <= 0) {
                return false;
            }
            int current = random.nextInt(totalWeight);
            int randomIndex = 0;
            for (int i = 0; i < backUpList.size(); i++) {
                // Null entries subtract nothing. randomIndex starts at 0, so index 0 is used if no
                // step goes below zero.
                if (backUpList.get(i) != null) {
                    current -= backUpList.get(i).getWeight();
                }
                if (current < 0) {
                    randomIndex = i;
                    break;
                }
            }
            selectedCandidate = backUpList.get(randomIndex);
            Logger2.d(StringDecoder.decode(new byte[]{}, 141),
                    ByteStringDecoder.decode(new byte[]{}, 1).concat(String.valueOf(selectedCandidate)));
            selectType = 2;
            return true;
        }
        return false;
    }

    /** 测速 otherList 并将成功结果加入优先队列。 */
    private static void loadOtherCandidates() {
        List<HttpDnsInfo.IpInfo> others = otherList;
        if (others.isEmpty()) {
            return;
        }
        for (HttpDnsInfo.IpInfo info : others) {
            if (info == null || TextUtils.isEmpty(info.ip)) {
                continue;
            }
            // Here success alone admits a result. The latency-below-threshold check that
            // addCandidates applies is not repeated.
            IpProbeResult result = IpLatencyProber.probeIp(info.ip, latencyThreshold);
            if (result.isSuccess()) {
                sortedCandidates.offer(result);
            }
        }
        // Records the head's latency for getOtherBestLatency. If nothing succeeded, the old value
        // is kept.
        IpProbeResult best = sortedCandidates.peek();
        if (best != null) {
            otherBestLatency = best.getLatency();
        }
    }

    /**
     * Empties the probe pools only. The source IP lists are left untouched.
     */
    private static void clear() {
        recommendCandidates.clear();
        backUpCandidates.clear();
        sortedCandidates.clear();
    }

    /**
     * 应用 HttpDNS 配置；开关关闭或列表全空时不启用。
     */
    public static void setHttpDnsInfo(HttpDnsInfo httpDnsInfo) {
        if (httpDnsInfo == null) {
            return;
        }
        AppConfigService appConfigService =
                ServiceProvider.get(AppConfigService.class);
        if (appConfigService == null) {
            Logger2.w(StringDecoder.decode(new byte[]{}, 189),
                    StringDecoder.decode(new byte[]{}, 93));
            return;
        }
        boolean enabled = appConfigService.isHttpDnsEnabled();
        // Stored before the early return, so a config that turns this off also disables
        // getIpForHost and scheduleFailover.
        httpDnsEnabled = enabled;
        String tag = StringDecoder.decode(new byte[]{}, 94);
        LogHelper.appendBooleanAndLog(new StringBuilder(StringDecoder.decode(new byte[]{}, 99)), enabled, tag);
        if (!enabled) {
            return;
        }
        Logger2.d(ByteStringDecoder.decode(new byte[]{}, 237),
                httpDnsInfo.toString());
        // The lists from httpDnsInfo are assigned by reference. Later failovers remove entries
        // from these same list objects.
        recommendList = httpDnsInfo.recommendList;
        backUpList = httpDnsInfo.backUpList;
        otherList = httpDnsInfo.otherList;

        // Nothing is started if all three lists are empty.
        if (recommendList.isEmpty() && backUpList.isEmpty() && otherList.isEmpty()) {
            Logger2.w(StringDecoder.decode(new byte[]{}, 4),
                    ByteStringDecoder.decode(new byte[]{}, 245));
            return;
        }
        // init does nothing after the first call. scheduleUpdate then queues a probe-and-select
        // pass.
        init();
        scheduleUpdate();
    }

    /** 把 ipList 中的每个 IP 测速，成功且低于延迟阈值的投入候选池。 */
    private static void addCandidates(@Nullable List<HttpDnsInfo.IpInfo> ipList,
                                      @NonNull List<IpProbeResult> candidates) {
        // A null list adds nothing.
        if (ipList == null) {
            return;
        }
        for (HttpDnsInfo.IpInfo info : ipList) {
            if (info == null || TextUtils.isEmpty(info.ip)) {
                continue;
            }
            Logger2.d(StringDecoder.decode(new byte[]{}, 17), info.toString());
            IpProbeResult probeResult =
                    IpLatencyProber.probeIp(info.ip, latencyThreshold);
            // The weight is copied before filtering, so accepted backup results carry the weight
            // that loadBackUp and selectRandomCandidate use.
            probeResult.setWeight(info.weight);
            // Strict comparison: with a threshold of 200, a latency of 199 is kept and 200 is
            // dropped.
            if (probeResult.isSuccess() && probeResult.getLatency() < latencyThreshold) {
                candidates.add(probeResult);
            }
        }
    }

    /** 业务取 IP 入口，未命中返回空字符串并记应用日志。 */
    @Nullable
    public static String getIpForHost(String hostname) {
        // Checks run in order: enabled, host matches, request allowed. Each failure returns an
        // empty string.
        if (!httpDnsEnabled) {
            Logger2.d(StringDecoder.decode(new byte[]{}, 26),
                    StringDecoder.decode(new byte[]{}, 106));
            return "";
        }
        if (isHostChanged(hostname)) {
            String tag = StringDecoder.decode(new byte[]{}, 102);
            LogHelper.appendStringAndLog(new StringBuilder(StringDecoder.decode(new byte[]{}, 135)),
                    hostname, tag);
            return "";
        }
        if (!canRequest()) {
            Logger2.d(ByteStringDecoder.decode(new byte[]{}, 9),
                    StringDecoder.decode(new byte[]{}, 182));
            return "";
        }

        // The IP can still be empty if no pass has selected anything yet.
        String ip = getSelectedIp();
        String tag = ByteStringDecoder.decode(new byte[]{}, 32);
        LogHelper.appendStringAndLog(new StringBuilder(StringDecoder.decode(new byte[]{}, 12)), ip, tag);
        return ip;
    }

    private static boolean isHostChanged(String currentHost) {
        // A decoded prefix is prepended to the given hostname, and the result must equal
        // ApiUrls.getHost() exactly. Any difference is treated as a changed host.
        String configuredHost = ByteStringDecoder.decode(new byte[]{}, 71) + currentHost;
        boolean changed = !TextUtils.equals(configuredHost, ApiUrls.getHost());
        if (changed) {
            Logger2.d(ByteStringDecoder.decode(new byte[]{}, 200),
                    StringDecoder.decode(new byte[]{}, 143) + ApiUrls.getHost() + StringDecoder.decode(new byte[]{}, 80) + currentHost);
        }
        return changed;
    }

    /**
     * Values follow selectType: 0 none, 1 recommended, 2 backup, 3 other.
     */
    public static int getType() {
        return selectType;
    }

    /** 启动 worker 线程与异步消息处理，注册网络变化监听。 */
    private static void init() {
        // Only the first call creates the thread, the handler and the listener registration.
        if (workerThread != null) {
            return;
        }
        workerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, 164));
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                // Message 1 probes and then selects. Message 2 runs failover. Any other code is
                // ignored.
                switch (msg.what) {
                    case 1:
                        runUpdate();
                        runSelect();
                        break;
                    case 2:
                        failover();
                        break;
                    default:
                        break;
                }
            }
        };

        AppContextService appContextService =
                ServiceProvider.get(AppContextService.class);
        // Without an AppContextService no listener is registered, so network changes are never
        // seen and networkChanged stays false.
        if (appContextService != null) {
            NetworkMonitor.getInstance().registerListener(appContextService.getContext(), networkListener);
        }
    }

    /**
     * Runs on the calling thread, not through the worker handler.
     */
    public static void runUpdate() {
        updateCandidates();
    }

    /**
     * Runs on the calling thread and selects from whatever pools the last update left.
     */
    public static void runSelect() {
        selectCandidate();
    }

}
