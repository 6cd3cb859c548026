/*
 * Turns a JSON string into up to ten ad slots, each holding a title and a link, read from four
 * group objects whose keys come from decoder calls. The constructor fills a slot field only when
 * both its group and its own object are present, so absent entries stay null. getSlot picks a
 * group by testing which decoded marker the group string contains, then returns the field that
 * matches the ad type. Slot is an inner class, so each instance belongs to an AdResponseBase.
 */
package app.ads.manager;

import com.common.text.util.StringDecoder;

import app.codec.Base64DecoderKt;

import org.json.JSONObject;

public class AdResponseBase {
    /**
     * Each slot field stays null until the constructor finds its JSON object, and getSlot returns
     * these fields as they are, so callers receive null for missing slots.
     */
    private Slot banner;
    private Slot interstitial;
    private Slot nativeAd;
    private Slot rewardVideo;
    private Slot splash;
    private Slot feed;
    private Slot feedDetail;
    private Slot corner;
    private Slot footer;
    private Slot popup;

    public AdResponseBase(String json) {
        try {
            // A malformed string throws here and the catch below swallows it, leaving all ten
            // slots null. A failure partway through keeps the slots already set.
            JSONObject obj = new JSONObject(json);
    
            // Groups are looked up with optJSONObject, which yields null for a missing key or a
            // non-object value rather than throwing.
            JSONObject ads = obj.optJSONObject(StringDecoder.decode(new byte[]{}, 113));
            JSONObject flow = obj.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 39));
            JSONObject pool = obj.optJSONObject(StringDecoder.decode(new byte[]{}, 132));
            JSONObject floating = obj.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 73));
    
            // Four slots belong to this group, and each nested object is optional.
            if (ads != null) {
                JSONObject bannerJson = ads.optJSONObject(StringDecoder.decode(new byte[]{}, 67));
                if (bannerJson != null) banner = new Slot(bannerJson);
    
                JSONObject interstitialJson = ads.optJSONObject(StringDecoder.decode(new byte[]{}, 0));
                if (interstitialJson != null) interstitial = new Slot(interstitialJson);
    
                JSONObject nativeJson = ads.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 141));
                if (nativeJson != null) nativeAd = new Slot(nativeJson);
    
                JSONObject rewardJson = ads.optJSONObject(StringDecoder.decode(new byte[]{}, 94));
                if (rewardJson != null) rewardVideo = new Slot(rewardJson);
            }
    
            if (flow != null) {
                JSONObject splashJson = flow.optJSONObject(StringDecoder.decode(new byte[]{}, 155));
                if (splashJson != null) splash = new Slot(splashJson);
            }
    
            if (pool != null) {
                JSONObject splashPool = pool.optJSONObject(StringDecoder.decode(new byte[]{}, 207));
                if (splashPool != null) feed = new Slot(splashPool);
    
                JSONObject elecJson = pool.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 143));
                if (elecJson != null) feedDetail = new Slot(elecJson);
            }
    
            if (floating != null) {
                JSONObject spriteJson = floating.optJSONObject(StringDecoder.decode(new byte[]{}, 240));
                if (spriteJson != null) corner = new Slot(spriteJson);
    
                JSONObject stickerJson = floating.optJSONObject(StringDecoder.decode(new byte[]{}, 224));
                if (stickerJson != null) footer = new Slot(stickerJson);
    
                JSONObject popupJson = floating.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 244));
                if (popupJson != null) popup = new Slot(popupJson);
            }
        } catch (Exception ignored) {
        }
    }


    // Looks up the slot for the given ad type inside the given group; null if none matches.
    public Slot getSlot(String adType, String mTypes) {
        // Group tests run in order, and only the first group whose marker mTypes contains is
        // searched, so a string holding two markers resolves to the earlier one. Both arguments
        // must be non-null, or contains and equals throw.
        if (mTypes.contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 73))) {
            // This group matches ad types exactly with equals. The later groups use contains, so
            // there any ad type holding the marker as a substring matches.
            if (adType.equals(StringDecoder.decode(new byte[]{}, 213))) return banner;
            if (adType.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 106))) return nativeAd;
            if (adType.equals(StringDecoder.decode(new byte[]{}, 250))) return interstitial;
            if (adType.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 173))) return rewardVideo;
        } else if (mTypes.contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 86))) {
            // Order matters here: an ad type containing both markers returns feedDetail before
            // feed is checked.
            if (adType.contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 235))) return feedDetail;
            if (adType.contains(StringDecoder.decode(new byte[]{}, 70))) return feed;
        } else if (mTypes.contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 109))) {
            if (adType.contains(StringDecoder.decode(new byte[]{}, 148))) return splash;
        } else if (mTypes.contains(StringDecoder.decode(new byte[]{}, 193))) {
            if (adType.contains(StringDecoder.decode(new byte[]{}, 176))) return corner;
            if (adType.contains(StringDecoder.decode(new byte[]{}, 176))) return footer;
            if (adType.contains(StringDecoder.decode(new byte[]{}, 237))) return popup;
        }
        // Reached when mTypes holds no group marker, or when the chosen group has no matching ad
        // type.
        return null;
    }

    /**
     * Holds one slot's display text and link, and both fields start as empty strings.
     */
    public class Slot {
        public String title = "";
        public String link = "";

        /**
         * A null object keeps both fields empty, and optString returns an empty string for a
         * missing key.
         */
        public Slot(JSONObject object) {
            if (object != null) {
                title = object.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 62));
                link = object.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 49));
            }
        }
    }
}
