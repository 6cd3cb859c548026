/*
 * Glide's app-level module: it registers the archive-entry loader for ZipModel and an icon loader
 * for AppIconModel, then passes the same registration and option calls on to an optional second
 * module kept in a static field. Glide runs these hooks while it initializes, so setSharedRegistry
 * must be called before Glide is first used for the second module to take part.
 */
package app.imageloader

import android.content.Context
import android.graphics.drawable.Drawable
import app.icon.appinfo.AppIconLoader
import app.icon.appinfo.AppIconModel
import app.icon.appinfo.ZipModel
import app.icon.appinfo.ZipModelLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream

class ImageLoaderModule : AppGlideModule() {

	override fun registerComponents(context: Context, imageLoader: Glide, registry: Registry) {
        // The icon loader factory gets the application context, which outlives any Activity
        // context passed in.
        val appContext = context.applicationContext
        
        // append places these after any loaders already registered for the same model and data
        // types.
        registry.append(ZipModel::class.java, InputStream::class.java, ZipModelLoader.Factory())
        registry.append(AppIconModel::class.java, Drawable::class.java, AppIconLoader.AppIconLoaderFactory(appContext))
        sharedRegistry?.registerComponents(context, imageLoader, registry)
        
    }
    
    override fun applyOptions(context: Context, builder: GlideBuilder) {
    	sharedRegistry?.applyOptions(context, builder)
    }

    companion object {
        // Optional module that also receives the registration and option calls
        private var sharedRegistry: AppGlideModule? = null
        

        @JvmStatic
        fun setSharedRegistry(loader: AppGlideModule?) {
            sharedRegistry = loader
        }

        @JvmStatic
        fun getSharedRegistry() = sharedRegistry
    }
}
