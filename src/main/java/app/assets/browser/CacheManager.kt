/*
 * Shows a dialog-sized list of items that a subclass supplies, then fills each row in the
 * background. onActivityCreated awaits loadItems, builds the adapter and RecyclerView, and only
 * then starts each item's loadContent. Each finished item calls one shared listener, which redraws
 * its row by the position stored on the item, so items must be registered through addItem in list
 * order. Views looked up by id are cached until the view is destroyed.
 */
package app.assets.browser

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BindingAdapter
import app.adapter.BindingViewHolder
import app.assets.databinding.ItemBinding
import app.codec.decodeAndDecrypt
import app.core.AppHolder
import app.core.ScreenUtil
import O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.dialog.CachedViewFragment
import app.view.layout.drawable.InsetColorDrawable
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.display.units.DpConverter

abstract class CacheManager : CachedViewFragment() {

    abstract suspend fun loadItems(): ArrayList<ListItem>

    lateinit var adapter: BindingAdapter<ItemViewHolder, ListItem>

    abstract val recyclerView: RecyclerView

    /**
     * Takes 85% of the screen height, for example 2000 px gives 1700.
     */
    override val dialogHeight: Int
        get() = (ScreenUtil.instance.screenHeight * 0.85f).toInt()

    /**
     * Subtracts 48 dp converted to pixels, or a raw 48 when no context is attached; a 1080 px wide
     * screen at density 3 gives 1080 - 144 = 936.
     */
    override val dialogWidth: Int
        get() = ScreenUtil.instance.screenWidth - (context?.let { DpConverter.dpToPx(it, 48) }
            ?: 48)


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // adapter is lateinit and set only here, after loadItems returns; any item calling
        // notifyChanged before this point would reach an uninitialized adapter.
        uiScope.launch {
            val items = loadItems()
            adapter = ItemAdapter(requireContext(), items)
            recyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                // The qualifier is needed because inside apply a bare adapter would mean the
                // RecyclerView's own property.
                adapter = this@CacheManager.adapter
                addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                    drawable = InsetColorDrawable(1).apply { setColor2(0xFFE9E9E9.toInt()) }
                })
            }
            // Each item loads its content independently on the fragment's scope
            items.forEach { item ->
                uiScope.launch { item.loadContent() }
            }
        }
    }

    /**
     * One listener is shared by all items and trusts item.position to equal the row's index in the
     * adapter.
     */
    private val itemChangeListener = object : Consumer<ListItem> {
        override fun accept(item: ListItem?) {
            if (item == null) return
            val position = item.position
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * position is the list size before the add, so the third item added gets 2; inserting
     * elsewhere or reordering the list would make change notifications hit the wrong row.
     */
    fun addItem(items: MutableList<ListItem>, item: ListItem) {
        item.position = items.size
        item.changeListener = itemChangeListener
        items.add(item)
    }

    fun appendItem(item: ListItem, items: MutableList<ListItem>) {
        addItem(items, item)
    }

    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Finds a view on first request and caches it; when there is no view yet, it returns null and
     * caches nothing.
     */
    override fun findCachedView(id: Int): View? {
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById(id) ?: return null
            viewCache[id] = cached
        }
        return cached
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache keeps views from a destroyed hierarchy from being returned after the
        // view is recreated.
        clearViewCache()
    }

    class ItemViewHolder(binding: ItemBinding) : BindingViewHolder<ListItem, ItemBinding>(
        binding
    ), View.OnClickListener {


        override fun onClick(v: View?) {
            val position = adapterPosition
            // -1 is RecyclerView's no-position value, for a holder that was removed or is not yet
            // laid out; such clicks are ignored.
            if (position == -1) return
            binding.item?.onItemClick(v?.context, position)
        }

        override fun bind(item: ListItem, position: Int) {
            binding.item = item
            binding.root.setOnClickListener(this)
            // Applies the binding at once so a recycled row does not briefly show its previous
            // item.
            binding.executePendingBindings()
        }

    }

    class ItemAdapter(context: Context, items: List<ListItem>) :
        BindingAdapter<ItemViewHolder, ListItem>(context, items) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val binding = ItemBinding.inflate(layoutInflater, parent, false)
            return ItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            // With no item at this position, the holder keeps whatever it showed before.
            val item = getItem(position) ?: return
            holder.bind(item, position)
        }

    }

    abstract class ListItem(title: CharSequence) {
        var title: CharSequence = title
        var subtitle: CharSequence = ""
        /**
         * Stays -1 until addItem assigns the item's index.
         */
        var position = -1
        fun getAppContext(): Context {
            return AppHolder.instance.application
        }

        // Built lazily from the 1-based position and the title
        var label: String = ""
            get() {
                // The label is built on the first read and then cached, so a later change to
                // position or title is not reflected; position 2 with title Cache yields a label
                // starting with 3 and ending with Cache:.
                if (field.isEmpty()) {
                    field = (position + 1).toString() + decodeAndDecrypt(byteArrayOf(), 187) + title + ":"
                }
                return field
            }

        open fun onItemClick(context: Context?, position: Int) {}
        var changeListener: Consumer<ListItem>? = null
        abstract suspend fun loadContent()
        /**
         * Does nothing unless addItem has attached a listener.
         */
        fun notifyChanged() {
            changeListener?.accept(this)
        }
    }

    abstract class SubtitleListItem(title: CharSequence): ListItem(title) {

        abstract suspend fun loadSubtitle(): CharSequence

        // The subtitle is loaded on the IO dispatcher; the update is applied on the caller's context
        override suspend fun loadContent() {
            val item = this
            item.run {
                subtitle = withContext(Dispatchers.IO) {
                    loadSubtitle()
                }
                // subtitle is assigned before the notification, so the rebound row reads the new
                // value.
                notifyChanged()
            }
        }

    }
}
