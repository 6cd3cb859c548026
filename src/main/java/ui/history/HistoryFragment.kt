/*
 * Shows the history list screen. initViews sets up the title bar and then a RecyclerView backed by
 * PageAdapter. The adapter is first seeded from the shared memory cache. Its items are then
 * replaced whenever the view model's liveData emits.
 */
package ui.history

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base2.BaseFragment
import app.storage.cache.MemoryCache
import app.core.feature.databinding.AbstractLogger
import data.history.PageViewModel
import app.support.crypto.strings.runtime.StringCipher
import com.cxt.bdjyyb.R
import com.stringguard.runtime.core.StringDecoder

class HistoryFragment : BaseFragment<AbstractLogger, PageViewModel>(R.layout.inh) {
    /**
     * 列表适配器 PageAdapter
     * 当前页面需要使用该类展示数据
     */
    val adapter = PageAdapter()
    /**
     * The title bar is set up first, then the list; both read the binding, and the list setup also
     * reads the viewModel that BaseFragment provides.
     */
    override fun initViews() {
        initTitleBar(this.binding)
        setupRecyclerView()
    }

    private fun initTitleBar(layout: AbstractLogger) {
        // 获取标题栏
        val titleBar = layout.titleBar
        // 设置标题
        titleBar.binding.titleText.text = StringDecoder.decode(byteArrayOf(), 200)
        // 设置标题文本大小
        titleBar.binding.titleText.textSize = 16f
        // 设置标题栏的返回按钮点击事件，退出当前Activity
        titleBar.onBackClick = {
            requireActivity().finish()
        }
    }

    private fun setupRecyclerView() {
        // 获取内存缓存实例，首次使用时创建
        if (MemoryCache.instance == null) {
            MemoryCache.instance = MemoryCache()
        }
        // The non-null assertion relies on the instance being created just above when it was
        // missing.
        val memoryCache = MemoryCache.instance!!
        // 设置列表的布局管理器，使用 LinearLayoutManager
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.titleBar.context)
        // 设置列表的适配器，使用 PageAdapter
        binding.recyclerView.adapter = adapter
        // 从内存缓存中取出数据，是列表时设置为适配器的数据源，否则传入 null
        adapter.setItems(memoryCache.take(StringCipher.decodeAndDecrypt(byteArrayOf(), 4)) as? List<String>)
        // This observer is tied to viewLifecycleOwner, so it stops after the view is destroyed.
        // Each emission replaces the items seeded from the cache.
        viewModel.liveData.observe(viewLifecycleOwner) { adapter.setItems(it) }
    }

    override fun createViewModel(): PageViewModel {
        // ViewModelProvider(this) scopes the model to this fragment, so its items survive
        // configuration changes and are not reloaded while the list is non-empty.
        return ViewModelProvider(this)[PageViewModel::class.java]
    }

    companion object {
        init {
            // 类加载时调用一次字符串解码
            StringDecoder.decode(byteArrayOf(), 8)
        }
    }
}
