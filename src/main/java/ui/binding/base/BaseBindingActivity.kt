/*
 * Builds the subclass's ViewBinding, makes its root the content view, then runs the subclass's
 * view setup and data setup, in that order. Views looked up by id are memoized in a shared map
 * until clearViewCache empties it.
 */
package ui.binding.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity() {
    
    private val className = javaClass.simpleName
    
    // ViewBinding实例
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
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 创建并设置ViewBinding
        binding = createBinding()
        // binding is assigned before this call and before initViews, so subclass setup can reach
        // views through it.
        setContentView(binding.root)
        
        // 初始化视图和数据
        initViews()
        initData()
    }
    
    /**
     * 获取缓存的View，如果缓存中没有则通过findViewById查找
     */
    open fun findCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            // A miss is not stored, so an id absent from the layout is searched again on every
            // call.
            view = findViewById(viewId)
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
