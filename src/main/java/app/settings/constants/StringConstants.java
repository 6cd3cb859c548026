/*
 * Holds public static String fields whose values come from calling one of two static decoder
 * methods, StringDecoder.decode or Base64DecoderKt.decodeAndDecrypt, each given a byte array and
 * an int. The JVM makes these calls once, in the order the fields are declared, when the class is
 * first initialized. That happens on the first read of any field that is not a compile-time
 * constant, and later reads return the stored results. The class has no methods and no instance
 * state, so other code only reads fields by name. DEFAULT_STORED_VALUE is the one field set from a
 * literal rather than a decoder call.
 */
package app.settings.constants;

import app.codec.Base64DecoderKt;
import com.shared.text.codec.StringDecoder;

/**
 * Each decoded field's initializer is a method call, so none of them is a compile-time constant.
 * Callers in other classes read the field at run time instead of inlining it, and the first such
 * read runs the whole static initializer. If any decoder call throws, initialization fails with
 * ExceptionInInitializerError, and every later use of the class throws NoClassDefFoundError, so
 * one failing call makes every field here unreachable.
 */
public class StringConstants {

    // Encoded string constants, decoded when the class is loaded
    public static String constant001 = StringDecoder.decode(new byte[]{},
        58);
    /**
     * constant001 and constant002 are not final, so any code can reassign them after
     * initialization and later readers see the new value; every field declared from here on is
     * final and keeps whatever its decoder call returned.
     */
    public static String constant002 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            134);

    /**
     * Fields built with decodeAndDecrypt and with decode are interleaved; both methods take a byte
     * array then an int, but they are separate methods, so keep each pair of arguments with the
     * method it is passed to.
     */
    public static final String constant003 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            133);
    public static final String constant004 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            195);
    public static final String constant005 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            69);
    public static final String constant006 = StringDecoder.decode(new byte[]{},
            31);
    public static final String constant007 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            126);
    public static final String constant008 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            91);
    public static final String constant009 = Base64DecoderKt.decodeAndDecrypt(new byte[]{},
            4);
    public static final String constant010 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            76);
    public static final String constant011 = StringDecoder.decode(
            new byte[]{},
            15);
    public static final String constant012 = Base64DecoderKt.decodeAndDecrypt(new byte[]{},
            105);
    public static final String constant013 = StringDecoder.decode(new byte[]{},
            48);
    /**
     * The int arguments are not unique: 164 is passed for both constant027 and constant045, 44 for
     * constant046 and constant052, and 98 for constant059 and constant066, so an int alone does
     * not identify a field.
     */
    public static final String constant014 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            249);
    public static final String constant015 = StringDecoder.decode(
            new byte[]{},
            189);
    public static final String constant016 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            147);
    public static final String constant017 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            204);
    public static final String constant018 = StringDecoder.decode(
            new byte[]{},
            37);

    /**
     * Suffixes do not follow declaration order: constant128 sits between constant018 and
     * constant020, and constant129 and constant130 appear further down in the same way.
     * Initialization follows position in the file, not the number in the name.
     */
    public static final String constant128 = StringDecoder.decode(new byte[]{},
            114);

    public static final String constant020 = StringDecoder.decode(new byte[]{},
            68);
    public static final String constant021 = StringDecoder.decode(new byte[]{},
            238);
    public static final String constant022 = StringDecoder.decode(new byte[]{},
            87);
    public static final String constant023 = StringDecoder.decode(new byte[]{},
            3);
    public static final String constant024 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            101);
    public static final String constant025 = StringDecoder.decode(new byte[]{},
            8);
    public static final String constant026 = StringDecoder.decode(new byte[]{},
            131);
    public static final String constant027 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            164);
    public static final String constant028 = StringDecoder.decode(new byte[]{},
            195);

    /**
     * constant129 is computed after constant028 and before constant030, because only the textual
     * position of a static initializer decides when it runs.
     */
    public static final String constant129 = Base64DecoderKt.decodeAndDecrypt(new byte[]{},
            255);

    public static final String constant030 = StringDecoder.decode(new byte[]{},
            151);
    public static final String constant031 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            160);
    public static final String constant032 = StringDecoder.decode(new byte[]{},
            152);
    public static final String constant033 = Base64DecoderKt.decodeAndDecrypt(new byte[]{},
            161);
    public static final String constant034 = Base64DecoderKt.decodeAndDecrypt(new byte[]{},
            117);
    public static final String constant035 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            39);
    public static final String constant036 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            183);

    public static final String constant130 = StringDecoder.decode(new byte[]{},
            191);

    public static final String constant038 = StringDecoder.decode(
            new byte[]{},
            140);
    public static final String constant039 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            51);
    public static final String constant040 = StringDecoder.decode(new byte[]{},
            187);
    public static final String constant041 = StringDecoder.decode(
            new byte[]{},
            34);
    public static final String constant042 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            127);
    public static final String constant043 = StringDecoder.decode(
            new byte[]{},
            210);
    public static final String constant044 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            115);
    public static final String constant045 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            164);
    public static final String constant046 = Base64DecoderKt.decodeAndDecrypt(new byte[]{},
            44);

    public static final String constant047 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            173);

    /**
     * Being static, each field holds one String shared by every reader of this class; being final
     * and of an immutable type, its content cannot change once initialization completes.
     */
    public static final String constant048 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            84);
    public static final String constant049 = Base64DecoderKt.decodeAndDecrypt(new byte[]{},
            234);
    public static final String constant050 = StringDecoder.decode(
            new byte[]{},
            42);
    public static final String constant051 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            180);
    public static final String constant052 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            44);
    public static final String constant053 = StringDecoder.decode(
            new byte[]{},
            175);
    public static final String constant054 = StringDecoder.decode(
            new byte[]{},
            105);
    public static final String constant055 = StringDecoder.decode(
            new byte[]{},
            127);
    public static final String constant056 = StringDecoder.decode(new byte[]{},
            111);
    public static final String constant057 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            220);
    public static final String constant058 = StringDecoder.decode(new byte[]{},
            128);
    public static final String constant059 = Base64DecoderKt.decodeAndDecrypt(new byte[]{},
            98);
    public static final String constant060 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            70);
    public static final String constant061 = StringDecoder.decode(new byte[]{},
            67);
    public static final String constant062 = StringDecoder.decode(
            new byte[]{},
            149);
    public static final String constant063 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            203);
    public static final String constant064 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            184);
    public static final String constant065 = StringDecoder.decode(new byte[]{},
            143);
    public static final String constant066 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            98);
    public static final String constant067 = StringDecoder.decode(
            new byte[]{},
            106);
    public static final String constant068 = StringDecoder.decode(new byte[]{},
            200);
    public static final String constant069 = Base64DecoderKt.decodeAndDecrypt(new byte[]{},
            67);
    public static final String constant070 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            124);
    public static final String constant071 = StringDecoder.decode(
            new byte[]{},
            134);

    /**
     * Values computed at run time cannot be used as switch case labels or as annotation element
     * values; those places need compile-time constants such as DEFAULT_STORED_VALUE.
     */
    public static final String constant072 = Base64DecoderKt.decodeAndDecrypt(new byte[]{},
            115);

    public static final String constant073 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            90);
    public static final String constant074 = StringDecoder.decode(
            new byte[]{},
            146);
    public static final String constant075 = StringDecoder.decode(new byte[]{},
            114);
    public static final String constant076 = StringDecoder.decode(
            new byte[]{},
            171);
    public static final String constant077 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            84);
    public static final String constant078 = StringDecoder.decode(new byte[]{},
            232);
    public static final String constant079 = StringDecoder.decode(
            new byte[]{},
            201);
    public static final String constant080 = StringDecoder.decode(new byte[]{},
            126);
    public static final String constant081 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            49);
    public static final String constant082 = StringDecoder.decode(new byte[]{},
            202);
    public static final String constant083 = StringDecoder.decode(new byte[]{},
            81);
    public static final String constant084 = StringDecoder.decode(new byte[]{},
            103);
    public static final String constant085 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            82);

    /**
     * Compare these fields with equals rather than ==, since each value is a String produced by a
     * method call at run time and nothing here interns it, so == checks identity, not content.
     */
    public static final String constant086 = StringDecoder.decode(new byte[]{},
            136);

    public static final String constant087 = StringDecoder.decode(new byte[]{},
            54);

    public static final String constant088 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            101);
    public static final String constant089 = StringDecoder.decode(
            new byte[]{},
            232);
    public static final String constant090 = StringDecoder.decode(new byte[]{},
            27);
    public static final String constant091 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            95);
    public static final String constant092 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            5);
    public static final String constant093 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            64);

    /**
     * Because callers read these fields at run time, changing an initializer here takes effect
     * without recompiling the classes that use the field. Renaming or deleting a field, however,
     * breaks every caller that names it.
     */
    public static final String constant094 = StringDecoder.decode(new byte[]{},
            117);

    public static final String constant095 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            168);
    public static final String constant096 = Base64DecoderKt.decodeAndDecrypt(new byte[]{},
            87);

    public static final String constant097 = StringDecoder.decode(new byte[]{},
            27);
    public static final String constant098 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            46);
    public static final String constant099 = StringDecoder.decode(new byte[]{},
            203);
    public static final String constant100 = StringDecoder.decode(
            new byte[]{},
            185);
    public static final String constant101 = StringDecoder.decode(
            new byte[]{},
            177);
    public static final String constant102 = StringDecoder.decode(new byte[]{},
            71);
    public static final String constant103 = StringDecoder.decode(
            new byte[]{},
            204);
    public static final String constant104 = StringDecoder.decode(new byte[]{},
            172);
    public static final String constant105 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            229);
    public static final String constant106 = StringDecoder.decode(
            new byte[]{},
            241);
    public static final String constant107 = StringDecoder.decode(new byte[]{},
            18);
    public static final String constant108 = StringDecoder.decode(new byte[]{},
            83);
    public static final String constant109 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            3);
    public static final String constant110 = StringDecoder.decode(new byte[]{},
            206);

    /**
     * Class initialization is synchronized by the JVM, so a thread that reads any field here
     * either runs the initializer itself or waits for it to finish, and then sees every value set
     * by it.
     */
    public static final String constant111 = StringDecoder.decode(new byte[]{},
            83);

    public static final String constant112 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            149);

    public static final String constant113 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            20);
    public static final String constant114 = StringDecoder.decode(
            new byte[]{},
            79);
    public static final String constant115 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            233);

    /**
     * Moving a declaration changes when its decoder call runs relative to the others during
     * initialization, even though the stored value each field ends up with is read the same way
     * afterwards.
     */
    public static final String constant116 = StringDecoder.decode(new byte[]{},
            239);

    public static final String constant117 = StringDecoder.decode(new byte[]{},
            218);
    public static final String constant118 = StringDecoder.decode(new byte[]{},
            234);

    public static final String constant119 = StringDecoder.decode(new byte[]{},
            232);

    public static final String constant120 = Base64DecoderKt.decodeAndDecrypt(new byte[]{},
            214);
    public static final String constant121 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            130);
    public static final String constant122 = StringDecoder.decode(
            new byte[]{},
            198);
    public static final String constant123 = Base64DecoderKt.decodeAndDecrypt(
            new byte[]{},
            150);
    public static final String constant124 = StringDecoder.decode(new byte[]{},
            142);
    public static final String constant125 = StringDecoder.decode(new byte[]{},
            132);

    public static final String constant126 = StringDecoder.decode(new byte[]{},
            138);
    /**
     * constant127 is the last decoded field, so its call runs last; if it throws, the class still
     * fails to initialize even though all earlier fields were computed. DEFAULT_STORED_VALUE below
     * is a literal and therefore a compile-time constant: callers copy it in when they are
     * compiled, reading it does not initialize this class, and changing it takes effect only after
     * those callers are recompiled.
     */
    public static final String constant127 = StringDecoder.decode(new byte[]{},
            61);

    // DataCache's default for its stored value; the first commit holds no value for it
    public static final String DEFAULT_STORED_VALUE = "";


}
