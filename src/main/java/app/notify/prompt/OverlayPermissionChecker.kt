package app.notify.prompt

import android.os.Build
import android.provider.Settings
import androidx.fragment.app.FragmentActivity

/** Reports whether the app may draw over other apps. */
class OverlayPermissionChecker(activity: FragmentActivity) : WeakActivityTask<FragmentActivity>(activity) {

    override fun getPromptKey(): String = javaClass.simpleName

    override suspend fun checkEnabled(): Result<Boolean> {
        val activity = requireActivity()
        return Result.success(Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(activity))
    }
}
