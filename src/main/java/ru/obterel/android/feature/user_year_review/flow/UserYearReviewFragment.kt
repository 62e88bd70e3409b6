package ru.obterel.android.feature.user_year_review.flow

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import ru.obterel.android.R

/**
 * The year-review story. Its content is not in this code: the page shows the story placeholder,
 * whose progress runs again from the start on each restart.
 */
class UserYearReviewFragment : Fragment(R.layout.fragment_banner) {

    private var storyAnimator: ObjectAnimator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        storyAnimator = ObjectAnimator.ofInt(view.findViewById(R.id.storyProgress), "progress", 0, 1000)
            .setDuration(STORY_DURATION_MS)
            .apply { start() }
    }

    fun restartStory() {
        storyAnimator?.start()
    }

    companion object {
        /**
         * The year review has no banner of its own: it stands in a story's page ids under this id.
         */
        const val PAGE_ID = -1
        private const val STORY_DURATION_MS = 5000L
    }
}
