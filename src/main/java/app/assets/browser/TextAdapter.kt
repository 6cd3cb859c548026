package app.assets.browser

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import app.cache.worklog.WorkLogItem
import com.cxt.bdjyyb.R

class TextAdapter : ItemViewBinder<WorkLogItem, TextAdapter.TextViewHolder>() {

    /**
     * Creates a new view holder for the given view group.
     *
     * @param inflater the layout inflater to use
     * @param group    the view group to create the view holder for
     * @return a new view holder for the given view group
     */

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): TextViewHolder {
        val view = inflater.inflate(R.layout.qs3, group, false)
        return TextViewHolder(view)
    }


    /**
     * Binds data to the specified ViewType
     *
     * @param holder   ViewHolder type to bind
     * @param dataView object to bind
     */

    override fun onBindViewHolder(holder: TextViewHolder, dataView: WorkLogItem) {
        holder.textView.setText(dataView.text())
    }


    inner class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.j9d)

    }
}
