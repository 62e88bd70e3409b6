/*
 * The layout's root is the ViewPager2 itself, so viewPager and getRoot return the same object and
 * nothing is looked up by id.
 */
package ru.obterel.android.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding of layout/fragment_banner_pager, written as the view binding generator would.
 */
public final class FragmentBannerPagerBinding implements ViewBinding {
  private final ViewPager2 rootView;
  public final ViewPager2 viewPager;

  private FragmentBannerPagerBinding(ViewPager2 rootView) {
    this.rootView = rootView;
    this.viewPager = rootView;
  }

  @Override
  public ViewPager2 getRoot() {
    return rootView;
  }

  public static FragmentBannerPagerBinding bind(View rootView) {
    return new FragmentBannerPagerBinding((ViewPager2) rootView);
  }
}
