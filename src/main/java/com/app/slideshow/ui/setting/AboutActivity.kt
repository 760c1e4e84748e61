/*
 * Builds the About screen, a titled page with a list of rows: policy, terms, language and version.
 * Each row is inflated from the same item layout and added to the aboutOther container. The rows
 * are built again on every resume, so each build logs its analytics events again. Tapping policy
 * or terms records the click time with AdClickTracker, then opens the link through a view intent
 * started on the main-thread scope. Tapping language opens the language settings screen. The
 * binding must be set in bindViews before onResume runs, because every add*Row call writes into
 * binding.aboutOther.
 */
package com.app.slideshow.ui.setting

import app.ads.AdClickTracker
import analytics.Analytics
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.Toast
import com.app.slideshow.base.BaseActivity
import com.app.slideshow.ui.language.MultiLanguageSettingActivity
import com.octool.slideshow.R
import app.slideshow.databinding.AboutBinding
import app.slideshow.databinding.AboutItemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AboutActivity : BaseActivity() {

    private lateinit var binding: AboutBinding
    private val scope = CoroutineScope(Dispatchers.Main)
    private var emailSubject = ""

    private fun openLanguageSettings(view: View?) {
        startActivity(Intent(this, MultiLanguageSettingActivity::class.java))
    }

    private fun openTermsLink(v: View) {
        // The click time is stored before the browser takes over, and the privacy row does the
        // same, so both links that leave the app are recorded.
        AdClickTracker.setLastClickTime(System.currentTimeMillis())
        launchViewIntent("https://legal.example/terms-conditions")
    }

    private fun openPrivacyLink(v: View?) {
        AdClickTracker.setLastClickTime(System.currentTimeMillis())
        launchViewIntent("https://legal.example/privacy-policy")
    }

    private fun sendFeedbackEmail() {
        val appVersion = String.format(getString(R.string.a7, intent.getStringExtra("app_version_name")))
        val os = String.format(getString(R.string.bj), Build.VERSION.RELEASE)
        var body = appVersion + "\n" + os + "\n------------------------------\n\n"
        val email = "feedback@app.example"
        val selectorIntent = Intent(Intent.ACTION_SENDTO)
        selectorIntent.data = Uri.parse("mailto:$email")
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject)
        emailIntent.putExtra(Intent.EXTRA_TEXT, body)
        emailIntent.selector = selectorIntent
        try {
            startActivity(emailIntent)
        } catch (exception: ActivityNotFoundException) {
            val intent = Intent.createChooser(emailIntent, getString(R.string.k_))
            try {
                startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(this, getString(R.string.ij), Toast.LENGTH_LONG).show()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Hides the keyboard, then starts the intent inside the scope. If no installed app can handle
     * the link, a toast appears. Any other exception is swallowed, so the screen stays open either
     * way.
     */
    private fun launchViewIntent(link: String?) {
        hideKeyboard()
        scope.launch(Dispatchers.Main) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            try {
                startActivity(intent)
            } catch (exception: ActivityNotFoundException) {
                Toast.makeText(this@AboutActivity, getString(R.string.ih), Toast.LENGTH_LONG).show()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * The analytics event below is logged when the row is built, not when it is tapped, so it
     * fires once per resume.
     */
    private fun addLanguageRow() {
        val item = AboutItemBinding.inflate(layoutInflater)
        item.aboutItemIcon.setImageResource(R.drawable.g_)
        item.aboutItemLabel.setText(R.string.fv)
        binding.aboutOther.addView(item.root)
        Analytics.logEvent("about_language")
        item.root.setOnClickListener { v: View? -> openLanguageSettings(v) }
    }

    private fun addTermsRow() {
        val item = AboutItemBinding.inflate(layoutInflater)
        item.aboutItemIcon.setImageResource(R.drawable.fs)
        item.aboutItemLabel.setText(R.string.l8)
        binding.aboutOther.addView(item.root)
        Analytics.logEvent("about_term")
        // This lambda takes a non-null View, matching openTermsLink, while the other rows accept
        // View?.
        item.root.setOnClickListener { v: View -> openTermsLink(v) }
    }

    private fun addPolicyRow() {
        val item = AboutItemBinding.inflate(layoutInflater)
        item.aboutItemIcon.setImageResource(R.drawable.hc)
        item.aboutItemLabel.setText(R.string.jd)
        binding.aboutOther.addView(item.root)
        Analytics.logEvent("about_policy")
        item.root.setOnClickListener { v: View? -> openPrivacyLink(v) }
    }

    /**
     * The version text comes from the "app_version_name" extra of the intent that opened this
     * screen, not from the package info.
     */
    private fun addVersionRow() {
        // A missing extra becomes an empty string, so the label still formats, only without a
        // version number.
        val currentVersion = intent.getStringExtra("app_version_name") ?: ""
        val item = AboutItemBinding.inflate(layoutInflater)
        item.aboutItemLabel.text = String.format(getString(R.string.lk, currentVersion))
        item.aboutItemIcon.setImageResource(R.drawable.ft)
        binding.aboutOther.addView(item.root)
    }

    override fun bindViews() {
        binding = AboutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setTextView(getString(R.string.kc))
        setBackClickListener { finish() }

        hideSettingButton()
    }

    override fun onResume() {
        super.onResume()
        // Clearing first keeps rows from piling up, because onResume runs each time the screen
        // returns to the foreground. The call order below sets the on-screen order: policy, terms,
        // language, version.
        binding.aboutOther.removeAllViews()
        addPolicyRow()
        addTermsRow()
        addLanguageRow()
        addVersionRow()
    }

    override fun setupListeners() {
        // No additional UI setup required for the AboutActivity
    }
}
