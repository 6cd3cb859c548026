/*
 * Chooses one ad entry from a JSON config by a weighted random draw and returns its two integer
 * ids as a Pair. The config holds two parallel arrays, one of ad objects and one of integer
 * weights, matched by index. Every failure is logged and turned into (-1, -1), the same result as
 * an empty list.
 */
package ad.config;

import app.codec.Base64DecoderKt;
import app.util2.LogUtil;

import android.util.Pair;

import com.strings.runtime.codec.StringDecoder;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeightedAdPicker {

    public static Pair<Integer, Integer> pickWeighted(String jsonString) {
        try {
            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{},172), StringDecoder.decode(new byte[]{},210) + jsonString);
            JSONObject json = new JSONObject(jsonString);
            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{},161), StringDecoder.decode(new byte[]{},243) + json);
            JSONArray adList = json.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[]{},66));
            JSONArray weightList = json.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[]{},2));

            // Mismatched array lengths throw into the catch below, so the caller receives (-1,
            // -1).
            if (weightList.length() != adList.length()) {
                throw new Exception(Base64DecoderKt.decodeAndDecrypt(new byte[]{},97));
            }

            if (adList.length() == 0) {
                return new Pair<>(-1, -1);
            }
            // With one entry its weight is ignored and no random draw happens; ids missing from
            // the object default to -1.
            if (adList.length() == 1) {
                JSONObject adObj = adList.getJSONObject(0);
                int orderId = adObj.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{},149), -1);
                int lineItemId = adObj.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{},76), -1);
                return new Pair<>(orderId, lineItemId);
            }

            int totalWeight = 0;
            for (int i = 0; i < weightList.length(); i++) {
                totalWeight += weightList.getInt(i);
            }

            Random rand = new Random();
            // tot_rand lies between 0 and totalWeight - 1; a total of zero or less makes nextInt
            // throw, which also ends in (-1, -1).
            int tot_rand = rand.nextInt(totalWeight);

            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{},137), StringDecoder.decode(new byte[]{},226) + totalWeight);
            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{},33), StringDecoder.decode(new byte[]{},140) + tot_rand);

            // Pick the entry whose cumulative weight range contains the random value
            int cumulativeWeight = 0;
            // Example: weights [2, 5, 3] sum to 10, so draws 0-1 pick index 0, draws 2-6 pick
            // index 1 and draws 7-9 pick index 2.
            for (int i = 0; i < weightList.length(); i++) {
                int weight = weightList.getInt(i);
                cumulativeWeight += weight;

                // Because the comparison is strict, a zero-weight entry never matches:
                // cumulativeWeight does not grow there, so any draw below it would already have
                // matched an earlier entry.
                if (tot_rand < cumulativeWeight) {
                    JSONObject adObj = adList.getJSONObject(i);
                    int orderId = adObj.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{},74), -1);
                    int lineItemId = adObj.optInt(StringDecoder.decode(new byte[]{},247), -1);
                    LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{},59), Base64DecoderKt.decodeAndDecrypt(new byte[]{},15) + orderId);
                    LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{},90), StringDecoder.decode(new byte[]{},36) + lineItemId);
                    LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{},195), Base64DecoderKt.decodeAndDecrypt(new byte[]{},67) + i);
                    LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{},211), Base64DecoderKt.decodeAndDecrypt(new byte[]{},7)+ weightList.getInt(i));
                    return new Pair<>(orderId, lineItemId);
                }
            }
        } catch (Exception e) {
            // Exceptions from parsing, missing arrays or bad weights are logged with their cause
            // rather than rethrown.
            LogUtil.logDebugWithCause(Base64DecoderKt.decodeAndDecrypt(new byte[]{},85), Base64DecoderKt.decodeAndDecrypt(new byte[]{},244) + e.getMessage(), e);
        }

        return new Pair<>(-1, -1);
    }
}
