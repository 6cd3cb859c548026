/*
 * Works out one stable device ID per process, stores it in the key-value store together with a tag
 * naming where it came from, and hands both out on request. Callers reach it through the lazily
 * created shared instance. getDeviceId and setDeviceId both lead into updateDeviceId, which
 * re-reads the stored ID and, if that is still invalid, either hashes the caller's identifier or
 * runs resolveDeviceId. resolveDeviceId walks through a chain of device sources. Each source is
 * turned into a name-based UUID, and a later source is tried only while the current ID still fails
 * isValidId.
 */
package app.loader;

import app.ads.core.AbstractLogger;
import app.strings.builder.impl.BuilderStringDecryptor;
import app.strings.cipher.core.impl.Decryptor;
import app.util2.Base64Codec2;
import app.util2.KvStore;
import app.util2.LogUtil;

import android.os.Build;
import android.text.TextUtils;

import com.codec.text.core.StringDecoder;
import com.bellanix.device.DeviceInfo;

import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 设备标识符
 */
public class DeviceIdentifier {
    /**
     * Created on the first getInstance call and shared from then on.
     */
    private static DeviceIdentifier instance = null;
    private String deviceId;
    /**
     * Tag for the source that produced deviceId. It is persisted next to the ID, and getHashedId
     * returns it in encoded form.
     */
    private String idSource;
    /**
     * Counts deferred or timed-out attempts. Once it is above zero, updateDeviceId resolves even
     * when no shared identifier is given.
     */
    private int retryCount;

    /**
     * Zero until getDeviceId first sees an empty stored ID while the logger is ready. It is never
     * reset afterwards.
     */
    private long firstAttemptTime;

    public static DeviceIdentifier getInstance() {
        if (instance == null) {
            instance = new DeviceIdentifier();
        }
        return instance;
    }

    // 依次尝试多个来源，直到得到有效的设备ID
    private void resolveDeviceId() {
        // One variable is reused for each candidate source, so the debug log after each step shows
        // the value that step tried.
        String id_or_path3;
        // Before Android O, the candidate is the persistent ID plus the hardware name. Only the
        // persistent ID is checked for emptiness, not the joined string.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            id_or_path3 = DeviceInfo.getPersistentId() + DeviceInfo.getHardwareName();
            if (!TextUtils.isEmpty(DeviceInfo.getPersistentId())) {
                idSource = BuilderStringDecryptor.appendSuffix(new byte[]{  }, 218, new StringBuilder().append(DeviceInfo.getHardwareName()));
                deviceId = UUID.nameUUIDFromBytes(id_or_path3.getBytes()).toString();
            }
            LogUtil.logDebugText(StringDecoder.decode(new byte[]{  }, 187), BuilderStringDecryptor.buildMessage(new byte[]{  }, 150, new StringBuilder(), id_or_path3));
        }
        // From here on, each step runs only while deviceId is still invalid. A source that is
        // empty, or whose UUID the regex rejects, falls through to the next one.
        if (!this.isValidId(deviceId)) {
            id_or_path3 = DeviceInfo.getPersistedId();
            if (!TextUtils.isEmpty(id_or_path3)) {
                idSource = BuilderStringDecryptor.appendTag(new byte[]{  }, 68, BuilderStringDecryptor.builderOf(id_or_path3));
                deviceId = UUID.nameUUIDFromBytes(id_or_path3.getBytes()).toString();
            }
            LogUtil.logDebugText(StringDecoder.decode(new byte[]{  }, 115), BuilderStringDecryptor.composeMessage(new byte[]{  }, 79, new StringBuilder(), id_or_path3));
        }
        if (!this.isValidId(deviceId)) {
            id_or_path3 = DeviceInfo.getBuildId2();
            if (!TextUtils.isEmpty(id_or_path3)) {
                idSource = BuilderStringDecryptor.appendSuffix(new byte[]{  }, 45, BuilderStringDecryptor.builderOf(id_or_path3));
                deviceId = UUID.nameUUIDFromBytes(id_or_path3.getBytes()).toString();
            }
            LogUtil.logDebugText(Decryptor.decodeAndDecrypt(new byte[]{  }, 129), BuilderStringDecryptor.buildMessage(new byte[]{  }, 49, new StringBuilder(), id_or_path3));
        }
        if (!this.isValidId(deviceId)) {
            id_or_path3 = DeviceInfo.getBrand2();
            // This source applies only when the lowercased brand equals one of two fixed values.
            // In that case the ID comes from a system property plus the hardware name.
            if (!TextUtils.isEmpty(id_or_path3) && (id_or_path3.toLowerCase().equals(Decryptor.decodeAndDecrypt(new byte[]{  }, 225)) || id_or_path3.toLowerCase().equals(StringDecoder.decode(new byte[]{  }, 123)))) {
                id_or_path3 = DeviceInfo.getSystemProperty("") + DeviceInfo.getHardwareName();
                if (!TextUtils.isEmpty(id_or_path3)) {
                    idSource = BuilderStringDecryptor.appendTag(new byte[]{  }, 151, new StringBuilder().append(DeviceInfo.getHardwareName()));
                    deviceId = UUID.nameUUIDFromBytes(id_or_path3.getBytes()).toString();
                }
                LogUtil.logDebugText(Decryptor.decodeAndDecrypt(new byte[]{  }, 207), BuilderStringDecryptor.composeMessage(new byte[]{  }, 208, new StringBuilder(), id_or_path3));
            }
        }
        // The serial-number step runs only on Android O and later, and it skips one fixed serial
        // value.
        if (!this.isValidId(deviceId) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            id_or_path3 = DeviceInfo.getSerialNumber();
            if (!TextUtils.isEmpty(id_or_path3) && !id_or_path3.equals(StringDecoder.decode(new byte[]{  }, 175))) {
                id_or_path3 = DeviceInfo.getSerialNumber() + DeviceInfo.getBuildId();
                if (!TextUtils.isEmpty(id_or_path3)) {
                    idSource = BuilderStringDecryptor.appendTag(new byte[]{  }, 2, new StringBuilder().append(DeviceInfo.getBuildId()));
                    deviceId = UUID.nameUUIDFromBytes(id_or_path3.getBytes()).toString();
                }
                LogUtil.logDebugText(Decryptor.decodeAndDecrypt(new byte[]{  }, 43), BuilderStringDecryptor.buildMessage(new byte[]{  }, 26, new StringBuilder(), id_or_path3));
            }
        }
        if (!this.isValidId(deviceId)) {
            id_or_path3 = DeviceInfo.getBootTime() + DeviceInfo.getHardwareName();
            if (!TextUtils.isEmpty(id_or_path3)) {
                idSource = BuilderStringDecryptor.appendTag(new byte[]{  }, 53, new StringBuilder().append(DeviceInfo.getHardwareName()));
                deviceId = UUID.nameUUIDFromBytes(id_or_path3.getBytes()).toString();
            }
            LogUtil.logDebugText(StringDecoder.decode(new byte[]{  }, 29), BuilderStringDecryptor.buildMessage(new byte[]{  }, 43, new StringBuilder(), id_or_path3));
        }
        // When no source gave a valid ID, deviceId falls back to a fixed constant.
        if (!this.isValidId(deviceId)) {
            LogUtil.logDebugText(Decryptor.decodeAndDecrypt(new byte[]{  }, 77), StringDecoder.decode(new byte[]{  }, 146));
            deviceId = Decryptor.decodeAndDecrypt(new byte[]{  }, 124);
        }
        // Nothing is stored when deviceId equals this fixed value, so a later call can try
        // resolving again.
        if (!deviceId.equals(StringDecoder.decode(new byte[]{  }, 239))) {
            KvStore.getStore().putString(Decryptor.decodeAndDecrypt(new byte[]{  }, 240), deviceId);
            KvStore.getStore().putString(StringDecoder.decode(new byte[]{  }, 44), idSource);
        }
    }

    /**
     * Loads idSource from the store when the field is empty, then from a fixed default. It returns
     * the Base64 encoding of that tag, not of the device ID.
     */
    public String getHashedId() {
        // 检查缓存的 idSource
        String id_or_path;
        if (TextUtils.isEmpty(idSource)) {
            idSource = KvStore.getStore().getString(Decryptor.decodeAndDecrypt(new byte[]{  }, 164), "");
            if (TextUtils.isEmpty(idSource)) {
                idSource = Decryptor.decodeAndDecrypt(new byte[]{  }, 131);
            }
        }
        id_or_path = Base64Codec2.encode(idSource.getBytes());
        LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 20), BuilderStringDecryptor.buildMessage(new byte[]{  }, 67, new StringBuilder(), id_or_path));
        return id_or_path;
    }

    /**
     * Always re-reads the stored ID first, so a value saved by another path is picked up. Example:
     * the stored ID is empty and the logger is ready. A call at t=0 only records the time. A call
     * at t=1000 does nothing more. A call at t=1600 has a delay of 1600, which is above 1500, so
     * it bumps retryCount and forces an update from the OAID.
     */
    public String getDeviceId() {
        deviceId = KvStore.getString6(StringDecoder.decode(new byte[]{  }, 206), "");
        if (TextUtils.isEmpty(deviceId) && AbstractLogger.sharedInstance().isReady()) {
            // 首次为空时记录时间，超过 1500ms 后强制重新获取
            if (firstAttemptTime == 0) {
                firstAttemptTime = System.currentTimeMillis();
            } else {
                long delay = System.currentTimeMillis() - firstAttemptTime;
                if (delay > 1500) {
                    retryCount++;
                    updateDeviceId(DeviceInfo.getOaid(), true);
                }
            }
        }
        return deviceId;
    }

    /**
     * 更新设备ID
     * @param shared_id 外部传入的标识
     * @param forced 是否强制运行
     */
    public void updateDeviceId(String shared_id, boolean forced) {
        // A valid stored ID wins, and the caller's identifier is then ignored.
        deviceId = KvStore.getString6(StringDecoder.decode(new byte[]{  }, 133), "");
        if (isValidId(deviceId)) {
            return;
        }
        // A valid shared identifier is hashed into a UUID and stored with its own source tag.
        // Otherwise resolution runs only when the logger config exists or the call is forced.
        if (retryCount > 0 || !TextUtils.isEmpty(shared_id)) {
            LogUtil.logDebugText(StringDecoder.decode(new byte[]{  }, 225), BuilderStringDecryptor.composeMessage(new byte[]{  }, 242, new StringBuilder(), shared_id));
            if (isValidId(shared_id)) {
                idSource = StringDecoder.decode(new byte[]{  }, 71);
                deviceId = UUID.nameUUIDFromBytes(shared_id.getBytes()).toString();
                KvStore.getStore().putString(Decryptor.decodeAndDecrypt(new byte[]{ }, 210), deviceId);
                KvStore.getStore().putString(StringDecoder.decode(new byte[]{ }, 205), idSource);
            }
            else if (AbstractLogger.sharedInstance().getConfig() != null || forced) {
                // 只有在配置就绪或强制运行时才重新解析
                resolveDeviceId();
            }
        }
        else {
            // On the first call with an empty identifier, nothing is resolved. The only effect is
            // raising retryCount, so the next call takes the branch above.
            retryCount++;
        }
    }

    /**
     * Same as updateDeviceId without forcing, so an invalid identifier resolves only once the
     * logger config exists.
     */
    public void setDeviceId(String shared_id) {
        updateDeviceId(shared_id, false);
    }
    /**
     * Empty or null input is invalid. Any other string is valid unless it fully matches the
     * decoded pattern, which is recompiled on every call.
     */
    public boolean isValidId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        String regex = StringDecoder.decode(new byte[]{  }, 51);
        return !Pattern.compile(regex).matcher(deviceId).matches();
    }
}
