/*
 * The login-type row's root is a StartIconTextView with no child views to expose, so the binding
 * holds only the root; LoginTypeAdapter rows use this layout.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import ru.obterel.android.R;
import ui.StartIconTextView;

/**
 * Binding of layout/list_item_login_type, written as the view binding generator would.
 */
public final class ListItemLoginTypeBinding implements ViewBinding {
  private final StartIconTextView rootView;


  private ListItemLoginTypeBinding(StartIconTextView rootView) {
    this.rootView = rootView;

  }

  @Override
  public StartIconTextView getRoot() {
    return rootView;
  }

  public static ListItemLoginTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The item is inflated without attaching, so inflate returns the row itself rather than the
    // parent and the cast in bind succeeds; when attaching is asked for, the row is added
    // afterwards.
    View root = inflater.inflate(R.layout.list_item_login_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemLoginTypeBinding bind(View rootView) {
    return new ListItemLoginTypeBinding((StartIconTextView) rootView);
  }
}
