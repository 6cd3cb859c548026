package com.bytedance.sdk.openadsdk.core.ugeno.model;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.text.TextUtils;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.adexpress.template.model.TemplateBundle;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * TemplateData - UGeno 模板数据类
 *
 * <p>继承自 TemplateBundle，包含以下属性：
 * <ul>
 *   <li>templateId: 模板标识符</li>
 *   <li>url（name）: 模板地址</li>
 *   <li>resources: 模板关联的资源列表</li>
 * </ul>
 *
 * <p>主要功能：
 * <ul>
 *   <li>JSON 序列化/反序列化</li>
 *   <li>数据有效性校验：检查必需字段是否完整</li>
 *   <li>从 TemplateBundle 构建实例</li>
 * </ul>
 *
 * @see com.bytedance.sdk.component.adexpress.template.model.TemplateBundle
 */
public class TemplateData extends TemplateBundle {

    /**
     * 从 JSON 字符串解析创建 TemplateData 实例
     *
     * <p>解析失败或数据无效时返回 null。
     *
     * @param jsonString JSON 格式的模板数据字符串
     * @return 解析成功返回 TemplateData 实例，失败返回 null
     */
    public static TemplateData parseJsonString(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            return parseJson(jsonObject);
        } catch (JSONException e) {
            LogUtils.printStackTrace(e);
        }
        return null;
    }

    /**
     * 从 JSON 对象解析创建 TemplateData 实例
     *
     * <p>解析模板 ID、地址和资源列表并构建 TemplateData 对象。
     * 无效数据不会被返回。
     *
     * @param jsonObject 模板数据的 JSON 对象
     * @return 有效的 TemplateData 实例，否则返回 null
     */
    public static TemplateData parseJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        TemplateData templateData = new TemplateData();
        templateData.setTemplateId(jsonObject.optString(ooO0OOoO.ooO0OOoO(new byte[]{}, 148)));
        templateData.setUrl(jsonObject.optString(O.ooO0OOoO(new byte[]{}, 184)));
        JSONArray jResources = jsonObject.optJSONArray(O.ooO0OOoO(new byte[]{}, 170));
        ArrayList<ResourceItem> resources = new ArrayList<>();
        if (jResources != null && jResources.length() > 0) {
            for (int i = 0; i < jResources.length(); i++) {
                JSONObject jResource = jResources.optJSONObject(i);
                if (jResource != null) {
                    ResourceItem resourceItem = new TemplateBundle.ResourceItem();
                    resourceItem.setName(jResource.optString(O.ooO0OOoO(new byte[]{}, 191)));
                    resourceItem.setPath(jResource.optString(O.ooO0OOoO(new byte[]{}, 23)));
                    resourceItem.setType(jResource.optInt(O.ooO0OOoO(new byte[]{}, 49)));
                    resources.add(resourceItem);
                }
            }
        }
        templateData.setResources(resources);
        return templateData.isValid() ? templateData : null;
    }

    /**
     * 将 TemplateData 序列化为 JSON 字符串
     *
     * <p>只有当数据有效时才会进行序列化操作，
     * 数据无效或序列化失败时返回 null。
     *
     * @return 序列化成功返回 JSON 字符串，失败返回 null
     */
    @Override
    public String toJsonString() {
        if (!isValid()) {
            return null;
        }
        try {
            JSONObject jTempData = new JSONObject();
            jTempData.putOpt(O.ooO0OOoO(new byte[]{}, 7), getTemplateId());
            jTempData.putOpt(O.ooO0OOoO(new byte[]{}, 84), getName());
            JSONArray jResources = new JSONArray();
            if (getResources() != null) {
                for (ResourceItem item : getResources()) {
                    if (item != null) {
                        JSONObject itemJson = new JSONObject();
                        itemJson.putOpt(ooO0OOoO.ooO0OOoO(new byte[]{}, 197), item.getName());
                        itemJson.putOpt(O.ooO0OOoO(new byte[]{}, 13), item.getPath());
                        itemJson.putOpt(ooO0OOoO.ooO0OOoO(new byte[]{}, 108), item.getType());
                        jResources.put(itemJson);
                    }
                }
            }
            jTempData.putOpt(O.ooO0OOoO(new byte[]{}, 174), jResources);
            return jTempData.toString();
        } catch (JSONException e) {
            LogUtils.printStackTrace(e);
        }
        return null;
    }

    /**
     * 校验数据有效性
     *
     * <p>检查必需字段是否完整：
     * <ul>
     *   <li>name（URL）: 模板地址</li>
     *   <li>templateId: 模板标识符</li>
     * </ul>
     *
     * <p>两个字段都不为空，才被认为是有效的数据。
     *
     * @return 数据有效返回 true，否则返回 false
     */
    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(getName()) && !TextUtils.isEmpty(getTemplateId());
    }

    public TemplateData() {
    }

    /**
     * 从 TemplateBundle 转换创建 TemplateData 实例
     *
     * @param templateBundle 源模板包对象
     */
    public TemplateData(TemplateBundle templateBundle) {
        if (templateBundle != null) {
            setTemplateId(templateBundle.getTemplateId());
            setUrl(templateBundle.getName());
            setResources(templateBundle.getResources());
        }
    }
}
