/*
 * Wraps PackageManager lookups for installed apps, their labels, icons, enabled state and version
 * data, and reads metadata from an APK file on disk. Label, icon, version code and version name
 * each have two overloads. The package-name form fetches a PackageInfo with flags 0 and hands it
 * to the PackageInfo form. It turns a missing package into an empty string, null or 0 instead of
 * throwing. The current-app helpers pass context.packageName into those name-based overloads, and
 * the object keeps no state between calls.
 */
package app.pkginfo

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build

object PackageUtils {
	/**
	 * 获取已安装应用程序的 PackageInfo 类
	 *
	 * @param includeSelf   是否包括自己
	 * @param includeSystem 是否包括系统应用
	 * @return 安装的应用程序的 PackageInfo 列表
	 */
	fun getInstalledPackages(context: Context, includeSelf: Boolean = false, includeSystem: Boolean = false): List<PackageInfo> {
		val resultList = ArrayList<PackageInfo>()
		val packageList = context.packageManager.getInstalledPackages(0)
		// Flags 0 asks for basic PackageInfo only. Each entry is checked in order: missing
		// applicationInfo first, then the caller's own package, then the system flag.
		for (packageInfo in packageList) {
			// Dropping entries without applicationInfo here is what allows the !! on the flag
			// check below.
			if (packageInfo?.applicationInfo == null) {
				continue
			}
			if (!includeSelf && packageInfo.packageName == context.packageName) {
				continue
			}
			// FLAG_SYSTEM is a single bit of flags. With the defaults, an app whose flags contain
			// that bit is skipped, while includeSystem = true keeps it.
			if (!includeSystem && (packageInfo.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM) != 0) {
				continue
			}
			resultList.add(packageInfo)
		}
		return resultList
	}

	/**
	 * Goes through the package-name overload, so the result is empty if the own-package lookup
	 * fails.
	 */
	fun getAppName(context: Context): CharSequence {
		val packageName: String = context.packageName
		return getAppLabel(context, packageName)
	}

	/**
	 * 根据包名获取应用程序的名称
	 *
	 * @param context     Context
	 * @param packageName 包名
	 * @return 应用程序的标签(名称)
	 */
	fun getAppLabel(context: Context, packageName: String): CharSequence {
		return try {
			val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
			getAppLabel(context, packageInfo)
		} catch (e: PackageManager.NameNotFoundException) {
			e.printStackTrace()
			""
		}
	}

	/**
	 * 获取应用程序的名称
	 *
	 * @param context     Context
	 * @param packageInfo PackageInfo
	 * @return 应用程序的标签(名称)
	 */
	fun getAppLabel(context: Context, packageInfo: PackageInfo): CharSequence {
		return try {
			// loadLabel resolves the label through the PackageManager and falls back to the
			// package name when the app defines none.
			packageInfo.applicationInfo!!.loadLabel(context.packageManager)
		} catch (e: PackageManager.NameNotFoundException) {
			e.printStackTrace()
			""
		}
	}

	/**
	 * 获取应用程序图标
	 */
	fun getAppIcon(context: Context, packageName: String): Drawable? {
		// Stays null for an unknown package, and the exception is dropped without being logged,
		// unlike the label and version lookups.
		var icon: Drawable? = null
		try {
			icon = getAppIcon(context, context.packageManager.getPackageInfo(packageName, 0))
		} catch (e: PackageManager.NameNotFoundException) {
		}
		return icon
	}

	/**
	 * 获取应用程序图标
	 */
	fun getAppIcon(context: Context, packageInfo: PackageInfo): Drawable? {
		return try {
			packageInfo.applicationInfo!!.loadIcon(context.packageManager)
		} catch (e: PackageManager.NameNotFoundException) {
			null
		}
	}

	// 判断应用是否已启用
	fun isPackageEnabled(context: Context, packageName: String): Boolean {
		var enabled = false
		try {
			// Any exception, not only a missing package, leaves the result false. False therefore
			// means either disabled or not resolvable.
			enabled = context.packageManager.getApplicationInfo(packageName, 0).enabled
		} catch (e: Exception) {
		}
		return enabled
	}

	/**
	 * 根据包名获取版本号
	 *
	 * @param context Context
	 * @return versionCode
	 */
	fun getVersionCode(context: Context, packageName: String): Long {
		return try {
			val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
			getVersionCode(context, packageInfo)
		} catch (e: PackageManager.NameNotFoundException) {
			e.printStackTrace()
			// An unknown package gives 0, which callers cannot tell apart from a real version code
			// of 0.
			0
		}
	}

	/**
	 * 获取版本号
	 *
	 * @param context     Context
	 * @param packageInfo PackageInfo
	 * @return versionCode
	 */
	fun getVersionCode(context: Context, packageInfo: PackageInfo): Long {
		// From API 28, longVersionCode holds versionCodeMajor in the upper 32 bits and versionCode
		// in the lower ones. Earlier releases only have the int, which is widened here, so
		// versionCode 42 on API 26 yields 42L.
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			packageInfo.longVersionCode
		} else {
			packageInfo.versionCode.toLong()
		}
	}

	/**
	 * 根据包名获取版本名称
	 *
	 * @param context     Context
	 * @param packageName 包名
	 * @return versionName
	 */
	fun getVersionName(context: Context, packageName: String): String {
		return try {
			val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
			getVersionName(context, packageInfo)
		} catch (e: PackageManager.NameNotFoundException) {
			e.printStackTrace()
			""
		}
	}

	/**
	 * 获取版本名称
	 *
	 * @param context     Context
	 * @param packageInfo PackageInfo
	 * @return versionName
	 */
	fun getVersionName(context: Context, packageInfo: PackageInfo): String {
		// A null versionName throws here rather than becoming an empty string. The package-name
		// overload only catches NameNotFoundException, so it throws as well.
		return packageInfo.versionName!!
	}

	/**
	 * 获取当前app版本号
	 *
	 * @param context Context
	 * @return versionCode
	 */
	fun getCurrentVersionCode(context: Context): Long {
		val packageName = context.packageName
		return getVersionCode(context, packageName)
	}

	/**
	 * 获取当前app版本名称
	 *
	 * @param context Context
	 * @return versionName
	 */
	fun getAppVersionName(context: Context): String {
		val packageName = context.packageName
		return getVersionName(context, packageName)
	}

	/**
	 * 根据apk安装文件获取PackageInfo
	 *
	 * @param apkFilePath 安装包文件完整路径
	 * @return PackageInfo
	 */
	fun getArchivePackageInfo(context: Context, apkFilePath: String): PackageInfo? {
		// Returns null without touching PackageManager when FileUtils.isExistingFilePath reports
		// false.
		if (!FileUtils.isExistingFilePath(apkFilePath)) {
			return null
		}
		var archiveInfo: PackageInfo? = null
		try {
			val packageManager = context.packageManager ?: return null
			// getPackageArchiveInfo parses the APK without installing it and returns null when it
			// cannot. Any exception thrown is logged and also ends in null.
			archiveInfo = packageManager.getPackageArchiveInfo(apkFilePath, 0)
		} catch (e: Exception) {
			e.printStackTrace()
		}
		return archiveInfo
	}
}
