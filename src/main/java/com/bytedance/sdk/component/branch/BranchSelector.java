/*
 * Holds the Branch objects of one JSON object and picks among them by evaluating condition strings
 * against a JSON context. The constructor takes the first top-level key as the root. It either
 * loads the branches at once or keeps the JSON for getBranch and getMatchedBranch to load later.
 * The three list methods each take a branch, use one of its condition lists, and return the
 * branches whose conditions checkCondition accepts.
 */
package com.bytedance.sdk.component.branch;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.adsdk.function.parser.ExpressionParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BranchSelector {
    private final Map<String, Branch> branchesByKey = new HashMap<>();
    private Branch matchedBranch;
    private JSONObject lazyJson;
    private boolean lazyLoaded = false;
    private String kind;
    private String rootKey;

    /**
     * The JSON must have a first key whose value is an object. An empty object makes it.next
     * throw, and a non-object value leaves carry null so the next line throws.
     */
    public BranchSelector(JSONObject json) {
        JSONObject carry;
        Iterator<String> it = json.keys();
        rootKey = it.next();
        carry = json.optJSONObject(rootKey);
        kind = carry.optString(StringDecoder.decode(new byte[]{}, 109));
        lazyLoaded = carry.optBoolean(StringDecoder.decode(new byte[]{}, 99));
        if (!lazyLoaded) {
            loadBranches(carry);
        } else {
            this.lazyJson = carry;
        }
    }

    /**
     * The branch array must be present and hold only objects. A non-object element yields a Branch
     * with a null key, so equals throws. A later branch with a duplicate key replaces the earlier
     * one in the map. matchedBranch ends as the last branch whose key equals the default key.
     */
    private void loadBranches(JSONObject carrier) {
        // 读取所有 Branch
        JSONArray branches = carrier.optJSONArray(StringDecoder.decode(new byte[]{}, 242));
        for (int i = 0; i < branches.length(); i++) {
            JSONObject obj = branches.optJSONObject(i);
            Branch b = new Branch(obj);
            branchesByKey.put(b.getKey(), b);
            String defaultKey = carrier.optString(StringDecoder.decode(new byte[]{}, 189));
            if (b.getKey().equals(defaultKey)) {
                matchedBranch = b;
            }
        }
    }


    /**
     * 从 branches 中获取所有匹配的
     */
    public List<Branch> getMatchingBranches(Branch branch, JSONObject jsonObject, Map<String, Object> params) {
        // The condition is evaluated before the lookup and the result is not null-checked. A
        // condition that names an unknown key therefore adds null to the list.
        List<Branch.Condition2> conditions = branch.getConditions();
        List<Branch> retains = new ArrayList<>();
        for (Branch.Condition2 condition : conditions) {
            if (condition != null) {
                String key = condition.getValue();
                boolean check = checkCondition(key, jsonObject, params);
                if (check) {
                    key = condition.getExpression();
                    Branch b = getBranch(key);
                    retains.add(b);
                }
            }
        }
        return retains;
    }

    public String getRootKey() {
        return rootKey;
    }

    public List<Branch> getFallbackBranches(Branch branch, JSONObject jsonObject, Map<String, Object> params) {
        List<Branch.Condition2> fb = branch.getPostConditions();
        return collectBranches(jsonObject, params, fb);
    }

    public Branch getBranch(String key) {
        if (lazyLoaded) {
            loadBranches(lazyJson);
        }
        return branchesByKey.get(key);
    }

    public Branch getMatchedBranch() {
        if (lazyLoaded) {
            loadBranches(lazyJson);
        }
        return matchedBranch;
    }

    public List<Branch> getPrimaryBranches(Branch branch, JSONObject jsonObject, Map<String, Object> params) {
        List<Branch.Condition2> pricon = branch.getFallbackConditions();
        return collectBranches(jsonObject, params, pricon);
    }

    private List<Branch> collectBranches(JSONObject jsonObject, Map<String, Object> params, List<Branch.Condition2> bup) {
        List<Branch> retains = new ArrayList<>();
        if (bup.isEmpty()) {
            return retains;
        }
        for (Branch.Condition2 cond : bup) {
            if (cond != null) {
                String key = cond.getExpression();
                Branch b = getBranch(key);
                // A condition whose key names no branch is skipped before its value is evaluated.
                if (b != null) {
                    boolean allEnabled = checkCondition(cond.getValue(), jsonObject, params);
                    if (allEnabled) {
                        retains.add(b);
                    }
                }
            }
        }
        return retains;
    }

    /**
     * Returns true when the condition is empty or params is null. Returns false when the start or
     * end marker is missing or anything throws. Otherwise substring(2, length - 1) drops two
     * leading characters and one trailing character, so a 10-character condition leaves 7
     * characters to parse and evaluate.
     */
    private static boolean checkCondition(String origin, JSONObject json, Map<String, Object> params) {
        if (TextUtils.isEmpty(origin) || params == null) {
            return true;
        }
        try {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (TextUtils.isEmpty(e.getKey())) {
                    continue;
                }
                // Writes each non-empty param into the caller's json and overwrites any entry with
                // the same name, so the caller's object keeps these values afterwards. A null json
                // throws here, which gives false.
                json.put(e.getKey(), e.getValue());
            }
            if (origin.startsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 166)) && origin.endsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 184))) {
                String f = ExpressionParser.parse(origin.substring(2, origin.length() - 1)).evaluate(json).toString();
                // parseBoolean accepts only "true" in any letter case, so any other result, such
                // as a number, counts as not matched.
                return Boolean.parseBoolean(f);
            }
        } catch (Throwable e) {
            // a failing evaluation counts as not matched
        }
        return false;
    }
}
