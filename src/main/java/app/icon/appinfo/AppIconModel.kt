/*
 * Names which app's icon to load: by package name, by ApplicationInfo or by APK path. It also
 * serves as Glide's model and cache key. The private constructor forces use of the three
 * factories, each of which sets one field and leaves the others empty or null.
 */
package app.icon.appinfo

import android.content.pm.ApplicationInfo

import app.codec.builder.support.BuilderStringDecryptor
import app.codec.strings.keyed.runtime.KeyedStringDecoder

import com.codec.text.strings.StringDecoder

class AppIconModel private constructor() {
  @Transient
  var packageName: String = ""

  @Transient
  var applicationInfo: ApplicationInfo? = null

  @Transient
  var filePath: String = ""

  /**
   * Compares all three fields, so two models for the same package name are equal and share one
   * cache entry. Models built from ApplicationInfo match only as far as that class's own equals
   * allows.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as AppIconModel
    if (packageName != other.packageName) return false
    if (applicationInfo != other.applicationInfo) return false
    if (filePath != other.filePath) return false
    return true
  }

  override fun hashCode(): Int {
    // Combines the same three fields as equals, using 0 for a null ApplicationInfo, so equal
    // models always hash alike.
    var result = packageName.hashCode()
    result = 31 * result + (applicationInfo?.hashCode() ?: 0)
    result = 31 * result + filePath.hashCode()
    return result
  }

  override fun toString(): String {
    // A missing ApplicationInfo makes the append add the text null instead of a package name.
    val builder = StringBuilder()
      .append(KeyedStringDecoder.decode(byteArrayOf(), 206)).append(packageName)
      .append(StringDecoder.decode(byteArrayOf(), 204))
      .append(applicationInfo?.packageName)
      .append(KeyedStringDecoder.decode(byteArrayOf(), 49)).append(filePath)
    return BuilderStringDecryptor.decodeAppend(byteArrayOf(-111, -72), 67, builder)
  }

  companion object {
    @JvmStatic
    fun forPackageName(packageName: String): AppIconModel {
      return AppIconModel().apply {
        this.packageName = packageName
      }
    }

    @JvmStatic
    fun forFilePath(filePath: String): AppIconModel {
      return AppIconModel().apply {
        this.filePath = filePath
      }
    }

    @JvmStatic
    fun forApplicationInfo(applicationInfo: ApplicationInfo) =
      AppIconModel().apply {
        this.applicationInfo = applicationInfo
      }
  }
}
