/*
 * Shows an agreement dialog that can only be closed through its cancel or confirm button.
 * createBinding inflates the layout and wires both buttons. Cancel logs an analytics event, passes
 * -2 to bindData and dismisses. Confirm goes on only when the checkbox is ticked: it logs an
 * event, passes -1 to bindData, records the current time and dismisses. onActivityCreated reads
 * binding2, so createBinding must run first.
 */
package app.agreement.dialog

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.dialog.CachedViewFragment
import app.bootstrap.AnalyticsBridge
import app.bootstrap.UtilTimer
import app.codec.builder.BuilderStringDecryptor
import app.codec.decodeAndDecrypt
import app.core.AppHolder
import app.core.ScreenUtil
import app.databinding.cns.AgreementDialogBinding
import app.gate.config.LauncherProxy
import app.settings2.Settings2
import com.cxt.bdjyyb.R
import com.strings.codec.StringDecoder
import kotlin.math.roundToInt

class AgreementDialog : CachedViewFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): AgreementDialog {
            val args = Bundle()
            val fragment = AgreementDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in createBinding; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding2: AgreementDialogBinding

    /**
     * Scoped to the host activity, so the dialog shares one PrivacyTextViewModel with that
     * activity. Being lazy, requireActivity is only called on first use.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(PrivacyTextViewModel::class.java)
    }

    private fun getViewModel() = viewModelLazy.value

    private fun onCancelClick(dialog: AgreementDialog, view: View) {
        AnalyticsBridge.trackEvent(
            decodeAndDecrypt(byteArrayOf(), 0x93),
            mapOf(StringDecoder.decode(byteArrayOf(), 0x3A) to decodeAndDecrypt(byteArrayOf(), 0x99))
        )

        // -2: agreement declined
        dialog.bindData(-2)
        // Allowing state loss avoids an IllegalStateException if the host state was already saved.
        dialog.dismissAllowingStateLoss()
    }

    private fun onConfirmClick(dialog: AgreementDialog, view: View) {
        dialog.confirm()
    }

    private fun saveAndDismiss() {
        AnalyticsBridge.trackEvent(
            decodeAndDecrypt(byteArrayOf(), 0x9F),
            mapOf(decodeAndDecrypt(byteArrayOf(), 0xCE) to StringDecoder.decode(byteArrayOf(), 0x00))
        )

        // -1: agreement accepted
        bindData(-1)

        // One timestamp feeds both Settings2 and UtilTimer, so the two values agree.
        val timestamp = System.currentTimeMillis()
        Settings2.lazyInstance.writeTimestampFour(timestamp)

        UtilTimer.recordDuration(timestamp)

        LauncherProxy.disableDebug()

        dismissAllowingStateLoss()
    }

    private fun confirm() {
        // Acceptance requires the checkbox to be ticked
        if (!binding2.agreeCheckBox.isChecked()) {
            // A duration of 0 equals Toast.LENGTH_SHORT, and the dialog stays open.
            Toast.makeText(requireContext(), AppHolder.instance.getText3(R.string.ezo), 0).show()
            return
        }
        saveAndDismiss()
    }

    /**
     * Uses 86% of the screen width, e.g. 1080 px gives 928.8, rounded to 929.
     */
    override fun getDialogWidth(): Int =
        (ScreenUtil.getScreenWidth() * 0.86f).roundToInt()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding2 = AgreementDialogBinding.inflate(inflater, container, false)
        // Handlers receive this fragment, so confirm and bindData act on this dialog.
        binding2.confirmButton.setOnClickListener { view -> onConfirmClick(this, view) }
        binding2.cancelButton.setOnClickListener { view -> onCancelClick(this, view) }
        return binding2
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding2.setViewModel(getViewModel())
        getViewModel().loadAll()

        // Makes clickable spans in these texts respond to taps.
        binding2.firstLinkText.setMovementMethod(LinkMovementMethod.getInstance())
        binding2.secondLinkText.setMovementMethod(LinkMovementMethod.getInstance())

        val encryptPart = StringDecoder.decode(byteArrayOf(), 0x44)
        val arg2 = decodeAndDecrypt(byteArrayOf(), 0xC8)
        BuilderStringDecryptor.TextBuilder.decrypt(byteArrayOf(), 0xA5, arg2, encryptPart)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches cannot dismiss the dialog, so one of the two buttons
        // must be used.
        setCancelable(false)
    }
}
