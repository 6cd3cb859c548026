package app.items

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** View model of a [BaseBindingFragment]: the page's loading state ([EmptyItem], [UnsetItem] or a [TextItem]). */
open class AdPayload : ViewModel() {
    private val loadingState = MutableLiveData<AbstractHelper>()

    fun loadingState(): MutableLiveData<AbstractHelper> = loadingState
}
