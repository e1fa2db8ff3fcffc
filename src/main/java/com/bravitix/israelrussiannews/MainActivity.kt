/*
 * Shows the news feed and drives it. onCreate sets up the drawer, the list and the banner, reads a
 * coarse location if permitted, and asks the DataManager for articles for that location. The
 * DataManagerCallback methods then either fill the adapter or show the no-internet view, always
 * switching to the UI thread first. Swipe-to-refresh asks the same manager again with the same lat
 * and lon. A "link" extra in the launch or a later intent opens the web screen; row taps reach
 * that screen through the interstitial manager, and share taps build a chooser.
 */
package com.bravitix.israelrussiannews

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravitix.israelrussiannews.adapters.ArticlesRecyclerViewAdapter
import com.bravitix.israelrussiannews.ads.AdMobInterstitialAdManager
import com.bravitix.israelrussiannews.analytics.FirebaseAnalyticsWrapper
import com.bravitix.israelrussiannews.analytics.FirebaseAnalyticsWrapper.AnalyticsConstants
import com.bravitix.israelrussiannews.data.Article
import com.bravitix.israelrussiannews.data.DataManager
import com.bravitix.israelrussiannews.databinding.ActivityMainBinding
import com.bravitix.israelrussiannews.databinding.ContactsDialogLayoutBinding
import com.bravitix.israelrussiannews.interfaces.DataManagerCallback
import com.bravitix.israelrussiannews.menu.InfoActivity
import com.bravitix.israelrussiannews.utils.DayNightUtils
import com.bravitix.israelrussiannews.web.WebViewActivity
import com.bravitix.israelrussiannews.work.NotificationsUtils
import com.google.android.gms.ads.AdRequest

/**
 * The feed: cached and fetched articles with the weather and currency cards, a drawer menu, and the
 * web screen for a tapped article or a tapped notification's link.
 */
class MainActivity : AppCompatActivity(), DataManagerCallback,
    ArticlesRecyclerViewAdapter.OnArticleClickListener {

    private lateinit var binding: ActivityMainBinding
    private lateinit var toggle: ActionBarDrawerToggle
    /**
     * Created with the activity, so it is empty until the first onSuccess; onFailure uses its item
     * count of zero to tell whether anything at all is showing.
     */
    private val adapter = ArticlesRecyclerViewAdapter(onArticleClickListener = this)
    /**
     * One manager serves both the first load and every pull-to-refresh.
     */
    private val dataManager = DataManager(this)
    /**
     * Kept as strings because they go straight to the data manager; they stay at the default city
     * unless readLocation finds a last known network fix.
     */
    private var lat = DEFAULT_LAT
    private var lon = DEFAULT_LON

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        FirebaseAnalyticsWrapper.instance.init(this)
        // Starts loading an interstitial early, so one may be ready by the time onItemClick asks.
        AdMobInterstitialAdManager.loadAd(this, false)
        binding.adView.loadAd(AdRequest.Builder().build())

        toggle = ActionBarDrawerToggle(this, binding.drawerLayout, R.string.app_name, R.string.app_name)
        binding.drawerLayout.addDrawerListener(toggle)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Runs after the toggle is attached, so the indicator matches the drawer's current open or
        // closed state.
        toggle.syncState()
        setUpMenu()

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // A refresh reuses whatever lat and lon readLocation left; onSuccess and onFailure both
        // clear the spinner.
        binding.swipeTorefresh.setOnRefreshListener { dataManager.refresh(this, lat, lon) }

        // Work is scheduled only when notifications are already enabled, so launching never turns
        // them on by itself.
        if (NotificationsUtils.isEnabled(this)) {
            NotificationsUtils.startNotificationsWork(this)
        }
        // Must run before the first fetch, because getArticles receives lat and lon as values at
        // call time.
        readLocation()
        // The loading view stays up until onSuccess or onFailure hides it.
        binding.loadingLayout.visibility = View.VISIBLE
        dataManager.getArticles(this, lat, lon)
        // Runs after the feed has started loading, so a notification's article opens on top of the
        // feed.
        openNotificationLink(intent)
    }

    /**
     * A new intent delivered to the running activity goes through the same link check as a fresh
     * start.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openNotificationLink(intent)
    }

    private fun openNotificationLink(intent: Intent) {
        // An intent without a "link" extra, such as a plain launcher start, opens nothing.
        intent.getStringExtra("link")?.let { startActivity(WebViewActivity.newIntent(this, it)) }
    }

    @SuppressLint("MissingPermission")
    private fun readLocation() {
        // Without the coarse permission the default city stays; this check is what covers the
        // SuppressLint above.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) return
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        // Only the network provider's cached fix is read and no update is requested, so a null
        // result also leaves the defaults in place.
        locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)?.let {
            lat = it.latitude.toString()
            lon = it.longitude.toString()
        }
    }

    private fun setUpMenu() {
        binding.aTitle.text = getString(R.string.app_name)
        binding.version.text = packageManager.getPackageInfo(packageName, 0).versionName
        // A null tint list keeps each menu icon's own colours.
        binding.navigation.itemIconTintList = null
        val menu = binding.navigation.menu
        // Only the icon is set here from the current mode; the notification item gets both icon
        // and title from the stored state.
        menu.findItem(R.id.action_nigth_day).icon = DayNightUtils.getMenuItemDrawable(this)
        showNotificationState(menu.findItem(R.id.action_notification))
        // Returning true marks the item handled, and the drawer closes after any item.
        binding.navigation.setNavigationItemSelectedListener { item ->
            onDrawerItemSelected(item)
            binding.drawerLayout.closeDrawers()
            true
        }
    }

    private fun onDrawerItemSelected(item: MenuItem) {
        val analytics = FirebaseAnalyticsWrapper.instance
        when (item.itemId) {
            R.id.action_info -> {
                analytics.sendEvent(AnalyticsConstants.INFO, "menu")
                startActivity(
                    Intent(this, InfoActivity::class.java)
                        .putExtra(InfoActivity.EXTRA_TITLE, R.string.info_title)
                        .putExtra(InfoActivity.EXTRA_TEXT, R.string.info_data)
                )
            }
            R.id.action_contacts -> {
                analytics.sendEvent(AnalyticsConstants.CONTACT, "menu")
                AlertDialog.Builder(this)
                    .setView(ContactsDialogLayoutBinding.inflate(layoutInflater).root)
                    .setPositiveButton(R.string.ok, null)
                    .show()
            }
            R.id.action_nigth_day -> {
                analytics.sendEvent(AnalyticsConstants.DAY_NIGHT, "menu")
                // setDayNightMode switches the mode and returns the icon and label the item should
                // now show.
                val (icon, label) = DayNightUtils.setDayNightMode(this)
                item.icon = icon
                item.title = label
            }
            R.id.action_notification -> {
                // The branch follows the stored state, so each tap flips it; the item is then
                // redrawn from the new state, not from the branch taken.
                if (NotificationsUtils.isEnabled(this)) {
                    NotificationsUtils.disableNotification(this)
                    analytics.sendEvent(AnalyticsConstants.NOTIFICATION_OFF, "menu")
                    Toast.makeText(this, R.string.notification_off_toast, Toast.LENGTH_SHORT).show()
                } else {
                    NotificationsUtils.startNotificationsWork(this)
                    analytics.sendEvent(AnalyticsConstants.NOTIFICATION_ON, "menu")
                    Toast.makeText(this, R.string.notification_on_toast, Toast.LENGTH_SHORT).show()
                }
                showNotificationState(item)
            }
        }
    }

    private fun showNotificationState(item: MenuItem) {
        item.icon = NotificationsUtils.getMenuItemDrawable(this)
        item.setTitle(if (NotificationsUtils.isEnabled(this)) R.string.notification_on else R.string.notification_off)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toggle consumes the home button that opens the drawer; anything else falls to the
        // default handling.
        return toggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item)
    }

    override fun onSuccess(articles: ArrayList<Article>) {
        // Everything below runs on the UI thread whichever thread delivered the result; both
        // status views are hidden and any refresh ends.
        runOnUiThread {
            adapter.updateData(articles)
            binding.loadingLayout.visibility = View.GONE
            binding.noInternetLayout.visibility = View.GONE
            binding.swipeTorefresh.isRefreshing = false
        }
    }

    override fun onFailure(error: String) {
        runOnUiThread {
            binding.loadingLayout.visibility = View.GONE
            binding.swipeTorefresh.isRefreshing = false
            // A failed refresh over articles already showing keeps them on screen; the no-internet
            // view appears only when the list is empty.
            if (adapter.itemCount == 0) {
                binding.noInternetLayout.visibility = View.VISIBLE
            }
            // The event name is the error prefix plus "feed", and the error text is its value.
            FirebaseAnalyticsWrapper.instance.sendEvent(AnalyticsConstants.ERROR + "feed", error)
        }
    }

    override fun onItemClick(article: Article) {
        FirebaseAnalyticsWrapper.instance.sendEvent(AnalyticsConstants.TAP, article.source)
        RateUsManager.showRateUsDialogIfCan(this)
        val open = { startActivity(WebViewActivity.newIntent(this, article.link)) }
        // When an interstitial may be shown, the web screen opens from the ad's completion
        // callback; otherwise it opens at once. Either way only the article link is passed.
        if (AdMobInterstitialAdManager.canShow()) {
            AdMobInterstitialAdManager.showAdIfAvailable(this, false, open)
        } else {
            open()
        }
    }

    override fun onShareClick(article: Article) {
        // The text is the title, a newline, the link, a blank line, then the app's share_link
        // string.
        val share = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, article.title)
            .putExtra(Intent.EXTRA_TEXT, article.title + "\n" + article.link + "\n\n" + getString(R.string.share_link))
        startActivity(Intent.createChooser(share, getString(R.string.share)))
    }

    companion object {
        /** Tel Aviv, for the weather when the device's location is not available. */
        private const val DEFAULT_LAT = "32.0853"
        private const val DEFAULT_LON = "34.7818"
    }
}
