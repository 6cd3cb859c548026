/*
 * Parses an ad response JSON, picks one ad entry from its list, and stores that entry's title,
 * description, id, type and a display status code under its placement id in hashMaps; tjEvent and
 * tjShowEvent later look up that map and send it as an event. afterToJson2 must run for a
 * placement before either reporting method, since both do nothing when no map is stored for the
 * id. setAdType must be called before parsing for the type to be recorded. All state sits in
 * static maps shared by every caller.
 */
package com.kwad.sdk.core.response.model;

import app.codec.Base64DecoderKt;
import app.ads.manager.AdItem;
import app.ads.core.util.stats.EventReporter;
import app.util2.LogUtil;
import registry.ServiceRegistry;
import app.ads.core.AdsSdkManager;
import com.ixdetec.AdAdapter;
import com.app.bridge.RemoteConfig;

import android.text.TextUtils;

import com.support.text.codec.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.util.text.date.DateFormatter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KsGroupAgent {
  /**
   * Placement id to the map built by afterToJson2; a later parse for the same id replaces it,
   * while the reporting methods add keys to the stored map in place, so those keys carry into
   * later reports.
   */
  public static HashMap<String, HashMap> hashMaps = new HashMap<>();
  private static List<Object> ksAdInfos = new ArrayList<>();
  /**
   * Placement id to the type value recorded by setAdType and copied into each map built for that
   * id.
   */
  public static HashMap<String, String> adTypeMap = new HashMap<>();

  public static void afterToJson2(JSONObject json) {
    String adpid = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 73));
    String list = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 18));
    DateFormatter.log(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 51), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 52) + json);
    try {
      // A missing list key gives an empty string, which the JSONArray constructor rejects; the
      // outer catch then ends the method with nothing stored.
      JSONArray jsonArray = new JSONArray(list);
      JSONObject adJson = null;
      // Stops at the first matching entry; otherwise the last entry is used
      for (int i = 0; i < jsonArray.length(); i++) {
        adJson = jsonArray.getJSONObject(i);
        if (adJson.toString().contains(StringDecoder.decode(new byte[]{}, 92))) {
          break;
        }
      }
      // Only an empty array leaves adJson null here.
      if (adJson == null) return;
      // get throws on a missing key and the cast throws on a non-object value; either one aborts
      // through the outer catch.
      JSONObject mcAdJson = (JSONObject) adJson.get(StringDecoder.decode(new byte[]{}, 12));
      JSONObject extObj = (JSONObject) adJson.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 202));
      String title = null;
      try {
        title = mcAdJson.optString(StringDecoder.decode(new byte[]{}, 16), "");
      } catch (Throwable e) {
        e.printStackTrace();
      }
      String desc = null;
      try {
        desc = mcAdJson.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 45), "");
      } catch (Throwable e) {
        e.printStackTrace();
      }
      // A null default makes a missing image count as empty in the status check below.
      String imgUrl_720_1280 = extObj.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 174), null);
      String imgUrl_1200_628 = extObj.optString(StringDecoder.decode(new byte[]{}, 198), null);
      extObj.optString(StringDecoder.decode(new byte[]{}, 66), null);
      json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 56));
      json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 104));
      json.optString(StringDecoder.decode(new byte[]{}, 95));
      json.optString(StringDecoder.decode(new byte[]{}, 130));
      try {
        mcAdJson.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 49)).toString();
      } catch (Throwable e) {
        e.printStackTrace();
      }
      try {
        mcAdJson.get(StringDecoder.decode(new byte[]{}, 31)).toString();
      } catch (Throwable e) {
        e.printStackTrace();
      }
      String adId = null;
      try {
        adId = mcAdJson.get(StringDecoder.decode(new byte[]{}, 71)).toString();
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 221), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 190) + adId);
      } catch (Throwable e) {
        e.printStackTrace();
      }
      // Worked cases: empty title gives 1; both images present gives 0; only the vertical image
      // missing gives 7; a missing horizontal image gives 2 whether or not the vertical one
      // exists.
      int showStatus;
      if (TextUtils.isEmpty(title)) {
        showStatus = 1;
      } else {
        showStatus = TextUtils.isEmpty(imgUrl_720_1280) ? 7 : 0; //竖版展现模式
        if (TextUtils.isEmpty(imgUrl_1200_628)) //横版展现方式
          showStatus = 2;
      }

      HashMap map = new HashMap();
      map.put(StringDecoder.decode(new byte[]{}, 68), title);
      map.put(StringDecoder.decode(new byte[]{}, 179), adId);
      map.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 72), desc);
      // Null when setAdType was never called for this placement.
      map.put(StringDecoder.decode(new byte[]{}, 215), getAdType(adpid));
      map.put(StringDecoder.decode(new byte[]{}, 205), showStatus);
      map.put(StringDecoder.decode(new byte[]{}, 139), adpid);

      // A missing placement key yields an empty string, so the map is stored under that key.
      hashMaps.put(adpid, map);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  private static String getAdType(String adId) {
    return adTypeMap.get(adId);
  }

  public static void setAdType(String adPid, String adSettingId) {
    adTypeMap.put(adPid, adSettingId);
  }

  /**
   * Returns true only when the config string is non-empty, parses as a JSON object, has the
   * checked key and the read integer equals 1; a parse failure or a non-integer value ends in
   * false.
   */
  private static boolean isReportData() {
    boolean enable = false;
    String configD = RemoteConfig.getConfigString(StringDecoder.decode(new byte[]{}, 124));
    if (!TextUtils.isEmpty(configD)) {
      try {
        final JSONObject jsonObject = new JSONObject(configD);
        if (jsonObject.has(StringDecoder.decode(new byte[]{}, 100))) {
          int state = jsonObject.getInt(StringDecoder.decode(new byte[]{}, 253));
          LogUtil.logDebugTagged(AdAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 221) + state);
          enable = (state == 1) ? true : false;
          return enable;
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    } else {
      LogUtil.logDebugTagged(AdAdapter.TAG, StringDecoder.decode(new byte[]{}, 86));
    }
    return false;
  }

  public static void tjEvent(String adpid, String action, int showStatus) {
    HashMap map = hashMaps.get(adpid);
    if (isReportData() && map != null) {
      // The action is written into the stored map, so later tjShowEvent reports for this placement
      // still carry it.
      map.put(StringDecoder.decode(new byte[]{}, 146), action);
      if (ServiceRegistry.reportService != null && map.size() != 0) {
        LogUtil.logDebug(AdAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 255) + map);
        ServiceRegistry.reportService.reportEvent(AdsSdkManager.sharedInstance().getApplication(), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 148), map);
      }
    }
  }

  /**
   * Unlike tjEvent, this does not check the remote config and reports whenever a map exists for
   * the item's placement.
   */
  public static void tjShowEvent(AdItem mKsGroupAuctionAd) {
    HashMap map1 = hashMaps.get(mKsGroupAuctionAd.getAdPid());
    if (map1 != null) {
      // The item's status is stored under its own key; it is not the showStatus computed in
      // afterToJson2 and may differ from it.
      Integer showStatus = mKsGroupAuctionAd.getStatus();
      map1.put(StringDecoder.decode(new byte[]{}, 186), showStatus);
      LogUtil.logDebug(AdAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 56) + map1);
      EventReporter.onEvent(AdsSdkManager.sharedInstance().getApplication(), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 111), map1);
    }
  }
}
