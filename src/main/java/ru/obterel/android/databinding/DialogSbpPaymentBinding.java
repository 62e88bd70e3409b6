/*
 * Typed handles on the SBP payment dialog: the Compose toolbar host, the search field, the loading
 * shimmer, the bank list and the empty-state text. bind casts the given root to LinearLayout and
 * looks up each child by id.
 */
package ru.obterel.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import ru.obterel.android.R;
import ui.SearchEditText;

/**
 * Binding of layout/dialog_sbp_payment, written as the view binding generator would.
 */
public final class DialogSbpPaymentBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final ComposeView dialogToolbarLayout;
  public final SearchEditText searchEditText;
  public final LayoutSbpShimmerBinding progressShimmer;
  public final RecyclerView recycler;
  public final TextView empty;

  private DialogSbpPaymentBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.dialogToolbarLayout = rootView.findViewById(R.id.dialogToolbarLayout);
    this.searchEditText = rootView.findViewById(R.id.searchEditText);
    // The shimmer is an included layout with a binding of its own, built from the view with id
    // progressShimmer; that view has to be a FrameLayout for the cast in
    // LayoutSbpShimmerBinding.bind.
    this.progressShimmer = LayoutSbpShimmerBinding.bind(rootView.findViewById(R.id.progressShimmer));
    this.recycler = rootView.findViewById(R.id.recycler);
    this.empty = rootView.findViewById(R.id.empty);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogSbpPaymentBinding bind(View rootView) {
    // A root that is not a LinearLayout throws ClassCastException.
    return new DialogSbpPaymentBinding((LinearLayout) rootView);
  }
}
