package app.lifecycle.binding

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.ads.manager.AdController
import app.codec.builder.BuilderStringDecryptor
import app.codec.decodeAndDecrypt
import app.filter.model.AdPredicate
import app.lifecycle.context.ActivityFinder
import app.log.config.ConfigStore
import app.log.events.AdEvent
import app.log.events.MediaViewLoader
import app.session.state.SessionState
import app.log.tagged.TaggedLogger
import app.page.base.BaseLoader
import com.codec.strings.core.StringDecoder

/**
 * Loader that binds a [MediaViewLoader] to the lifecycle of the hosting activity
 * and forwards the state changes it reports.
 */
class LifecycleBinder(
    val context: Context
) : BaseLoader(context), LifecycleObserver {
    
    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), 52)
    }
    
    private var binding: MediaViewLoader? = null
    
    /**
     * Lifecycle owner of the activity behind [context], or null if there is none
     */
    private fun findLifecycleOwner(): LifecycleOwner? {
        return ActivityFinder.findLifecycleOwner(context)
    }
    
    override fun onBind() {
        binding?.isAdAvailable()
    }
    
    /**
     * Clean up internal resources: stop observing the lifecycle and release the bound loader
     */
    override fun destroy() {
        // Remove lifecycle event listener
        findLifecycleOwner()?.lifecycle?.removeObserver(this)
        binding?.onCleared()
        binding = null
    }
    
    /**
     * Lifecycle Event Handling
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        ConfigStore.instance.verbose(StringDecoder.decode(byteArrayOf(), 211), decodeAndDecrypt(byteArrayOf(), 90))
        if (destroyed.compareAndSet(false, true)) {
            updateState(AdPredicate.DESTROYED, "")
        }
    }
    
    /**
     * Bind a media view loader
     * 
     * Binding process:
     * 1. Find lifecycle owner
     * 2. Create the model with a reporting callback and bind it
     * 3. Enable auto refresh
     * 4. Observe the owner's lifecycle
     * 5. Register the callback for the loader's placement
     * 
     * @return true on success, false if any step threw
     */
    fun bind(adBinding: MediaViewLoader): Boolean {
        try {
            val scenario = adBinding.getAdRequest()
            val owner = findLifecycleOwner()
            
            val confirm = ReportingCallback(
                scenario.name
            )
            bind(scenario, adBinding.createModel(context, scenario.name, owner, confirm))
            adBinding.setAutoRefresh(true)
            owner?.lifecycle?.addObserver(this)

            AdController.getManager().bindCallback(adBinding.getAdPlacement(), confirm)
            this.binding = adBinding
            return true
            
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
    
    /**
     * Callback that logs each state change and forwards its predicate to the loader state
     */
    inner class ReportingCallback(
        name: String
    ) : TaggedLogger(name) {
        override fun applyState(state: AdEvent, message: String) {
            super.applyState(state, message)
            SessionState.verbose(decodeAndDecrypt(byteArrayOf(), 209), BuilderStringDecryptor.appendDecoded(byteArrayOf(), 215, StringBuilder().append(decodeAndDecrypt(byteArrayOf(), 129)).append(state), message))
            updateState(state.predicate() ?: return, message)
        }
    }
}
