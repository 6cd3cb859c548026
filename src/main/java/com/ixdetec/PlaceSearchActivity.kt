/*
 * Shows a place search screen where typing in the search box runs a view-model search through
 * SearchTextWatcher, and observers attached in onPostInit feed the two lists from the view model's
 * results, loading state and city list. Locating the device goes through checkLocationPermission.
 * With permission granted and the provider on, it requests a location, turns the district into
 * toneless lowercase pinyin by walking a pinyin trie, and passes a CityEntity to
 * saveSelectedLocation, which stores a PlaceInfo and closes the screen. Whenever the user is sent
 * to settings, pendingLocationSettings makes onResume repeat the check once on return.
 */
package com.ixdetec

import android.annotation.SuppressLint
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.location.model.PlaceInfo
import app.feature.data.remote.location.api.model.Address2
import app.data.config.ConfigRepository
import app.util.log.Logger2
import app.ui.base2.BaseActivity
import app.base.util.UiUtils
import app.ui.binding.list.SearchBinding
import app.ui.search.listeners.ActionClickListener
import app.ui.search.listeners.BottomListObserver
import app.ui.search.listeners.CachedViewFragment
import app.ui.search.listeners.ClearSearchClickListener
import app.ui.search.listeners.DismissClickListener
import app.ui.search.listeners.EnableFlagClickListener
import app.ui.search.listeners.FinishActivityClickListener
import app.ui.search.listeners.ItemSelectListener
import app.ui.search.listeners.ItemTapListener
import app.ui.search.listeners.ListChangeObserver
import app.ui.search.listeners.PermissionResultHandler
import app.ui.search.listeners.SearchResultAdapter
import app.ui.search.listeners.SearchVisibilityObserver
import app.city.model.CityEntity
import app.city.viewmodel2.CityViewModel
import app.storage.kv2.KvStore
import app.permission.request.PermissionUtils as ListUtils
import app.permission.request.PermissionChecker2
import app.text.codec.strings.decode.TextDecoder
import com.cxt.bdjyyb.R
import com.guard.text.codec.StringDecoder
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import pinyin.core.engine.PinyinResource
import pinyin.core.engine.format.CaseType
import pinyin.core.engine.format.ToneType
import pinyin.core.engine.format.exception.BadFormatException
import pinyin.core.engine.trie.TrieNode
import java.util.Locale
import java.util.regex.Pattern

/**
 * 位置搜索页面
 */
class PlaceSearchActivity : BaseActivity<SearchBinding, CityViewModel>(R.layout.l4x) {

    companion object {
        const val DEFAULT_INDEX = 0

        init {
            TextDecoder.decode(byteArrayOf(), 136)
        }
    }

    /**
     * Set whenever a settings intent is started, and cleared before the permission dialog.
     * onResume clears it and reruns checkLocationPermission, so coming back from settings retries
     * the location exactly once.
     */
    var pendingLocationSettings = false

    /**
     * The two adapters differ only in the Boolean passed to SearchResultAdapter. Both are created
     * on first access.
     */
    val searchAdapterLazy = lazy { SearchResultAdapter(true) }
    val resultAdapterLazy = lazy { SearchResultAdapter(false) }

    /**
     * searchAdapter backs resultsList and resultAdapter backs layout.recyclerView (see initData).
     * SearchTextWatcher clears resultAdapter and hides its list when the input becomes empty.
     */
    val searchAdapter by searchAdapterLazy
    val resultAdapter by resultAdapterLazy

    /**
     * 初始化视图
     */
    override fun initViews() {
        // Each adapter gets its own tap listener, and both listeners receive this activity.
        searchAdapter.itemClickListener = ItemTapListener(this)
        resultAdapter.itemClickListener = ItemSelectListener(this)

        binding.panelToggle.setOnClickListener(
            EnableFlagClickListener(this)
        )

        binding.layout.clearButton.setOnClickListener(
            ClearSearchClickListener(this, binding.layout)
        )

        binding.layout.searchInput.addTextChangedListener(
            SearchTextWatcher(binding.layout, this)
        )

        binding.locateButton.setOnClickListener(
            ActionClickListener(this)
        )
    }

    override fun createViewModel(): CityViewModel {
        return ViewModelProvider(this)[CityViewModel::class.java]
    }

    /**
     * 检查定位权限
     */
    @SuppressLint("CheckResult")
    fun checkLocationPermission() {
        // There are three outcomes: permission granted leads to the provider check; no permission
        // with the stored flag false shows a dialog; no permission with the flag true opens a
        // settings screen.
        if (PermissionChecker2.hasPermission(this@PlaceSearchActivity, StringDecoder.decode(byteArrayOf(), 169))) {
            val serviceInstance = this@PlaceSearchActivity.getSystemService(TextDecoder.decode(byteArrayOf(), 202)) as LocationManager
            // With the provider disabled, a settings intent is started and the pending flag is
            // set, so onResume calls this method again after the user returns.
            if (!serviceInstance.isProviderEnabled(StringDecoder.decode(byteArrayOf(), 145))) {
                this@PlaceSearchActivity.startActivity(Intent(StringDecoder.decode(byteArrayOf(), 175)))
                pendingLocationSettings = true
                UiUtils.showToast(TextDecoder.decode(byteArrayOf(), 123))
            } else {
                val context = this@PlaceSearchActivity.applicationContext
                // Converts a located Address2 into a CityEntity and saves it. A null location only
                // shows a toast and leaves the screen open.
                val onLocation: (Address2?) -> Unit = { location ->
                    if (location != null) {
                        val name = location.addressComponent.district
                        val source = location.addressComponent.district
                        val caseType = CaseType.LOWERCASE
                        val toneType = ToneType.WITHOUT_TONE
                        val resource = PinyinResource.Holder.instance
                        // 逐字在拼音字典树中查找最长匹配，拼出不带声调的拼音
                        val builder = StringBuilder()
                        // Longest-match scan: from each start position the trie is walked one char
                        // per level. Every node holding pinyin records that pinyin as match and
                        // its position as end. The walk stops when a char has no child node or the
                        // text runs out.
                        val chars = source.toCharArray()
                        var start = 0
                        while (start < chars.size) {
                            var match: String? = null
                            var c = chars[start]
                            var node: TrieNode? = resource.table
                            var index = start
                            var end = index
                            do {
                                // The trie key is the char code in uppercase hex, e.g. code 20013
                                // gives "4E2D".
                                node = node!!.get(Integer.toHexString(c.code).uppercase(Locale.getDefault()))
                                if (node != null) {
                                    val pinyin = node.pinyin
                                    if (pinyin != null) {
                                        match = pinyin
                                        end = index
                                    }
                                    node = node.next
                                }
                                index++
                                if (index >= chars.size) {
                                    break
                                }
                                c = chars[index]
                            } while (node != null)
                            if (match != null) {
                                // Only the text between the first "(" and the last ")" is split on
                                // commas, so a stored value "(ab1,cd2)" yields the parts "ab1" and
                                // "cd2".
                                val parts = Pattern.compile(",").split(match.substring(match.indexOf("(") + 1, match.lastIndexOf(")")))
                                for (partIndex in parts.indices) {
                                    val part = parts[partIndex]
                                    // toneType is fixed to WITHOUT_TONE above, so this throw is
                                    // not reached here.
                                    if (ToneType.WITH_TONE_MARK == toneType) {
                                        throw BadFormatException("tone marks cannot be added to v or u:")
                                    }
                                    // Tone digits 1 to 5 are stripped, turning "ab1" into "ab".
                                    // Because caseType is LOWERCASE, the uppercase step below is
                                    // skipped.
                                    var syllable = part.replace(Regex("[1-5]"), "").replace(Regex(""), "")
                                    if (CaseType.UPPERCASE == caseType) {
                                        syllable = syllable.uppercase(Locale.getDefault())
                                    }
                                    builder.append(syllable)
                                    if (index < chars.size || partIndex < parts.size - 1 && start != end) {
                                        builder.append("")
                                    }
                                    // When the match covers a single char, only its first syllable
                                    // is kept, so a char with several readings adds one.
                                    if (start == end) {
                                        break
                                    }
                                }
                            }
                            // Scanning resumes after the last matched char. With no match, end
                            // stays equal to start, so that char is skipped and adds nothing to
                            // the pinyin.
                            start = end + 1
                        }
                        val rawName = builder.toString()
                        val cityCode = location.addressComponent.province
                        val cityName = location.addressComponent.city
                        val coords = location.addressComponent.getStreetNumber().location
                        // Id 0 with the district, its pinyin, the province, the city and the
                        // street-number location, in that order. saveSelectedLocation later splits
                        // the district field of this entity for coordinates.
                        val entity = CityEntity(0L, name, rawName, cityCode, cityName, coords)
                        saveSelectedLocation(entity)
                    } else {
                        UiUtils.showToast(TextDecoder.decode(byteArrayOf(), 170))
                    }
                }
                // onLocation runs inside a coroutine on MainScope, whose dispatcher is the main
                // thread, so the toast and finish() in the callback happen on the UI thread.
                MainScope().launch {
                    onLocation(ConfigRepository.requestLocation(context))
                }
            }
        } else {
            // A stored Boolean chooses the path, and it reads as false when the key was never
            // written.
            val shouldShowRationale = KvStore.get().getBoolean(
                StringDecoder.decode(byteArrayOf(), 23), false
            )

            if (!shouldShowRationale) {
                pendingLocationSettings = false
                val fragment = CachedViewFragment()
                // Only a dialog result of 1 leads to a permission request. Any other emitted value
                // does nothing.
                fragment.observeResult(supportFragmentManager, "").subscribeBy(
                    onNext = {
                        if (it == 1) {
                            UiUtils.showToast(StringDecoder.decode(byteArrayOf(), 47))
                            val perm = PermissionChecker2(this@PlaceSearchActivity)
                            // 把需要申请的权限去重后加入请求列表
                            val list = ListUtils.toArrayList(arrayOf<String>())
                            if (!list.isEmpty()) {
                                // Each permission is added only if perm.permissions does not
                                // already hold it, so duplicates are skipped.
                                for (permission in list) {
                                    if (ListUtils.contains(perm.permissions, permission)) {
                                        continue
                                    }
                                    perm.permissions.add(permission)
                                }
                            }
                            // PermissionResultHandler receives the outcome of the request with
                            // this activity.
                            perm.request(PermissionResultHandler(this@PlaceSearchActivity))
                        }
                    }
                )
            } else {
                Logger2.i(TextDecoder.decode(byteArrayOf(), 38), StringDecoder.decode(byteArrayOf(), 177))
                UiUtils.showToast(TextDecoder.decode(byteArrayOf(), 234))
                // Builds an intent from a decoded action and a URI made of a decoded scheme and
                // this package name. The flag set below makes onResume rerun the check.
                val intent = Intent()
                intent.action = TextDecoder.decode(byteArrayOf(), 13)
                intent.setData(Uri.fromParts(StringDecoder.decode(byteArrayOf(), 200), packageName, null))
                pendingLocationSettings = true
                startActivity(intent)
            }
        }
    }

    override fun isLightStatusBar(): Boolean? {
        return true
    }

    /**
     * 初始化数据
     */
    override fun initData(bundle: Bundle?) {
        // Starts loading cities here. Results reach the lists through the observers attached in
        // onPostInit.
        viewModel.loadCities()
        binding.header.backButton.setOnClickListener(FinishActivityClickListener(this))
        binding.header.titleText.setText(StringDecoder.decode(byteArrayOf(), 198))
        binding.resultsList.layoutManager = LinearLayoutManager(this)
        binding.resultsList.adapter = searchAdapter

        binding.layout.titleBar.backButton.setOnClickListener(DismissClickListener(this))
        binding.layout.titleBar.titleText.setText(TextDecoder.decode(byteArrayOf(), 31))
        binding.layout.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.layout.recyclerView.adapter = resultAdapter
    }

    override fun onPostInit() {
        // Search results, loading state and the city list each get an observer bound to this
        // activity's lifecycle.
        viewModel.searchResults.observe(this, ListChangeObserver(this))
        viewModel.loading.observe(this, SearchVisibilityObserver(this))
        viewModel.cities.observe(this, BottomListObserver(this))
    }

    /**
     * 从设置页返回后重新检查定位
     */
    override fun onResume() {
        super.onResume()
        if (pendingLocationSettings) {
            // The flag is cleared before the call, because checkLocationPermission may set it
            // again when it opens settings.
            pendingLocationSettings = false
            checkLocationPermission()
        }
    }

    fun saveBooleanPreference(value: Boolean) {
        // Writes the value under a decoded key in the shared KvStore.
        KvStore.get().putBoolean(StringDecoder.decode(byteArrayOf(), 36), value)
    }

    /**
     * 记录选择的位置
     */
    fun saveSelectedLocation(item: CityEntity) {
        try {
            Logger2.d(
                TextDecoder.decode(byteArrayOf(), 153),
                StringDecoder.decode(byteArrayOf(), 209) + item.name + TextDecoder.decode(byteArrayOf(), 146) + item.district
            )
            // The district field is split on a decoded separator, and the first two parts are
            // parsed as longitude, then latitude. With fewer than two parts nothing is saved and
            // the screen stays open.
            val rawName = item.district.split(StringDecoder.decode(byteArrayOf(), 182))
            if (rawName.size >= 2) {
                val longitude = rawName[0].toDouble()
                val latitude = rawName[1].toDouble()
                // PlaceInfo gets name, province, code and city from the entity, then the two
                // parsed coordinates.
                val config = PlaceInfo(item.name, item.province, item.code, item.city, longitude, latitude)
                ConfigRepository.saveConfig(config)
                finish()
            }
        } catch (e: Exception) {
            // A number-format or save failure is logged, and the screen stays open without saving.
            Logger2.e(TextDecoder.decode(byteArrayOf(), 52), StringDecoder.decode(byteArrayOf(), 71) + e)
        }
    }

    /**
     * No events are wired here; listeners are set in initViews and initData.
     */
    override fun initEvents() {}
}
