package com.app.shell

import O0000.oO00O000.ooO0OOoO.ooOo0000.OooOoO0.O0000_2
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.tabs.TabManager
import app.tabs.TabProvider
import app.tabs.pager.TabPagerAdapter
import app.feature.tabs.core.databinding.CategoryTabBinding
import app.tabs.base.BaseCardService
import app.tabs.view.TabItemView
import app.util.log.Logger2
import com.OO.OOO.oo.O
import com.cxt.bdjyyb.R
import com.google.android.material.tabs.TabLayout

class CategoryTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: CategoryTabBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ky4, this, true)

    private lateinit var tabAdapter: TabPagerAdapter
    private var onTabSelectedListener: OnTabSelectedListener? = null
    private var dataObserver: Observer<Int>? = null
    private var tabLayoutMediator: O0000_2? = null
    private var selectedPosition: Int = 0

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun ooO0OOoO(p0: TabLayout.Tab?) {
            val position = p0?.o00o0o0O ?: return
            selectedPosition = position
            onTabSelectedListener?.onTabSelected(selectedPosition, tabAdapter.list[selectedPosition])
        }

        override fun O0000(p0: TabLayout.Tab?) {
            val position = p0?.o00o0o0O ?: return
            val item = tabAdapter.list[position]
            onTabSelectedListener?.onTabUnselected(position, item)
        }

        override fun ooOo0000(p0: TabLayout.Tab?) {
            val position = p0?.o00o0o0O ?: return
            val item = tabAdapter.list[position]
            onTabSelectedListener?.onTabReselected(position, item)
        }
    }

    interface OnTabSelectedListener {
        fun onDataReady()
        fun onTabUnselected(position: Int, item: BaseCardService)
        fun onTabSelected(position: Int, item: BaseCardService)
        fun onTabReselected(position: Int, item: BaseCardService)
    }

    init {
        binding.tabLayout.run {
            var textSize = 0F
            context.obtainStyledAttributes(
                attrs, intArrayOf(
                    android.R.attr.textSize,
                    R.attr.lcw,
                    R.attr.b6,
                    R.attr.tw4,
                    R.attr.tsp,
                    R.attr.uh2,
                    R.attr.ox8,
                    R.attr.ygb,
                    R.attr.ncw,
                    R.attr.qt2,
                    R.attr.jho,
                    R.attr.nwm,
                    R.attr.cfq,
                    R.attr.s8w,
                    R.attr.yt5,
                    R.attr.n8p,
                    R.attr.sxt,
                    R.attr.luk,
                    R.attr.cct,
                    R.attr.dvx,
                    R.attr.amu,
                    R.attr.b4w,
                    R.attr.bhw,
                    R.attr.pkp,
                    R.attr.mcn,
                    R.attr.ums,
                ), defStyleAttr, 0
            ).apply {
                textSize = getDimension(0, 0F)
            }.recycle()
            // Tab selection listener
            if (!o00Oo0O.contains(tabSelectedListener)) {
                o00Oo0O.add(tabSelectedListener)
            }
            //ViewPager TabLayout bind
            val activity = context as FragmentActivity
            tabLayoutMediator = O0000_2(
                this,
                binding.viewPager,
                true,
                true,
            ) { tab, position ->
                configureTab(this@CategoryTabLayout, activity, textSize, context, tab, position)
            }
            tabAdapter = TabPagerAdapter(activity.supportFragmentManager, activity.lifecycle)
            dataObserver = Observer { tabId -> selectTab(tabId) }
            TabManager.instance.positionLiveData.observeForever(dataObserver!!)
        }
    }

    fun bindListener(listener: OnTabSelectedListener? = null) {
        onTabSelectedListener = listener
        reloadTabs()
    }

    private fun setAdapter(list: List<BaseCardService>?) {
        Logger2.d(
            O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(byteArrayOf(), 20),
            "${O.ooO0OOoO(byteArrayOf(), 36)}${list?.size}"
        )
        if (binding.viewPager.adapter == null) {
            val offscreenPageLimit = TabProvider.instanceLazy.visibleItems.size
            binding.viewPager.offscreenPageLimit = offscreenPageLimit
            binding.viewPager.isSaveEnabled = false
            binding.viewPager.isUserInputEnabled = false
            binding.viewPager.adapter = tabAdapter
        }
        // Attach the mediator: page callback, tab listener and adapter observer
        tabLayoutMediator?.let { mediator ->
            if (mediator.o00o00) {
                throw IllegalStateException("TabLayoutMediator is already attached")
            }
            mediator.o00o0o0O = mediator.ooOo0000.adapter
            if (mediator.o00o0o0O == null) {
                throw IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter")
            }
            mediator.o00o00 = true
            val pageChangeCallback = O0000_2.O0000_3(mediator.ooO0OOoO)
            mediator.oOooo00o = pageChangeCallback
            mediator.ooOo0000.registerOnPageChangeCallback(pageChangeCallback)
            val viewPagerListener = O0000_2.o00o0o0O_2(mediator.ooOo0000, true)
            mediator.oOOOoO00 = viewPagerListener
            val mediatorTabLayout = mediator.ooO0OOoO
            if (!mediatorTabLayout.o00Oo0O.contains(viewPagerListener)) {
                mediatorTabLayout.o00Oo0O.add(viewPagerListener)
            }
            val adapterObserver: O0000_2.ooO0OOoO = mediator.ooO0OOoO()
            mediator.oO000oOO = adapterObserver
            mediator.o00o0o0O.registerAdapterDataObserver(adapterObserver)
            mediator.ooO0OOoO()
            mediator.ooO0OOoO.setScrollPosition(mediator.ooOo0000.currentItem, 0F, true, true)
        }
        tabAdapter.update(list)
    }

    val currentTab get() = tabAdapter.list[selectedPosition]

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detach the mediator
        tabLayoutMediator?.let { mediator ->
            val pagerAdapter = mediator.o00o0o0O
            if (pagerAdapter != null) {
                pagerAdapter.unregisterAdapterDataObserver(mediator.oO000oOO)
                mediator.oO000oOO = null
            }
            mediator.ooO0OOoO.o00Oo0O.remove(mediator.oOOOoO00)
            mediator.ooOo0000.unregisterOnPageChangeCallback(mediator.oOooo00o)
            mediator.oOOOoO00 = null
            mediator.oOooo00o = null
            mediator.o00o0o0O = null
            mediator.o00o00 = false
        }
        dataObserver?.let {
            TabManager.instance.positionLiveData.removeObserver(it)
            dataObserver = null
        }
        onTabSelectedListener = null
    }

    fun selectTab(tabId: Int) {
        val position = tabAdapter.list.indexOfFirst { it.id == tabId }
        if (position == -1) {
            Logger2.d(
                O.ooO0OOoO(byteArrayOf(), 118),
                O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(byteArrayOf(), 76)
            )
            return
        }
        val tab = binding.tabLayout.getTabAt(position)
        binding.tabLayout.o00o(tab, true)
    }

    fun reloadTabs() {
        Logger2.d(
            O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(byteArrayOf(), 252),
            O.ooO0OOoO(byteArrayOf(), 249)
        )
        val visibleItems = TabProvider.instanceLazy.visibleItems
        if (visibleItems.isEmpty()) {
            Logger2.w(
                O.ooO0OOoO(byteArrayOf(), 15),
                O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(byteArrayOf(), 106)
            )
            return
        }
        val instance = TabManager.instance
        instance.attachFragments(visibleItems)
        setAdapter(instance.filterVisible(visibleItems))
        onTabSelectedListener?.onDataReady()
        Logger2.d(
            O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(byteArrayOf(), 124),
            O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(byteArrayOf(), 237)
        )
    }

    fun createTabDrawable(
        context: Context,
        @DrawableRes unselectedRes: Int,
        @DrawableRes selectedRes: Int,
        @ColorRes selectedColorRes: Int? = null,
        @ColorRes unselectedColorRes: Int? = null,
    ): Drawable {
        val selected = ResourcesCompat.getDrawable(context.resources, selectedRes, null)
            ?: return StateListDrawable()
        val unselected =
            ResourcesCompat.getDrawable(context.resources, unselectedRes, null) ?: return StateListDrawable()
        val selectedWrap = DrawableCompat.wrap(selected.mutate())
        val unselectedWrap = DrawableCompat.wrap(unselected.mutate())
        if (selectedColorRes != null) {
            selectedWrap.setColorFilter(ContextCompat.getColor(context, selectedColorRes), PorterDuff.Mode.SRC_IN)
        }
        if (unselectedColorRes != null) {
            unselectedWrap.setColorFilter(ContextCompat.getColor(context, unselectedColorRes), PorterDuff.Mode.SRC_IN)
        }
        return StateListDrawable().apply {
            listOf(
                android.R.attr.state_pressed,
                android.R.attr.state_focused,
                android.R.attr.state_selected,
            ).forEach { state ->
                addState(intArrayOf(state), selectedWrap)
            }
            addState(intArrayOf(), unselectedWrap)
        }
    }


    companion object {
        private val TAG = O.ooO0OOoO(byteArrayOf(), 44)

        private fun configureTab(
            owner: CategoryTabLayout,
            activity: FragmentActivity,
            textSize: Float,
            context: Context,
            tab: TabLayout.Tab,
            position: Int,
        ) {
            val item = owner.tabAdapter.list[position]
            tab.run {
                ooO0OOoO(item.title)
                o00o00 = TabItemView(activity).apply {
                    this.textColors = R.color.nry
                    this.textSize = textSize
                    this.text = item.title
                    this.imageResource = owner.createTabDrawable(
                        context = context,
                        unselectedRes = item.unselectedIconRes,
                        selectedRes = item.selectedIconRes,
                        selectedColorRes = R.color.dqu,
                        unselectedColorRes = R.color.gf0,
                    )
                }
                ooOo0000()
            }
        }
    }

}
