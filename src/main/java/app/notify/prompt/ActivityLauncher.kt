package app.notify.prompt

import app.consent.flow.PermissionHelper

/** Records the app's first launch time (kept once) before the screens that follow. */
class ActivityLauncher : NotificationStateBase() {

    override fun getPromptKey(): String = javaClass.simpleName

    override suspend fun checkEnabled(): Result<Boolean> {
        PermissionHelper.recordFirstLaunch()
        return Result.success(true)
    }
}
