/*
 * Runs a reward video screen that shows a main ad and extra ads, parsed from a JSON array, as
 * pages the user or playback can switch between. ei builds the item list; m gives that list to the
 * layout and registers page callbacks, and those callbacks rebind currentVideo, itemIndex and
 * pageIndex on each switch. Each pl call refreshes the top bar text, advances the elapsed counter
 * and may show the end card. elapsed is capped by cumulativeDuration, which grows from item
 * durations and page progress callbacks; once elapsed reaches the sw.m threshold, the reward calls
 * on the activity fire once. ei must run before m.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.qv;

import textguard.runtime.builder.BuilderStringDecryptor.TextBuilder;

import android.text.TextUtils;
import android.view.View;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.core.settings.sw;
import com.bytedance.sdk.openadsdk.core.settings.yr;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.vf_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Draw 样式的奖励页：主广告与附加广告按页切换播放
 */
public class m extends com.bytedance.sdk.openadsdk.core.component.reward.qv.vf {
    // 广告列表子项：主广告 + 附加广告
    private final List<com.bytedance.sdk.openadsdk.core.component.reward.draw.s> items = new ArrayList<>();
    // 累计可播放时长，已播放时长以此为上限
    private int cumulativeDuration = 0;
    // 已播放时长，进度
    private int elapsed = 0;
    // 当前播放项索引
    private int itemIndex = 0;
    // 当前页码
    private int pageIndex = 0;
    // 最大已播放页码
    private int maxReached = 0;
    // 达到时长后的回调只触发一次
    private final AtomicBoolean rewardSent = new AtomicBoolean(false);
    // 是否已切换过页面
    private final AtomicBoolean pageLoaded = new AtomicBoolean(false);
    /**
     * Page view currently bound by the callback helper in m. It is used for extras, visibility
     * changes and container forwarding, and is null until a page is bound.
     */
    private com.bytedance.sdk.openadsdk.core.component.reward.draw.cy currentVideo;


    public m(TTBaseVideoActivity ctx, yr adInfo) {
        super(ctx, adInfo);
    }

    /**
     * True only when adInfo is non-null, passes sw.vf and has a non-empty hy() string, which ei
     * later parses as the array of extra ads.
     */
    public static boolean vf(yr adInfo) {
        if (adInfo == null) return false;
        if (!sw.vf(adInfo)) return false;
        return !TextUtils.isEmpty(adInfo.hy());
    }

    /**
     * Returns 8 whatever the input; dj reports this value.
     */
    public static int s(yr adInfo) {
        return 8;
    }

    @Override
    public View v() {
        return com.bytedance.sdk.openadsdk.res.cy.v(vf_4);
    }

    @Override
    public com.bytedance.sdk.openadsdk.core.component.reward.layout.s vf(boolean isBig) {
        com.bytedance.sdk.openadsdk.core.component.reward.layout.qv layout =
                new com.bytedance.sdk.openadsdk.core.component.reward.layout.qv(vf_4, s_3, isBig);
        float[] wh = {cy_3, x_3};
        wh = wh[0] < 10.0F || wh[1] < 10.0F ? u() : wh;
        layout.vf(wh);
        v_3 = layout;
        return layout;
    }

    /**
     * Null when v_3 is not this layout type, e.g. before vf(boolean) has run.
     */
    private com.bytedance.sdk.openadsdk.core.component.reward.layout.qv getRewardLayout() {
        return v_3 instanceof com.bytedance.sdk.openadsdk.core.component.reward.layout.qv
                ? (com.bytedance.sdk.openadsdk.core.component.reward.layout.qv) v_3 : null;
    }

    @Override
    public void ei() {
        super.ei();
        // The main ad always goes in first with the true flag, so index 0 is the main ad and every
        // parsed extra gets false.
        items.add(new com.bytedance.sdk.openadsdk.core.component.reward.draw.s(vf_4, s_3, n_3, de(), true));
        try {
            // On malformed JSON the error is logged and the list keeps the items added so far, at
            // least the main ad.
            JSONArray flag = new JSONArray(s_3.hy());
            for (int i = 0; i < flag.length(); i++) {
                items.add(new com.bytedance.sdk.openadsdk.core.component.reward.draw.s(vf_4,
                        vf_2.vf(flag.getJSONObject(i)), n_3, de(), false));
            }
        } catch (JSONException e) {
            com.bytedance.sdk.component.utils.n.vf(e);
        }
        // p is passed to every item, the main ad included.
        for (com.bytedance.sdk.openadsdk.core.component.reward.draw.s item : items) {
            item.vf(p);
        }
    }

    @Override
    public void bz() {
        super.bz();
        try {
            // Any failure here, including a missing layout, is caught and logged after super.bz
            // has already run.
            com.bytedance.sdk.openadsdk.core.component.reward.draw.cy drawView =
                    (com.bytedance.sdk.openadsdk.core.component.reward.draw.cy) getRewardLayout().s().m(pageIndex);
            if (drawView != null) drawView.i();
        } catch (Exception e) {
            com.bytedance.sdk.component.utils.n.m(StringDecoder.decode(new byte[]{}, 83) + e.getMessage());
        }
    }

    @Override
    public void be() {
        // When bz_3.k() is true this returns before pausing the page or calling super.be.
        if (bz_3.k()) return;
        try {
            com.bytedance.sdk.openadsdk.core.component.reward.draw.cy drawView =
                    (com.bytedance.sdk.openadsdk.core.component.reward.draw.cy) getRewardLayout().s().m(pageIndex);
            if (drawView != null) drawView.pa();
        } catch (Exception e) {
            com.bytedance.sdk.component.utils.n.m(
                    textguard.runtime.keyed.KeyedStringDecryptor.TextDecoder.decode(new byte[]{}, 185) + e.getMessage());
        }
        super.be();
    }

    @Override
    public void m() {
        v_3.m(true);
        if (getRewardLayout() != null) {
            getRewardLayout().m().vf(items);
            getRewardLayout().qv().vf(new com.bytedance.sdk.openadsdk.core.component.reward.draw.m.vf() {
                @Override
                public void vf() {
                    // First page ready: itemIndex resets to 0 and page 0 is bound, then item 1 is
                    // preloaded only when at least one extra ad exists.
                    itemIndex = 0;
                    vf((com.bytedance.sdk.openadsdk.core.component.reward.draw.cy) getRewardLayout().s().m(0));
                    bindCurrentItem();
                    // 预加载下一项
                    if (items.size() > 1) {
                        items.get(1).uv();
                    }
                    m.this.vf_4.s(false, true);
                }

                @Override
                public void vf(boolean hasEnd, int position, boolean isAuto) {
                    // The page being left is reported, 1-based, with its fb() value before
                    // pageIndex is overwritten, so this must stay ahead of the assignment below.
                    int page = pageIndex;
                    if (currentVideo != null) {
                        m.this.vf_4.un().vf(hasEnd, page + 1, currentVideo.fb());
                    }
                    // 处理页面位置
                    pageIndex = position;
                    maxReached = Math.max(maxReached, position + 1);
                    // Positions can run past the item count and wrap by modulo; with 3 items,
                    // position 4 gives itemIndex 1 and maxReached 5.
                    itemIndex = position % items.size();
                    vf((com.bytedance.sdk.openadsdk.core.component.reward.draw.cy) getRewardLayout().s().m(position));
                    getRewardLayout().x();
                    // Once set, maybeShowEndCard no longer opens the end card.
                    pageLoaded.set(true);
                }

                @Override
                public void vf(boolean isVideo, int position) {
                    com.bytedance.sdk.openadsdk.core.component.reward.draw.cy holder =
                            (com.bytedance.sdk.openadsdk.core.component.reward.draw.cy) getRewardLayout().s().m(position);
                    if (holder != null) {
                        // Switches off the page at the given position; the bind helper switches on
                        // the newly bound one with s(true).
                        holder.s(false);
                    }
                }

                private void vf(com.bytedance.sdk.openadsdk.core.component.reward.draw.cy holder) {
                    if (holder != null) {
                        currentVideo = holder;
                        currentVideo.s(true);
                        // Page listener: qv advances to the next page when sw.x allows it, s and
                        // vf set kk and the layout flag to opposite values, and vf(int) adds
                        // progress to both counters.
                        currentVideo.vf(new vf() {
                            @Override
                            public Map<String, Object> m() {
                                return m.this.vf_4.uv();
                            }

                            @Override
                            public void qv() {
                                if (sw.x(m.this.s_3) && getRewardLayout() != null) {
                                    getRewardLayout().s().s(pageIndex + 1);
                                }
                            }

                            @Override
                            public void s() {
                                m.this.kk = false;
                                getRewardLayout().vf(true);
                            }

                            @Override
                            public void vf() {
                                m.this.kk = true;
                                getRewardLayout().vf(false);
                            }

                            @Override
                            public void vf(int duration) {
                                // Adding to both counters keeps the gap between the cap and
                                // elapsed unchanged.
                                cumulativeDuration += duration;
                                elapsed += duration;
                            }
                        });
                        // kk mirrors holder.sf() at bind time; updateProgress also stops counting
                        // while sf() is true.
                        m.this.kk = holder.sf();
                        getRewardLayout().vf(!holder.ym());
                    } else {
                        // With no holder, kk is cleared and bindCurrentItem still runs, passing a
                        // null player.
                        m.this.kk = false;
                    }
                    bindCurrentItem();
                }
            });
        }
        // Called whether or not the layout was found.
        f();
    }

    @Override
    public int mh() {
        return elapsed;
    }

    @Override
    public int sf() {
        // Remaining seconds to the reward threshold; this goes negative once elapsed passes it,
        // e.g. threshold 30 and elapsed 12 give 18.
        int maxCount = sw.m(s_3);
        return maxCount - elapsed;
    }

    @Override
    public void pl() {
        // Order matters: the controls read the count before updateProgress raises it, and the end
        // card check runs last.
        updateControls();
        updateProgress();
        maybeShowEndCard();
    }

    @Override
    public void z() {
        u.vf(true);
        u.s(s_3.yg());
        u.m(true);
        u.cy(true);
    }

    @Override
    public void ia() {
        super.ia();
        // Sends a one-key object with the value false to bz_3, then resumes the current page
        // through bz().
        JSONObject skipExtra = new JSONObject();
        try {
            skipExtra.put(textguard.runtime.keyed.KeyedStringDecryptor.TextDecoder.decode(new byte[]{}, 105), false);
        } catch (JSONException e) {
            com.bytedance.sdk.component.utils.n.vf(e);
        }
        bz_3.vf(skipExtra);
        bz();
    }

    @Override
    public boolean af() {
        return false;
    }

    @Override
    public boolean ff() {
        return true;
    }

    @Override
    public boolean x() {
        return false;
    }

    @Override
    public int dj() {
        return s(s_3);
    }

    @Override
    public int uv(boolean isCountdown) {
        // The countdown case reuses sf(); otherwise the result is the sw.uv threshold minus
        // elapsed.
        if (isCountdown) return sf();
        int decrement = sw.uv(s_3);
        return decrement - elapsed;
    }

    @Override
    public boolean de() {
        // True when ze() is 2; ei passes this value to each item.
        return s_3.ze() == 2;
    }

    private void updateControls() {
        // This local shadows the field and reads yq(). hasEnded holds once bj.cy() minus it clamps
        // to 0, e.g. 30 minus 30.
        int elapsed = yq();
        boolean hasEnded = Math.max(0, bj.cy() - elapsed) == 0;

        // 解析参数
        int earlyShow = sw.qv(s_3);
        int earlyHide = sw.cy(s_3);

        // 准备文案和显示状态
        String left;
        boolean showLeft;

        int remainForReward = x(false);
        // With earlyShow 0 the left text is shown, carrying the count while remainForReward is
        // positive; any other value builds the text but hides it.
        if (earlyShow == 0) {
            if (remainForReward > 0) {
                StringBuilder sb = TextBuilder.startWith(remainForReward);
                left = TextBuilder.appendDecoded(new byte[]{}, 212, sb);
            } else {
                left = textguard.runtime.keyed.KeyedStringDecryptor.TextDecoder.decode(new byte[]{}, 200);
            }
            showLeft = true;
        } else {
            if (remainForReward > 0) {
                StringBuilder sb = TextBuilder.startWith(remainForReward);
                left = TextBuilder.appendDecodedInline(new byte[]{-61}, 6, sb);
            } else {
                left = StringDecoder.decode(new byte[]{}, 131);
            }
            showLeft = false;
        }
        // Hands the countdown value to s.
        s(x(true));

        // The right control shows only after the end with earlyHide 0; the right text appears only
        // with earlyHide 1, and other values give neither.
        boolean showRight = hasEnded && earlyHide == 0;
        String right = hasEnded && earlyHide == 1 ? StringDecoder.decode(new byte[]{}, 216) : null;

        u.vf(showLeft, left, right, showRight, hasEnded);
    }

    private void bindCurrentItem() {
        com.bytedance.sdk.openadsdk.core.component.reward.draw.cy draw = currentVideo;
        // The player is null when no page is bound. itemIndex must be in range for items.get, and
        // the modulo in the page callback keeps it there.
        com.bykv.vk.openvk.component.video.api.qv.m player = draw != null ? draw.hs() : null;
        com.bytedance.sdk.openadsdk.core.component.reward.draw.s item = items.get(itemIndex);
        yr info = null;
        com.bykv.vk.openvk.component.video.api.m.qv config = null;
        if (item != null) {
            info = item.vf();
            config = item.fc();
        }
        tt_3.vf(info, player, config);
        tt_3.s(vf_4.uv());
    }


    @Override
    public void vf(View container) {
        super.vf(container);
        // Forwards the container to the current page after the base handling.
        currentVideo.vf(container);
    }

    private void maybeShowEndCard() {
        // Opens the end card only once bj.m() exceeds the sw.ei limit and no page switch has
        // happened.
        if (bj.m() > sw.ei(s_3)
                && !pageLoaded.get()
                && getRewardLayout() != null) {
            getRewardLayout().cy();
        }
    }

    private void updateProgress() {
        com.bytedance.sdk.openadsdk.core.component.reward.draw.cy holder = currentVideo;
        // Progress freezes while the current page reports sf().
        if (holder != null && holder.sf()) return;
        // On each call, a positive item duration raises the cap.
        int itemDur = items.get(itemIndex).qv();
        if (itemDur > 0) cumulativeDuration += itemDur;
        boolean playedEnough = sw.m(s_3) <= elapsed;
        // rewardSent makes the reward calls fire once, even though playedEnough stays true on
        // later calls.
        if (playedEnough && !rewardSent.get()) {
            vf_4.qv(0);
            vf_4.fc();
            rewardSent.set(true);
        }
        // elapsed rises by one per call but never past the cap; with a cap of 5 and elapsed 5 it
        // stays at 5.
        if (elapsed < cumulativeDuration) {
            elapsed++;
        }
    }


    @Override
    public void cy(boolean visibility) {
        // Visibility goes to the base class, the current page and every item.
        super.cy(visibility);
        if (currentVideo != null) {
            currentVideo.m(visibility);
        }
        for (com.bytedance.sdk.openadsdk.core.component.reward.draw.s item : items) {
            item.vf(visibility);
        }
    }

    @Override
    public void d() {
        super.d();
        // Releases each item, then clears the layout's list holder.
        if (items != null) {
            for (com.bytedance.sdk.openadsdk.core.component.reward.draw.s item : items) {
                item.v();
            }
        }
        if (getRewardLayout() != null) {
            getRewardLayout().m().qv();
        }
    }

    @Override
    public com.bytedance.sdk.openadsdk.core.component.reward.m.s.vf vf(
            com.bytedance.sdk.openadsdk.core.component.reward.m.b listener) {
        // Builds the end card listener: m forwards the event, advances to page pageIndex + 1 and
        // reports; vf forwards and calls yr(); s only forwards.
        vf_4.mh();
        com.bytedance.sdk.openadsdk.core.component.reward.m.cy endCard =
                new com.bytedance.sdk.openadsdk.core.component.reward.m.cy(vf_4, s_3);
        endCard.vf(ym());
        return endCard.s(new com.bytedance.sdk.openadsdk.core.component.reward.m.b() {
            @Override
            public void m() {
                super.m();
                if (listener != null) {
                    listener.m();
                }
                m.this.vf_4.yr();
                if (getRewardLayout() != null) {
                    getRewardLayout().s().s(pageIndex + 1);
                }
                m.this.vf_4.un().vf(StringDecoder.decode(new byte[]{}, 234), 0, "");
            }

            @Override
            public void s() {
                if (listener != null) {
                    listener.s();
                }
            }

            @Override
            public void vf() {
                super.vf();
                if (listener != null) {
                    listener.vf();
                }
                m.this.vf_4.yr();
            }
        });
    }

    @Override
    public void vf(Map<String, Object> extras) {
        super.vf(extras);
        // The page number is 1-based.
        extras.put(textguard.runtime.keyed.KeyedStringDecryptor.TextDecoder.decode(new byte[]{}, 220), pageIndex + 1);
        if (currentVideo != null) {
            extras.put(StringDecoder.decode(new byte[]{}, 140), currentVideo.fb());
        }
    }

    @Override
    public void vf(JSONObject info) {
        super.vf(info);
        try {
            // The item position is 1-based and wraps, so it can differ from the page number.
            info.put(StringDecoder.decode(new byte[]{}, 2), itemIndex + 1);
            info.put(StringDecoder.decode(new byte[]{}, 196), currentVideo.fb());
        } catch (JSONException e) {
            com.bytedance.sdk.component.utils.n.vf(e);
        }
    }

    /**
     * Callbacks from a page view to this screen; vf(int) feeds both progress counters.
     */
    public interface vf {
        void qv();

        Map<String, Object> m();

        void s();

        void vf();

        void vf(int progress);
    }

}
