/*
 * Keeps a persisted stack of ad templates whose downloaded APK files may later be offered for
 * installation. Adds and removes run as ThreadPool background tasks, and each change rewrites the
 * whole stack to one cache file in the app cache directory using Java serialization. initialize
 * loads that file once, drops entries whose APK is missing or older than seven days, writes the
 * pruned stack back and then notifies the listener. getValidTemplate scans a copy of the in-memory
 * stack from the top for an APK that is still valid and whose package is not installed. The add,
 * remove, lookup and file methods are synchronized on the instance.
 */
package com.kwad.sdk.install.dialog;

import app.codec.text.cipher.impl.TextDecoder;

import android.content.Context;

import com.guard.strings.codec.StringDecoder;
import com.kwad.sdk.core.config.SdkConfigManager;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.install.dialog.download.DownloadTracker;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.AppUtils;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.FileUtils;
import com.kwad.sdk.utils.StorageUtils;
import com.kwad.sdk.utils.ThreadPool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

public class ApkFileCache {
	/**
	 * Volatile so the double-checked locking in getInstance never hands out a partly built
	 * instance.
	 */
	private static volatile ApkFileCache sInstance;

	/**
	 * Newest entries sit on top; initialize replaces this reference with the deserialized stack.
	 */
	private Stack<AdTemplate> mTemplateStack = new Stack<>();

	/**
	 * Created lazily by getCacheFile and reused on later calls.
	 */
	private File mCacheFile;

    /**
     * Lets initialize start its load at most once per instance.
     */
    private boolean mHasInit;

	private ApkFileCache() {
	}

	/**
	 * Creates the cache directory and an empty cache file on first call. Creation errors are only
	 * printed, so the returned File may not exist yet.
	 */
	private synchronized File getCacheFile() {
		if (mCacheFile != null) {
			return mCacheFile;
		}
		String cacheDir = StorageUtils
				.getCacheDirPath(ServiceProvider.getContext());
		File dirFile = new File(cacheDir);
		if (!dirFile.exists()) {
			dirFile.mkdir();// 创建目录
		}
		// The file name comes from TextDecoder.
		mCacheFile = new File(cacheDir + File.separator + TextDecoder.decode(new byte[]{}, 63));
		if (!mCacheFile.exists()) {
			try {
				mCacheFile.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mCacheFile;
	}

	public interface CacheListener {
		void onCacheReady();

		void onCacheError();
	}

	public static ApkFileCache getInstance() {
		if (sInstance == null) {
			synchronized (ApkFileCache.class) {
				if (sInstance == null) {
					sInstance = new ApkFileCache();
				}
			}
		}

		return sInstance;
	}

	/**
	 * 添加一条apk缓存记录
	 */
	public final void addTemplateAsync(final AdTemplate adTemplate) {
		// A null template is ignored without scheduling any task.
		if (adTemplate == null) {
			return;
		}
		ThreadPool.execute(new AsyncTask2() {
			@Override
			public void doTask() {
				addAndPersist(adTemplate);
			}

		});
	}

	/**
	 * 删除一条apk缓存记录
	 */
	public final void removeTemplateAsync(final AdTemplate adTemplate) {
		if (adTemplate == null) {
			return;
		}
		ThreadPool.execute(new AsyncTask2() {
			@Override
			public void doTask() {
				removeAndPersist(adTemplate);
			}
		});

	}

	/**
	 * 判断Apk文件是否有效（存在且未超过一周）
	 */
	private static boolean isValid(File file) {
		// 604800000 ms is 7 × 24 × 3600 × 1000, one week. A file last modified eight days ago
		// fails; a null file also fails.
		return file != null && file.exists()
				&& file.lastModified() + 604800000L > System.currentTimeMillis();
	}

	/**
	 * Resolves the download path recorded in the ad info and returns null when FileUtils reports
	 * no file there.
	 */
	private static File findApkFile(AdTemplate adTemplate) {
		AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);
		String path = AdInfoHelper.getDownloadFilePath(adInfo);
		File file = new File(path);
		if (FileUtils.isFileExists(file)) {
			return file;
		}
		return null;
	}

	public static File getApkFile(AdTemplate adTemplate) {
		return findApkFile(adTemplate);
	}

	public final synchronized void initialize(final CacheListener cacheListener) {
        if (mHasInit) {
            return;
        }
        // Set before the task runs, so a repeated call never starts a second load, even if this
        // load exits early.
        mHasInit = true;
		ThreadPool.execute(new AsyncTask2() {
			@Override
			public void doTask() {
				try {
					Map<String, Boolean> adIdMap = new HashMap<>();

					int cacheEdge = SdkConfigManager.getApkCacheEdge();
					// With a zero cache edge or any active download, the task returns without
					// calling either listener method.
					if (cacheEdge == 0) {
						return;
					} else if (DownloadTracker.getDownloadingCount() > 0) {
						return;
					}
					File file = getCacheFile();
					if (!file.exists()) {
						Logger2.d(TextDecoder.decode(new byte[]{}, 114), StringDecoder.decode(new byte[]{}, 125));
					}
					mTemplateStack.clear();
					//读取apk实体信息
                    ObjectInputStream ois = null;
					try {
                        ois = new ObjectInputStream(new FileInputStream(file));
						// On a freshly created empty file, ObjectInputStream throws EOFException,
						// so the first run reports onCacheError.
						mTemplateStack = (Stack<AdTemplate>) ois.readObject();
						if (!mTemplateStack.isEmpty()) {
                            Stack<AdTemplate> validTemplates = new Stack<>();
							// Popping reverses the order, and popping validTemplates reverses it
							// back. With A, B, C (C on top) and B invalid, validTemplates gets C
							// then A, and the stack ends as A, C.
							while (!mTemplateStack.isEmpty()) {
								AdTemplate template = mTemplateStack.pop();
								if (template != null) {
                                    String adId = String.valueOf(AdInfoHelper2.getAdId(template));
									File apkFile = getApkFile(template);
									if (!isValid(apkFile)) {
										adIdMap.put(adId, true);
                                        continue;
									}
                                    // 逆序，因为要保持有效item在原先的相对顺序
                                    validTemplates.push(template);
								}
							}
                            while (!validTemplates.isEmpty()) {
                                AdTemplate template = validTemplates.pop();
                                mTemplateStack.push(template);
                            }
						}
					} catch (Exception e) {
						Logger2.d(TextDecoder.decode(new byte[]{}, 132), StringDecoder.decode(new byte[]{}, 211) + e);
						if (cacheListener != null) {
							cacheListener.onCacheError();
							return;
						}
					} finally {
                        IoUtils.closeQuietly(ois);
					}
                    ObjectOutputStream oos = null;
					try {
                        // Writes the pruned stack back so the file matches memory.
                        oos = new ObjectOutputStream(new FileOutputStream(file));
						oos.writeObject(mTemplateStack);
					} catch (Exception e) {
						Logger2.printStackTrace(e);
						if (cacheListener != null) {
							cacheListener.onCacheError();
							return;
						}
					} finally {
                        IoUtils.closeQuietly(oos);
					}
					if (cacheListener != null) {
						cacheListener.onCacheReady();
					}
				} catch (Throwable e) {
					ServiceProvider.reportSdkCaughtException(e);
				}
			}
		});
	}

	/**
	 * Works on a clone so popping leaves the cached stack untouched. Returns the newest entry that
	 * passes both checks, or null.
	 */
	public final synchronized AdTemplate getValidTemplate() {
		//无缓存
		Stack<AdTemplate> localstack = (Stack<AdTemplate>) mTemplateStack.clone();
		if (localstack.isEmpty()) {
			return null;
		}
		AdTemplate adTemplate = null;
		while (!localstack.isEmpty()) {
			AdTemplate template = localstack.pop();
			if (template == null) {
				continue;
			}
            final String appPackageName = AdInfoHelper2.getAdInfo(template).adBaseInfo.appPackageName;
            Context context = ServiceProvider.getContext();
            final File file = findApkFile(template);

			// Entries whose app is already installed are skipped even if their APK is still valid.
			if (isValid(file) && !AppUtils.isAppInstalled(context, appPackageName)) {
				adTemplate = template;
				break;
			}
		}
		return adTemplate;
	}

	/**
	 * 添加缓存
	 */
	private synchronized void addAndPersist(AdTemplate adTemplate) {
		// Vector.add appends at the top, the same position as push, and the whole stack is then
		// rewritten to the file.
		mTemplateStack.add(adTemplate);
        ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(new FileOutputStream(getCacheFile()));
			oos.writeObject(mTemplateStack);
		} catch (Exception e) {
			Logger2.printStackTrace(e);
		} finally {
			IoUtils.closeQuietly(oos);
		}
	}

	/**
	 * 移除缓存
	 */
	private synchronized void removeAndPersist(AdTemplate adTemplate) {
		// Removes every entry with the same ad id, not just the first. The file is rewritten only
		// when something was removed.
		boolean hasRemove = false;
		Iterator<AdTemplate> iterator = mTemplateStack.iterator();
		while (iterator.hasNext()) {
			AdTemplate adTemplateiElement = iterator.next();
			long templateid = AdInfoHelper2.getAdId(adTemplateiElement);
			if (templateid == AdInfoHelper2.getAdId(adTemplate)) {
				iterator.remove();
				hasRemove = true;
			}
		}

		if (!hasRemove) {
			return;
		}
        ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(new FileOutputStream(mCacheFile));
			oos.writeObject(mTemplateStack);
		} catch (Exception e) {
			Logger2.d(StringDecoder.decode(new byte[]{}, 70), TextDecoder.decode(new byte[]{}, 216) + e);
		} finally {
			IoUtils.closeQuietly(oos);
		}
	}
}
