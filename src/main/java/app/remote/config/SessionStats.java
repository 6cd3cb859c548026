/*
 * Collects named analytics events with property maps and passes each one through a filter, a
 * common-field filler and a local store that is uploaded later. SessionStats is created lazily on
 * first getInstance and keeps one set of session state. trackEvent asks dispatchEvent whether the
 * event is consumed, then fills common fields. Until init succeeds it buffers the event in
 * DataCache; after that it notifies EventTracker and stores it in EventCache, uploading once 30
 * records pile up. The activity callbacks for IBase activities measure the time away from the
 * foreground and toggle inForeground, which also decides when uploads run.
 */
package app.remote.config;

import static app.strings.cipher.impl.decoder.StringDecryptor.decodeAndDecrypt;
import static com.text.codec.basic.StringDecoder.decode;

import app.sdk.base.common.service.callback.AnalyticsInitCallback;
import app.util2.KvStore;
import app.util2.LogUtil;
import app.util2.TimeSync;
import app.core.remote.stats.DeviceManager;
import app.datacache.DataCache;
import app.device.db.EventCache;
import app.strings.builder.impl.helper.BuilderStringDecryptor;
import com.bellanix.device.DeviceInfo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.base.IBase;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class SessionStats {
	private static SessionStats instance = null;
	/**
	 * Static and public; written by the activity callbacks and read by the upload checks in
	 * trackEvent and onActivityResumed.
	 */
	public static boolean inForeground = false;
	

	private AnalyticsInitCallback callback;

	public Context appContext;
	/**
	 * Timestamp taken when an IBase activity starts or pauses; 0 means no gap is pending, and
	 * onActivityResumed clears it after reporting.
	 */
	private long resumeTime = 0;
	/**
	 * Set in onActivityStarted for every activity, not only IBase ones.
	 */
	public long lastActiveTime = 0;

	/**
	 * Becomes true only at the very end of init, so events stay buffered until every init step and
	 * the callback have finished.
	 */
	private boolean initialized = false;

	private SessionStats() {

	}

	/**
	 * Loads remote config and previously saved event records; init does not call this, so the
	 * caller must run it separately.
	 */
	public void initApplication(Application application) {
		RemoteConfigManager.getInstance().init();
		DataCache.getInstance().loadEventRecords();
	}

	public static SessionStats getInstance() {
		if (instance == null) {
			instance = new SessionStats();
		}
		return instance;
	}

	public void setCallback(AnalyticsInitCallback callback) {
		this.callback = callback;
	}

	/**
	 * Null or empty input is returned unchanged; only non-empty strings are trimmed.
	 */
	private String trimString(String string) {
		try {
			if (!TextUtils.isEmpty(string)) {
				string = string.trim();
			}
		} catch (Throwable ignore) {
			ignore.printStackTrace();
		}
		return string;
	}

	public void flushStorage() {
		CacheManager.getInstance().flush();
	}

	/**
	 * Returning true tells trackEvent that reportMap already handled the event and it must not
	 * also be inserted into EventCache.
	 */
	private boolean reportIfAvailable(String eventName, Map<String, Object> properties) {
		if (RemoteConfigManager.getInstance().isExcluded(eventName)) {
			EventCache.getInstance().reportMap(eventName, properties);
			return true;
		}

		return false;
	}

	/**
	 * Skips dispatchEvent and the common fields, stores the map as JSON and asks for an upload at
	 * once.
	 */
	public void reportJson(String eventName, HashMap<String, Object> properties) {
		EventCache.getInstance().insertRecord(eventName, new JSONObject(properties).toString());
		EventCache.getInstance().uploadEvents();
	}

	/**
	 * Puts the value under one fixed key and sends it through the full trackEvent path.
	 */
	public void reportWithValue(String key, String value) {
		HashMap<String, Object> properties = new HashMap<>();
		properties.put(decodeAndDecrypt(new byte[] {}, 17), value);
		trackEvent(key, properties);
	}


	/**
	 * Returns true when the event is consumed and trackEvent must stop. That happens when the
	 * stored int is 0 (all events dropped), when the saved filter string matches a fixed value and
	 * RemoteConfigManager does not allow the name, or when the name has a list level. False lets
	 * normal tracking go on.
	 */
	public boolean dispatchEvent(String eventName, Map<String, Object> properties) {
		if (DataCache.getInstance().getStoredIntDefault1() == 0) {
			LogUtil.logDebug(decodeAndDecrypt(new byte[] {}, 86), decode(new byte[] {}, 227));
			return true;
		}

		String originalFilterString = KvStore.getString6(decodeAndDecrypt(new byte[]{}, 0), "");
		if (decode(new byte[] {}, 53).equals(originalFilterString)) {
			if (!RemoteConfigManager.getInstance().isAllowed(eventName)) {
				String logTag = decodeAndDecrypt(new byte[]{}, 37);
				StringBuilder builder = BuilderStringDecryptor.newInstance(eventName);
				BuilderStringDecryptor.appendDecoded(new byte[]{}, 222, builder, originalFilterString);
				LogUtil.logDebug(logTag, builder.append(decode(new byte[] {}, 18)).toString());
				return true;
			}
		}
		// -1 means the name is not on any list; any other level hands the event to recordEvent
		// instead of the normal store.
		int listLevel = RemoteConfigManager.getInstance().getListLevel(eventName);

		if (listLevel != -1) {
			String logTag = decode(new byte[] {}, 74);
			StringBuilder builder = new StringBuilder();
			BuilderStringDecryptor.appendDecodedText(new byte[] {}, 165, builder, eventName);
			LogUtil.logDebug(logTag,
					builder.append(decodeAndDecrypt(new byte[] {}, 93)).append(properties).toString());

			RemoteConfigManager.getInstance().recordEvent(listLevel, eventName, properties);
			return true;
		}
		return false;
	}

	public void setSessionTag(String sessionTag) {
		DataCache.getInstance().putPendingJson(sessionTag);
	}

	/**
	 * EventTracker turns the code, message and uri into properties, which then take the normal
	 * trackEvent path under a fixed event name.
	 */
	public void reportError(int errorCode, String errorMessage, String uri) {
		HashMap<String, Object> properties = EventTracker.getInstance().buildParams(errorCode, errorMessage, uri);
		trackEvent(decode(new byte[] {}, 89), properties);
	}

	/**
	 * Returns at once after one successful run. appContext is set before the steps, so it stays
	 * set even if a step throws.
	 */
	public void init(final Context context) {
		if (initialized) {
			return;
		}

		LogUtil.logDebug(decodeAndDecrypt(new byte[] {}, 119), decode(new byte[] {}, 21));
		this.appContext = context;

		try {
			// The start time is marked first, before the scheduler and caches start.
			prepareCache();
			EventScheduler.getInstance().start();
			DataCache.getInstance().putIntValue(decodeAndDecrypt(new byte[] {},  11), 0);
			saveFirstLaunchTime();
			DataCache.getInstance().getStoredIntDefault60();

			EventCache.getInstance().initHelpers(context);

			DeviceManager.getInstance().initDevice();

			EventTracker.getInstance().load();

			CacheManager.getInstance().start();

			// Pending and memory values are loaded before the first upload, so fillCommonParams
			// can merge memoryValues into later events.
			DataCache.getInstance().loadPendingValues();
			DataCache.getInstance().loadMemoryValues();
			EventCache.getInstance().uploadEvents();

			// The callback runs before initialized is set. If it throws, the catch below leaves
			// initialized false and a later init call runs every step again.
			if (this.callback != null) {
				this.callback.onSuccess();
			}

			initialized = true;

		} catch (Throwable throwable) {
			throwable.printStackTrace();
			LogUtil.logDebug(decode(new byte[] {}, 110), decodeAndDecrypt(new byte[] { }, 237) + throwable);
		}
	}

	/**
	 * Synchronized, so events are filtered, filled and stored one at a time. dispatchEvent sees
	 * the untrimmed name and the map as passed, possibly null.
	 */
	public synchronized void trackEvent(String eventName, Map<String, Object> properties) {
		try {
			if (dispatchEvent(eventName, properties)) {
				return;
			}

			// 0. 防止某些添加了空格的情况
			eventName = trimString(eventName);

			// A null map is replaced so fillCommonParams can write into it; a non-null caller map
			// is changed in place.
			if (properties == null) {
				properties = new HashMap<>();
			}

			try {
				// && binds tighter than ||, so the isEmpty check guards only the first
				// startsWith/endsWith pair; the later endsWith and contains tests run on their
				// own.
				if (!TextUtils.isEmpty(eventName) && eventName.startsWith(decode(new byte[] {}, 169))
						&& eventName.endsWith(decodeAndDecrypt(new byte[] {}, 193))
						|| eventName.endsWith(decode(new byte[] {}, 167))
						|| eventName.endsWith(decode(new byte[] {}, 209))
						|| eventName.contains(decode(new byte[] {}, 230))) {
					// Each logged value falls back to an empty string when its key is absent.
					String firstValue = properties.get(decodeAndDecrypt(new byte[] {}, 200)) != null
							? properties.get(decode(new byte[] {}, 169)).toString() : "";
					String secondValue = properties.get(decodeAndDecrypt(new byte[] {}, 235)) != null
							? properties.get(decodeAndDecrypt(new byte[] {}, 136)).toString() : "";
					String thirdValue = properties.get(decodeAndDecrypt(new byte[] {}, 106)) != null
							? properties.get(decodeAndDecrypt(new byte[] {}, 95)).toString() : "";
					LogUtil.logInfo(decode(new byte[] {}, 216),
							decodeAndDecrypt(new byte[] {}, 152) + eventName
							+ decode(new byte[] {}, 155) + thirdValue
							+ decodeAndDecrypt(new byte[] {}, 189) + firstValue
							+ decode(new byte[] {}, 173) + secondValue);
				}
			} catch (Throwable throwable) {
				throwable.printStackTrace();
			}

			// 3.2 填充公公参数
			fillCommonParams(eventName, properties);

			// 3.3 如果初始化没完成，那么缓存
			if (!initialized) {
				// Buffered events already carry their common fields and counter values from this
				// call.
				DataCache.getInstance().addEventRecord(eventName, properties);
				return;
			}

			EventTracker.getInstance().onEvent(eventName, properties);

			// 4. submit event report
			if (!reportIfAvailable(eventName, properties)) {
				String json = new JSONObject(properties).toString();
				EventCache.getInstance().insertRecord(eventName, json);
			}

			// The check runs after each event is stored, e.g. the 29th record waits and the 30th
			// triggers it. A non-empty device id without the marker substring always uploads;
			// otherwise upload waits for inForeground.
			if (EventCache.getInstance().getRecordCount() >= 30) {
				// 立即上传
				String deviceId = DeviceInfo.getDeviceId2();
				LogUtil.logDebug(decode(new byte[] {}, 29), decodeAndDecrypt(new byte[] { }, 81) + deviceId + decode(new byte[] {}, 73) + inForeground);

				if (!TextUtils.isEmpty(deviceId) && !deviceId.contains(decodeAndDecrypt(new byte[] { }, 116))) {
					EventCache.getInstance().uploadEvents();
				} else {
					if (inForeground) {
						EventCache.getInstance().uploadEvents();
					}
				}
			}

		} catch (Throwable throwable) {
			throwable.printStackTrace();
			LogUtil.logWarn(decodeAndDecrypt(new byte[] {}, 91), decodeAndDecrypt(new byte[] {}, 141) + throwable);
		}
	}

	/**
	 * For IBase activities, only the first timestamp is kept while a gap is pending, so repeated
	 * starts do not shorten the measured duration.
	 */
	public void onActivityStarted(Activity activity)  {
		lastActiveTime = TimeSync.getInstance().getDate().getTime();
		if (activity instanceof IBase) {
			if (resumeTime == 0) {
				resumeTime = TimeSync.getInstance().getDate().getTime();
			}
			inForeground = false;
		}
	}

	/**
	 * Writes the current time only when the stored value is still 0, so later launches leave it
	 * unchanged.
	 */
	public void saveFirstLaunchTime() {
		long appearTime = KvStore.getLong4(decodeAndDecrypt(new byte[] { }, 68), 0);

		if (appearTime == 0) {
			KvStore.putLong3(decodeAndDecrypt(new byte[] { }, 165), TimeSync.getInstance().getDate().getTime());
		}
	}

	/**
	 * Every resume is logged. Only IBase activities update the foreground state, report the gap
	 * and may upload.
	 */
	public void onActivityResumed(Activity activity) {
		LogUtil.logDebug(decode(new byte[]{}, 108), decode(new byte[]{}, 209) + activity.getLocalClassName());
		if (activity instanceof IBase) {
			LogUtil.logDebug(decode(new byte[]{}, 107), decode(new byte[]{}, 197) + resumeTime);
			synchronized(this) {
				inForeground = true;

				if (resumeTime > 0) { // resume
					// The millisecond difference is cast to int, e.g. resumeTime 1,000,000 and now
					// 1,005,000 give 5000. Only positive results are sent, so a clock that went
					// backwards reports nothing.
					int duration = (int) (TimeSync.getInstance().getDate().getTime() - resumeTime);
					resumeTime = 0;
					if (duration > 0) {
						EventTracker.getInstance().sendReport(duration);
					}
				}
			}
			// The scheduler is paused while in the foreground and resumed again in
			// onActivityPaused.
			EventScheduler.getInstance().pause();
			final String deviceId = DeviceInfo.getDeviceId2();
			String logTag = decodeAndDecrypt(new byte[]{}, 50);
			StringBuilder builder = new StringBuilder();
			BuilderStringDecryptor.appendDecodedText(new byte[] {}, 209, builder, deviceId);
			LogUtil.logDebug(logTag, builder.append(decodeAndDecrypt(new byte[] {}, 170)).append(inForeground).toString());
			// inForeground was just set true, so an empty id or one with the marker substring
			// normally skips the upload here.
			if (TextUtils.isEmpty(deviceId) || deviceId.contains(decode(new byte[] {}, 44))) {
				if (inForeground) {
					return;
				}
			}
			EventCache.getInstance().uploadEvents();
		}
	}

	/**
	 * A stored timestamp 86,400,000 ms (24 hours) or more in the past gives the first value. A
	 * missing timestamp reads as 0 and so always does.
	 */
	public String getDailyStatus() {
		long nowTime = TimeSync.getInstance().getDate().getTime();

		long last24TimeStamp = KvStore.getLong4(decodeAndDecrypt(new byte[]{} , 61), 0);
		if (nowTime - last24TimeStamp >= 86400000) {
			return decode(new byte[]{}, 120);
		}
		return decodeAndDecrypt(new byte[]{}, 194);
	}

	public void saveString(String key) {
		KvStore.putString3(decodeAndDecrypt(new byte[] {}, 47), key);
	}

	public void prepareCache() {
		DataCache.getInstance().markStartTime();
	}

	/**
	 * Sends straight to reportMap with no filtering, common fields or buffering.
	 */
	public void reportEventDirect(String eventName, HashMap<String, Object> properties) {
		EventCache.getInstance().reportMap(eventName, properties);
	}

	/**
	 * Common keys overwrite any caller values of the same name. Both stored counters advance once
	 * per call, buffered events included.
	 */
	public void fillCommonParams(String eventName, Map<String, Object> properties) {
		properties.put(decodeAndDecrypt(new byte[] {}, 150), eventName);
		properties.put(decode(new byte[] {}, 43), TimeSync.getInstance().getDate().getTime());
		properties.put(decodeAndDecrypt(new byte[] {}, 70), UUID.randomUUID().toString());
		properties.put(decodeAndDecrypt(new byte[] {}, 34), DataCache.getInstance().incrementStoredInt(decodeAndDecrypt(new byte[] {}, 204), 1));
		properties.put(decodeAndDecrypt(new byte[] {}, 163), DataCache.getInstance().incrementStoredInt(decodeAndDecrypt(new byte[] {}, 154), 1));
		properties.put(decodeAndDecrypt(new byte[] {}, 180), TimeSync.getInstance().synced ? 1 : 0);
		properties.put(decodeAndDecrypt(new byte[] {}, 185), KvStore.getString6(decodeAndDecrypt(new byte[] {}, 191), ""));
		properties.put(decode(new byte[] {}, 126), TimeSync.getInstance().getElapsedRealtime());
		properties.put(decodeAndDecrypt(new byte[] {}, 234), DeviceInfo.getDeviceToken());
		properties.put(decode(new byte[] {}, 153), DeviceInfo.getDeviceId());
		properties.put(decodeAndDecrypt(new byte[] {}, 158), DeviceInfo.getVersionName());
		properties.put(decodeAndDecrypt(new byte[] {}, 187), DeviceInfo.getDeviceId2());
		properties.put(decodeAndDecrypt(new byte[] {}, 19), DeviceInfo.getPersistentId());

		// memoryValues are merged last, so they override common fields that share a key.
		HashMap memoryValues = DataCache.getInstance().memoryValues;
		if (memoryValues != null && memoryValues.size() > 0) {
			LogUtil.logDebug(decodeAndDecrypt(new byte[]{}, 74), decode(new byte[]{}, 35) + memoryValues);
			properties.putAll(memoryValues);
		}
	}

	/**
	 * Records when the pause began if no gap is pending, and clears inForeground so trackEvent
	 * only uploads for ids without the marker.
	 */
	public void onActivityPaused(Activity activity) {
		LogUtil.logDebug(decodeAndDecrypt(new byte[]{}, 199), decodeAndDecrypt(new byte[]{}, 237) + activity.getLocalClassName());
		if (activity instanceof IBase) {
			if (resumeTime == 0) {
				resumeTime = TimeSync.getInstance().getDate().getTime();
			}
			EventScheduler.getInstance().resume();
			inForeground = false;
		}
	}

	public void reportStringMap(String eventName, HashMap<String, String> properties) {
		DataCache.getInstance().reportEvent(eventName, properties);
	}

	/**
	 * The map becomes DataCache's memoryValues, which fillCommonParams adds to every later event.
	 */
	public void reportExtras(Map<String, Object> properties) {
		DataCache.getInstance().setMemoryValues(properties);
	}
}
