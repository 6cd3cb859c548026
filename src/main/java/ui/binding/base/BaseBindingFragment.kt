/*
 * Creates the subclass's ViewBinding in onCreateView and returns its root, then calls initViews
 * and initData once the view exists. A map caches views found by id under the fragment's root
 * view. onDestroyView drops the nullable binding reference and empties that cache, so entries from
 * a destroyed view are not returned for the next one.
 */
package ui.binding.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {
    
    // ViewBinding实例
    private var _binding: VB? = null
    lateinit var binding: VB
    
    // View缓存
    val viewCache = mutableMapOf<Int, View>()
    
    /**
     * 创建ViewBinding实例
     */
    abstract fun createBinding(): VB
    
    /**
     * 初始化视图
     */
    abstract fun initViews()
    
    /**
     * 初始化数据
     */
    abstract fun initData()
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 创建并设置ViewBinding
        _binding = createBinding()
        binding = _binding!!
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // 初始化视图和数据
        initViews()
        // onCreateView has already run, so binding is set for both init calls.
        initData()
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        
        // 清除ViewBinding引用
        _binding = null
        
        // 清除View缓存
        clearViewCache()
    }
    
    /**
     * 获取缓存的View，如果缓存中没有则从Fragment的根视图中查找
     */
    open fun findCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            // If the fragment has no view yet, or no longer has one, this yields null and nothing
            // is cached.
            view = this@BaseBindingFragment.view?.findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }
    
    /**
     * 清除View缓存
     */
    open fun clearViewCache() {
        viewCache.clear()
    }
}
