/*
 * Shows a list of app languages with one marked as selected, lets the user pick another, then
 * saves the choice and moves on to the home screen. bindViews builds the list from the saved code
 * in MMKV or, failing that, the device locale, and puts the selected entry first. onResume gives
 * the adapter a copy of that list. The adapter's listener moves the selection and records
 * selectedData, and the confirm action runs applyLanguage, which saves the code, updates the app
 * locale and opens HomeActivity. setupListeners and the confirm action read lateinit fields that
 * bindViews assigns, so bindViews must run first.
 */
package com.app.slideshow.ui.language

import app.ads.NativeAdManager
import app.slideshow.adapter.LanguageAdapter
import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.slideshow.base.BaseActivity
import com.app.slideshow.models.LanguageData
import com.app.slideshow.ui.HomeActivity
import com.blankj.utilcode.util.LanguageUtils
import com.octool.slideshow.R
import com.tencent.mmkv.MMKV
import app.slideshow.databinding.LanguageAdBinding
import java.util.Locale

class MultiLanguageSettingActivity : BaseActivity() {
    private lateinit var binding: LanguageAdBinding
    private lateinit var languageList: MutableList<LanguageData>
    private lateinit var languageAdapter: LanguageAdapter
    /**
     * Assigned in both branches of bindViews and again by the adapter listener; applyLanguage
     * reads only its name.
     */
    private lateinit var selectedData: LanguageData

    override fun bindViews() {
        binding = LanguageAdBinding.inflate(layoutInflater)
        initView(binding.root)
        NativeAdManager.loadAd(this, "ca-app-pub-0000000000000000/0000000000", binding.adFrame)

        // Increment the counter stored in MMKV
        var count =
            MMKV.defaultMMKV().decodeInt("mmkv_4a6b5826bf8e6bc7")
        // A missing key decodes as 0, so the first visit stores 1.
        MMKV.defaultMMKV().encode(
            "mmkv_4a6b5826bf8e6bc7",
            (count + 1)
        )

        languageAdapter = LanguageAdapter(this)
        // A saved code takes priority; with nothing saved, a French device yields "fr".
        val currentLang: String =
            MMKV.defaultMMKV().decodeString("mmkv_b92738f03c016fb8") ?: Locale.getDefault().language
        languageList = mutableListOf(
            LanguageData(
                "ar",
                getString(R.string.languageArStr),
                false
            ),
            LanguageData(
                "en",
                getString(R.string.languageEnStr),
                false
            ),
            LanguageData(
                "es",
                getString(R.string.languageEsStr),
                false
            ),
            LanguageData("pt", getString(R.string.languagePtStr), false),
            LanguageData(
                "fr", getString(R.string.languageFrStr),
                false
            ),
            LanguageData("hi", getString(R.string.languageHiStr), false),
            LanguageData("in", getString(R.string.languageInStr), false),
            LanguageData(
                "th", getString(R.string.languageThStr),
                false
            )
        )
        // For a code outside the eight entries, such as "de", the list becomes en, ar, es, pt, fr,
        // hi, in, th, with only en flagged.
        if (languageList.firstOrNull { languageData -> languageData.code == currentLang } == null
        ) {
            // Unsupported device language: fall back to English and put it first
            selectedData = LanguageData(
                "en",
                getString(R.string.languageEnStr),
                true
            )
            languageList.removeIf { languageData: LanguageData -> languageData.code == "en" }
            languageList.add(
                0,
                LanguageData(
                    "en",
                    getString(R.string.languageEnStr),
                    true
                )
            )
        } else {
            // The device language is selected and moved to the top
            val sortedList = ArrayList<LanguageData>()
            // With "fr", that entry goes to index 0 and the rest keep their order: fr, ar, en, es,
            // pt, hi, in, th. The codes are unique, so only one item is inserted at the front.
            for (item in languageList) {
                if (currentLang == item.code) {
                    selectedData = item
                    item.setSelected(true)
                    sortedList.add(0, item)
                } else {
                    item.setSelected(false)
                    sortedList.add(item)
                }
            }
            languageList.clear()
            languageList.addAll(sortedList)
        }
        setHeaderTitle(getString(R.string.select_language))
        setupRecyclerView()
    }

    override fun setupListeners() {
        setBackClickListener { finish() }
        // The lambda runs only when the user confirms, after at least one selectedData assignment
        // in bindViews.
        showLanguageConfirm {

            // Apply selected language
            applyLanguage()
        }

        // Clears every flag except the tapped code's and points selectedData at that list
        // instance; map returns the same mutated objects, so the order stays unchanged.
        languageAdapter.listener = { item: LanguageData ->
            val updatedLanguage = languageList.map { languageData: LanguageData ->
                if (item.code == languageData.code) {
                    selectedData = languageData
                    languageData.setSelected(true)
                } else {
                    languageData.setSelected(false)
                }
                languageData
            }
            languageList.clear()
            languageList.addAll(updatedLanguage)
            languageAdapter.setItemList(languageList.toMutableList() as ArrayList<LanguageData>)
        }
    }

    private fun applyLanguage() {
        // The code comes from matching the display name against the string resources, not from
        // selectedData.code; any name that matches none of these seven yields "en".
        val langPrefix: String = if (selectedData.name ==
            getString(R.string.languageArStr)
        ) "ar" else if (
            selectedData.name == getString(
                R.string.languageEsStr
            )
        ) "es" else if (selectedData.name == getString(R.string.languagePtStr)
        ) "pt" else if (selectedData.name == getString(R.string.languageFrStr)
        ) "fr" else if (selectedData.name == getString(R.string.languageHiStr)
        ) "hi" else if (selectedData.name == getString(R.string.languageInStr)
        ) "in" else if (selectedData.name == getString(R.string.languageThStr)
        ) "th" else "en"
        // Saving under the same key that bindViews reads means this screen opens with the new
        // language on its next visit.
        MMKV.defaultMMKV()
            .encode("mmkv_b92738f03c016fb8", langPrefix)
        updateLanguageResources(
            if (TextUtils.isEmpty(langPrefix)) Locale.getDefault() else Locale(
                langPrefix
            ),
            langPrefix
        )

        navigateToHome()
    }

    private fun updateLanguageResources(locale: Locale, langPrefix: String) {
        // The stored locale is applied only through the callback, after the app context update
        // reports its result.
        LanguageUtils.updateAppContextLanguage(locale) { confirmed: Boolean ->
            applyLocaleIfConfirmed(
                langPrefix, confirmed
            )
        }
    }

    private fun applyLocaleIfConfirmed(langPrefix: String?, confirmed: Boolean) {
        // When the context update is not confirmed, nothing further is applied, though the code
        // was already saved and navigation still happens.
        if (!confirmed) {
            return
        }
        if (TextUtils.isEmpty(langPrefix)) {
            LanguageUtils.applySystemLanguage(false)
        } else {
            LanguageUtils.applyLanguage(Locale(langPrefix), false)
        }
    }

    private fun navigateToHome() {
        val intent = Intent(
            this@MultiLanguageSettingActivity,
            HomeActivity::class.java
        )
        startActivity(intent)
        // Finishing removes this screen, so pressing back from HomeActivity does not return here.
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Passes a copy, so later changes to languageList reach the adapter only through another
        // setItemList call, as the listener does.
        languageAdapter.setItemList(languageList.toMutableList() as ArrayList<LanguageData>)
    }

    private fun setupRecyclerView() {
        // A vertical, non-reversed linear list, whatever the variable name suggests.
        val gridManager = LinearLayoutManager(
            this@MultiLanguageSettingActivity,
            LinearLayoutManager.VERTICAL, false
        )
        binding.languageGrid.setAdapter(languageAdapter)
        binding.languageGrid.setLayoutManager(gridManager)
    }
}
