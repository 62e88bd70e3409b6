/*
 * Gives typed access to the title, the address and the confirm and decline buttons of the
 * address-check modal, bound onto a view that is already inflated; there is bind only, with no
 * inflate.
 */
package ru.obterel.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import ru.obterel.android.R;

/**
 * Binding of layout/modal_check_address, written as the view binding generator would.
 */
public final class ModalCheckAddressBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView title;
  public final TextView address;
  public final Button confirmButton;
  public final Button declineButton;

  private ModalCheckAddressBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.title = rootView.findViewById(R.id.title);
    this.address = rootView.findViewById(R.id.address);
    this.confirmButton = rootView.findViewById(R.id.confirmButton);
    this.declineButton = rootView.findViewById(R.id.declineButton);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ModalCheckAddressBinding bind(View rootView) {
    // A root that is not a LinearLayout throws ClassCastException; an id missing from the layout
    // leaves its field null, because findViewById returns null.
    return new ModalCheckAddressBinding((LinearLayout) rootView);
  }
}
