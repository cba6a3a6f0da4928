/*
 * Binds an existing view that contains a title, body text and icon. The caller passes the root to
 * bind, which finds the three children by id and wraps them with the root, or throws naming the
 * first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elevien.R;

public final class ViewInfoBinding implements ViewBinding {
  /**
   * Kept as a plain View, so any view type can serve as the root and no cast is made.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  private ViewInfoBinding(@NonNull View rootView, @NonNull TextView bodyText,
      @NonNull ImageView iconImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only factory. There is no inflate method, so the view must already exist.
   */
  @NonNull
  public static ViewInfoBinding bind(@NonNull View rootView) {
    int id;
    // Order is body, icon, title. If body and title are both absent, only view_info_body appears
    // in the message.
    missingId: {
      id = R.id.view_info_body;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.view_info_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.view_info_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ViewInfoBinding(rootView, bodyText, iconImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
