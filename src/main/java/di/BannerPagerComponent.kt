/*
 * Inject method that the app component inherits for BannerPagerFragment.
 */
package di

import ru.obterel.android.feature.catalog.stories.BannerPagerFragment

interface BannerPagerComponent {
    fun inject(fragment: BannerPagerFragment)
}
