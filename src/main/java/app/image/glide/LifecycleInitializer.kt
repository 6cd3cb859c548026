package app.image.glide

import android.app.Application
import android.content.Context
import app.image.transition.ImageTransitions
import app.init.loader.InitPriority
import app.init.loader.ModuleInitializer

/**
 * Module initializer that registers a [GlideImageLoader] with [ImageTransitions].
 */
internal class LifecycleInitializer : ModuleInitializer {
    override val priority: Int
        get() = InitPriority.priority()
    
    /**
     * Register the image loader
     * 
     * @param usePermission when false, nothing is registered
     */
    override fun attachBaseContext(application: Application, initParams: Context, usePermission: Boolean) {
        if (!usePermission) {
            return
        }

        // Create the image loader
        val glideLoader = GlideImageLoader()
        
        // Register it with ImageTransitions
        ImageTransitions.instance.setValue(glideLoader)
    }

    override fun onTrimMemory(application: Application, level: Int) {
    }

    override fun onLowMemory(application: Application) {
    }

    override fun onTerminate(application: Application) {
    }

    override fun init(application: Application, foreground: Boolean) {
    }
}
