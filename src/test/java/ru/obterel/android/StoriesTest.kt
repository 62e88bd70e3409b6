/*
 * Robolectric tests of the banner pager: moving between pages, and closing at either end or when a
 * story is done. Each page title shows its banner id, and the tests wait on it with runUntil,
 * which steps the looper one task at a time.
 */
package ru.obterel.android

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import login.SmsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pager.findPageFragment
import ru.obterel.android.feature.catalog.stories.BannerPagerFragment
import screens.ScreenFactory

@RunWith(RobolectricTestRunner::class)
class StoriesTest {

    private val activity = startApp()

    private fun pager() = activity.supportFragmentManager.shown() as BannerPagerFragment

    private fun viewPager() = pager().requireView() as ViewPager2

    private fun shownPage(): View = viewPager().findPageFragment(pager().childFragmentManager)!!.requireView()

    private fun title() = shownPage().findViewById<TextView>(R.id.title).text.toString()

    private fun open(page: Int) {
        // Opens banners 7, 8 and 9 at the given id, whose page title must show that id.
        activity.router.navigateTo(ScreenFactory.bannersScreen(page, intArrayOf(7, 8, 9), "main"))
        runUntil { title() == "$page" }
    }

    private fun tap(id: Int) = shownPage().findViewById<View>(id).performClick()

    private fun closed() = activity.supportFragmentManager.shown() is SmsFragment

    @Test
    fun pagesMoveAndCloseAtTheEnds() {
        open(8)
        tap(R.id.next)
        runUntil { title() == "9" }
        tap(R.id.next)
        // Next on the last page closes the pager, leaving the login flow shown.
        runUntil(::closed)

        open(7)
        tap(R.id.previous)
        runUntil(::closed)
    }

    @Test
    fun storyPausesWhilePagedAndMovesOnWhenDone() {
        open(7)
        // The story holds its page while it is being dragged, and after the drag ends it moves
        // past the last page and closes.
        viewPager().beginFakeDrag()
        idle()
        assertEquals("7", title())
        viewPager().endFakeDrag()
        idle()
        assertTrue(closed())
    }
}
