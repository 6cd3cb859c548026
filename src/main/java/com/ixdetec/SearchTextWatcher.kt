package com.ixdetec

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.ui.binding.list.LayoutBindingBase

/**
 * 实现了 TextWatcher 接口的监听器，当搜索输入框的文本内容发生变化时触发。
 *
 * @param searchLayout 搜索界面的布局绑定对象
 * @param activity     搜索界面的 Activity
 */
class SearchTextWatcher(
    val searchLayout: LayoutBindingBase,
    val activity: PlaceSearchActivity
) : TextWatcher {

    /**
     * 在文本内容发生变化之前调用。
     *
     * @param s     文本内容
     * @param start 文本内容开始变化的位置
     * @param count 文本内容变化的字符数
     * @param after 文本内容变化后的字符数
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // 不需要实现
    }

    /**
     * 在文本内容发生变化时调用。
     *
     * @param s      文本内容
     * @param start  文本内容开始变化的位置
     * @param before 文本内容变化前的字符数
     * @param count  文本内容变化的字符数
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // 不需要实现
    }

    /**
     * 在文本内容发生变化之后调用。
     *
     * @param s 文本内容
     */
    override fun afterTextChanged(s: Editable?) {
        if (s == null || s.length == 0) {
            // 字符串为空时，隐藏结果列表并清空数据集
            searchLayout.recyclerView.visibility = View.GONE
            activity.resultAdapter.data.clear()
            activity.resultAdapter.notifyDataSetChanged()
        } else {
            // 显示结果列表并执行搜索操作
            searchLayout.recyclerView.visibility = View.VISIBLE
            activity.viewModel.search(s.toString())
        }
    }
}
