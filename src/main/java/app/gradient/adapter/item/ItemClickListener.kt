/*
 * Forwards a whole-item click to the adapter's itemClickListener, using the holder's position at
 * click time. Clicks are skipped while the holder has no position.
 */
package app.gradient.adapter.item

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Item点击监听器
 *
 * 处理Item的点击事件，并转发给adapter的itemClickListener
 *
 * ### 工作原理
 * 1. 获取ViewHolder的适配器位置
 * 2. 位置无效时忽略
 * 3. 触发adapter的itemClickListener回调
 *
 */
class ItemClickListener(
    val adapter: BaseItemAdapter<*, *>,
    val holder: BaseViewHolder
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        val position = holder.adapterPosition
        
        // 检查无效位置标志：RecyclerView暂存或动画期间的点击会被忽略
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        
        // 无Header偏移
        val realPosition = position
        
        // The safe call means nothing happens when no listener is set.
        adapter.itemClickListener?.onItemClick(adapter, v, realPosition)
    }
}
