/*
 * Answers two bridge calls about the ad's interactive area; the action string each instance
 * carries picks the branch. One call returns the interaction component's estimated area. The other
 * takes a proposed easy-play rectangle from the page and compares it with that estimated area,
 * then either widens the interaction area to their union or clears it. Each outcome is reported
 * through the session's sendResult with its own decoded code, and the call itself returns null.
 * register builds one instance per action, and both share the same ad info and session.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import app.codec.Base64Decoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.component.cache2.ConfigListener;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdSession;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.Bounds;
import com.bytedance.sdk.openadsdk.core.ugeno.component.interact.InteractComponent;
import com.strings.codec.util.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提供两个接口
 * <p>
 * 一个承接易玩区域，计算是否正常展现
 * <p>
 * 一个获取推荐区域
 */
public class EasyPlayAreaHandler extends ConfigListener<JSONObject, JSONObject> {
    private AdInfo4 adInfo;
    private AdSession controller;
    private String action;

    public EasyPlayAreaHandler(AdInfo4 adInfo, AdSession controller, String action) {
        this.adInfo = adInfo;
        this.controller = controller;
        this.action = action;
    }


    @Nullable
    @Override
    public JSONObject handle(@NonNull JSONObject params, @NonNull InvokeContext context) throws Exception {
        InteractComponent interactComponent = controller.getInteractComponent();
        // For the querying action with no interaction component, control falls through to the
        // final return null.
        if (action.equals(Base64Decoder.decode(new byte[]{}, 133))) {
            // 获取推荐互动区域，直接获取当前交互的信息。
            if (interactComponent != null) {
                return interactComponent.getEstimatedInteractionAreaInfo();
            }
        } else if (action.equals(Base64Decoder.decode(new byte[]{}, 157))) {
            // Only the first element of this array is read; any further rectangles are ignored.
            JSONArray easyPlayAreaRatios = params.optJSONArray(StringDecoder.decode(new byte[]{}, 3));

            Bounds viewArea = null;
            Bounds easyArea = null;

            if (easyPlayAreaRatios != null && easyPlayAreaRatios.length() > 0) {
                JSONObject jsonObject = easyPlayAreaRatios.getJSONObject(0);
                if (jsonObject != null) {
                    easyArea = Bounds.fromJson(jsonObject);
                    if (interactComponent != null) {
                        interactComponent.setEasyPlayInteractionAreaInfo(easyArea);
                        // viewArea is built only when an easy area and a component both exist, so
                        // it stays null for a missing or empty array or a missing component.
                        viewArea = Bounds.fromJson(interactComponent.getEstimatedInteractionAreaInfo());
                    }
                }
            }

            // With no view area, the easy area alone (unioned with null) becomes the interaction
            // area at factor 1.0. Without a component, nothing is set or reported.
            if (viewArea == null) {
                // 当前可点击区域没有数据，直接使用易玩区域
                if (interactComponent != null) {
                    interactComponent.setInteractionArea(
                            Bounds.union(null, easyArea),
                            1.0
                    );
                    controller.sendResult(Base64Decoder.decode(new byte[]{}, 23), null);
                }
                return null;
            }
            // Reached only with a non-null view area, which is built only after the component was
            // found. Clearing means a null area at -1.0 followed by resetArea.
            if (easyArea == null) {
                // 可点击区域有，但易玩区域没有数据
                interactComponent.setInteractionArea(null, -1.0);
                interactComponent.resetArea();
                controller.sendResult(Base64Decoder.decode(new byte[]{}, 187), null);
                return null;
            }

            //当前可点击区域和可易玩区域的交集
            double intersectionArea = Bounds.intersectionArea(viewArea, easyArea);
            //当前可易玩区域
            double currentArea = easyArea.height * easyArea.width;
            //当前可点击区域
            double viewAreaSize = viewArea.height * viewArea.width;
            // A zero-size view area cannot serve as the divisor below, so the union is applied at
            // factor 1.0 instead.
            if (viewAreaSize == 0) {
                // 可点击区域为0，但设置了可易玩区域。
                interactComponent.setInteractionArea(
                        Bounds.union(viewArea, easyArea),
                        1.0
                );
                controller.sendResult(StringDecoder.decode(new byte[]{}, 83), null);
                return null;
            }

            // A zero easy area cannot be the ratio's denominator either, so it is treated as a
            // miss and the area is cleared.
            if (currentArea == 0) {
                interactComponent.setInteractionArea(null, -1.0);
                interactComponent.resetArea();
                controller.sendResult(Base64Decoder.decode(new byte[]{}, 49), null);
                return null;
            }
            //交集占可易玩区域的比例
            double iouRatio = intersectionArea / currentArea;
            // At least 80% of the easy area must overlap the view area. For example, a 10x10 easy
            // area with 85 overlapping units gives 0.85 and passes, while 75 gives 0.75 and
            // clears.
            boolean reach = iouRatio >= 0.8;
            LogUtils.log(Base64Decoder.decode(new byte[]{}, 249),
                    Base64Decoder.decode(new byte[]{}, 140) + viewAreaSize + StringDecoder.decode(new byte[]{}, 190) + currentArea +
                            Base64Decoder.decode(new byte[]{}, 27) + intersectionArea +
                            StringDecoder.decode(new byte[]{}, 16) + iouRatio);
            if (reach) {
                // The factor is the overlap's difference from the view area, relative to the view
                // area. With a 200-unit view area and an 85-unit overlap it is (85-200)/200 =
                // -0.575.
                interactComponent.setInteractionArea(
                        Bounds.union(viewArea, easyArea),
                        (intersectionArea - viewAreaSize) / viewAreaSize
                );
                controller.sendResult(Base64Decoder.decode(new byte[]{}, 171), null);
            } else {
                interactComponent.setInteractionArea(null, -1.0);
                interactComponent.resetArea();
                controller.sendResult(Base64Decoder.decode(new byte[]{}, 104), null);
            }
        }
        return null;
    }

    /**
     * 注册获取和设置两个接口
     */
    public static void register(Request2 request, AdInfo4 adInfo, AdSession controller) {
        // The callback name and the action string handed to each instance are separate decoded
        // values.
        request.putCallback(Base64Decoder.decode(new byte[]{}, 94), new EasyPlayAreaHandler(adInfo, controller, Base64Decoder.decode(new byte[]{}, 33)));
        request.putCallback(StringDecoder.decode(new byte[]{}, 191), new EasyPlayAreaHandler(adInfo, controller, StringDecoder.decode(new byte[]{}, 1)));
    }
}
