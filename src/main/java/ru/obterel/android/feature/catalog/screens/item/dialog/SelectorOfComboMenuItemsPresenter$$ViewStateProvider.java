package ru.obterel.android.feature.catalog.screens.item.dialog;

import viewstates.SelectorOfComboMenuItemsViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SelectorOfComboMenuItemsPresenter$$ViewStateProvider
  extends ViewStateProvider
{
  @Override
  public MvpViewState<? extends MvpView> getViewState()
  {
    // Raw cast lets the concrete view state fit the wildcard return; each call builds a fresh
    // instance.
    return (MvpViewState)new SelectorOfComboMenuItemsViewState();
  }
}
