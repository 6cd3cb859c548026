/*
 * Configures AndroidAutoSize screen adaptation through the library's global AutoSizeConfig
 * singleton. setup installs a listener that runs before each activity is adapted, and then
 * excludes the activities named by classNames from adaptation. The listener copies the current
 * screen size into the config. It then picks a 360x640 or 640x360 dp design size by orientation.
 */
package app.activity

import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener
import me.jessyan.autosize.utils.ScreenUtils
import android.app.Activity
import android.content.res.Configuration

object RouteFactory {

    class AutoSizeListener : onAdaptListener {
        override fun onAdaptBefore(target: Any?, activity: Activity) {
            // The screen size is read on every adaptation, before the design size is chosen, so
            // rotation is reflected: index 0 is width and index 1 is height.
            AutoSizeConfig.getInstance().setScreenWidth(ScreenUtils.getScreenSize(activity)[0])
            AutoSizeConfig.getInstance().setScreenHeight(ScreenUtils.getScreenSize(activity)[1])
            // Swap the design size so it follows the screen orientation
            if (activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE
            ) {
                AutoSizeConfig.getInstance().setDesignWidthInDp(640).setDesignHeightInDp(360)
            } else {
                AutoSizeConfig.getInstance().setDesignWidthInDp(360).setDesignHeightInDp(640)
            }
        }

        override fun onAdaptAfter(target: Any?, activity: Activity) {}
    }

    private fun classNames(): List<String> {
        return listOf<String>()
    }

    private fun loadClasses(): List<Class<*>?> {
        return classNames().map {
            try {
                // A name that can't be loaded maps to null instead of aborting the whole map, and
                // registerCancelActivities skips those nulls.
                Class.forName(it)
            }
            catch (e: Exception) {
                null
            }
        }
    }

    fun setup(): Unit {
        installAdaptListener()
        registerCancelActivities()
    }

    private fun installAdaptListener() {
        AutoSizeConfig.getInstance().setOnAdaptListener(AutoSizeListener())
    }

    private fun registerCancelActivities(): Unit {
        for (cls in loadClasses()) {
            if (cls != null) {
                AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(cls)
            }
        }
    }
}
