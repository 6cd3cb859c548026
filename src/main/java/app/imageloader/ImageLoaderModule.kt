package app.imageloader

import android.content.Context
import android.graphics.drawable.Drawable
import app.icon.appinfo.AppIconLoader
import app.icon.appinfo.AppIconModel
import app.icon.appinfo.ZipModel
import app.icon.appinfo.ZipModelLoader
import O0000.oO000oOO.ooO0OOoO.o00o00_2
import O0000.oO000oOO.ooO0OOoO.o00o0o0O_2
import O0000.oO000oOO.ooO0OOoO.oooOO0_2
import O0000.oO000oOO.ooO0OOoO.o0O0OoO.ooO0OOoO
import java.io.InputStream

class ImageLoaderModule : ooO0OOoO() {

	override fun ooO0OOoO(context: Context, imageLoader: o00o0o0O_2, registry: oooOO0_2) {
        val appContext = context.applicationContext
        
        registry.o00o0o0O(ZipModel::class.java, InputStream::class.java, ZipModelLoader.Factory())
        registry.o00o0o0O(AppIconModel::class.java, Drawable::class.java, AppIconLoader.Factory(appContext))
        sharedRegistry?.ooO0OOoO(context, imageLoader, registry)
        
    }
    
    override fun ooOo0000(context: Context, builder: o00o00_2) {
    	sharedRegistry?.ooOo0000(context, builder)
    }

    companion object {
        // Optional module that also receives the registration and option calls
        private var sharedRegistry: ooO0OOoO? = null
        

        @JvmStatic
        fun setSharedRegistry(loader: ooO0OOoO?) {
            sharedRegistry = loader
        }

        @JvmStatic
        fun getSharedRegistry() = sharedRegistry
    }
}
