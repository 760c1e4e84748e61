/*
 * Lets the user choose an app language from eight fixed entries and then applies it. bindViews
 * builds the entries and marks the device's language as selected, moving it to the top; if the
 * device language is not offered, it puts a selected English entry first instead. onResume hands a
 * copy of that list to LanguageAdapter. Tapping an item runs the adapter listener, which flags
 * only the entry with the tapped code and records it in selectedData. Confirming maps selectedData
 * to a locale code, saves it to MMKV, applies it through LanguageUtils and opens HomeActivity.
 */
package com.app.slideshow.ui.language

import app.ads.NativeAdManager
import app.slideshow.adapter.LanguageAdapter
import analytics.Analytics
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.slideshow.base.BaseActivity
import com.app.slideshow.ui.HomeActivity
import com.blankj.utilcode.util.LanguageUtils
import com.octool.slideshow.R
import com.tencent.mmkv.MMKV
import app.slideshow.databinding.LanguageAdBinding
import java.util.Locale
import com.app.slideshow.models.LanguageData

class MultiLanguageActivity : BaseActivity() {
    private lateinit var languageAdapter: LanguageAdapter
    private lateinit var binding: LanguageAdBinding
    private lateinit var languageList: MutableList<LanguageData>
    /**
     * It is set in both branches of bindViews, so it is initialised before the confirm callback or
     * the adapter listener can read it.
     */
    private lateinit var selectedData: LanguageData

    private fun setupRecyclerView() {
        binding.languageGrid.run {
            adapter = languageAdapter
            layoutManager = LinearLayoutManager(this@MultiLanguageActivity, LinearLayoutManager.VERTICAL, false)
        }
        languageList.size
    }

    override fun setupListeners() {
        showLanguageConfirm {
            Analytics.logEvent("language_confirm")
            // Matches on the display name, comparing it with the same string resources used to
            // build the entries. The English entry matches none of the listed cases and falls to
            // else, which gives "en". Example: a selected entry named getString(R.string.fy) gives
            // "es".
            var newLocale: String = when (selectedData.name) {
                getString(R.string.fw) -> "ar"
                getString(R.string.fy) -> "es"
                getString(R.string.g2) -> "pt"
                getString(R.string.fz) -> "fr"
                getString(R.string.g0) -> "hi"
                getString(R.string.g1) -> "in"
                getString(R.string.g3) -> "th"
                else -> "en"
            }
            // The chosen code is stored under a fixed MMKV key before the locale is applied.
            MMKV.defaultMMKV().encode(
                "mmkv_b92738f03c016fb8",
                newLocale
            )
            LanguageUtils.applyLanguage(Locale(newLocale))
            finish()
            navigateToHome()
        }

        // Receives the tapped entry. Only the item whose code matches ends up selected, and the
        // adapter is given a fresh copy of the list rather than languageList itself.
        languageAdapter.listener = {
            val updatedList = ArrayList<LanguageData>()
            for (item in languageList) {
                if (it.code == item.code) {
                    selectedData = item
                    item.selected = true
                } else {
                    item.selected = false
                }
                updatedList.add(item)
            }

            languageList.clear()
            languageList.addAll(updatedList)
            languageAdapter.setItemList(
                languageList.toMutableList() as ArrayList<LanguageData>
            )
        }
    }

    private fun navigateToHome() {
        this.startActivity(Intent(this@MultiLanguageActivity, HomeActivity::class.java))
        this.finish()
    }

    public override fun bindViews() {
        binding = LanguageAdBinding.inflate(layoutInflater)
        initView(binding.root)
        // The native ad is requested into binding.adFrame before the language entries are built.
        NativeAdManager.loadAd(this, "ca-app-pub-0000000000000000/0000000000", binding.adFrame)

        languageAdapter =
            LanguageAdapter(
                this
            )

        // Entry codes are compared with Locale.getLanguage() values, which is why Indonesian is
        // keyed "in", the form Android reports for it.
        val deviceLanguage = Locale.getDefault().language

        val arabicLang = getString(R.string.fw)
        val englishLang = getString(R.string.fx)
        val spanishLang = getString(R.string.fy)
        val portugueseLang = getString(R.string.g2)
        val frenchLang = getString(R.string.fz)
        val hindiLang = getString(R.string.g0)
        val indonesianLang = getString(R.string.g1)
        val thailandLang = getString(R.string.g3)

        languageList = mutableListOf(
            LanguageData("ar", arabicLang, false),
            LanguageData("en", englishLang, false),
            LanguageData("es", spanishLang, false),
            LanguageData("pt", portugueseLang, false),
            LanguageData("fr", frenchLang, false),
            LanguageData("hi", hindiLang, false),
            LanguageData("in", indonesianLang, false),
            LanguageData("th", thailandLang, false),
        )

        var reorderedList = ArrayList<LanguageData>()

        // firstOrNull only decides which branch runs; inside run, this is either the matching
        // entry or null.
        languageList.firstOrNull {
            it.code == deviceLanguage
        }.run {
            when {
                // Fall back to English when the device language is not offered
                this == null -> {
                    // Example: with a device language of "de", English is removed and re-added at
                    // index 0 with selected set to true, giving en, ar, es, pt, fr, hi, in, th.
                    // The other entries stay unselected.
                    selectedData =
                        LanguageData("en", getString(R.string.fx), true)
                    languageList.removeIf { it.code == "en" }
                    val engData =
                        LanguageData("en", getString(R.string.fx), true)
                    languageList.add(0, engData)
                }
                else -> {
                    // Example: with "fr", French is flagged and inserted at index 0 while the rest
                    // keep their order, giving fr, ar, en, es, pt, hi, in, th.
                    for (item in languageList) {
                        if (deviceLanguage == item.code) {
                            selectedData = item
                            item.selected = true
                            reorderedList.add(0, item)
                        } else {
                            item.selected = false
                            reorderedList.add(item)
                        }
                    }
                    languageList.clear()
                    languageList.addAll(reorderedList)
                }
            }
        }

        setHeaderTitle(getString(R.string.k7))
        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Relies on bindViews having already created languageAdapter and languageList. Passing a
        // copy keeps the adapter's list separate from the one the tap listener rewrites.
        languageAdapter.setItemList(languageList.toMutableList() as ArrayList<LanguageData>)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }
}
