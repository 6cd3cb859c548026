/*
 * Shows a privacy-agreement dialog that the user can close only with its two buttons.
 * createBinding inflates the layout and wires the buttons, and onActivityCreated then attaches the
 * view model, loads its text and fills two vertical lists. Confirm goes through checkAgreement,
 * which requires the checkbox, then saveAndDismiss stores the current time, reports RESULT_OK and
 * refreshes launcher config. Cancel sends an analytics event and reports -2. createBinding must
 * run before any other member touches binding.
 */
package app.agreement.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.codec.builder.BuilderStringDecryptor
import app.codec.text.cipher.StringCipher
import app.bootstrap.AnalyticsBridge
import app.bootstrap.UtilTimer
import app.gate.config.LauncherProxy
import O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.dialog.CachedViewFragment
import app.framework.base.ui.widget.adapter.BaseBindingViewHolder
import app.framework.base.ui.widget.adapter.BaseListAdapter
import app.core.AppHolder
import app.core.ScreenUtil
import app.databinding.cns.DialogAgreementBinding
import app.databinding.cns.ItemAgreementBinding
import app.databinding.cns.ItemOptionBinding
import app.settings2.Settings2
import com.cxt.bdjyyb.R
import com.strings.codec.util.StringDecoder
import kotlin.math.roundToInt

/**
 * 隐私协议弹窗
 *
 */
class AgreementDialog2: CachedViewFragment() {
    /**
     * Assigned only in createBinding; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogAgreementBinding
    /**
     * Scoped to the host activity, so other fragments of that activity share this instance and it
     * outlives a recreated dialog. NewInstanceFactory needs a no-argument constructor.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(PrivacyTextViewModel::class.java)
    }

    companion object {
        @JvmStatic
        fun newInstance() = AgreementDialog2().apply {
            arguments = Bundle()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With cancel disabled, back presses and outside taps do nothing, so onConfirmClick and
        // onCancelClick are the only exits.
        isCancelable = false
    }

    /** 核心初始化逻辑 */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = DialogAgreementBinding.inflate(inflater, container, false).apply {
            // Bound method references keep click handling in the private handlers below.
            confirmButton.setOnClickListener(::onConfirmClick)
            cancelButton.setOnClickListener(::onCancelClick)
        }
        return binding
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val second = StringDecoder.decode(byteArrayOf(), 232)
        val first = StringDecoder.decode(byteArrayOf(), 227)
        BuilderStringDecryptor.decryptInto(byteArrayOf(), 191, first, second)

        binding.viewModel = viewModel
        // Runs on every onActivityCreated, so a recreated dialog loads again into the shared view
        // model.
        viewModel.loadAll()

        // Without LinkMovementMethod, clickable spans in the content text would not react to taps.
        binding.contentText.movementMethod = LinkMovementMethod.getInstance()

        val items4 = listOf(
            MenuItemFactory.createItem(""),
            MenuItemFactory.createItem("")
        )

        val descriptions = MenuItemsProvider.getItems()
        binding.optionList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The provider's list is copied, so adapter changes do not touch it.
        binding.optionList.adapter = OptionAdapter(requireContext(), descriptions.toMutableList())

        binding.itemList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Shows the two entries built above, in the same order.
        binding.itemList.adapter = ItemAdapter(requireContext(), items4.toMutableList())
    }

    private fun onConfirmClick(view: View) {
        val second = StringDecoder.decode(byteArrayOf(), 237)
        val first = StringCipher.decodeAndDecrypt(byteArrayOf(), 196)
        BuilderStringDecryptor.decryptWith(byteArrayOf(), 9, first, second)
        checkAgreement()
    }

    private fun onCancelClick(view: View) {
        AnalyticsBridge.trackEvent(
            StringDecoder.decode(byteArrayOf(), 38),
            mapOf(StringDecoder.decode(byteArrayOf(), 87) to StringCipher.decodeAndDecrypt(byteArrayOf(), 95))
        )
        // -2 is neither RESULT_OK (-1) nor RESULT_CANCELED (0), so the caller can tell an explicit
        // refusal from other outcomes.
        setResultCode(-2)
        // The state-loss variant does not throw if the activity already saved its state.
        dismissAllowingStateLoss()
    }

    private fun checkAgreement() {
        // With the box unchecked, only a toast appears; the dialog stays open and no result code
        // is set.
        if (!binding.agreeCheckBox.isChecked) {
            Toast.makeText(requireContext(), AppHolder.getText(R.string.agree_terms_required), Toast.LENGTH_SHORT).show()
            return
        }

        saveAndDismiss()
    }

    private fun saveAndDismiss() {
        // The result is set before the side effects below, so the caller sees RESULT_OK even if
        // they fail after it.
        setResultCode(Activity.RESULT_OK)
        // 记录协议同意时间
        val timestamp = System.currentTimeMillis()
        // One timestamp feeds both the stored setting and the duration record, so the two agree
        // exactly.
        Settings2.getInstance().writeTimestampFour(timestamp)
        UtilTimer.recordDuration(timestamp)
        LauncherProxy.refreshConfig()
        dismissAllowingStateLoss()
    }

    /**
     * Uses 86% of screen width, rounded to the nearest pixel: 1080 px gives 928.8, which becomes
     * 929.
     */
    override fun getDialogWidth() = (ScreenUtil.getScreenWidth() * 0.86f).roundToInt()

    class OptionViewHolder(
        binding: ItemOptionBinding
    ) : BaseBindingViewHolder<IconItem, ItemOptionBinding>(binding) {
        override fun bind(item: IconItem, position: Int) {
            binding.item = item
            // Applies the binding at once, so a recycled row never draws the previous item for a
            // frame.
            binding.executePendingBindings()
        }
    }

    class OptionAdapter(context: Context, list: List<IconItem>?)
        : BaseListAdapter<OptionViewHolder, IconItem>(context, list) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
            val binding = ItemOptionBinding.inflate(
                inflater,
                parent,
                false
            )
            return OptionViewHolder(binding)
        }

        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            // A null item at this position leaves the holder unbound.
            getItem(position)?.let {
                holder.bind(it, position)
            }
        }
    }

    class ItemViewHolder(
        binding: ItemAgreementBinding
    ) : BaseBindingViewHolder<MenuEntry, ItemAgreementBinding>(binding) {
        override fun bind(item: MenuEntry, position: Int) {
            binding.item = item
            // Immediate execution for the same reason as in OptionViewHolder.
            binding.executePendingBindings()
        }
    }

    class ItemAdapter(context: Context, list: List<MenuEntry>?)
        : BaseListAdapter<ItemViewHolder, MenuEntry>(context, list) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val binding = ItemAgreementBinding.inflate(
                inflater,
                parent,
                false
            )
            return ItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            // Null items are skipped here as in OptionAdapter.
            getItem(position)?.let {
                holder.bind(it, position)
            }
        }
    }
}
