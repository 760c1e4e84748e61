package com.app.slideshow.ui

import app.ads.AdManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.q_2
import androidx.viewpager.widget.ViewPager
import com.app.slideshow.base.BaseActivity
import com.octool.slideshow.R
import com.tencent.mmkv.MMKV
import app.slideshow.databinding.HomeTabsBinding
import app.home.HomeFragment
import app.home.VideoFragment
import utils.initViewPager
import utils.showToast

class HomeActivity : BaseActivity() {

    private lateinit var binding: HomeTabsBinding
    val selectPageKey: String = "selectPage"

    private fun setupTabIcons() {
        binding.homeTabLayout.setupWithViewPager(binding.homeViewPager)
        // Icons follow tab order: the first goes to the HomeFragment tab, the second to the
        // VideoFragment tab.
        val iconList = arrayListOf(R.drawable.gk, R.drawable.go)
        for (index in 0..binding.homeTabLayout.tabCount) {
            binding.homeTabLayout.z(index)?.w(iconList[index])
        }
    }

    private fun setupViewPager() {
        binding.homeViewPager.adapter = HomePagerAdapter(supportFragmentManager)
        binding.homeViewPager.c(
            object : ViewPager.j_2 {
                override fun a(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun c(state: Int) {}

                // Selecting the matching tab on each page change keeps the tab strip in step with
                // swipes.
                override fun d(position: Int) {
                    binding.homeTabLayout.z(position)?.r()
                }
            }
        )
        // The opening tab comes from the "selectPage" intent extra, and is tab 0 when the extra is
        // absent.
        binding.homeTabLayout.z(intent.getIntExtra(selectPageKey, 0))?.r()
    }

    private fun setupHomeViews() {
        initViewPager(binding.homeViewPager)
        showSettingButton()
        setupViewPager()
        setupTabIcons()
    }

    override fun bindViews() {
        binding = HomeTabsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Increment the persisted counter
        MMKV.A().I(
            "mmkv_4a6b5826bf8e6bc7",
            MMKV.A().p("mmkv_4a6b5826bf8e6bc7") + 1
        )
        adShown = true
        AdManager.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
    }

    override fun setupListeners() {
    }

    var adShown: Boolean = false
    override fun onPause() {
        // Clearing the flag on pause means the first back press after returning shows the hint
        // again.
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

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the adapter, fragments and page listener are rebuilt each
        // time the screen comes back.
        setupHomeViews()
    }

    // Behavior 1: only the current fragment is resumed
    inner class HomePagerAdapter(fm: FragmentManager) :
        q_2(fm, 1) {

        /**
         * Titles share positions with fragments, so both arrays must keep the same length and
         * order.
         */
        val tabTitles =
            arrayOf(getString(R.string.kk), getString(R.string.ll))

        val fragments = arrayOf<Fragment>(
            HomeFragment(),
            VideoFragment()
        )

        override fun h(): Int {
            return fragments.size
        }

        override fun j(position: Int): CharSequence {
            return tabTitles[position]
        }

        override fun y(position: Int): Fragment {
            return fragments[position]
        }
    }
}
