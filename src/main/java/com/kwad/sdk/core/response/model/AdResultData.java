/*
 * Turns a server answer into AdTemplate objects and back. parseJson reads the base fields, then
 * builds one template for each JSON object in adTemplateList and stamps it with this answer's
 * llsid, its scene and the scene's posId. toJson writes the base fields, testErrorMsg and each
 * template's own JSON, and getResponseJson returns that as text. The template list is owned here
 * and readers get the live list. getProceedTemplateList narrows it to templates that hold at least
 * one ad.
 */
package com.kwad.sdk.core.response.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to an ad request: the ad templates, each tied to the scene it was asked for.
 */
public class AdResultData extends BaseResultData {
    private static final long serialVersionUID = 1L;

    public String testErrorMsg;
    public AdGlobalConfigInfo adGlobalConfigInfo;
    @Nullable
    private SceneImpl mAdScene;
    /**
     * The list is final, so a list got from getAdTemplateList keeps tracking this answer while
     * parseJson and setAdTemplateList clear and refill it.
     */
    private final List<AdTemplate> adTemplateList = new ArrayList<>();
    private String adSource;

    public AdResultData() {
    }

    public AdResultData(@Nullable SceneImpl scene) {
        mAdScene = scene;
    }

    /** A copy of another answer's result fields holding the given templates. */
    public AdResultData(@Nullable AdResultData other, @Nullable SceneImpl scene, @NonNull List<AdTemplate> templates) {
        // The given scene is used, not the other answer's scene, and adGlobalConfigInfo is not
        // copied.
        mAdScene = scene;
        if (other != null) {
            llsid = other.llsid;
            result = other.result;
            errorMsg = other.errorMsg;
            testErrorMsg = other.testErrorMsg;
            adSource = other.adSource;
        } else {
            // With no answer to copy from, this one counts as a success, so isResultOk returns
            // true.
            result = RESULT_OK;
        }
        // Only references go into this list, so the templates are shared with the caller and keep
        // their own llsid and scene.
        adTemplateList.addAll(templates);
    }

    public static AdResultData createFromResponseJson(String json, @Nullable SceneImpl scene) throws JSONException {
        // The scene is set before parsing because parseJson stamps it onto every template.
        AdResultData data = new AdResultData(scene);
        data.parseJson(new JSONObject(json));
        return data;
    }

    @Override
    public void parseJson(@Nullable JSONObject json) {
        // Base fields are read first because the llsid they set is what each template is stamped
        // with below.
        super.parseJson(json);
        if (json == null) {
            return;
        }
        testErrorMsg = json.optString("testErrorMsg");
        // The list is cleared before the array check, so an answer without adTemplateList leaves
        // it empty.
        adTemplateList.clear();
        JSONArray array = json.optJSONArray("adTemplateList");
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // Entries that aren't objects are skipped: an array holding an object, a number and an
            // object gives two templates.
            if (item == null) {
                continue;
            }
            AdTemplate template = new AdTemplate();
            template.parseJson(item);
            template.llsid = llsid;
            template.mAdScene = mAdScene;
            // Without a scene, posId keeps whatever the template's own JSON set.
            if (mAdScene != null) {
                template.posId = mAdScene.getPosId();
            }
            adTemplateList.add(template);
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        JsonUtils.putValue(json, "testErrorMsg", testErrorMsg);
        JSONArray array = new JSONArray();
        for (AdTemplate template : adTemplateList) {
            array.put(template.toJson());
        }
        JsonUtils.putValue(json, "adTemplateList", array);
        return json;
    }

    /** The answer as response text, as it would come from the server. */
    public String getResponseJson() {
        return toJson().toString();
    }

    @NonNull
    public List<AdTemplate> getAdTemplateList() {
        return adTemplateList;
    }

    public void setAdTemplateList(@NonNull List<AdTemplate> templates) {
        adTemplateList.clear();
        adTemplateList.addAll(templates);
    }

    /** The templates that go on to be shown: those holding an ad. */
    @NonNull
    public List<AdTemplate> getProceedTemplateList() {
        List<AdTemplate> list = new ArrayList<>();
        for (AdTemplate template : adTemplateList) {
            if (template != null && template.adInfoList != null && !template.adInfoList.isEmpty()) {
                list.add(template);
            }
        }
        return list;
    }

    public boolean isAdResultDataEmpty() {
        // This is true even when templates exist, if none of them holds an ad.
        return getProceedTemplateList().isEmpty();
    }

    @Nullable
    public SceneImpl getDefaultAdScene() {
        return mAdScene;
    }

    public long getPosId() {
        // Returns 0 when there is no scene.
        return mAdScene == null ? 0L : mAdScene.getPosId();
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }
}
