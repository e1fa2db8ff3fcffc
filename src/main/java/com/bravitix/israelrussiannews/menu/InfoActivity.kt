/*
 * Shows an info screen whose body text and title come from string resource ids passed in the
 * launching intent. It also has an underlined rate button and an up arrow that closes the screen.
 * Tapping the rate button logs an analytics event before opening the rate dialog.
 */
package com.bravitix.israelrussiannews.menu

import android.graphics.Paint
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.bravitix.israelrussiannews.RateUsManager
import com.bravitix.israelrussiannews.analytics.FirebaseAnalyticsWrapper
import com.bravitix.israelrussiannews.analytics.FirebaseAnalyticsWrapper.AnalyticsConstants
import com.bravitix.israelrussiannews.databinding.InfoActivityBinding

class InfoActivity : AppCompatActivity() {

    private lateinit var binding: InfoActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding  = InfoActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // getIntExtra returns 0 when the extra is missing, and 0 is not used as a resource id
        // here, so the layout's own text stays; the title below follows the same rule.
        intent.getIntExtra(EXTRA_TEXT, 0).apply {
            if (this != 0) binding.textView.text = getString(this)
        }
        intent.getIntExtra(EXTRA_TITLE, 0).apply {
            if (this != 0) title = getString(this)
        }
        binding.rateButton.apply {
            // OR-ing keeps any paint flags already set and only adds underlining.
            this.paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                val analytics = FirebaseAnalyticsWrapper.instance
                analytics.sendEvent(AnalyticsConstants.RATE_US_CLICKED, "rateus")
                RateUsManager.showRateUsDialog(this@InfoActivity)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        const val EXTRA_TEXT = "text_res"
        const val EXTRA_TITLE = "title_res"
        const val EXTRA_TAG = "tag_arg"
    }
}
