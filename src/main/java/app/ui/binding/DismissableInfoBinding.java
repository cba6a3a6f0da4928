/*
 * Binds a dismissable info banner from a view that already exists. There is only bind and no
 * inflate, so the caller must already hold an inflated root. bind finds the dismiss text, a
 * refresh icon and the info text in that order. It keeps the root as a plain View, so no cast of
 * the root can fail.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elevien.R;

public final class DismissableInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnDismiss;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final TextView infoText;

  private DismissableInfoBinding(@NonNull View rootView, @NonNull TextView dismissButton,
      @NonNull ImageView refreshIcon, @NonNull TextView infoText) {
    this.rootView = rootView;
    this.btnDismiss = dismissButton;
    this.refreshIcon = refreshIcon;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DismissableInfoBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its ID.
    int id;
    missingId: {
      // The dismiss control is a TextView under R.id.btn_dismiss. If it is missing, the icon and
      // info text are not looked up and btn_dismiss is the ID reported.
      id = R.id.btn_dismiss;
      TextView dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.iv_refresh_info_icon;
      ImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.txt_dismissable_info;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // The holder is built only when all three children were found.
      return new DismissableInfoBinding(rootView, dismissButton, refreshIcon, infoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
