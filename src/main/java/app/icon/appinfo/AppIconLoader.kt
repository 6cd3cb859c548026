/*
 * Plugs app icons into Glide as a ModelLoader that turns an AppIconModel into a Drawable. The
 * factory builds a loader, and the loader turns each model into LoadData keyed by the model
 * itself. One of three fetchers then produces the Drawable through the PackageManager, chosen by
 * which field of the model is set. Each fetcher reports exactly one result, data or failure, to
 * Glide's callback. The fetchers hold nothing to release, so cleanup and cancel do nothing and a
 * started load runs to its end.
 */
package app.icon.appinfo

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable

import app.codec.builder.support.BuilderStringDecryptor

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey

import com.codec.text.strings.StringDecoder

internal class AppIconLoader(
  context: Context,
) : ModelLoader<AppIconModel, Drawable> {
  /**
   * Keeps only the application context, so fetchers created later never hold a shorter-lived
   * context that was passed in.
   */
  private val appContext = context.applicationContext

  /**
   * Accepts every model, because buildLoadData copes with any mix of fields by falling back to the
   * package-name lookup.
   */
  override fun handles(model: AppIconModel) = true

  override fun buildLoadData(
    model: AppIconModel,
    width: Int,
    height: Int,
    options: Options,
  ): ModelLoader.LoadData<Drawable> {
    // An ApplicationInfo wins over a file path, and a file path wins over the package name, so a
    // model from forFilePath("/x.apk") goes to ArchiveIconFetcher. Wrapping the model in ObjectKey
    // makes Glide's cache depend on AppIconModel's equals and hashCode.
    return when {
      model.applicationInfo != null -> {
        ModelLoader.LoadData(
          ObjectKey(model),
          AppIconFetcher.ApplicationInfoIconFetcher(appContext, model),
        )
      }

      model.filePath.isNotEmpty() -> {
        ModelLoader.LoadData(
          ObjectKey(model),
          AppIconFetcher.ArchiveIconFetcher(appContext, model),
        )
      }

      else -> {
        // With neither field set, this fetcher uses the inherited lookup by package name, which
        // fails at once if that name is empty too.
        ModelLoader.LoadData(ObjectKey(model), AppIconFetcher.DefaultIconFetcher(appContext, model))
      }
    }
  }

  class AppIconLoaderFactory(private val appContext: Context) : ModelLoaderFactory<AppIconModel, Drawable> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<AppIconModel, Drawable> {
      // Each call returns a new loader holding only the context, so nothing from multiFactory is
      // needed.
      return AppIconLoader(appContext)
    }

    override fun teardown() = Unit
  }

  // Loads the icon of an installed package by its name; subclasses load it from
  // an ApplicationInfo or from an APK file that need not be installed.
  sealed class AppIconFetcher(val context: Context, val model: AppIconModel) : DataFetcher<Drawable> {

    /**
     * Reported as LOCAL because the icon comes from the device's package manager or a file on
     * disk.
     */
    override fun getDataSource(): DataSource = DataSource.LOCAL

    override fun cleanup() = Unit

    override fun cancel() = Unit

    override fun loadData(
      priority: Priority,
      callback: DataFetcher.DataCallback<in Drawable>,
    ) {
      val packageName = model.packageName
      // A null or empty name fails immediately instead of querying the package manager.
      if (packageName.isNullOrEmpty()) {
        callback.onLoadFailed(Resources.NotFoundException(StringDecoder.decode(byteArrayOf(), 40)))
        return
      }
      val pm = context.packageManager
      val appInfo = try {
        // Throws, and so fails the load, when no installed package has this name.
        pm.getApplicationInfo(model.packageName, 0)
      } catch (e: Exception) {
        callback.onLoadFailed(e)
        return
      }
      val icon = try {
        pm.getApplicationIcon(appInfo)
      } catch (e: Exception) {
        callback.onLoadFailed(e)
        return
      }
      callback.onDataReady(icon)
    }

    override fun getDataClass() = Drawable::class.java

    class ApplicationInfoIconFetcher(
      context: Context,
      model: AppIconModel,
    ) : AppIconFetcher(context, model) {
      override fun loadData(
        priority: Priority,
        callback: DataFetcher.DataCallback<in Drawable>,
      ) {
        val pm = context.packageManager
        val icon = try {
          // A null ApplicationInfo makes let yield null, which is reported below as a failure
          // rather than passed on as data.
          model.applicationInfo?.let {
            pm.getApplicationIcon(it) }
        } catch (e: Exception) {
          callback.onLoadFailed(e)
          return
        }
        if (icon != null) {
          callback.onDataReady(icon)
        } else {
          callback.onLoadFailed(
            RuntimeException(StringDecoder.decode(byteArrayOf(), 255)),
          )
        }
      }
    }

    class ArchiveIconFetcher(context: Context, model: AppIconModel) : AppIconFetcher(context, model) {
      override fun loadData(
        priority: Priority,
        callback: DataFetcher.DataCallback<in Drawable>,
      ) {
        val filePath = model.filePath
        val pm = context.packageManager
        val packageInfo = try {
          // Parses the APK at the path; a file that cannot be parsed yields null, which the check
          // below turns into a failure.
          pm.getPackageArchiveInfo(filePath, 0)
        } catch (e: Exception) {
          callback.onLoadFailed(e)
          return
        }
        val appInfo = packageInfo?.applicationInfo
        if (appInfo == null) {
          callback.onLoadFailed(RuntimeException(BuilderStringDecryptor.decodeAppendValue(byteArrayOf(), 11, StringBuilder(), filePath)))
          return
        }
        // Point the info at the archive file so its resources are read from there.
        appInfo.sourceDir = filePath
        appInfo.publicSourceDir = filePath

        val icon = try {
          pm.getApplicationIcon(appInfo)
        } catch (e: Exception) {
          callback.onLoadFailed(e)
          return
        }
        callback.onDataReady(icon)
      }
    }

    /**
     * Overrides nothing, so it loads by package name exactly as the base class does.
     */
    class DefaultIconFetcher(context: Context, model: AppIconModel) : AppIconFetcher(context, model)
  }
}
