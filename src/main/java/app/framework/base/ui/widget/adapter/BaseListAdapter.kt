package app.framework.base.ui.widget.adapter

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView

/** A list adapter over a list of items, with the inflater its rows are made with. */
abstract class BaseListAdapter<VH : RecyclerView.ViewHolder, T>(context: Context, list: List<T>?) :
    RecyclerView.Adapter<VH>() {

    protected val inflater: LayoutInflater = LayoutInflater.from(context)

    private val items: MutableList<T> = list?.toMutableList() ?: mutableListOf()

    fun getItem(position: Int): T? = items.getOrNull(position)

    override fun getItemCount(): Int = items.size
}
