/*
 * Builds an About screen as a vertical list of rows, each an Item whose type selects its behaviour
 * and whose optional callback runs on tap. onActivityCreated records the screen, sets the title
 * and calls setupItems, which fills items from user settings, feature and first-run state, then
 * hands them to AboutAdapter, whose ItemViewHolder binds each row. Rows of type 3 carry a toggle
 * whose state lives in showRating, read through AnalyticsBridge.home().getFlag and written through
 * setFlag. loadInfo marks ScreenStateManager inactive before opening a web page, and onDestroyView
 * marks it active again.
 */
package app.about.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.client.main.channel.AppChannel
import app.client.main.databinding.FragmentAboutBinding
import app.client.main.databinding.Level2
import app.consent.flow.ScreenNavigator
import app.crash.ShareHelper
import app.client.main.ui.feature.FeatureToggle
import app.prefs.lifecycle.ActivityTracker
import app.bootstrap.AppBootstrap
import app.common.core.config.account.manager.UserManager
import app.common.core.config.dialog.VersionDialog
import app.module.web.WebRouter as WebPageLauncher
import app.common.core.window.state.ScreenStateManager
import app.bootstrap.AnalyticsBridge
import app.core.BaseBindingFragment
import app.framework.lib.kit.ui.list.BaseListAdapter
import app.framework.lib.kit.ui.list.BaseViewHolder
import app.util.log.Logger2 as Logger
import androidx.lifecycle.lifecycleScope
import app.codec.Base64DecoderKt
import com.alibaba.android.arouter.facade.annotation.Route
import com.cxt.bdjyyb.R
import com.guard.string.runtime.StringDecoder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okio.ByteString.Companion.toByteString

@Route(path = "/open/fragment/about")
open class AboutFragment : BaseBindingFragment<FragmentAboutBinding>() {

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), 102)
    }

    /**
     * Backing list for the adapter; setupItems clears it first, so calling setupItems again
     * rebuilds the rows instead of appending duplicates.
     */
    private val items = mutableListOf<Item>()
    /**
     * Starts true, the same default passed to getFlag, and is then overwritten by the stored flag
     * in addObserverFor and by a successful setFlag in toggleRating.
     */
    private var showRating = true

    private fun finishActivity() {
        activity?.finish()
    }

    // Builds the key=value query, base64url-encodes it and opens the resulting page.
    private fun loadInfo() {
        // Paired with setActive(true) in onDestroyView, so the manager stays inactive from the
        // moment the page opens until this fragment's view is destroyed.
        ScreenStateManager.getInstance().setActive(false)
        lifecycleScope.launch {
            Dispatchers.Default
            val p = listOf(
                StringDecoder.decode(byteArrayOf(), 12) to AppBootstrap.appId,
                StringDecoder.decode(byteArrayOf(), 37) to AppBootstrap.getCountryCode(),
                StringDecoder.decode(byteArrayOf(), 72) to AppBootstrap.getSdkToken()
            )
            // Each pair becomes first=second, and the pairs are joined in the order of the list,
            // so the order of the three entries above fixes the order in the query.
            val joined = p.joinToString(StringDecoder.decode(byteArrayOf(), 8)) { "${it.first}=${it.second}" }
            Logger.d(StringDecoder.decode(byteArrayOf(), 44) + joined)
            // base64Url uses the URL-safe alphabet, so the encoded query can be appended to the
            // path without further escaping.
            val c = joined.toByteArray(Charsets.UTF_8).toByteString().base64Url()
            Logger.d(StringDecoder.decode(byteArrayOf(), 85) + c)
            val path = AppBootstrap.getConfigValue(Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 248)) + StringDecoder.decode(byteArrayOf(), 152) + c
            val params = WebPageLauncher.RouteParams(path, StringDecoder.decode(byteArrayOf(), 23), Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 54))
            WebPageLauncher.open(context, params)
        }
    }

    /**
     * Row order is fixed: an optional login row, the version row, an optional toggle row, three
     * action rows; the subtitle goes to the fragment binding, not the list.
     */
    private fun setupItems() {
        items.clear()
        val user = UserManager.getInstance().getCurrentUser()
        val settings = user?.getSettings()
        // The login row appears only when a user is signed in and their settings report enabled; a
        // null user or null settings skip it.
        if (settings != null && settings.isEnabled()) {
            items.add(Item(Item.ACTION_B, StringDecoder.decode(byteArrayOf(), 214), Item.ACTION_B) {
                ScreenNavigator.openLoginScreen(requireContext())
            })
        }

        val ctx = requireActivity()
        val dialog = VersionDialog(ctx)
        items.add(Item(0, StringDecoder.decode(byteArrayOf(), 216), Item.ACTION_A, dialog).apply {
            // The version row shows its number through url, for example appVersion 12 gives "v12".
            url = "v" + (AppBootstrap.appVersion.toString())
        })

        // The toggle row needs the feature visible, a run after the first, and a preferred-action
        // value that is explicitly false; a null value also hides it.
        if (FeatureToggle.isVisible() && !AppBootstrap.isFirstRun()) {
            val hasProUser = AppBootstrap.getPreferredAction().value
            if (hasProUser != null && !hasProUser) {
                items.add(Item(Item.ACTION_C, Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 46), Item.ACTION_C) {
                })
            }
        }

        items.add(Item(1, StringDecoder.decode(byteArrayOf(), 105), 1) {
            ShareHelper.shareImage()
        })

        items.add(Item(1, StringDecoder.decode(byteArrayOf(), 222), 1) {
            ShareHelper.getVersionName()
        })

        items.add(Item(1, Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 214), 1) {
            loadInfo()
        })

        val subtitle = getSubtitle()
        // An empty subtitle leaves the binding's item unset, so no channel label is shown.
        if (subtitle.isNotEmpty()) {
            val extra = Item(4, Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 137), Item.ACTION_A) {
            }
            extra.url = subtitle
            binding.setItem(extra)
        }

        val adapter = AboutAdapter(requireContext())
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        adapter.submitList(items)
    }

    /**
     * Only rows of type 3 get this listener, attached from ItemViewHolder.bind.
     */
    private fun bindItemClick(holder: Level2) {
        holder.toggleArea.setOnClickListener { v -> onItemClickedView(holder, v) }
    }

    // showRating still holds the old value here; it is updated once the request succeeds.
    private fun onItemClickedView(holder: Level2, v: View) {
        // The icon is set from the requested value, not the confirmed one: with showRating true
        // this requests false and shows the off drawable at once, before setFlag answers.
        toggleRating(!showRating)
        if (showRating) {
            holder.toggleIcon.setBackgroundResource(R.drawable.bg_toggle_off)
        } else {
            holder.toggleIcon.setBackgroundResource(R.drawable.bg_toggle_on)
        }
    }

    /**
     * showRating changes only on success, on the main thread; if the request fails the field keeps
     * its old value while the icon already shows the new one.
     */
    fun toggleRating(value: Boolean) {
        val homeTracker = AnalyticsBridge.home()
        homeTracker.setFlag(StringDecoder.decode(byteArrayOf(), 52), value)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = {
                Logger.i(Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 174) + value)
                showRating = value
            })
    }

    /**
     * Subscribes on every bind, whatever the row type, and sets both showRating and the row's
     * toggleIcon from the stored flag, defaulting to true.
     */
    fun addObserverFor(holder: Level2) {
        val observer = AnalyticsBridge.home()
        observer.getFlag(StringDecoder.decode(byteArrayOf(), 172), true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { show ->
                Logger.i(StringDecoder.decode(byteArrayOf(), 227) + show)
                showRating = show
                if (show) {
                    holder.toggleIcon.setBackgroundResource(R.drawable.bg_toggle_on)
                } else {
                    holder.toggleIcon.setBackgroundResource(R.drawable.bg_toggle_off)
                }
            }
    }

    /**
     * Maps the channel code returned by ShareHelper.getVersionCode to a label; ALPHA and ZETA use
     * the same decode arguments, and any unlisted code falls to else.
     */
    fun getSubtitle(): String {
        return when (ShareHelper.getVersionCode()) {
            AppChannel.ALPHA.code -> StringDecoder.decode(byteArrayOf(), 162)
            AppChannel.BETA.code -> Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 64)
            AppChannel.GAMMA.code -> StringDecoder.decode(byteArrayOf(), 43)
            AppChannel.DELTA.code -> Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 49)
            AppChannel.EPSILON.code -> StringDecoder.decode(byteArrayOf(), 165)
            AppChannel.ZETA.code -> StringDecoder.decode(byteArrayOf(), 162)
            AppChannel.ETA.code -> StringDecoder.decode(byteArrayOf(), 5)
            AppChannel.THETA.code -> Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 241)
            AppChannel.IOTA.code -> StringDecoder.decode(byteArrayOf(), 145)
            AppChannel.KAPPA.code -> StringDecoder.decode(byteArrayOf(), 237)
            else -> StringDecoder.decode(byteArrayOf(), 47)
        }
    }

    /**
     * setupItems reads binding and requireActivity, so it runs here once the view and activity
     * exist.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ActivityTracker.trackScreen(StringDecoder.decode(byteArrayOf(), 10))
        activity?.setTitle(Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 128))
        setupItems()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ScreenStateManager.getInstance().setActive(true)
    }

    /**
     * Stores the inflated binding in the base class field before returning it, so setupItems and
     * getSubtitle's caller can use binding later.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAboutBinding {
        val dataBinding = FragmentAboutBinding.inflate(inflater, container, false)
        binding = dataBinding
        return dataBinding
    }

    inner class ItemViewHolder(binding: Level2) : BaseViewHolder<Item, Level2>(binding), View.OnClickListener {
        override fun onClick(view: View) {
            // A row whose binding has no item ignores the tap; a row without a callback does
            // nothing either.
            val item = binding.getItem() ?: return
            item.callback?.run()
        }

        override fun bind(item: Item, position: Int) {
            binding.root.setOnClickListener(this)
            binding.setItem(item)
            // Applies the data-binding changes now so the row shows the new item before the flag
            // observer changes its icon.
            binding.executePendingBindings()
            addObserverFor(binding)
            if (item.type == 3) {
                bindItemClick(binding)
            }
        }
    }

    inner class AboutAdapter(context: Context) : BaseListAdapter<Item, BaseViewHolder<Item, Level2>>(context) {
        /**
         * The view type is the item's type, but onCreateViewHolder inflates the same Level2 layout
         * for every type.
         */
        override fun getItemViewType(position: Int): Int = currentList[position].type
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Item, Level2> =
            ItemViewHolder(Level2.inflate(inflater, parent, false))

        override fun onBindViewHolder(holder: BaseViewHolder<Item, Level2>, position: Int) {
            val item = getItem(position)
            // Skips binding when getItem returns null, leaving the holder showing its previous
            // content.
            if (item != null) {
                holder.bind(item, position)
            }
        }
    }

    /**
     * As a data class, only key, text and type take part in equals, hashCode and copy; url and
     * callback, declared in the body, do not.
     */
    data class Item(
        val key: Int,
        val text: CharSequence,
        val type: Int
    ) {
        companion object {
            /**
             * These constants serve both as a key and as a type in setupItems; ACTION_C, value 3,
             * is the type that gets the toggle listener.
             */
            const val ACTION_A = 2
            const val ACTION_B = 1
            const val ACTION_C = 3
        }

        var url: String = ""

        var callback: Runnable? = null

        /**
         * Secondary constructor used for rows with an action; rows built with the primary one keep
         * callback null and ignore taps.
         */
        constructor(key: Int, text: CharSequence, type: Int, callback: Runnable) : this(key, text, type) {
            this.callback = callback
        }
    }
}
