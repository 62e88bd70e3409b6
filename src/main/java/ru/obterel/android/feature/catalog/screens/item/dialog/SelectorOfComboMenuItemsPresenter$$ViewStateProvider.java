/*
 * Supplies the Moxy view state for the combo menu item selector presenter by overriding
 * getViewState.
 */
package ru.obterel.android.feature.catalog.screens.item.dialog;

import viewstates.SelectorOfComboMenuItemsViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SelectorOfComboMenuItemsPresenter$$ViewStateProvider
  extends ViewStateProvider
{
  /**
   * The wildcard return type lets this override return the concrete
   * SelectorOfComboMenuItemsViewState subclass.
   */
  @Override
  public MvpViewState<? extends MvpView> getViewState()
  {
    // Each call builds a fresh instance.
    return new SelectorOfComboMenuItemsViewState();
  }
}
