package ru.obterel.android.feature.catalog.stories

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.animation.doOnEnd
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.obterel.android.R

/**
 * One story page: its progress runs while it is the current page and then asks the pager for the
 * next page. Taps on the left and right halves ask for the previous and next pages.
 */
class BannerFragment : Fragment(R.layout.fragment_banner) {

    interface BannerPagerView {
        fun showNextPage()
        fun showPreviousPage()
        fun close()
    }

    private val pagerView get() = parentFragment as BannerPagerView

    private var storyAnimator: ObjectAnimator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.title).text = requireArguments().getInt(ARG_PAGE_ID).toString()
        view.findViewById<View>(R.id.previous).setOnClickListener { pagerView.showPreviousPage() }
        view.findViewById<View>(R.id.next).setOnClickListener { pagerView.showNextPage() }
        view.findViewById<View>(R.id.close).setOnClickListener { pagerView.close() }
        storyAnimator = ObjectAnimator.ofInt(view.findViewById(R.id.storyProgress), "progress", 0, 1000).apply {
            duration = STORY_DURATION_MS
            // Only the current page, the resumed one, moves on.
            doOnEnd { if (isResumed) pagerView.showNextPage() }
        }
    }

    /**
     * The pager resumes only its current page.
     */
    override fun onResume() {
        super.onResume()
        if (storyAnimator?.isStarted == true) resumeStory() else startStory()
    }

    override fun onPause() {
        pauseStory()
        super.onPause()
    }

    override fun onDestroyView() {
        storyAnimator?.cancel()
        storyAnimator = null
        super.onDestroyView()
    }

    fun startStory() {
        storyAnimator?.start()
    }

    fun pauseStory() {
        storyAnimator?.pause()
    }

    fun resumeStory() {
        storyAnimator?.resume()
    }

    companion object {
        private const val ARG_PAGE_ID = "ru.goulash.pizzafiero.extra.PAGE_ID"
        private const val ARG_SOURCE_SCREEN = "ru.goulash.pizzafiero.extra.SOURCE_SCREEN"
        private const val STORY_DURATION_MS = 5000L

        fun newInstance(pageId: Int, sourceScreen: String?) = BannerFragment().apply {
            arguments = bundleOf(ARG_PAGE_ID to pageId, ARG_SOURCE_SCREEN to sourceScreen)
        }
    }
}
