/*
 * Creates an empty LiveData, holds the permission check until the activity is resumed, and returns
 * a LoadState whose flow emits that check's result.
 */
package app.ads.loader

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import com.strings.codec.core.StringDecoder

internal class ResumeStateFactory(
    private val activity: FragmentActivity
) : Function0<LoadState> {
    override fun invoke(): LoadState {
        val lachesis = MutableLiveData<Boolean>()
        activity.lifecycleScope.launchWhenResumed {
            ResumeCoroutine(activity, lachesis)
        }
        // Unlike the other factories here, this one passes a fifth argument of true, along with
        // delay -1 and the flag true.
        return LoadState(StringDecoder.decode(byteArrayOf(), 93), -1, true, lachesis.asFlow(),true)
    }
}
