/*
 * Requests a permission check and stores its all-granted result in the given LiveData.
 */
package app.ads.loader

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.consent.flow.PermissionHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 권한 확인 결과를 메인 스코프에서 [result]에 설정한다.
 */
internal fun ResumeCoroutine(activity: FragmentActivity, result: MutableLiveData<Boolean>) {
    PermissionHelper.checkAndRequest(activity) { allGranted ->
        result.setLiveValue(allGranted)
    }
}

private fun MutableLiveData<Boolean>.setLiveValue(allGranted: Boolean?) {
    // setValue must run on the main thread, so the value is set from a MainScope launch whichever
    // thread invokes the callback.
    MainScope().launch { setValue(allGranted) }
}
