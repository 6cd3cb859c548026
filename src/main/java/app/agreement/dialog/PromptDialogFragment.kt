/*
 * Shows an agreement prompt whose binding is built in createBinding, where both buttons are wired,
 * and filled in onActivityCreated, which relies on that binding already existing. The view model
 * shared with the host activity backs the privacy text, while two RecyclerViews show option and
 * text rows through small adapters and data-bound view holders. Agreeing logs an event and plays
 * an animation, then a lifecycle-bound coroutine waits 500 ms before finishWithRecord stores
 * RESULT_OK and the current time and dismisses. Cancelling tracks an event, stores result -2 and
 * dismisses at once.
 */
package app.agreement.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AbstractLogger
import app.adapter.CallOptions
import app.bootstrap.AnalyticsBridge
import app.bootstrap.UtilTimer
import app.codec.decodeAndDecrypt
import app.core.ScreenUtil
import app.databinding.cns.ItemAgreementBinding
import app.databinding.cns.ItemOptionBinding
import app.databinding.cns.PromptDialogBinding
import O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.dialog.CachedViewFragment
import app.gate.config.LauncherProxy
import app.settings2.Settings2
import app.text.BuilderStringDecryptor.TextBuilder
import com.text.codec.runtime.StringDecoder
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Non-cancelable dialog with two lists. Agreeing plays an animation, then records the
 * current time and dismisses; cancelling tracks an event and dismisses.
 */
class PromptDialogFragment : CachedViewFragment() {

    /**
     * Assigned in createBinding; onActivityCreated and the click handlers read it, so reading it
     * before createBinding runs throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: PromptDialogBinding

    /**
     * Created on first access and scoped to the host activity, so other fragments that ask the
     * same activity for this class get this same instance; the fragment must be attached by then.
     */
    private val home: PrivacyTextViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(PrivacyTextViewModel::class.java)
    }

    override fun getDialogWidth(): Int {
        val screen: Int = ScreenUtil.getScreenWidth()
        // Example: a 1080 px wide screen gives 928.8, rounded to 929.
        return (screen * 0.86f).roundToInt()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewDataBinding {
        binding = PromptDialogBinding.inflate(inflater, container, false)
        // This handler does not dismiss; the dialog closes only once playAnimation's coroutine
        // reaches finishWithRecord.
        binding.agreeButton.setOnClickListener {
            TextBuilder.logEvent(
                events = byteArrayOf(),
                duration = 142,
                first = StringDecoder.decode(byteArrayOf(), 179)
                ,
                second = decodeAndDecrypt(byteArrayOf(), 44)
            )
            playAnimation()
        }
        binding.cancelButton.setOnClickListener {
            AnalyticsBridge.trackEvent(
                event = decodeAndDecrypt(byteArrayOf(), 134)
                ,
                params = mapOf(
                    StringDecoder.decode(byteArrayOf(), 180) to decodeAndDecrypt(byteArrayOf(), 101)
                )
            )
            // -2 differs from Activity.RESULT_OK (-1), so callers can tell a cancel from an
            // agreement.
            setResultCode(-2)
            // Unlike dismiss(), this also goes ahead after the host's state has been saved.
            dismissAllowingStateLoss()
        }
        return binding
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        TextBuilder.logEvent(
            events = byteArrayOf(),
            duration = 8,
            first = StringDecoder.decode(byteArrayOf(), 89)
            ,
            second = decodeAndDecrypt(byteArrayOf(), 55)
        )
        // The binding gets the view model before loadAll is called.
        binding.viewModel = home
        home.loadAll()
        // Makes link spans in the privacy text respond to taps.
        binding.privacyText.movementMethod = LinkMovementMethod.getInstance()

        val texts = arrayOf<String>()
        // Holds two entries, one per index 0 and 1 of texts, each wrapped by FieldAlias.wrap.
        val supportItems = ArrayList<MenuEntry>(2)
        for (i in 0 until 2) {
            supportItems.add(FieldAlias.wrap(texts[i]))
        }
        binding.optionList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The items are copied into a new mutable list that the adapter receives.
        binding.optionList.adapter = ListItemAdapter(requireContext(), MenuItemsProvider.getItems().toMutableList())
        binding.textList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.textList.adapter = TextItemAdapter(requireContext(), supportItems.toMutableList())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches cannot close the dialog, so only the two buttons end
        // it.
        setCancelable(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val ANIMATION_DELAY_MS = 500L

        @JvmStatic
        fun newInstance(): PromptDialogFragment {
            // An empty Bundle is attached, so arguments is never null for instances made here.
            val args = Bundle()
            val fragment = PromptDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun playAnimation() {
        // Tied to the fragment lifecycle: if it is destroyed within the delay, the coroutine is
        // cancelled and finishWithRecord never runs.
        lifecycleScope.launch(Dispatchers.Main) {
            binding.animationView.playAnimation()
            // Waits a fixed 500 ms, not for the animation to end.
            delay(ANIMATION_DELAY_MS)
            finishWithRecord()
        }
    }

    private fun finishWithRecord() {
        setResultCode(Activity.RESULT_OK)
        // One timestamp goes to both Settings2 and UtilTimer, so the two recorded values match.
        val now = System.currentTimeMillis()
        Settings2.getInstance().writeTimestampFour(now)
        UtilTimer.recordDuration(now)
        LauncherProxy.clear()
        dismissAllowingStateLoss()
    }

    /**
     * Binds IconItem rows; the AbstractLogger base keeps the list and supplies getItem and
     * layoutInflater.
     */
    class ListItemAdapter(
        context: Context,
        items: List<IconItem>?,
    ) : AbstractLogger<ListItemViewHolder, IconItem>(context, items) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemViewHolder {
            val binding = ItemOptionBinding.inflate(layoutInflater, parent, false)
            return ListItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ListItemViewHolder, position: Int) {
            // A position whose item is null is left unbound.
            getItem(position)?.let { holder.bind(it, position) }
        }
    }

    class TextItemAdapter(
        context: Context,
        items: List<MenuEntry>?,
    ) : AbstractLogger<TextItemViewHolder, MenuEntry>(context, items) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextItemViewHolder {
            val binding = ItemAgreementBinding.inflate(layoutInflater, parent, false)
            return TextItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: TextItemViewHolder, position: Int) {
            getItem(position)?.let { holder.bind(it, position) }
        }
    }

    class TextItemViewHolder(binding: ItemAgreementBinding) : CallOptions<MenuEntry, ItemAgreementBinding>(binding) {
        override fun bind(item: MenuEntry, position: Int) {
            // executePendingBindings applies the new item at once, so a recycled row does not show
            // old data for a frame.
            binding.item = item
            binding.executePendingBindings()
        }
    }

    class ListItemViewHolder(binding: ItemOptionBinding) : CallOptions<IconItem, ItemOptionBinding>(binding) {
        override fun bind(item: IconItem, position: Int) {
            binding.item = item
            binding.executePendingBindings()
        }
    }
}
