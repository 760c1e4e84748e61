package utils

import androidx.viewpager.widget.ViewPager

/**
 * Keeps the pages next to the current one alive, so switching tabs does not rebuild them.
 */
fun initViewPager(viewPager: ViewPager) {
    viewPager.offscreenPageLimit = 1
}
