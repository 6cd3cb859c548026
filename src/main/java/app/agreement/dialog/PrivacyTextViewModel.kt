/*
 * Builds the styled texts for the agreement dialog and publishes each into its own LiveData for
 * the UI to observe. The three load functions fill these LiveData, and loadAll calls them in
 * order. Each load builds a SpannableStringBuilder and attaches click spans over target
 * substrings. The privacy policy and third-party texts get spans that send an analytics message
 * and then trigger a ShareHelper action. The user agreement text gets a styled span with an empty
 * action.
 */
package app.agreement.dialog

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.core.AppHolder
import app.core.ui.viewmodel.BaseViewModel
import app.pkginfo.ThemeColors
import app.crash.ShareHelper
import app.bootstrap.AnalyticsBridge
import app.bootstrap.AppBootstrap
import app.support.codec.text.cipher.StringCipher
import com.textguard.runtime.decoder.StringDecoder

class PrivacyTextViewModel : BaseViewModel() {
    val userAgreementText = MutableLiveData<CharSequence>()
    val privacyPolicyText = MutableLiveData<CharSequence>()
    val thirdPartyText = MutableLiveData<CharSequence>()

    override fun reset() {}

    /**
     * Only the first occurrence of target is spanned. For example, in "see Terms" with target
     * "Terms", the index is 4 and the span covers 4 to 9. If the target is absent, the text is
     * left unstyled.
     */
    private fun applyClickSpan(spannable: SpannableStringBuilder, target: String, onClick: () -> Unit) {
        val index = spannable.indexOf(target)
        if (index == -1) return
        spannable.setSpan(HighlightLinkSpan(onClick), index, index + target.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun applyHighlightSpan(spannable: SpannableStringBuilder, target: String, onClick: () -> Unit) {
        val index = spannable.indexOf(target)
        if (index == -1) return
        spannable.setSpan(UnderlineLinkSpan(onClick), index, index + target.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun loadPrivacyPolicy() {
        val appName = AppHolder.getText(com.cxt.bdjyyb.R.string.hst)
        // MutableLiveData.value must be assigned on the main thread, so these loaders are expected
        // to run there.
        privacyPolicyText.value = buildClickableText(appName)
    }

    fun loadThirdPartyList() {
        val text = AppHolder.getText(com.cxt.bdjyyb.R.string.w2d)
        thirdPartyText.value = buildClickableText(text)
    }

    /**
     * The two targets are handled independently. If either is missing from the text, only that
     * link is skipped.
     */
    fun buildClickableText(text: CharSequence): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(text)
        applyClickSpan(spannable, StringCipher.decodeAndDecrypt(byteArrayOf(), 81)) {
            AnalyticsBridge.sendMessage(StringDecoder.decode(byteArrayOf(), 220))
            ShareHelper.shareImage()
        }
        applyClickSpan(spannable, StringDecoder.decode(byteArrayOf(), 210)) {
            AnalyticsBridge.sendMessage(StringDecoder.decode(byteArrayOf(), 21))
            ShareHelper.shareLink()
        }
        return spannable
    }

    fun loadAll() {
        loadUserAgreement()
        loadPrivacyPolicy()
        loadThirdPartyList()
    }

    fun loadUserAgreement() {
        // The span covers the first match of the app name, which normally falls in the appended
        // suffix after the prefix.
        val fullName = StringCipher.decodeAndDecrypt(byteArrayOf(), 153) + AppBootstrap.appName
        val spannable = SpannableStringBuilder(fullName)
        applyHighlightSpan(spannable, AppBootstrap.appName.toString()) {}
        userAgreementText.value = spannable
    }

    class HighlightLinkSpan(val onClick: () -> Unit) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Suppress the default tap highlight on the text view
            (widget as? TextView)?.highlightColor = 0
            onClick.invoke()
        }

        /**
         * The base class styling runs first, and the color and underline set here then replace
         * what it chose.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = with(ThemeColors) { AppHolder.getApplication().resolveThemeColorOrBlack() }
            ds.isUnderlineText = true
        }
    }

    class UnderlineLinkSpan(val onClick: () -> Unit) : ClickableSpan() {
        override fun onClick(widget: View) {
            onClick.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Unlike HighlightLinkSpan, this span takes a fixed parsed color rather than a theme
            // color and leaves the tap highlight unchanged.
            ds.color = Color.parseColor(StringDecoder.decode(byteArrayOf(), 128))
            ds.isUnderlineText = true
        }
    }
}
