/*
 * Provides a screen for choosing a city, either by typing a query or by using the device location,
 * and saves the chosen city's coordinates as configuration. initData starts the city load and
 * wires both lists. onPostInit attaches the click, text and tracker listeners, and initObservers
 * routes the view model's city, search-result and loading data back into the views. The location
 * path goes through a permission request, then the tracker, and this activity receives the fixes
 * as the tracker's listener. Updates stop after the first fix or when the screen exits.
 */
package com.ixdetec

import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.codec.text.cipher.core.TextCipher
import app.data.config.ConfigRepository
import app.location.model.PlaceInfo
import app.location.tracking.LocationTracker
import app.permission.request.PermissionChecker2
import app.permission.request.PermissionResultCallback
import app.permission.request.PermissionUtils
import app.ui.base2.BaseActivity
import app.base.util.UiUtils
import app.ads.lifecycle.AppContextHolder
import app.fragment.Log2
import app.ui.binding.list.SearchBinding
import app.ui.search.listeners.ClearInputClickListener
import app.ui.search.listeners.CloseActivityClickListener
import app.ui.search.listeners.FinishClickListener
import app.ui.search.listeners.ItemClickListener
import app.ui.search.listeners.ListItemClickListener
import app.ui.search.listeners.ListUpdateObserver
import app.ui.search.listeners.PermissionGateClickListener
import app.ui.search.listeners.SearchResultAdapter
import app.ui.search.listeners.SearchVisibilityObserver2
import app.ui.search.listeners.ShowPanelClickListener
import app.ui.search.listeners.TopListObserver
import app.ui.search.listeners.items
import app.city.model.CityEntity
import app.city.viewmodel2.CityViewModel
import com.cxt.bdjyyb.R
import com.text.codec.core.StringDecoder

class LocationSearchActivity : BaseActivity<SearchBinding, CityViewModel>(R.layout.l4x), LocationTracker.Listener {

    /**
     * Nullable, so each dismiss call below is skipped while no dialog is held. Nothing in this
     * class assigns it.
     */
    var loadingDialog: items? = null

    /**
     * Backs the main-panel list, whose item clicks go to ItemClickListener.
     */
    val resultsAdapter by lazy { SearchResultAdapter(true) }
    /**
     * Backs the expanded panel's list, which shows query results: it is cleared when the input
     * empties and refilled by the search flow.
     */
    val favoritesAdapter by lazy { SearchResultAdapter(false) }

    /**
     * Lazy, so the tracker is built with this activity on first use. It only reports back once
     * onPostInit has set its listener.
     */
    val presenter by lazy { LocationTracker(this) }

    override fun createViewModel(): CityViewModel {
        return ViewModelProvider(this).get(CityViewModel::class.java)
    }

    override fun isLightStatusBar(): Boolean {
        return true
    }

    override fun initData(savedInstanceState: Bundle?) {

        // Started before the views are wired; the result reaches the UI only through the cities
        // observer registered in initObservers.
        viewModel.loadCities()

        // --- Header ---
        binding.header.backButton.setOnClickListener(CloseActivityClickListener(this))
        binding.header.titleText.setText(
            TextCipher.decodeAndDecrypt(byteArrayOf(), 0x35)
        )

        // --- Main Panel (Default View) ---
        binding.resultsList.layoutManager = LinearLayoutManager(this)
        binding.resultsList.adapter = resultsAdapter

        // --- Expanded Panel (Search View) ---
        binding.layout.titleBar.backButton.setOnClickListener(FinishClickListener(this))
        binding.layout.titleBar.titleText.setText(StringDecoder.decode(byteArrayOf(), 0x2E))
        binding.layout.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.layout.recyclerView.adapter = favoritesAdapter
    }

    override fun onPostInit() {
        // --- Setup Listeners ---
        val binding = this.binding
        val layout = binding.layout

        resultsAdapter.itemClickListener = ItemClickListener(this)
        favoritesAdapter.itemClickListener = ListItemClickListener(this)

        binding.panelToggle.setOnClickListener(ShowPanelClickListener(this))

        layout.clearButton.setOnClickListener(ClearInputClickListener(this, layout))
        layout.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Runs on every edit, so each keystroke starts a new search. An empty box, including
            // after the clear button empties it, hides the list and drops its rows so stale
            // results do not reappear.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    layout.recyclerView.visibility = View.GONE
                    favoritesAdapter.data.clear()
                    favoritesAdapter.notifyDataSetChanged()
                } else {
                    layout.recyclerView.visibility = View.VISIBLE
                    this@LocationSearchActivity.viewModel.search(s.toString())
                }
            }
        })
        binding.locateButton.setOnClickListener(PermissionGateClickListener(this))
        // onProviderEnabled reads this listener; until this line runs, its let block does nothing
        // and no updates are requested.
        presenter.listener = this
    }

    override fun initObservers() {
        this.viewModel.searchResults.observe(this, ListUpdateObserver(this))
        this.viewModel.loading.observe(this, SearchVisibilityObserver2(this))
        this.viewModel.cities.observe(this, TopListObserver(this))
    }

    /**
     * Only the first fix matters here: it is logged, and updates stop at once so the tracker does
     * not keep reporting.
     */
    override fun onLocationChanged(location: Location) {
        Log2.logWarning(TextCipher.decodeAndDecrypt(byteArrayOf(), 0x62) + location)
        presenter.stopUpdates(this)

    }

    override fun onProviderDisabled(provider: String) {

    }

    /**
     * Re-registers with the listener when a provider comes back on, using 0 ms and 0 m, so every
     * change is delivered. Any exception from the request is logged instead of crashing the
     * activity.
     */
    override fun onProviderEnabled(provider: String) {
        Log2.logWarning(TextCipher.decodeAndDecrypt(byteArrayOf(), 0x32) + provider)
        try {
            presenter.listener?.let {
                presenter.locationManager.requestLocationUpdates(
                    TextCipher.decodeAndDecrypt(byteArrayOf(), 0xD8),
                    0L,
                    0f,
                    it
                )
            }
        } catch (e: Exception) {
            Log2.logError(e.toString())
        }
    }

    fun requestLocationPermission() {
        val checker = PermissionChecker2(this)

        // The contains check keeps the permission from being added twice if the checker already
        // lists it.
        val targetPermission = TextCipher.decodeAndDecrypt(byteArrayOf(), 185)
        if (!PermissionUtils.contains(checker.permissions, targetPermission)) {
            checker.permissions.add(targetPermission)
        }
        checker.request(object : PermissionResultCallback {

            override fun onGranted(permissions: List<String>, isAllGranted: Boolean) {
                // A partial grant counts as failure: the user gets a notice and the dialog closes
                // without any location request.
                if (!isAllGranted) {
                    UiUtils.showToast(TextCipher.decodeAndDecrypt(byteArrayOf(), 0x79))
                    loadingDialog?.dismissAllowingStateLoss()
                } else {
                    loadingDialog?.dismissAllowingStateLoss()
                    presenter.requestLocation(this@LocationSearchActivity)
                    Log2.logWarning(
                        StringDecoder.decode(byteArrayOf(), 0x76)
                    )

                    val locationManager = AppContextHolder.context.getSystemService(
                        StringDecoder.decode(byteArrayOf(), 0xA3)
                    ) as LocationManager
                    // Whether the named provider is on decides the outcome. If it is on, the
                    // tracker is asked again and a short toast is shown; if it is off, only a
                    // notice is shown.
                    val enabled = locationManager.isProviderEnabled(TextCipher.decodeAndDecrypt(byteArrayOf(), 0x46))

                    if (enabled) {
                        presenter.requestLocation(this@LocationSearchActivity)
                        Toast.makeText(this@LocationSearchActivity, TextCipher.decodeAndDecrypt(byteArrayOf(), 0xD1), Toast.LENGTH_SHORT).show()
                    } else {
                        UiUtils.showToast(TextCipher.decodeAndDecrypt(byteArrayOf(), 0x3F))
                    }

                }
            }

            // The dialog closes in both cases; isAllDenied only chooses which message the user
            // sees.
            override fun onDenied(permissions: List<String>, isAllDenied: Boolean) {
                loadingDialog?.dismissAllowingStateLoss()
                if (isAllDenied) {
                    UiUtils.showToast(TextCipher.decodeAndDecrypt(byteArrayOf(), 0x6A))
                } else {
                    UiUtils.showToast(TextCipher.decodeAndDecrypt(byteArrayOf(), 0xCA))
                }
            }

        })

    }

    /**
     * Stops the tracker on exit so updates do not outlive the screen.
     */
    override fun onExit() {
        presenter.stopUpdates(this)
    }

    /**
     * Reads the coordinates out of the entity's district text. For example, a district that splits
     * into ["31.2", "121.4"] gives latitude 31.2 and longitude 121.4, and any parts after the
     * second are ignored.
     */
    fun saveLocationChoice(item: CityEntity) {
        try {
            Log2.logWarning(TextCipher.decodeAndDecrypt(byteArrayOf(), 0x73) + item.name + TextCipher.decodeAndDecrypt(byteArrayOf(), 0x67) + item.district)
            val coordinates = item.district.split(StringDecoder.decode(byteArrayOf(), 113))
            // With fewer than two parts, nothing is saved and the screen stays open.
            if (coordinates.size >= 2) {
                val place = PlaceInfo(
                    name = item.name,
                    province = item.province,
                    code = item.code,
                    city = item.city,
                    latitude = coordinates[0].toDouble(),
                    longitude = coordinates[1].toDouble()
                )
                ConfigRepository.instance.saveConfig(place)
                // The activity closes only after the config has been saved.
                finish()
            }
        } catch (e: Exception) {
            Log2.logError(TextCipher.decodeAndDecrypt(byteArrayOf(), 0xAB) + e)
        }
    }
}
