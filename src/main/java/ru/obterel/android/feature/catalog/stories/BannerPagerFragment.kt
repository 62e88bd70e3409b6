/*
 * Hosts a swipeable pager of promo story pages and moves through them for the presenter.
 * providePresenter reads the start page and page ids from the arguments and hands them to the
 * injected presenter, which answers through setPageIds, showNextPage, showPreviousPage,
 * scrollToPage and close. Moving past either end leaves through the router. A page-change callback
 * pauses the visible banner story while the pager is dragged or settling, resumes it when idle,
 * and starts the story of each newly selected page. Injection in onCreate runs before
 * super.onCreate, and providePresenter reads the injected presenter.
 */
package ru.obterel.android.feature.catalog.stories

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import base.BaseFragment
import viewbinding.viewBinding
import di.BannerPagerComponent
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import navigation.PagerRouter
import pager.BannersPagerView
import pager.findPageFragment
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentBannerPagerBinding
import ru.obterel.android.feature.user_year_review.flow.UserYearReviewFragment
import transformer.PageTransformer
import transformer.RtlPageTransformer
import javax.inject.Inject

class BannerPagerFragment : BaseFragment(), BannersPagerView, BannerFragment.BannerPagerView {
    /**
     * The second argument unregisters pageChangeCallback, which onViewCreated sets before this can
     * run.
     */
    private val binding: FragmentBannerPagerBinding by viewBinding(FragmentBannerPagerBinding::bind, {
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    })

    @Inject
    lateinit var router: PagerRouter
    private var sourceScreen: String? = null

    @Inject
    @InjectPresenter
    lateinit var presenter: BannersPagerPresenter

    private lateinit var pageChangeCallback: OnPageChangeCallback

    @LayoutRes
    override fun getLayoutResId(): Int = R.layout.fragment_banner_pager

    private fun createPageTransformer(): ViewPager2.PageTransformer = if (requireContext().resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
        RtlPageTransformer()
    } else {
        PageTransformer()
    }

    @ProvidePresenter
    fun providePresenter(): BannersPagerPresenter {
        val arguments = requireArguments()
        // Int.MIN_VALUE means no start page was given; newInstance stores the page and the ids
        // only together, so a missing page comes with an empty id array.
        val argPageId = arguments.getInt(EXTRA_PROMO_PAGE, Int.MIN_VALUE)
        val pageIds = arguments.getIntArray(EXTRA_PROMO_PAGE_ARRAY) ?: IntArray(0)
        presenter.setPages(argPageId, pageIds)

        return presenter
    }

    override fun setPageIds(pageIds: IntArray) {
        // A new adapter is built on each call, with the sourceScreen read in onCreate.
        binding.viewPager.adapter = BannerPagesAdapter(this, pageIds, sourceScreen)
    }

    override fun showNextPage() {
        val newPosition = binding.viewPager.currentItem + 1
        // Assumes setPageIds has already set an adapter. With 3 pages on index 2, newPosition is
        // 3, equal to itemCount, so the router exits instead of paging.
        val itemCount = binding.viewPager.adapter!!.itemCount
        if (newPosition == itemCount) {
            router.exit()
        } else {
            binding.viewPager.currentItem = newPosition
        }
    }

    override fun showPreviousPage() {
        val newPosition = binding.viewPager.currentItem - 1
        // From index 0 newPosition is -1, so the router exits.
        if (newPosition < 0) {
            router.exit()
        } else {
            binding.viewPager.currentItem = newPosition
        }
    }

    override fun scrollToPage(pagePosition: Int, smoothScroll: Boolean) =
        binding.viewPager.setCurrentItem(pagePosition, smoothScroll)

    override fun onCreate(savedInstanceState: Bundle?) {
        getComponent(BannerPagerComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)

        sourceScreen = arguments?.getString(EXTRA_SOURCE_SCREEN)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewPager.setPageTransformer(createPageTransformer())
        pageChangeCallback = object : OnPageChangeCallback() {
            // -1 means no page has been selected yet; onPageSelected uses it to tell the first
            // page apart.
            private var lastPosition: Int = -1

            override fun onPageScrollStateChanged(state: Int) {
                // Only BannerFragment pages are paused or resumed; other page types are skipped by
                // the safe cast.
                val fragment = binding.viewPager.findPageFragment(childFragmentManager)
                when (state) {
                    ViewPager2.SCROLL_STATE_SETTLING -> (fragment as? BannerFragment)?.pauseStory()
                    ViewPager2.SCROLL_STATE_DRAGGING -> (fragment as? BannerFragment)?.pauseStory()
                    ViewPager2.SCROLL_STATE_IDLE -> (fragment as? BannerFragment)?.resumeStory()
                }
            }

            override fun onPageSelected(position: Int) {
                val fragment = binding.viewPager.findPageFragment(childFragmentManager)
                // A repeated callback for the same position does not start the story again.
                if (lastPosition != position) {
                    when (fragment) {
                        is BannerFragment -> fragment.startStory()
                        // The initially shown page is not restarted
                        is UserYearReviewFragment -> if (lastPosition != -1) fragment.restartStory()
                    }
                    lastPosition = position
                }
            }
        }
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun close() {
        router.exit()
    }

    companion object {
        private const val EXTRA_PROMO_PAGE = "ru.goulash.pizzafiero.extra.PROMO_PAGE"
        private const val EXTRA_PROMO_PAGE_ARRAY = "ru.goulash.pizzafiero.extra.PROMO_PAGE_ARRAY"

        private const val EXTRA_SOURCE_SCREEN = "ru.goulash.pizzafiero.extra.SOURCE_SCREEN"

        fun newInstance(page: Int?, pageIds: IntArray?, sourceScreen: String?) = BannerPagerFragment().apply {
            val data = Bundle()

            // If either value is null, neither is stored, and the presenter receives the defaults
            // read in providePresenter.
            if (page != null && pageIds != null) {
                data.putInt(EXTRA_PROMO_PAGE, page)
                data.putIntArray(EXTRA_PROMO_PAGE_ARRAY, pageIds)
            }

            // When sourceScreen is null the key is left out, and onCreate reads null back.
            sourceScreen?.let { data.putString(EXTRA_SOURCE_SCREEN, it) }

            arguments = data
        }
    }
}
