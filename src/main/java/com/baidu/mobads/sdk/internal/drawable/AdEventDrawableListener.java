/*
 * Answers ad events that ask for a drawable resource. The listener reads a name from the event's
 * data map and picks a resolver by the event's type string. It then stores the resolved Android
 * resource id, or null, back into the same map, where the caller reads it after run returns. Only
 * resolveDrawableId maps names to ids, by walking a long chain of string comparisons against
 * decoded literals. The nested Keys class holds decoded string constants that are computed once
 * when that class is initialized. No state is kept between calls, so each event is handled on its
 * own.
 */
package com.baidu.mobads.sdk.internal.drawable;

import app.codec.Base64DecoderKt;

import com.encoded.literals.support.StringDecoder;
import com.baidu.mobads.proxy.R;
import com.baidu.mobads.sdk.api.IOAdEvent;
import com.baidu.mobads.sdk.api.IOAdEventListener;

import java.util.Map;

/**
 * Implements IOAdEventListener so the SDK can hand events to run. The class declares no instance
 * fields, so the result depends only on the event passed in and on the decoded literals.
 */
public class AdEventDrawableListener implements IOAdEventListener {

    // Encoded string constants, decoded when the class is initialized.
    public static class Keys {
        /**
         * Each constant is produced by one of two decoders, Base64DecoderKt.decodeAndDecrypt or
         * StringDecoder.decode, from a byte array and an integer passed through unchanged. The
         * fields are static final but set by method calls, so they are not compile-time constants.
         * The first read of any of them triggers initialization of Keys, which runs all
         * eighty-four decoder calls in declaration order from KEY_84 down to KEY_01.
         */
        public static final String KEY_84 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 235);
        public static final String KEY_83 = StringDecoder.decode(new byte[]{}, 49);
        public static final String KEY_82 = StringDecoder.decode(new byte[]{}, 235);
        public static final String KEY_81 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 173);
        public static final String KEY_80 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 136);
        public static final String KEY_79 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 247);
        public static final String KEY_78 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 125);
        public static final String KEY_77 = StringDecoder.decode(new byte[]{}, 43);
        public static final String KEY_76 = StringDecoder.decode(new byte[]{}, 245);
        public static final String KEY_75 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 85);
        public static final String KEY_74 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 180);
        public static final String KEY_73 = StringDecoder.decode(new byte[]{}, 96);
        public static final String KEY_72 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 101);
        public static final String KEY_71 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 145);
        public static final String KEY_70 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 214);
        public static final String KEY_69 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 247);
        public static final String KEY_68 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 93);
        public static final String KEY_67 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 82);
        public static final String KEY_66 = StringDecoder.decode(new byte[]{}, 212);
        public static final String KEY_65 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 153);
        public static final String KEY_64 = StringDecoder.decode(new byte[]{}, 239);
        public static final String KEY_63 = StringDecoder.decode(new byte[]{}, 99);
        public static final String KEY_62 = StringDecoder.decode(new byte[]{}, 76);
        public static final String KEY_61 = StringDecoder.decode(new byte[]{}, 199);
        public static final String KEY_60 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 59);
        public static final String KEY_59 = StringDecoder.decode(new byte[]{}, 116);
        public static final String KEY_58 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 129);
        public static final String KEY_57 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 30);
        public static final String KEY_56 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 185);
        public static final String KEY_55 = StringDecoder.decode(new byte[]{}, 97);
        public static final String KEY_54 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 250);
        public static final String KEY_53 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 34);
        public static final String KEY_52 = StringDecoder.decode(new byte[]{}, 182);
        public static final String KEY_51 = StringDecoder.decode(new byte[]{}, 4);
        public static final String KEY_50 = StringDecoder.decode(new byte[]{}, 207);
        public static final String KEY_49 = StringDecoder.decode(new byte[]{}, 48);
        public static final String KEY_48 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 132);
        public static final String KEY_47 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 211);
        public static final String KEY_46 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 103);
        public static final String KEY_45 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 155);
        public static final String KEY_44 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 167);
        public static final String KEY_43 = StringDecoder.decode(new byte[]{}, 194);
        public static final String KEY_42 = StringDecoder.decode(new byte[]{}, 45);
        public static final String KEY_41 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 46);
        public static final String KEY_40 = StringDecoder.decode(new byte[]{}, 36);
        public static final String KEY_39 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 82);
        public static final String KEY_38 = StringDecoder.decode(new byte[]{}, 119);
        public static final String KEY_37 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 251);
        public static final String KEY_36 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 12);
        public static final String KEY_35 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 188);
        public static final String KEY_34 = StringDecoder.decode(new byte[]{}, 101);
        public static final String KEY_33 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 91);
        public static final String KEY_32 = StringDecoder.decode(new byte[]{}, 233);
        public static final String KEY_31 = StringDecoder.decode(new byte[]{}, 98);
        public static final String KEY_30 = StringDecoder.decode(new byte[]{}, 186);
        public static final String KEY_29 = StringDecoder.decode(new byte[]{}, 22);
        public static final String KEY_28 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 152);
        public static final String KEY_27 = StringDecoder.decode(new byte[]{}, 212);
        public static final String KEY_26 = StringDecoder.decode(new byte[]{}, 113);
        public static final String KEY_25 = StringDecoder.decode(new byte[]{}, 245);
        public static final String KEY_24 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 129);
        public static final String KEY_23 = StringDecoder.decode(new byte[]{}, 210);
        public static final String KEY_22 = StringDecoder.decode(new byte[]{}, 153);
        public static final String KEY_21 = StringDecoder.decode(new byte[]{}, 84);
        public static final String KEY_20 = StringDecoder.decode(new byte[]{}, 36);
        public static final String KEY_19 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 53);
        public static final String KEY_18 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 123);
        public static final String KEY_17 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 120);
        public static final String KEY_16 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 139);
        public static final String KEY_15 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 116);
        public static final String KEY_14 = StringDecoder.decode(new byte[]{}, 53);
        public static final String KEY_13 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 244);
        public static final String KEY_12 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 58);
        public static final String KEY_11 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 249);
        public static final String KEY_10 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 19);
        public static final String KEY_09 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 21);
        public static final String KEY_08 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 37);
        public static final String KEY_07 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 184);
        public static final String KEY_06 = StringDecoder.decode(new byte[]{}, 55);
        public static final String KEY_05 = StringDecoder.decode(new byte[]{}, 233);
        public static final String KEY_04 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 40);
        public static final String KEY_03 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 58);
        public static final String KEY_02 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 30);
        /**
         * KEY_01 is initialized last. If any decoder call above throws during initialization, the
         * first access fails with ExceptionInInitializerError and later accesses to Keys fail with
         * NoClassDefFoundError, so a decoder change can break every field at once.
         */
        public static final String KEY_01 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 210);
    }

    // Maps a drawable name to its resource id, or null when the name is not known.
    private Integer resolveDrawableId(String drawableId) {
        // Starts as null, so a name that matches no branch, including a null name, falls through
        // to the final return unchanged.
        Integer id = null;
        // The decoded literal is the receiver of equals, so a null drawableId makes every
        // comparison false instead of throwing. Each comparison decodes its literal again on every
        // call, and the first branch whose literal equals the name wins while the rest are
        // skipped. For example, a name matching the fifth comparison costs five decodes and yields
        // the boxed R.drawable.bd_bg_red_rect. A name matching nothing pays for every decode in
        // the chain.
        if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 149).equals(drawableId)) {
            // Ids come from the imported R class and are autoboxed into the Integer result.
            // Renaming or removing a drawable resource breaks compilation here rather than failing
            // at run time.
            id = R.drawable.bd_bg_blur_white;
        } else if (StringDecoder.decode(new byte[]{}, 222).equals(drawableId)) {
            id = R.drawable.bd_bg_app_icon;
        } else if (StringDecoder.decode(new byte[]{}, 105).equals(drawableId)) {
            id = R.drawable.bd_bg_hot_recommendation;
        } else if (StringDecoder.decode(new byte[]{}, 173).equals(drawableId)) {
            id = R.drawable.bd_bg_black_round_rectangle;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 129).equals(drawableId)) {
            id = R.drawable.bd_bg_red_rect;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 52).equals(drawableId)) {
            id = R.drawable.bd_bg_red_circle;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 163).equals(drawableId)) {
            id = R.drawable.bd_bg_red_ribbon_rect;
        } else if (StringDecoder.decode(new byte[]{}, 214).equals(drawableId)) {
            id = R.drawable.bd_bg_red_ribbon_circle;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 79).equals(drawableId)) {
            id = R.drawable.bd_ic_video_play;
        } else if (StringDecoder.decode(new byte[]{}, 118).equals(drawableId)) {
            id = R.drawable.bd_ic_stars;
        } else if (StringDecoder.decode(new byte[]{}, 100).equals(drawableId)) {
            id = R.drawable.bd_ic_fallback;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 130).equals(drawableId)) {
            id = R.drawable.bd_ic_guide_circle;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 40).equals(drawableId)) {
            id = R.drawable.bd_ic_guide_finger;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 35).equals(drawableId)) {
            id = R.drawable.bd_ic_white_play;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 22).equals(drawableId)) {
            id = R.drawable.bd_ic_white_pause;
        } else if (StringDecoder.decode(new byte[]{}, 75).equals(drawableId)) {
            id = R.drawable.bd_ic_white_apo;
        } else if (StringDecoder.decode(new byte[]{}, 235).equals(drawableId)) {
            id = R.drawable.bd_ic_white_dl;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 70).equals(drawableId)) {
            id = R.drawable.bd_ic_white_link;
        } else if (StringDecoder.decode(new byte[]{}, 189).equals(drawableId)) {
            id = R.drawable.bd_ic_white_fullscreen_shrink;
        } else if (StringDecoder.decode(new byte[]{}, 207).equals(drawableId)) {
            id = R.drawable.bd_ic_white_fullscreen_stretch;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 86).equals(drawableId)) {
            id = R.drawable.bd_ic_black_cross;
        } else if (StringDecoder.decode(new byte[]{}, 182).equals(drawableId)) {
            id = R.drawable.bd_ic_white_cross_dark_round;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 221).equals(drawableId)) {
            id = R.drawable.bd_rsp_big_red_heart;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 89).equals(drawableId)) {
            id = R.drawable.bd_rsp_small_red_heart;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 124).equals(drawableId)) {
            id = R.drawable.bd_ic_gray_cross;
        } else if (StringDecoder.decode(new byte[]{}, 14).equals(drawableId)) {
            id = R.drawable.bd_ic_light_gray_cross;
        } else if (StringDecoder.decode(new byte[]{}, 175).equals(drawableId)) {
            id = R.drawable.bd_ic_white_cross;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 94).equals(drawableId)) {
            id = R.drawable.bd_ic_gray_complaints;
        } else if (StringDecoder.decode(new byte[]{}, 190).equals(drawableId)) {
            id = R.drawable.bd_ic_gray_low_quality;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 198).equals(drawableId)) {
            id = R.drawable.bd_ic_gray_repeat;
        } else if (StringDecoder.decode(new byte[]{}, 217).equals(drawableId)) {
            id = R.drawable.bd_ic_gray_unlike;
        } else if (StringDecoder.decode(new byte[]{}, 171).equals(drawableId)) {
            id = R.drawable.bd_ic_white_ad_logo_gray_bg;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 15).equals(drawableId)) {
            id = R.drawable.bd_ic_white_bqt_logo_gray_bg;
        } else if (StringDecoder.decode(new byte[]{}, 238).equals(drawableId)) {
            id = R.drawable.bd_ic_white_shake_gesture;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 126).equals(drawableId)) {
            id = R.drawable.bd_ic_arrow_up;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 183).equals(drawableId)) {
            id = R.drawable.bd_ic_blue_no_ad;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 241).equals(drawableId)) {
            id = R.drawable.bd_ic_fallback_gray;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 143).equals(drawableId)) {
            id = R.drawable.bd_ic_gift_box;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 81).equals(drawableId)) {
            id = R.drawable.bd_ic_gift_ribbon;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 36).equals(drawableId)) {
            id = R.drawable.bd_ic_gold_star;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 100).equals(drawableId)) {
            id = R.drawable.bd_ic_gray_left_quot;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 68).equals(drawableId)) {
            id = R.drawable.bd_ic_gray_right_quot;
        } else if (StringDecoder.decode(new byte[]{}, 71).equals(drawableId)) {
            id = R.drawable.bd_ic_gray_star;
        } else if (StringDecoder.decode(new byte[]{}, 253).equals(drawableId)) {
            id = R.drawable.bd_ic_half_gold_star;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 47).equals(drawableId)) {
            id = R.drawable.bd_ic_orange_cross;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 47).equals(drawableId)) {
            id = R.drawable.bd_ic_twist_phone;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 230).equals(drawableId)) {
            id = R.drawable.bd_ic_white_ad_logo;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 50).equals(drawableId)) {
            id = R.drawable.bd_ic_white_answer_error;
        } else if (StringDecoder.decode(new byte[]{}, 255).equals(drawableId)) {
            id = R.drawable.bd_ic_white_answer_right;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 128).equals(drawableId)) {
            id = R.drawable.bd_ic_white_cross_in_circle;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 2).equals(drawableId)) {
            id = R.drawable.bd_ic_black_arrow_left;
        } else if (StringDecoder.decode(new byte[]{}, 86).equals(drawableId)) {
            id = R.drawable.bd_ic_black_three_points;
        } else if (StringDecoder.decode(new byte[]{}, 109).equals(drawableId)) {
            id = R.drawable.bd_ic_gray_ad;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 15).equals(drawableId)) {
            id = R.drawable.bd_ic_gray_ad_logo;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 127).equals(drawableId)) {
            id = R.drawable.bd_ic_gray_bqt_logo;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 158).equals(drawableId)) {
            id = R.drawable.bd_ic_gray_cross_black_round;
        } else if (StringDecoder.decode(new byte[]{}, 128).equals(drawableId)) {
            id = R.drawable.bd_ic_gray_cross_white_oval;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 173).equals(drawableId)) {
            id = R.drawable.bd_ic_gray_logo;
        } else if (StringDecoder.decode(new byte[]{}, 74).equals(drawableId)) {
            id = R.drawable.bd_ic_slide_arrow_duplicate;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 147).equals(drawableId)) {
            id = R.drawable.bd_ic_slide_arrow_point;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 219).equals(drawableId)) {
            id = R.drawable.bd_ic_white_ad_gray_bg;
        } else if (StringDecoder.decode(new byte[]{}, 55).equals(drawableId)) {
            id = R.drawable.bd_ic_white_arrow_left;
        } else if (StringDecoder.decode(new byte[]{}, 142).equals(drawableId)) {
            id = R.drawable.bd_ic_white_arrow_right;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 169).equals(drawableId)) {
            id = R.drawable.bd_ic_white_bqt_gray_bg;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 215).equals(drawableId)) {
            id = R.drawable.bd_ic_white_bqt_logo;
        } else if (StringDecoder.decode(new byte[]{}, 193).equals(drawableId)) {
            id = R.drawable.bd_ic_white_comments;
        } else if (StringDecoder.decode(new byte[]{}, 63).equals(drawableId)) {
            id = R.drawable.bd_ic_white_cross_circle_shadow;
        } else if (StringDecoder.decode(new byte[]{}, 116).equals(drawableId)) {
            id = R.drawable.bd_ic_white_finger_shadow;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 163).equals(drawableId)) {
            id = R.drawable.bd_ic_white_logo;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 172).equals(drawableId)) {
            id = R.drawable.bd_ic_white_logo_gray_bg;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 158).equals(drawableId)) {
            id = R.drawable.bd_ic_white_pause_gray_round;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 32).equals(drawableId)) {
            id = R.drawable.bd_ic_white_replay;
        } else if (StringDecoder.decode(new byte[]{}, 28).equals(drawableId)) {
            id = R.drawable.bd_ic_white_replay_gray_round;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76).equals(drawableId)) {
            id = R.drawable.bd_ic_white_speed075;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 183).equals(drawableId)) {
            id = R.drawable.bd_ic_white_speed100;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 25).equals(drawableId)) {
            id = R.drawable.bd_ic_white_speed125;
        } else if (StringDecoder.decode(new byte[]{}, 152).equals(drawableId)) {
            id = R.drawable.bd_ic_white_speed150;
        } else if (StringDecoder.decode(new byte[]{}, 156).equals(drawableId)) {
            id = R.drawable.bd_ic_white_speed175;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 140).equals(drawableId)) {
            id = R.drawable.bd_ic_white_speed200;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 55).equals(drawableId)) {
            id = R.drawable.bd_ic_white_three_points;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 173).equals(drawableId)) {
            id = R.drawable.bd_ic_white_voice;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 142).equals(drawableId)) {
            id = R.drawable.bd_ic_white_voice_mute;
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 33).equals(drawableId)) {
            id = R.drawable.bd_ic_yellow_dl_black_bg;
        } else if (StringDecoder.decode(new byte[]{}, 231).equals(drawableId)) {
            // This is the last comparison. A name still unmatched here has been checked against
            // every literal above, and id keeps its initial null.
            id = R.drawable.bd_ic_yellow_lp_black_bg;
        }
        // Returns either a boxed resource id or null. A caller that unboxes the result into an int
        // without a null check would throw NullPointerException for any unknown name.
        return id;
    }

    /**
     * Returns its initial null without reading secondaryId, so every event that run routes here
     * ends with null stored in the data map.
     */
    private Integer resolveSecondary(String secondaryId) {
        Integer id = null;
        return id;
    }

    /**
     * Like resolveSecondary, this ignores its argument and yields null for every input.
     */
    private Integer resolveTertiary(String tertiaryId) {
        Integer id = null;
        return id;
    }

    /**
     * Ignores quaternaryId and returns null, so the fourth event type in run also produces a null
     * result.
     */
    private Integer resolveQuaternary(String quaternaryId) {
        Integer id = null;
        return id;
    }

    // Resolves the requested resource id by event type and writes it back into the event data.
    @Override
    public void run(IOAdEvent event) {
        // A null event is ignored and nothing is written. A non-null event must carry a non-null
        // data map, since get and put are called on it directly.
        if (event != null) {
            // The type string alone selects the resolver below. A null type matches no branch,
            // because each decoded literal is the receiver of equals.
            String eventName = event.getType();
            // The map is read and then written in place, so the result reaches the caller only
            // through this same map object. An unmodifiable map would make the put at the end
            // throw UnsupportedOperationException.
            Map<String, Object> data = event.getData();
            // The cast expects the value under the decoded key to be a String or to be absent. A
            // missing key gives null, which every resolver accepts, while a value of another type
            // throws ClassCastException here before anything is written.
            String drawableId = (String) data.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 156));
            // Defaults to null, so an event whose type matches none of the four branches still
            // gets a value written at the end.
            Integer id = null;
            // The branches are tried in order and at most one resolver runs. Only this first
            // branch can produce a non-null id; each branch re-decodes its literal on every call.
            if (StringDecoder.decode(new byte[]{}, 238).equals(eventName)) {
                id = resolveDrawableId(drawableId);
            } else if (StringDecoder.decode(new byte[]{}, 45).equals(eventName)) {
                id = resolveSecondary(drawableId);
            } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 149).equals(eventName)) {
                id = resolveTertiary(drawableId);
            } else if (StringDecoder.decode(new byte[]{}, 245).equals(eventName)) {
                id = resolveQuaternary(drawableId);
            }
            // put runs for every non-null event, even when id is null, and overwrites any value
            // already stored under that key. The map must accept null values: a map that rejects
            // them, such as ConcurrentHashMap, throws NullPointerException whenever no id was
            // resolved. A caller should check the stored value rather than containsKey to tell
            // success from failure.
            data.put(StringDecoder.decode(new byte[]{}, 27), id);
        }
    }

}
