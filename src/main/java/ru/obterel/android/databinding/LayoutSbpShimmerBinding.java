/*
 * Typed handle on the shimmer of the SBP dialog's loading state. DialogSbpPaymentBinding builds it
 * from its progressShimmer view, which must therefore be a FrameLayout; searchDishShimmer is found
 * inside that view.
 */
package ru.obterel.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import ru.obterel.android.R;

/**
 * Binding of layout/layout_sbp_shimmer, written as the view binding generator would.
 */
public final class LayoutSbpShimmerBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final ShimmerFrameLayout searchDishShimmer;

  private LayoutSbpShimmerBinding(FrameLayout rootView) {
    this.rootView = rootView;
    this.searchDishShimmer = rootView.findViewById(R.id.searchDishShimmer);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutSbpShimmerBinding bind(View rootView) {
    return new LayoutSbpShimmerBinding((FrameLayout) rootView);
  }
}
