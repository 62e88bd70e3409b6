/*
 * Pages of the story pager: each id in pageIds becomes a BannerFragment, except
 * UserYearReviewFragment.PAGE_ID, which becomes the year-review page. For example, ids [3, -1, 7]
 * give the year review at position 1.
 */
package ru.obterel.android.feature.catalog.stories

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.obterel.android.feature.user_year_review.flow.UserYearReviewFragment

class BannerPagesAdapter(
    fragment: Fragment,
    private val pageIds: IntArray,
    private val sourceScreen: String?
) : FragmentStateAdapter(fragment) {

    /**
     * Item ids keep FragmentStateAdapter's default of the position, which is the tag that
     * findPageFragment looks up.
     */
    override fun getItemCount() = pageIds.size

    override fun createFragment(position: Int): Fragment = when (val pageId = pageIds[position]) {
        UserYearReviewFragment.PAGE_ID -> UserYearReviewFragment()
        else -> BannerFragment.newInstance(pageId, sourceScreen)
    }
}
