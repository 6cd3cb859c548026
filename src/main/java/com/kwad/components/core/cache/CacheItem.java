/*
 * Represents one cached ad as a database row: ad and position ids, the response and scene as JSON,
 * the ecpm price, a creation time and an expiry. fromResult splits a server result into one item
 * per ad template, stamping each with an expiry from CacheConfig. toContentValues and
 * listFromCursor move items to and from rows. toAdResultData rebuilds a single result from many
 * items and marks each template as coming from cache. compareTo orders items by price first and
 * then by creation time.
 */
package com.kwad.components.core.cache;

import app.codec.Base64DecoderKt;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.guard.text.codec.StringDecoder;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class CacheItem implements DbEntity, Comparable {
    /**
     * 广告 id
     */
    private final String adId;
    /**
     * 广告位 id
     */
    private final String posId;
    /**
     * 广告数据
     */
    private final String responseJson;
    /**
     * 广告价格 ecpm
     */
    private final int ecpm;
    /**
     * 广告上下文
     */
    private final String sceneJson;
    /**
     * 创建时间
     */
    private final long createTime;
    /**
     * 过期时间
     */
    private final long expireTime;

    /**
     * Private, so items come only from fromResult or from a database row via rowFromCursor.
     */
    private CacheItem(String adId, String posId, String responseJson, int ecpm, String sceneJson, long createTime, long expireTime) {
        this.adId = adId;
        this.posId = posId;
        this.responseJson = responseJson;
        this.ecpm = ecpm;
        this.sceneJson = sceneJson;
        this.createTime = createTime;
        this.expireTime = expireTime;
    }

    /**
     * fromResult sets this in epoch seconds, while createTime is in milliseconds.
     */
    public final long getExpireTime() {
        return this.expireTime;
    }

    public final String getAdId() {
        return this.adId;
    }

    /**
     * ecpm 高者在前，ecpm 相同时创建时间晚者在前
     */
    private int compareByEcpm(CacheItem cacheItem) {
        // With equal ecpm, the later-created item sorts first. Example: this was created at 1000
        // and the other at 1003, so the result is 3, positive, and this goes after. The difference
        // is cast to int, and fromResult spaces items by small offsets.
        if (cacheItem.getEcpm() == this.getEcpm()) {
            return (int) (cacheItem.getCreateTime() - this.getCreateTime());
        }
        // Higher ecpm sorts first: this 50 against the other's 80 gives 30, so this goes after.
        return cacheItem.getEcpm() - this.getEcpm();
    }

    @Override
    public final int compareTo(Object o) {
        // Passing anything other than a CacheItem throws ClassCastException from the cast.
        return compareByEcpm((CacheItem) o);
    }

    private String getSceneJson() {
        return this.sceneJson;
    }

    private long getCreateTime() {
        return this.createTime;
    }

    private int getEcpm() {
        return this.ecpm;
    }

    /**
     * Same contract as CacheConfig.listFromCursor: null for a null cursor, and rows that fail to
     * read are logged and skipped.
     */
    public static List<CacheItem> listFromCursor(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        while (cursor.moveToNext()) {
            try {
                arrayList.add(rowFromCursor(cursor));
            } catch (Exception e) {
                Logger2.printStackTrace(e);
            }
        }
        return arrayList;
    }

    /**
     * Returns null when either JSON string is missing (this is logged) or when the scene JSON
     * fails to parse. The scene is parsed first because createFromResponseJson needs it.
     */
    @Nullable
    private static AdResultData toResultData(CacheItem cacheItem) {
        if (cacheItem == null) {
            return null;
        }
        if (cacheItem.getResponseJson() == null || cacheItem.getSceneJson() == null) {
            Logger2.w(StringDecoder.decrypt(new byte[]{}, 53), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 129));
            return null;
        }
        try {
            String sceneJson = cacheItem.getSceneJson();
            SceneImpl sceneImpl = new SceneImpl();
            sceneImpl.parseJson(new JSONObject(sceneJson));
            AdResultData createFromResponseJson = AdResultData.createFromResponseJson(cacheItem.getResponseJson(), sceneImpl);
            // Every rebuilt template is flagged fromCache.
            Iterator<AdTemplate> it = createFromResponseJson.getProceedTemplateList().iterator();
            while (it.hasNext()) {
                it.next().fromCache = true;
            }
            return createFromResponseJson;
        } catch (JSONException e) {
            Logger2.printStackTraceOnly(e);
            return null;
        }
    }

    /**
     * Reads seven named columns in the constructor's order: ad id, position id, response, ecpm,
     * scene, create time and expiry. The annotation silences the lint warning that getColumnIndex
     * may return -1.
     */
    @SuppressLint("Range")
    private static synchronized CacheItem rowFromCursor(@NonNull Cursor cursor) {
        String string = cursor.getString(cursor.getColumnIndex(StringDecoder.decrypt(new byte[]{}, 37)));
        String string2 = cursor.getString(cursor.getColumnIndex(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 196)));
        String string3 = cursor.getString(cursor.getColumnIndex(StringDecoder.decrypt(new byte[]{}, 149)));
        int i = cursor.getInt(cursor.getColumnIndex(StringDecoder.decrypt(new byte[]{}, 66)));
        String string4 = cursor.getString(cursor.getColumnIndex(StringDecoder.decrypt(new byte[]{}, 15)));
        return new CacheItem(string, string2, string3, i, string4, cursor.getLong(cursor.getColumnIndex(StringDecoder.decrypt(new byte[]{}, 152))), cursor.getLong(cursor.getColumnIndex(StringDecoder.decrypt(new byte[]{}, 159))));
    }

    public final String getPosId() {
        return this.posId;
    }

    private String getResponseJson() {
        return this.responseJson;
    }

    /**
     * A null or empty list gives null. Templates from every item that converts are merged into one
     * list, and the scene comes from the first success. The base result passed on is the last
     * item's conversion, which may be null. Example: three items where the second fails give
     * templates from items 1 and 3, the scene from item 1 and the base from item 3.
     */
    public static AdResultData toAdResultData(List<CacheItem> arrayList) {
        if (arrayList == null || arrayList.size() == 0) {
            return null;
        }
        ArrayList arrayList2 = new ArrayList();
        SceneImpl sceneImpl = null;
        AdResultData adResultData = null;
        for (CacheItem cacheItem : arrayList) {
            adResultData = toResultData(cacheItem);
            if (adResultData != null) {
                if (sceneImpl == null) {
                    sceneImpl = adResultData.getDefaultAdScene();
                }
                arrayList2.addAll(adResultData.getProceedTemplateList());
            }
        }
        AdResultData adResultData2 = new AdResultData(adResultData, sceneImpl, arrayList2);
        adResultData2.setAdSource(StringDecoder.decrypt(new byte[]{}, 173));
        return adResultData2;
    }

    public static List<CacheItem> fromResult(CacheConfig cacheConfig, AdResultData adResultData) {
        List<AdTemplate> proceedTemplateList = adResultData.getProceedTemplateList();
        int size = proceedTemplateList.size();
        // Expiry is in seconds: with now at 10,000 ms and cacheSecond 1800, every item expires at
        // 10 + 1800 = 1810.
        long currentTimeMillis = System.currentTimeMillis();
        long seconds = currentTimeMillis / 1000;
        long cacheSecond = seconds + cacheConfig.getCacheSecond();
        ArrayList arrayList = new ArrayList();
        SceneImpl defaultAdScene = adResultData.getDefaultAdScene();
        for (AdTemplate adTemplate : proceedTemplateList) {
            long adId = AdInfoHelper2.getAdId(adTemplate);
            long posId = adResultData.getPosId();
            // Each item's response JSON holds only its own template, built from a new result
            // around a one-element list. createTime is now plus a countdown, so with three
            // templates the offsets are 3, 2 and 1. The first template is therefore newest and
            // wins ties in compareTo.
            arrayList.add(new CacheItem(String.valueOf(adId), String.valueOf(posId), new AdResultData(adResultData, defaultAdScene, Collections.singletonList(adTemplate)).getResponseJson(), AdInfoHelper2.getEcpm(adTemplate), adResultData.getDefaultAdScene().toJson().toString(), size + currentTimeMillis, cacheSecond));
            size--;
        }
        return arrayList;
    }

    @Override
    public final ContentValues toContentValues() {
        // Writes the seven fields as columns plus an eighth column set explicitly to null.
        ContentValues contentValues = new ContentValues();
        contentValues.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 110), this.adId);
        contentValues.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 52), this.posId);
        contentValues.put(StringDecoder.decrypt(new byte[]{}, 25), this.responseJson);
        contentValues.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 126), Integer.valueOf(this.ecpm));
        contentValues.put(StringDecoder.decrypt(new byte[]{}, 163), this.sceneJson);
        contentValues.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 25), Long.valueOf(this.createTime));
        contentValues.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 2), Long.valueOf(this.expireTime));
        contentValues.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 231), (String) null);
        return contentValues;
    }
}
