/*
 * Observes an index and removes that row from the fragment's adapter, then notifies the list of
 * the removal and of the rows that shifted.
 */
package app.city.viewmodel

import androidx.lifecycle.Observer

class RemovalObserver(val fragment: SelectionFragment) : Observer<Int> {
    override fun onChanged(t: Int) {
        val it = t
        fragment.adapter.let { adapter ->
            if (it < adapter.data.size) {
                adapter.data.removeAt(it)
                adapter.notifyItemRemoved(it)
                if (adapter.data.size == 0) adapter.notifyDataSetChanged()
                // Removing index 2 of 5 rows rebinds rows 2 and 3.
                adapter.notifyItemRangeChanged(it, adapter.data.size - it)
            }
        }
        fragment.adapter.notifyItemChanged(it)
    }
}
