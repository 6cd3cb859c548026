/*
 * Handles clicks on child views of a city list item. The holder's position is read at click time,
 * and the click is dropped if there is none. The adapter's itemChildClickListener is cast to
 * CityViewModelFactory to reach its dataSource fragment. The fragment's isSearching flag links the
 * two branches: a v4a click skips helper init while the flag is set, and an xmj click on a
 * non-default city sets the flag.
 */
package app.gradient.adapter.item

import app.base.util.UiUtils
import app.data.entity.CityInfo
import app.city.viewmodel.CityViewModel
import app.city.viewmodel.updateItem
import app.city.viewmodel.SelectionFragment
import app.city.viewmodel.CityViewModelFactory
import app.codec.string.crypto.core.decodeAndDecrypt

import android.view.View

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cxt.bdjyyb.R

import kotlinx.coroutines.launch

/**
 * 子View点击监听器
 *
 * 处理Item内子View的点击事件
 *
 * ### 工作原理
 * 1. 获取ViewHolder的适配器位置
 * 2. 位置无效时忽略
 * 3. 按被点击子View的id分别处理
 *
 */
class ChildClickListener(
    val adapter: BaseItemAdapter<*, *>,
    val holder: BaseViewHolder
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        // The position is read at click time rather than bind time, so it follows moves made since
        // binding.
        val position = holder.adapterPosition
        
        // 检查无效位置标志
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        
        // 无Header偏移
        val realPosition = position

        adapter.itemChildClickListener?.let {
            val viewModelFactory = it as CityViewModelFactory

            val fragment = viewModelFactory.dataSource
            val initialIndex = SelectionFragment.initialIndex

            if (v.id == R.id.v4a) {
                // 加载中不处理
                if (fragment.isSearching) return

                val bootstrap = fragment.helper
                if (bootstrap != null) {
                    val mGroup = v.context
                    bootstrap.init(mGroup)
                }
            }

            if (v.id == R.id.xmj) {
                // The position indexes adapter.data directly, so that element is expected to be a
                // CityInfo.
                val mobile = adapter.data[realPosition] as CityInfo
                if (mobile.isDefaultCity()) {
                    UiUtils.showToast(decodeAndDecrypt(byteArrayOf(), 137))
                } else {
                    // 设置锁定状态
                    fragment.isSearching = true

                    // 在viewModel作用域中处理该项
                    val viewModel = fragment.viewModel as CityViewModel
                    // The launch is tied to viewModelScope, so the update is cancelled if the view
                    // model is cleared.
                    viewModel.viewModelScope.launch { viewModel.updateItem(mobile, realPosition) }
                }
            }

        }


    }
}
