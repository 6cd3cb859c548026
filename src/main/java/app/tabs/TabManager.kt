/*
 * Holds the selected tab position as LiveData and prepares tab services for display. filterVisible
 * and attachFragments both skip entries whose isVisible is false. attachFragments asks each
 * remaining tab for a fragment and hands the result, possibly null, back to that same tab.
 */
package app.tabs

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.codec.decodeAndDecrypt
import app.tabs.base.BaseCardService
import app.util.log.Logger2
import com.app.text.codec.StringDecoder

object TabManager {
    private val selectedPosition = MutableLiveData<Int>()
    private val tag = decodeAndDecrypt(byteArrayOf(), 131)

    fun setSelectedPosition(position: Int) {
        // Assigning value must happen on the main thread, and observers of getPositionLiveData
        // then receive each new position.
        selectedPosition.value = position
    }

    fun getPositionLiveData(): LiveData<Int> = selectedPosition

    fun filterVisible(items: List<BaseCardService>): List<BaseCardService> {
        // Works on a copy, so the caller's list is left unchanged, and removing through the
        // iterator avoids a ConcurrentModificationException.
        val result = items.toMutableList()
        val iterator = result.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (!item.isVisible) {
                iterator.remove()
            }
        }
        return result
    }

    fun attachFragments(tabs: List<BaseCardService>) {
        Logger2.log(StringDecoder.decode(byteArrayOf(), 191), StringDecoder.decode(byteArrayOf(), 96))
        for (tab in tabs) {
            if (!tab.isVisible) {
                Logger2.log(decodeAndDecrypt(byteArrayOf(), 182),
                    decodeAndDecrypt(byteArrayOf(), 254) + tab.title + StringDecoder.decode(byteArrayOf(), 100))
                continue
            }
            var fragment: Fragment? = null
            try {
                // If createFragment throws, the error is only printed and the loop goes on, so
                // attachFragment then receives null.
                fragment = tab.createFragment()
            } catch (th: Throwable) {
                th.printStackTrace()
            }
            tab.attachFragment(fragment)
        }
        Logger2.log(StringDecoder.decode(byteArrayOf(), 24),
            decodeAndDecrypt(byteArrayOf(), 179))
    }
}
