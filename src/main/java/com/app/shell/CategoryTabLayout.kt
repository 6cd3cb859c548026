/*
 * Hosts a tab strip bound to a pager whose pages come from a TabPagerAdapter holding
 * BaseCardService items, and passes tab selection changes on to one outside listener. Construction
 * reads the text size, registers the tab callbacks, builds a TabLayoutMediator whose per-tab
 * callback reads the adapter list, creates the adapter and starts observing TabManager's position
 * LiveData so that posted tab ids select the matching tab. Callers then call bindListener, which
 * runs reloadTabs: it fetches the visible items, hands them to TabManager and pushes the filtered
 * list into the adapter through setAdapter. Detaching from the window undoes the mediator, the
 * observer and the listener.
 */
package com.app.shell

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
import app.tabs.RouteFactory
import app.tabs.TabManager
import app.tabs.pager.TabPagerAdapter
import app.feature.tabs.core.databinding.CategoryTabBinding
import app.tabs.base.BaseCardService
import app.tabs.view.TabItemView
import app.util.log.Logger2
import com.OO.OOO.oo.O
import com.cxt.bdjyyb.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class CategoryTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the inflated tab strip and pager become children of this
     * ConstraintLayout itself.
     */
    private val binding: CategoryTabBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ky4, this, true)

    /**
     * Assigned at the end of the init block; the tab callbacks and the mediator callback only run
     * once tabs exist, which is after setAdapter has attached the mediator.
     */
    private lateinit var tabAdapter: TabPagerAdapter
    private var onTabSelectedListener: OnTabSelectedListener? = null
    private var dataObserver: Observer<Int>? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Index into the adapter list, set on every selection and read by currentTab; it stays 0 until
     * a tab is selected.
     */
    private var selectedPosition: Int = 0

    /**
     * Each callback ignores a null tab and looks up the item at the tab's position in the adapter
     * list, so tab order must match list order.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(p0: TabLayout.Tab?) {
            val position = p0?.position ?: return
            selectedPosition = position
            onTabSelectedListener?.onTabSelected(selectedPosition, tabAdapter.getList()[selectedPosition])
        }

        override fun onTabUnselected(p0: TabLayout.Tab?) {
            val position = p0?.position ?: return
            val item = tabAdapter.getList()[position]
            onTabSelectedListener?.onTabUnselected(position, item)
        }

        override fun onTabReselected(p0: TabLayout.Tab?) {
            val position = p0?.position ?: return
            val item = tabAdapter.getList()[position]
            onTabSelectedListener?.onTabReselected(position, item)
        }
    }

    /**
     * onDataReady fires only after reloadTabs has pushed a non-empty list into the adapter.
     */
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
                // Only index 0, android:textSize, is read; it defaults to 0F when unset and is
                // captured by the mediator callback for every tab's custom view.
                textSize = getDimension(0, 0F)
            }.recycle()
            // Tab selection listener
            addOnTabSelectedListener(tabSelectedListener)
            //ViewPager TabLayout bind
            val activity = context as FragmentActivity
            // The first flag lets the mediator rebuild tabs when the adapter's data changes, and
            // the second makes tab taps scroll the pager smoothly.
            tabLayoutMediator = TabLayoutMediator(
                this,
                binding.viewPager,
                true,
                true,
            ) { tab, position ->
                configureTab(this@CategoryTabLayout, activity, textSize, context, tab, position)
            }
            // The context must be a FragmentActivity, because the adapter needs its fragment
            // manager and lifecycle.
            tabAdapter = TabPagerAdapter(activity.supportFragmentManager, activity.lifecycle)
            dataObserver = Observer { tabId -> selectTab(tabId) }
            // observeForever is not tied to any lifecycle, so the observer stays registered until
            // onDetachedFromWindow removes it.
            TabManager.getPositionLiveData().observeForever(dataObserver!!)
        }
    }

    /**
     * The listener is stored before reloading, so its onDataReady receives the call from this
     * reload.
     */
    fun bindListener(listener: OnTabSelectedListener? = null) {
        onTabSelectedListener = listener
        reloadTabs()
    }

    private fun setAdapter(list: List<BaseCardService>?) {
        Logger2.log(3,
            O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(byteArrayOf(), 20),
            "${O.ooO0OOoO(byteArrayOf(), 36)}${list?.size}"
        )
        // One-time pager setup. The offscreen limit equals the number of visible items, so with 4
        // items all 4 pages stay alive. Swiping and state saving are turned off, so pages change
        // only through the tabs.
        if (binding.viewPager.adapter == null) {
            val offscreenPageLimit = RouteFactory.instance.getVisibleItems().size
            binding.viewPager.offscreenPageLimit = offscreenPageLimit
            binding.viewPager.isSaveEnabled = false
            binding.viewPager.isUserInputEnabled = false
            binding.viewPager.adapter = tabAdapter
        }
        // A mediator throws if attached twice, so it is attached only the first time, once the
        // pager has its adapter.
        tabLayoutMediator?.takeUnless { it.isAttached }?.attach()
        tabAdapter.update(list)
    }

    /**
     * Valid only after tabs are loaded; before any selection it returns the first item.
     */
    val currentTab get() = tabAdapter.getList()[selectedPosition]

    /**
     * Observer removal is needed because of observeForever; clearing the listener stops further
     * callbacks reaching the host.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        tabLayoutMediator?.detach()
        dataObserver?.let {
            TabManager.getPositionLiveData().removeObserver(it)
            dataObserver = null
        }
        onTabSelectedListener = null
    }

    /**
     * Maps a tab id to the first item whose type matches; for item types [3, 7, 9] and tabId 7 the
     * position is 1. An unknown id is logged and ignored.
     */
    fun selectTab(tabId: Int) {
        val position = tabAdapter.getList().indexOfFirst { it.type == tabId }
        if (position == -1) {
            Logger2.log(3,
                O.ooO0OOoO(byteArrayOf(), 118),
                O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(byteArrayOf(), 76)
            )
            return
        }
        val tab = binding.tabLayout.getTabAt(position)
        // Selecting through the strip lets the attached mediator move the pager to the same page.
        binding.tabLayout.selectTab(tab, true)
    }

    /**
     * Run on every bindListener call and callable on its own to refresh the tabs from
     * RouteFactory.
     */
    fun reloadTabs() {
        Logger2.log(3,
            O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(byteArrayOf(), 252),
            O.ooO0OOoO(byteArrayOf(), 249)
        )
        val visibleItems = RouteFactory.instance.getVisibleItems()
        // With no visible items, a level-5 log is written and the existing tabs stay as they are,
        // without onDataReady.
        if (visibleItems.isEmpty()) {
            Logger2.log(5,
                O.ooO0OOoO(byteArrayOf(), 15),
                O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(byteArrayOf(), 106)
            )
            return
        }
        val instance = TabManager
        // TabManager receives the full visible list, but the adapter gets only what filterVisible
        // returns.
        instance.attachFragments(visibleItems)
        setAdapter(instance.filterVisible(visibleItems))
        onTabSelectedListener?.onDataReady()
        Logger2.log(3,
            O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(byteArrayOf(), 124),
            O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(byteArrayOf(), 237)
        )
    }

    /**
     * Builds a two-state icon. If either resource fails to load, an empty StateListDrawable is
     * returned instead.
     */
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
        // mutate gives each drawable its own state, so the colour filter does not reach other
        // users of the same resource.
        val selectedWrap = DrawableCompat.wrap(selected.mutate())
        val unselectedWrap = DrawableCompat.wrap(unselected.mutate())
        if (selectedColorRes != null) {
            // SRC_IN repaints every visible pixel with the given colour and keeps the icon's alpha
            // shape.
            selectedWrap.setColorFilter(ContextCompat.getColor(context, selectedColorRes), PorterDuff.Mode.SRC_IN)
        }
        if (unselectedColorRes != null) {
            unselectedWrap.setColorFilter(ContextCompat.getColor(context, unselectedColorRes), PorterDuff.Mode.SRC_IN)
        }
        // A StateListDrawable uses the first entry that matches, so the pressed, focused and
        // selected states come first and the empty state set is added last as the fallback.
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

        /**
         * Called by the mediator once per position whenever tabs are built. It sets the title on
         * the tab and on a TabItemView custom view, with the tinted two-state icon from
         * createTabDrawable.
         */
        private fun configureTab(
            owner: CategoryTabLayout,
            activity: FragmentActivity,
            textSize: Float,
            context: Context,
            tab: TabLayout.Tab,
            position: Int,
        ) {
            val item = owner.tabAdapter.getList()[position]
            tab.run {
                setText(item.title)
                customView = TabItemView(activity).apply {
                    setTextColors(R.color.nry)
                    setTextSize(textSize)
                    setText(item.title)
                    setImageResource(owner.createTabDrawable(
                        context = context,
                        unselectedRes = item.unselectedIconRes,
                        selectedRes = item.selectedIconRes,
                        selectedColorRes = R.color.dqu,
                        unselectedColorRes = R.color.gf0,
                    ))
                }
            }
        }
    }

}
