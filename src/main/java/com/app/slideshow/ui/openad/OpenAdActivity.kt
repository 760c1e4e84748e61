/*
 * Shows an app-open ad full screen. It lets the window draw outside its normal limits, sets an
 * inflated layout as the content, and passes AppOpenAdManager a callback that finishes the
 * activity.
 */
package com.app.slideshow.ui.openad

import app.ads.AppOpenAdManager
import android.view.WindowManager
import com.app.slideshow.base.BaseActivity
import app.slideshow.databinding.OpenAdBinding

class OpenAdActivity : BaseActivity() {

    private lateinit var binding: OpenAdBinding

    override fun bindViews() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        binding = OpenAdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The lambda closes this screen only when the manager calls it.
        AppOpenAdManager.showAdIfAvailable(this) { finish() }
    }

    override fun setupListeners() {
        // No additional UI setup required for the OpenAdActivity
    }
}
