/*
 * Models a template bundle made of a template id, name and url, a list of resource items, an
 * optional meta block and a map of nested sub-bundles of the same type. The meta block holds a
 * type, a provider and key/value params. toJson and fromJsonObject turn this tree to and from
 * JSONObject, recursing into sub-bundles. isValid requires a non-empty url, name and template id,
 * and toJsonString and fromJsonObject both return null for a bundle that fails it.
 */
package com.bytedance.sdk.component.adexpress.template.model;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;
import android.util.Pair;

import com.strings.codec.runtime.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TemplateBundle {
 
    private BundleMeta meta;
 
    private String name;
 
    private String url;
    /**
     * Never exposed as null: getResources creates it on demand, and setResources swaps null for an
     * empty list.
     */
    private List<ResourceItem> resources;
  
    private String templateId;
    // 多子模版的-二级
    private Map<String, TemplateBundle> subBundles = new ConcurrentHashMap<>();
 
    public static class ResourceItem {
        private String name;
        private String path;
        private int type;
 
        public int getType() {
            return type;
        }
 
        public String getPath() {
            return path;
        }
 
        public String getName() {
            return name;
        }
 
        public void setPath(String path) {
            this.path = path;
        }
 
        public void setName(String name) {
            this.name = name;
        }
 
        public void setType(int type) {
            this.type = type;
        }
 
        /**
         * Two items are equal when both name and path are non-null and match; type is not
         * compared, so items differing only in type are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof ResourceItem) {
                ResourceItem that = (ResourceItem) o;
                return this.name != null && this.name.equals(that.getName()) && this.path != null && this.path.equals(that.getPath());
            } else {
                return super.equals(o);
            }
        }
    }
 
    /**
     * provider has a setter but no getter; toJson reads the field directly.
     */
    public static class BundleMeta {
    
 
        private String type;
        private String provider;
  
        /**
         * Key/value pairs kept in the iteration order of the parsed JSON object.
         */
        private List<Pair<String, String>> params;
 
        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setProvider(String paramString) {
            this.provider = paramString;
        }

        public List<Pair<String, String>> getParams() {
            return params;
        }
 
        public void setParams(List<Pair<String, String>> params) {
            this.params = params;
        }
 
    }
 
    public Map<String, TemplateBundle> getSubBundles() {
        return subBundles;
    }
    public BundleMeta getMeta() {
        return meta;
    }
    /**
     * Creates an empty list on first use, so callers never receive null.
     */
    public List<ResourceItem> getResources() {
        if (resources == null) {
            resources = new ArrayList<>();
        }
        return resources;
    }
 
    public String getName() {
        return name;
    }
 
    public String getUrl() {
        return url;
    }
 
    public String getTemplateId() {
        return templateId;
    }

    /**
     * Returns null for an invalid bundle or when toJson fails.
     */
    public String toJsonString() {
        if (isValid()) {
            JSONObject templateBundleJson = toJson();
            if (templateBundleJson != null) {
                return templateBundleJson.toString();
            }
        }
        return null;
    }
 
    /**
     * putOpt skips null values, so a null id, name or url leaves its key out; the resources array
     * is always written, even when empty.
     */
    public JSONObject toJson() {
        try {
            JSONObject templateBundleJson = new JSONObject();
            templateBundleJson.putOpt(StringDecoder.decode(new byte[]{}, 210), getTemplateId());
            templateBundleJson.putOpt(StringDecoder.decode(new byte[]{}, 44), getName());
            templateBundleJson.putOpt(StringDecoder.decode(new byte[]{}, 205), getUrl());
            JSONArray resourceItemArray = new JSONArray();
            if (getResources() != null) {
                for (ResourceItem resourceItem : getResources()) {
                    JSONObject resourceItemJson = new JSONObject();
                    resourceItemJson.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 126), resourceItem.getName());
                    resourceItemJson.putOpt(StringDecoder.decode(new byte[]{}, 130), resourceItem.getPath());
                    resourceItemJson.putOpt(StringDecoder.decode(new byte[]{}, 233), resourceItem.getType());
                    resourceItemArray.put(resourceItemJson);
                }
            }
            templateBundleJson.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 158), resourceItemArray);
      
            // The sub-bundle object is added only when at least one entry is non-null, and each
            // entry serializes recursively.
            if (!subBundles.isEmpty()) {
                boolean needPut = false;
                JSONObject subBundlesJson = new JSONObject();
                for (String key : subBundles.keySet()) {
                    TemplateBundle subBundle = subBundles.get(key);
                    if (subBundle != null) {
                        subBundlesJson.put(key, subBundle.toJson());
                        needPut = true;
                    }
                }
                if (needPut) {
                    templateBundleJson.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 17), subBundlesJson);
                }
            }
            BundleMeta meta = getMeta();
            // org.json's put removes a key when given null, so a null type or provider is left out
            // of metaJson.
            if (meta != null) {
                JSONObject metaJson = new JSONObject();
                metaJson.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 92), meta.getType());
                metaJson.put(StringDecoder.decode(new byte[]{}, 56), meta.provider);
                JSONObject extraJson = new JSONObject();
                List<Pair<String, String>> metaParams = meta.getParams();
                if (metaParams != null) {
                    for (Pair<String, String> metaParamPair : metaParams) {
                        // With duplicate param keys, the later pair overwrites the earlier one in
                        // extraJson.
                        extraJson.put(metaParamPair.first, metaParamPair.second);
                    }
                }
                metaJson.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 181), extraJson);
                templateBundleJson.putOpt(StringDecoder.decode(new byte[]{}, 234), metaJson);
            }
            return templateBundleJson;
        } catch (Throwable ignored) {
        }
        return null;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(getUrl())
                && !TextUtils.isEmpty(getName())
                && !TextUtils.isEmpty(getTemplateId());
    }

    /**
     * A null string, malformed JSON or an invalid bundle all give null.
     */
    public static TemplateBundle fromJson(String jsonStr) {
        if (jsonStr == null) return null;
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            return fromJsonObject(jsonObj);
        } catch (Exception e) {
            return null;
        }
    }

    public void setName(String paramString) {
        this.name = paramString;
    }

    public void setUrl(String paramString) {
        this.url = paramString;
    }

    public void setTemplateId(String paramString) {
        this.templateId = paramString;
    }
 
    public void setMeta(BundleMeta paramBundleMeta) {
        this.meta = paramBundleMeta;
    }
 
    public void setResources(List<ResourceItem> paramList) {
        if (paramList == null) {
            paramList = new ArrayList<>();
        }
        this.resources = paramList;
    }
 

    /**
     * 从 JSON 对象解析 TemplateBundle
     */
    public static TemplateBundle fromJsonObject(JSONObject jsonObj) {
        if (jsonObj == null) return null;

        TemplateBundle bundle = new TemplateBundle();
        // optString returns an empty string for a missing key, so absent identity fields end up
        // rejected by isValid at the end.
        bundle.setTemplateId(jsonObj.optString(StringDecoder.decode(new byte[]{}, 227)));
        bundle.setUrl(jsonObj.optString(StringDecoder.decode(new byte[]{}, 14)));
        bundle.setName(jsonObj.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 147)));
        JSONArray resourcesArr = jsonObj.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 2));
        List<ResourceItem> resources = new ArrayList<>();
        // Each array entry becomes one ResourceItem, keeping array order; a missing or empty array
        // gives an empty list.
        if (resourcesArr != null && resourcesArr.length() > 0) {
            for (int i = 0; i < resourcesArr.length(); i++) {
                JSONObject obj = resourcesArr.optJSONObject(i);
                ResourceItem item = new ResourceItem();
                item.setName(obj.optString(StringDecoder.decode(new byte[]{}, 227)));
                item.setPath(obj.optString(StringDecoder.decode(new byte[]{}, 27)));
                item.setType(obj.optInt(StringDecoder.decode(new byte[]{}, 4)));
                resources.add(item);
            }
        }
        bundle.setResources(resources);

        // Sub-bundles are parsed in their own try, so a failure there still keeps the resources
        // and goes on to the meta. Invalid sub-bundles come back null and are skipped.
        try {
            JSONObject subBundlesObj = jsonObj.optJSONObject(StringDecoder.decode(new byte[]{}, 231));
            if (subBundlesObj != null) {
                Iterator<String> keys = subBundlesObj.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    TemplateBundle subBundle = fromJsonObject(subBundlesObj.optJSONObject(key));
                    if (subBundle != null) {
                        bundle.getSubBundles().put(key, subBundle);
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }

        // The meta is built only when its key exists and holds an object; params are set only when
        // their object is present.
        if (jsonObj.has(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 41))) {
            JSONObject metaObj = jsonObj.optJSONObject(StringDecoder.decode(new byte[]{}, 114));
            if (metaObj != null) {
                BundleMeta meta = new BundleMeta();
                meta.setType(metaObj.optString(StringDecoder.decode(new byte[]{}, 200)));
                meta.setProvider(metaObj.optString(StringDecoder.decode(new byte[]{}, 117)));

                JSONObject paramsObj = metaObj.optJSONObject(StringDecoder.decode(new byte[]{}, 231));
                if (paramsObj != null) {
                    Iterator<String> keys = paramsObj.keys();
                    List<Pair<String, String>> params = new ArrayList<>();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = paramsObj.optString(key);
                        params.add(new Pair<>(key, value));
                    }
                    meta.setParams(params);
                }
                bundle.setMeta(meta);
            }
        }

        // Validity is checked after all parsing. Example: an object with a template id and url but
        // no name returns null, along with its parsed resources.
        return bundle.isValid() ? bundle : null;
    }
}
