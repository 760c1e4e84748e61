/*
 * Supplies a one-page pager whose single page is a PhotosFragment with an uppercased
 * string-resource title. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible fragment is
 * resumed.
 */
package app.slideshow.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.octool.slideshow.R
import home.PhotosFragment
import java.util.Locale

class HomePagerAdapter(val context: Context, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return 1
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return context.getString(R.string.fl).uppercase(Locale.getDefault())
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment for the position is already attached.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> PhotosFragment()
            else -> PhotosFragment()
        }
    }
}
