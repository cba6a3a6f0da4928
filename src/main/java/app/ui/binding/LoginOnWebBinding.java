/*
 * Binds an already inflated view that contains a login-on-web button, image, title and
 * description. Only bind is offered, so the caller supplies the root, which must be a
 * ConstraintLayout. bind resolves the four children in order and fails on the first absent one
 * with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elevien.R;

public final class LoginOnWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button loginOnWebButton;

  @NonNull
  public final ImageView loginOnWebImage;

  @NonNull
  public final TextView loginOnWebDescription;

  @NonNull
  public final TextView loginOnWebTitle;

  private LoginOnWebBinding(@NonNull ConstraintLayout rootView, @NonNull Button loginOnWebButton,
      @NonNull ImageView loginOnWebImage, @NonNull TextView loginOnWebDescription,
      @NonNull TextView loginOnWebTitle) {
    this.rootView = rootView;
    this.loginOnWebButton = loginOnWebButton;
    this.loginOnWebImage = loginOnWebImage;
    this.loginOnWebDescription = loginOnWebDescription;
    this.loginOnWebTitle = loginOnWebTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No inflate method exists here, so this is the only way to obtain the binding, from a view that
   * already exists.
   */
  @NonNull
  public static LoginOnWebBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out leaves id pointing at the missing view for
    // the message below.
    missingId: {
      id = R.id.btn_login_on_web;
      Button loginOnWebButton = ViewBindings.findChildViewById(rootView, id);
      if (loginOnWebButton == null) {
        break missingId;
      }

      id = R.id.image_login_on_web;
      ImageView loginOnWebImage = ViewBindings.findChildViewById(rootView, id);
      if (loginOnWebImage == null) {
        break missingId;
      }

      id = R.id.txt_login_on_web_desc;
      TextView loginOnWebDescription = ViewBindings.findChildViewById(rootView, id);
      if (loginOnWebDescription == null) {
        break missingId;
      }

      id = R.id.txt_login_on_web_title;
      TextView loginOnWebTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginOnWebTitle == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a missing child is reported before
      // a wrong root type would be.
      return new LoginOnWebBinding((ConstraintLayout) rootView, loginOnWebButton, loginOnWebImage,
          loginOnWebDescription, loginOnWebTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
