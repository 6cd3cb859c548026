/*
 * Loads ads for one number one at a time. Requests wait in a thread-safe queue, and an
 * AtomicBoolean records whether a manager load is in flight. loadAd takes the next ad from the
 * queue, and also asks AdCache.fetchAd when `all` is true. It then does one of four things:
 * finishes a CallbackAdSession at once from a ready wrapper, serves an AdTask from cache, defers
 * the ad while a load is running, or starts a manager load with a LoadListener. The listener's
 * OnPageEnd clears the flag and drains again, so each finished load pulls the next ad.
 */
package ads.scheduler

import ads.session.AdController
import ads.session.CallbackAdSession
import ads.task.AdCache
import ads.task.AdTask
import app.ads.service.ConfigManager
import app.codec.decodeAndDecrypt
import app.codec.text.BuilderStringDecryptor
import app.lifecycle.binding.ThreadSafeQueue
import app.log.config.ConfigStore
import app.log.core.log
import app.log.events.AdEvent
import app.log.tagged.ConnectionObserver
import com.app.strings.codec.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean

/** @suppress */
class AdLoadController(private val number: String) {
    private val tag = StringDecoder.decode(byteArrayOf(), 165) + number + "]"
    private val queue = ThreadSafeQueue<AdController>()
    /**
     * Set true only just before a manager load starts, and cleared only by LoadListener on
     * OnPageEnd. While it is true, loadAd defers ads instead of starting a second load.
     */
    private var loading = AtomicBoolean(false) //是否正在加载广告

    /**
     * Forwards every event to the ad through load. On OnError for an AdTask it drains the queue
     * again without the cache fallback. On OnPageEnd it releases the load and detaches the manager
     * listener for this ad's name.
     */
    inner class LoadListener(private val ad: AdController) : ConnectionObserver(ad.getAdData()) {
        override fun applyState(event: AdEvent, s: String) {
            super.applyState(event, s)
            ad.load(event, s)
            when(event){
                AdEvent.OnError ->{
                    if (ad is AdTask){
                        PushAd(false)
                    }
                }
                AdEvent.OnPageEnd ->{
                    // Must happen before PushAd, or the next loadAd would still see a running load
                    // and only defer the next ad.
                    loading.set(false)
                    app.ads.manager.AdController.getManager().registerListener(ad.getAdData().name, null)
                    PushAd(isPaused && ad is CallbackAdSession) //内嵌广告加载完后再尝试加载
                }
                else ->{}
            }
        }
    }

    /**
     * The `reappear` value becomes loadAd's `all` flag, so true also lets AdCache.fetchAd supply
     * an ad when the queue is empty.
     */
    private fun PushAd(reappear:Boolean){
        ConfigStore.instance.log(tag, BuilderStringDecryptor.appendAndBuild(StringBuilder().append(decodeAndDecrypt(byteArrayOf(), 41)).append(reappear).append('['), number, ']'))
        loadAd(reappear)
    }

    /**
     * The queue always wins. The cache is consulted only when `all` is true and the queue gave
     * null. A null result means there is nothing to load.
     */
    private fun peekAds(all: Boolean): AdController? {
        var ad: AdController? = queue.poll()
        if (ad != null) return ad   //广告栈
        if (all) {
            ad = AdCache.getInstance().fetchAd(number)  //广告注册表
        }
        return ad
    }

    private fun isQueueEmpty(): Boolean {
        return !queue.hasItems()
    }

    /**
     * Differs from addAd only in using push instead of enqueueLast. Both start a drain
     * immediately.
     */
    fun insertAd(ad: AdController) {
        queue.push(ad)
        loadAd()
    }

    fun addAd(ad: AdController) {
        queue.enqueueLast(ad)
        loadAd()
    }

    fun removeAd(ad: AdController) {
        queue.remove(ad)
    }

    fun loadAd(all: Boolean = false) {
        val builder = StringBuilder()
        BuilderStringDecryptor.appendDecodedBoolean(byteArrayOf(), 244, builder, all)
        ConfigStore.instance.log(tag, BuilderStringDecryptor.appendAndBuild(builder.append(StringDecoder.decode(byteArrayOf(), 152)).append(queue.size()).append(decodeAndDecrypt(byteArrayOf(), 177)), number, ']'))
        peekAds(all)?.also { ad ->
            var flag = true
            if (ad is CallbackAdSession) {
                ad.getAdData().let { item ->
                    val wrapper =  AdCache.getInstance().wrapReadyAd(item)
                    if (wrapper != null) {
                        ConfigStore.instance.log(tag, decodeAndDecrypt(byteArrayOf(), 233) + wrapper.getAdType() + decodeAndDecrypt(byteArrayOf(), 144) + wrapper.getPriority2())
                        ad.setCallback(wrapper)
                        ad.load(AdEvent.OnCreate, "")
                        ad.load(AdEvent.OnPageEnd, "")
                        PushAd(true)
                        flag = false
                    }else{
                        ConfigStore.instance.log(tag, StringDecoder.decode(byteArrayOf(), 142))
                    }
                }
            } else {
                ConfigStore.instance.log(tag, StringDecoder.decode(byteArrayOf(), 109))
            }
            val statusBuilder = StringBuilder()
            BuilderStringDecryptor.appendDecodedFlag(byteArrayOf(), 104, statusBuilder, flag)
            ConfigStore.instance.log(tag, statusBuilder.append(decodeAndDecrypt(byteArrayOf(), 112)).append(loading.get()).toString())
            if (flag) {
                // While busy, a CallbackAdSession goes back to the tail for a later pass. Any
                // other ad is sent OnPageStart and is not requeued.
                if (loading.get()) {
                    ConfigStore.instance.log(tag, decodeAndDecrypt(byteArrayOf(), 113))
                    if (ad is CallbackAdSession) {
                        queue.enqueueLast(ad)
                    }
                    else { ad.load(AdEvent.OnPageStart, StringDecoder.decode(byteArrayOf(), 124)) }
                    return
                } else {
                    val adData = ad.getAdData()
                    ConfigStore.instance.log(tag, decodeAndDecrypt(byteArrayOf(), 141) + adData)
                    // This cache shortcut ends the AdTask with OnSave then OnPageEnd and drains
                    // again. It leaves `loading` false, so the next ad can start a load right
                    // away.
                    if (ad is AdTask && ConfigManager.instance.settings?.itemHasTypeE(adData) == true && AdCache.getInstance().hasAds(adData)) { //先显示缓存的广告
                        ConfigStore.instance.log(tag, decodeAndDecrypt(byteArrayOf(), 169))
                        ad.load(AdEvent.OnSave, decodeAndDecrypt(byteArrayOf(), 108))
                        ad.load(AdEvent.OnPageEnd, "")
                        PushAd(false)
                        return
                    }
                    else{
                        loading.set(true)
                    }
                    val complete1 = ad.getRetryCount()
                    val complete2= ad.getLoadState()
                    val countBuilder = StringBuilder()
                    BuilderStringDecryptor.appendDecodedInt(byteArrayOf(), 216, countBuilder, complete1)
                    ConfigStore.instance.log(tag, BuilderStringDecryptor.appendDecodedIntAndBuild(byteArrayOf(), 109, countBuilder, complete2))
                    // For example, with retry count 0 and load state 0 the plain
                    // loadAdWithListener call is used. With retry count 2 and load state 0 both
                    // values go to loadAdWithSize.
                    if (complete1 <= 0 && complete2<=0){
                        app.ads.manager.AdController.getManager().loadAdWithListener(adData.name, LoadListener(ad))
                    }
                    else{
                        app.ads.manager.AdController.getManager().loadAdWithSize(adData.name, LoadListener(ad), complete1, complete2)
                    }
                }
            }
        } ?: ConfigStore.instance.log(tag, decodeAndDecrypt(byteArrayOf(), 107))
    }

    /**
     * Sees only ads still queued, not one being loaded or one held in AdCache.
     */
    fun containsAd(ad: AdController): Boolean {
        return queue.contains(ad)
    }
}
