/*
 * View state for a plain MvpView, adding nothing to MvpViewState.
 */
package viewstates

import moxy.MvpView
import moxy.viewstate.MvpViewState

class SelectorOfComboMenuItemsViewState : MvpViewState<MvpView>()
