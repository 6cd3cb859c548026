/*
 * Lists the about menu entries, one row for each pair, with the first value as the row label and
 * the second as its subtitle. It fills hooks of the base fragment: createBinding inflates the
 * layout, getRecyclerView exposes its list, and loadItems builds the rows. The binding must be
 * created before getRecyclerView or the title step in onActivityCreated use it.
 */
package app.assets.browser

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.about.entries.AboutMenu
import app.assets.databinding.FragmentListBinding
import app.codec.StringCipher
import com.strings.codec.core.StringDecoder

class HistoryListFragment : RecyclerFragment() {

    /**
     * Assigned only in createBinding, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentListBinding

    override fun getRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    override suspend fun loadItems(): ArrayList<ListItem> {
        val items: ArrayList<ListItem> = ArrayList()
        val menuItems = AboutMenu.getItems(requireContext())
        // Rows keep the menu's order, and an empty menu gives an empty list.
        for ((first, second) in menuItems) addItem(
            items, HistoryItem(
                requireContext(),
                first,
                second
            )
        )
        return items
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewDataBinding {
        binding = FragmentListBinding.inflate(inflater, container, false)
        return binding
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The binding is read after the super call, so it must already have been inflated by then.
        binding.setTitle(StringDecoder.decode(byteArrayOf(), 90))
    }

    companion object Factory {

        @JvmField
        val TAG: String = StringCipher.decodeAndDecrypt(byteArrayOf(), 59)

        @JvmStatic
        fun newInstance(): HistoryListFragment {
            // The bundle stays empty, so the fragment reads no arguments from it.
            val args = Bundle()
            val fragment = HistoryListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    class HistoryItem(
        private val context: Context,
        private val label: String,
        val value: String
    ) : RecyclerFragment.SubtitleListItem(label) {



        fun getLabel(): String {
            return label
        }

        /**
         * The subtitle is just the stored value, with no loading or formatting.
         */
        override suspend fun loadSubtitle(): CharSequence {
            return value
        }
    }
}
