/*
 * Static typed wrappers over one MMKV instance, opened by id storeId with mode 2, and every
 * accessor reopens it through mmkv(). init2 should run before other calls: on its first call it
 * initializes MMKV when no root directory is set, then runs a one-time migration. migrateLegacy
 * records a completion flag so later runs return early.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.support.codec.strings.decode.ByteStringDecoder;
import com.codec.text.runtime.StringDecoder;
import com.tencent.mmkv.MMKV;

/**
 * <p>Title: KvStore</p>
 * <p>Description: MMKV存储工具</p>
 */
public final class KvStore {
    /**
     * Computed once when the class loads, by XOR-reversing the bytes through xorDecode.
     */
    private static final String storeId = new String(xorDecode(new byte[]{}, Integer.valueOf(29)));
    /**
     * Gates MMKV initialization and migration so that only the first init2 call performs them.
     */
    private static boolean initialized;

    private KvStore() {
    }

    /**
     * 初始化存储
     * @param ctx 上下文
     */
    public static void init2(Context ctx) {
        if (!initialized) {
            // 初始化 MMKV
            if (TextUtils.isEmpty(MMKV.getRootDir())) {
                MMKV.initialize(ctx);
            }
            
            // 执行数据迁移
            migrateLegacy(ctx);
        }
        
        // Runs on every init2 call, not only the first.
        UsageTracker.getSharedInstance().init();
        initialized = true;
    }

    public static boolean contains2(String key) { return mmkv().contains(key); }

    public static void putString3(String key, String value) { mmkv().putString(key, value); }

    public static void putBoolean3(String key, boolean value) { mmkv().putBoolean(key, value); }

    public static void putLong3(String key, long value) { mmkv().putLong(key, value); }

    public static void putFloat3(String key, float value) { mmkv().putFloat(key, value); }

    public static void putInt3(String key, int value) { mmkv().putInt(key, value); }

    public static String getString6(String key, String def) { return mmkv().getString(key, def); }

    public static boolean getBoolean3(String key, boolean def) { return mmkv().getBoolean(key, def); }

    public static long getLong4(String key, long def) { return mmkv().getLong(key, def); }

    public static float getFloat3(String key, float def) { return mmkv().getFloat(key, def); }

    public static int getInt4(String key, int def) { return mmkv().getInt(key, def); }

    public static void remove3(String key) { mmkv().remove(key); }

    public static void clearAll3() { mmkv().clearAll(); }

    /**
     * 获取 MMKV 实例
     * @return MMKV 实例
     */
    public static MMKV mmkv() {
        return MMKV.mmkvWithID(storeId, 2);
    }

    // 逐字节与前一字节异或还原，首字节再与 key 异或
    private static byte[] xorDecode(byte[] bytes, Integer key) {
        // Walks from the end so each byte is XORed with its still-encoded predecessor. For
        // example, {5,6,3} with key 1 becomes {4,3,5}. The input array is modified in place.
        for (int i = bytes.length - 1; i > 0; i--) {
            bytes[i] ^= bytes[i - 1];
        }
        byte first = bytes[0];
        bytes[0] = (byte) (key.byteValue() ^ first);
        return bytes;
    }

    private static void migrateLegacy(Context ctx) {
        int mmkvMigrateFlag = KvStore.getInt4(StringDecoder.decode(new byte[]{}, 233), 0);
        // Returns without changes if either flag is already set in this store.
        if (mmkvMigrateFlag != 0 || KvStore.getBoolean3(StringDecoder.decode(new byte[]{}, 188), false)) {
            return;
        }

        // 从默认 MMKV 或旧的 SharedPreferences 迁移数据
        mmkvMigrateFlag = MMKV.defaultMMKV().getInt(StringDecoder.decode(new byte[]{}, 206), 0);
        // A zero in the default MMKV copies a single int into this store; a nonzero value imports
        // the whole legacy SharedPreferences file instead.
        if (mmkvMigrateFlag == 0) {
            int value = MMKV.defaultMMKV().getInt(StringDecoder.decode(new byte[]{}, 96), 0);
            KvStore.putInt3(ByteStringDecoder.decode(new byte[]{}, 254), value);
        } else {
            SharedPreferences legacySP = ctx.getSharedPreferences(ByteStringDecoder.decode(new byte[]{}, 16), Context.MODE_PRIVATE);
            mmkv().importFromSharedPreferences(legacySP);
        }

        // Setting this flag makes later calls return early at the check above.
        KvStore.putBoolean3(StringDecoder.decode(new byte[]{}, 74), true);
    }

}
