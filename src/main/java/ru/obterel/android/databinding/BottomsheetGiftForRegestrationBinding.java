/*
 * Gives typed access to the Lottie animation and the invitation and bonus texts of the gift bottom
 * sheet, bound onto a view that is already inflated; there is bind only, with no inflate.
 */
package ru.obterel.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import ru.obterel.android.R;

/**
 * Binding of layout/bottomsheet_gift_for_regestration, written as the view binding generator would.
 */
public final class BottomsheetGiftForRegestrationBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final LottieAnimationView lottie;
  public final TextView invitationText;
  public final TextView bonusesText;

  private BottomsheetGiftForRegestrationBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.lottie = rootView.findViewById(R.id.lottie);
    this.invitationText = rootView.findViewById(R.id.invitationText);
    this.bonusesText = rootView.findViewById(R.id.bonusesText);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BottomsheetGiftForRegestrationBinding bind(View rootView) {
    // A root that is not a LinearLayout throws ClassCastException; an id missing from the layout
    // leaves its field null, because findViewById returns null.
    return new BottomsheetGiftForRegestrationBinding((LinearLayout) rootView);
  }
}
