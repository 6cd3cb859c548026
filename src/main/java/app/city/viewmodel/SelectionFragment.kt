/*
 * Hosts the city list: it binds a RecyclerView to a SelectionAdapter and wires the title, back and
 * container clicks. City lists from CacheStore replace the adapter contents unless a search is
 * running. Before each replacement it sets mode 2, so rebound rows hold their body at 0. The
 * CityViewModel's weatherState, updateCount and currentLocation feed SearchResultObserver,
 * StatusTextObserver and RemovalObserver. The view model comes from createViewModel and is cast
 * back to CityViewModel at each use.
 */
package app.city.viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.util.UiUtils
import app.cache.sync.CacheStore
import app.cache.sync.ListObserver
import app.city.launcher.api.Bootstrap
import app.core.context.AppFacade
import app.data.entity.CityInfo
import app.fragment.Log2
import app.core.ui.viewmodel.BaseViewModel
import app.ui.base2.BaseFragment
import app.ui.binding2.RecyclerLayoutBinding
import com.app.text.StringDecoder
import com.cxt.bdjyyb.R

class SelectionFragment : BaseFragment<RecyclerLayoutBinding, BaseViewModel>(R.layout.sy7) {

    // While set, list updates from the cache are ignored.
    var isSearching: Boolean = false

    val adapter: SelectionAdapter by lazy { SelectionAdapter() }

    /**
     * Resolved once, on first access. It may be null, in which case a container click does
     * nothing.
     */
    val helper: Bootstrap? by lazy {
        val name = ""
        val builder = AppFacade.forClass(Bootstrap::class.java)
        if (name.isNotEmpty()) {
            builder.registry.bindingName = name
        }
        builder.getFirst() as Bootstrap?
    }

    override fun onInitData() {
        val binding: RecyclerLayoutBinding = binding as RecyclerLayoutBinding
        UiUtils.setOnClick(binding.titleText) {
            // Toggles the count between 0 and 1
            val value = (viewModel as CityViewModel).updateCount.value!!
            (viewModel as CityViewModel).updateCount.value = if (value == 0) 1 else 0
        }
        UiUtils.setOnClick(binding.imageView) {
            requireActivity().finish()
        }
        UiUtils.setOnClick(binding.linearContainer) { clickedView ->
            this.helper?.init(clickedView.context)
        }
        adapter.itemClickListener = ItemClickListener(this)
        adapter.itemChildClickListener = CityViewModelFactory(this)
    }

    override fun createViewModel(): BaseViewModel {
        // A ViewModelProvider scoped to this fragment returns the same CityViewModel across
        // configuration changes.
        return ViewModelProvider(this)[CityViewModel::class.java]
    }

    override fun initViews() {
        val binding: RecyclerLayoutBinding = binding as RecyclerLayoutBinding
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    override fun initListeners() {
        // Observed with viewLifecycleOwner, so updates stop when the fragment's view is destroyed.
        CacheStore.loadedNames.liveData().observe(viewLifecycleOwner, ListObserver { list: List<CityInfo> ->
            Log2.logDebug(StringDecoder.decode(byteArrayOf(), 116) + list)
            if (!isSearching) {
                val selectionAdapter = adapter
                // Mode 2 makes every rebound row take the else branch in convert instead of
                // sliding.
                selectionAdapter.mode = 2
                selectionAdapter.notifyDataSetChanged()
                adapter.submitList(list)
            }
        })
        (viewModel as CityViewModel).weatherState.observe(viewLifecycleOwner, SearchResultObserver(this))
        (viewModel as CityViewModel).updateCount.observe(viewLifecycleOwner, StatusTextObserver(this))
        (viewModel as CityViewModel).currentLocation.observe(viewLifecycleOwner, RemovalObserver(this))
    }

    override fun isLightStatusBar(): Boolean {
        return true
    }

    companion object {
        const val initialIndex = 0
    }
}
