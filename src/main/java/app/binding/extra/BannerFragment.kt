/*
 * Shows a recycler view of four PageState entries and a text view that steps through the texts
 * list on each click. onInitData wires that click to showNextText. onFirstResume fills the title
 * label, attaches the lazily built CardAdapter, loads the entries and sets ItemClickHandler, which
 * runs the clicked entry's onClick. The first three entries run RefreshAction, DismissAction and
 * ReloadAction, and the fourth shows "V" plus the app version. index keeps its value between calls
 * and starts at -1, so the first call shows texts[0].
 */
package app.binding.extra

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.extra.databinding.BannerBinding
import app.bootstrap.AppBootstrap
import app.card.adapter.CardAdapter
import app.card.service.AppBindingStub
import app.ui.base2.BaseFragment
import app.ui.ext.onClick
import app.ui.page.state.PageState
import com.cxt.bdjyyb.R
import com.textcodec.runtime.core.StringDecoder
import support.text.codec.impl.StringDecryptor

class BannerFragment : BaseFragment<BannerBinding, AppBindingStub>(R.layout.i4d) {

    /**
     * Built on first access, in onFirstResume, and the same instance is reused for every later
     * read of value.
     */
    private val adapterLazy: Lazy<CardAdapter> = lazy { CardAdapter(R.layout.lks) }

    val itemsLazy = lazy {
        arrayListOf(
            PageState(
                R.drawable.osz,
                StringDecoder.decode(byteArrayOf(), 206),
                isPlayDeliveringFlag = true,
                onClick = RefreshAction
            ),
            PageState(
                R.drawable.id3,
                StringDecryptor.decrypt(byteArrayOf(), 177),
                isPlayDeliveringFlag = true,
                onClick = DismissAction
            ),
            PageState(
                R.drawable.k0x,
                StringDecryptor.decrypt(byteArrayOf(), 38),
                isPlayDeliveringFlag = true,
                onClick = ReloadAction
            ),
            PageState(
                R.drawable.fuw,
                StringDecoder.decode(byteArrayOf(), 7),
                "V" + AppBootstrap.appVersion,
                onClick = {
                    // Only requires the host activity to be an AppCompatActivity
                    requireActivity() as AppCompatActivity
                }
            )
        )
    }
    /**
     * Starts empty, so showNextText does nothing until entries are added here.
     */
    val texts = arrayListOf<String>()
    private var index = -1


    override fun onInitData() {
        binding.spillDeferredC.onClick {
            showNextText()
        }
    }

    // Shows the next entry of texts, starting over after the last one
    fun showNextText() {
        // Keeps the texts[index] read below from going out of range on an empty list.
        if (texts.isEmpty()) return
        // With three texts, index moves -1, 0, 1, 2, then wraps back to 0.
        if (index < texts.size - 1) {
            index++
        } else {
            index = 0
        }
        binding.midAdPos.text = texts[index]
    }


    companion object {
        private val initialIndex = 0
    }

    override fun createViewModel(): AppBindingStub {
        // Scoped to this fragment, so later calls return the same AppBindingStub while the
        // fragment's view model store lives.
        return ViewModelProvider(this)[AppBindingStub::class.java]
    }

    override fun onFirstResume() {
        // The label text joins the app name, a decoded string and the version, and the label's
        // click listener is the shared NoOpClickListener.instance.
        binding.loadedNames.run {
            text = getString(R.string.app_name) +
                StringDecoder.decode(byteArrayOf(), 21) +
                AppBootstrap.appVersion
            setOnClickListener(NoOpClickListener.instance)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapterLazy.value
        adapterLazy.value.setItems(itemsLazy.value)
        adapterLazy.value.itemClickListener = ItemClickHandler
        showNextText()
    }

    override fun initViews() {
    }
}
