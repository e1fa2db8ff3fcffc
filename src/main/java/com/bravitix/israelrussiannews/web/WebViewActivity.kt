/*
 * Opens one article in a WebView. newIntent puts the url in an extra; onCreate loads it with
 * JavaScript on and a plain WebViewClient, which keeps followed links inside the view, then loads
 * the banner. The url is kept in a field so the share action can send it, and the home button
 * simply finishes the screen.
 */
package com.bravitix.israelrussiannews.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.bravitix.israelrussiannews.R
import com.bravitix.israelrussiannews.databinding.ActivityWebViewBinding
import com.google.android.gms.ads.AdRequest

/**
 * The extra key shared by newIntent and onCreate.
 */
private const val ARTICLE_URL = "article_url"

/**
 * Shows one article's page, with a banner below it and a share action for its link.
 */
class WebViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWebViewBinding
    /**
     * Null when the screen is started without the extra; then nothing loads and a share sends no
     * text.
     */
    private var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        url = intent.getStringExtra(ARTICLE_URL)
        binding.articleWebView.webViewClient = WebViewClient()
        binding.articleWebView.settings.javaScriptEnabled = true
        url?.let { binding.articleWebView.loadUrl(it) }
        binding.adView.loadAd(AdRequest.Builder().build())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.web_menu, menu)
        // Returning true lets the share item show in the bar.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up finishes this screen and returns to the feed underneath, instead of starting
                // the feed again.
                finish()
                true
            }
            R.id.action_share -> {
                val share = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, url)
                startActivity(Intent.createChooser(share, getString(R.string.share)))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        fun newIntent(context: Context, url: String): Intent =
            Intent(context, WebViewActivity::class.java).putExtra(ARTICLE_URL, url)
    }
}
