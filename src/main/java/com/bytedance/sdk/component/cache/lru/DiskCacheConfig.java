/*
 * Holds disk-cache settings behind the CacheConfig interface and keeps one shared instance. init
 * stores either the given config or one built by create for a folder under the plugin base
 * directory. create derives its limits from the JVM's maximum memory and free space on the data
 * partition the first time. After that it takes half of the current instance's limits, then clamps
 * both values into fixed ranges.
 */
package com.bytedance.sdk.component.cache.lru;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.bytedance.sdk.component.cache.CacheConfig;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirs;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;

import java.io.File;

/**
 * 硬盘缓存策略<br><br>
 */
public class DiskCacheConfig implements CacheConfig, Cloneable {
	private static volatile CacheConfig instance;
	private long maxSize;
	private int memorySize;
	private int maxCount;
	private boolean loadOnStart;
	private boolean encrypted;
	private File directory;

	public DiskCacheConfig(int memorySize, long maxSize, File directory) {
		// maxCount 0 means the cache has no count limit. loadOnStart is set when memorySize is
		// nonzero, and encrypted when maxSize is nonzero.
		this(memorySize, 0, maxSize, memorySize != 0, maxSize != 0, directory);
	}

	private static long getAvailableDataSpace() {
		// Free bytes are available blocks times block size. For example, 1,000,000 blocks of 4096
		// bytes gives 4,096,000,000 bytes.
		StatFs statfs = new StatFs(Environment.getDataDirectory().getPath());
		long size = statfs.getBlockSize();
		long free = statfs.getAvailableBlocks();

		return free * size;
	}

	public static CacheConfig getInstance() {
		// Returns null until init has run.
		return instance;
	}

	@ATSMethod(5)
	@Override
	public File getDirectory() {
		return directory;
	}

	@ATSMethod(7)
	@Override
	public int getMaxCount() {
		return maxCount;
	}

	@ATSMethod(3)
	@Override
	public boolean isLoadOnStart() {
		return loadOnStart;
	}

	@ATSMethod(4)
	@Override
	public boolean isEncrypted() {
		return encrypted;
	}

	@ATSMethod(2)
	@Override
	public int getMemorySize() {
		return memorySize;
	}

	@ATSMethod(8)
	@Override
	public boolean isCountLimited() {
		// A maxCount of zero or less turns the count limit off.
		return maxCount > 0;
	}

	@ATSMethod(1)
	@Override
	public long getMaxSize() {
		return maxSize;
	}

	/**
	 * 硬盘缓存策略
	 * @param memorySize 设置内存缓存大小
	 * @param maxCount 设置硬盘最大缓存数量，若小于等于0则不限制
	 * @param maxSize 设定硬盘最大的缓存容量（以字节为单位）
	 * @param loadOnStart 是否在初始化时自动加载进内存
	 * @param encrypted 是否加密硬盘缓存
	 * @param directory 硬盘缓存文件夹
	 */
	public DiskCacheConfig(int memorySize, int maxCount, long maxSize, boolean loadOnStart, boolean encrypted, File directory) {
		this.maxSize = maxSize;
		this.memorySize = memorySize;
		this.maxCount = maxCount;
		this.loadOnStart = loadOnStart;
		this.encrypted = encrypted;
		this.directory = directory;
	}

	@ATSMethod(6)
	@Override
	public boolean isEnabled() {
		return true;
	}

	public static void init(Context initContext, CacheConfig config) {
		if(config != null) {
			instance = config;
		} else {
            instance = DiskCacheConfig.create(new File(PluginDirs.getBaseDir(initContext), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 218)));
        }
	}

	public static CacheConfig create(File file) {
		file.mkdirs();

		int memorySize;
		long maxSize;
		// 返回JVM程序最大可用Memory容量(单位:字节)
		if(instance == null) {
			memorySize = Long.valueOf(Runtime.getRuntime().maxMemory()).intValue() / (4 * 4);
			// 返回磁盘 可用的数据空间容量
			maxSize = getAvailableDataSpace() / (4 * 4);
		} else {
			// Once an instance exists, each new config gets half of its limits. For example, 10
			// MiB of memory and 30 MiB of disk become 5 MiB and 15 MiB.
			memorySize = instance.getMemorySize() / (4 / 2);
			maxSize = instance.getMaxSize() / (4 / 2);
		}

		// The caps are applied before the floors. This leaves memory between 5 MiB and 10 MiB and
		// disk between 10 MiB and 30 MiB. For example, 8 GiB of free space divided by 16 is 512
		// MiB, which is capped to 30 MiB.
		memorySize = Math.min(memorySize, (2048 * 1024 * 5));
		maxSize = Math.min(maxSize, (1024 * 1024 * 30));

		maxSize = Math.max(maxSize, (1024 * 1024 * 10));
		memorySize = Math.max(memorySize, (1024 * 1024 * 5));

		return new DiskCacheConfig(memorySize, maxSize, file);
	}
}
