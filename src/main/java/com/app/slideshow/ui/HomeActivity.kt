/*
 * Hosts a two-page tabbed home screen. A ViewPager backed by HomePagerAdapter shows HomeFragment
 * and VideoFragment, and a tab layout mirrors it, taking its titles from the adapter and getting
 * its icons afterwards. bindViews inflates the layout, wires the pager and tabs, selects the tab
 * named by the launching intent, increments a persisted MMKV counter and requests an ad. Back
 * presses are gated by the inherited screenVisible flag, which onPause resets so the hint shows
 * again when the screen returns.
 */
package com.app.slideshow.ui

import app.ads.AdManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.app.slideshow.base.BaseActivity
import com.octool.slideshow.R
import com.tencent.mmkv.MMKV
import app.slideshow.databinding.HomeTabsBinding
import app.home.HomeFragment
import app.home.VideoFragment
import utils.initViewPager

class HomeActivity : BaseActivity() {

    private lateinit var binding: HomeTabsBinding
    val selectPageKey: String = "selectPage"

    private fun setupTabIcons() {
        binding.homeTabLayout.setupWithViewPager(binding.homeViewPager)
        // Icons are matched to tabs by index, so this list needs at least as many entries as the
        // adapter has pages, which is two here.
        val iconList = arrayListOf(R.drawable.gk, R.drawable.go)
        for (index in 0 until binding.homeTabLayout.tabCount) {
            binding.homeTabLayout.getTabAt(index)?.setIcon(iconList[index])
        }
    }

    private fun setupViewPager() {
        binding.homeViewPager.adapter = HomePagerAdapter(supportFragmentManager)
        binding.homeViewPager.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageScrollStateChanged(state: Int) {}

                // Keeps the tab highlight in step when the user swipes between pages instead of
                // tapping a tab.
                override fun onPageSelected(position: Int) {
                    binding.homeTabLayout.getTabAt(position)?.select()
                }
            }
        )
    }

    /**
     * Order matters here. The adapter must be attached before setupTabIcons, because
     * setupWithViewPager builds the tabs from the adapter's page count and titles, and icons can
     * only be set on tabs that already exist.
     */
    private fun setupHomeViews() {
        initViewPager(binding.homeViewPager)
        showSettingButton()
        setupViewPager()
        setupTabIcons()
        // The intent extra picks the starting tab and defaults to 0. An index with no tab makes
        // getTabAt return null, so nothing is selected.
        binding.homeTabLayout.getTabAt(intent.getIntExtra(selectPageKey, 0))?.select()
    }

    override fun bindViews() {
        binding = HomeTabsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupHomeViews()
        // Increment the persisted counter
        MMKV.defaultMMKV().encode(
            "mmkv_4a6b5826bf8e6bc7",
            MMKV.defaultMMKV().decodeInt("mmkv_4a6b5826bf8e6bc7") + 1
        )
        adShown = true
        AdManager.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
    }

    override fun setupListeners() {
    }

    var adShown: Boolean = false
    override fun onPause() {
        // Clearing the flag here means that the first back press after the screen comes back shows
        // the hint again instead of exiting.
        screenVisible = false
        super.onPause()
    }

    // The first press only shows a hint; a second press exits
    override fun onBackPressed() {
        when {
            screenVisible.not() -> {
                screenVisible = true
                showToast(getString(R.string.l7))
            }
            else -> super.onBackPressed()
        }
    }

    // Only the current fragment is resumed
    inner class HomePagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Titles and fragments share indices: position 0 is HomeFragment with R.string.kk, and
         * position 1 is VideoFragment with R.string.ll.
         */
        val tabTitles =
            arrayOf(getString(R.string.kk), getString(R.string.ll))

        /**
         * Each fragment instance is created once per adapter, and getItem hands back those same
         * objects every time.
         */
        val fragments = arrayOf<Fragment>(
            HomeFragment(),
            VideoFragment()
        )

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabTitles[position]
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
    }
}
