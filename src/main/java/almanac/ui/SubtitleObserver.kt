/*
 * Updates the host fragment's hint and description views from each AlmanacInfo emission.
 */
package almanac.ui

import androidx.lifecycle.Observer
import app.calendar.almanac.model.AlmanacInfo
import app.support.security.strings.codec.decodeAndDecrypt
import com.guard.strings.codec.StringDecoder

class SubtitleObserver(@JvmField val host: CalendarFragment) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val info = value as AlmanacInfo
        // A null lunarDate clears the hint; otherwise each occurrence of the decoded pattern is
        // replaced.
        host.binding.hintView.text = info.lunarDate?.replace(StringDecoder.decode(byteArrayOf(), 241), decodeAndDecrypt(byteArrayOf(), 46)) ?: ""
        val descriptionView = host.binding.descriptionView
        // Appends the avoid text to whatever descriptionView already holds, so repeated emissions
        // keep adding to it.
        descriptionView.text = "${descriptionView.text} ${info.avoid}"
    }
}
