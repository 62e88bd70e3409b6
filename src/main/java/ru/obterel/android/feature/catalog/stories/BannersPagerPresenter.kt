package ru.obterel.android.feature.catalog.stories

import javax.inject.Inject
import moxy.MvpPresenter
import pager.BannersPagerView

class BannersPagerPresenter @Inject constructor() : MvpPresenter<BannersPagerView>() {

    private var page = Int.MIN_VALUE
    private var pageIds = IntArray(0)

    fun setPages(page: Int, pageIds: IntArray) {
        this.page = page
        this.pageIds = pageIds
    }

    /**
     * A page that is not among the ids opens the first one.
     */
    override fun onFirstViewAttach() {
        viewState.setPageIds(pageIds)
        viewState.scrollToPage(pageIds.indexOf(page).coerceAtLeast(0), false)
    }
}
