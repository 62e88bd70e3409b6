package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import moxy.MvpView

interface BannersPagerView : MvpView {
    fun setPageIds(pageIds: IntArray)

    fun scrollToPage(pagePosition: Int, smoothScroll: Boolean)
}

/**
 * The fragment of the current page, under the tag FragmentStateAdapter gives it.
 */
fun ViewPager2.findPageFragment(fragmentManager: FragmentManager): Fragment? =
    adapter?.let { fragmentManager.findFragmentByTag("f${it.getItemId(currentItem)}") }
