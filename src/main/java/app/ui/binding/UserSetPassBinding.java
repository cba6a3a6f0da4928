/*
 * Gives typed access to ten child views of the fragment_user_set_pass layout, under a LinearLayout
 * root. These are the password and confirm-password TextInputLayout, TextInputEditText and
 * ImageView views, plus an AppBarLayout, a Toolbar, a save TextView and a ProgressBar. inflate
 * builds the tree and hands it to bind, which looks each view up by id in a fixed order. The
 * holder is built only when all ten are found. The first view not found is reported by resource
 * name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserSetPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final ImageView confirmPasswordToggle;

  /**
   * Passed to the constructor as confirmPasswordInput. The Til fields arrive as the matching
   * Layout parameters and saveActionButton arrives as saveButton, so trace by parameter name, not
   * field name.
   */
  @NonNull public final TextInputEditText confirmPasswordEt;

  @NonNull public final TextInputLayout confirmPasswordTil;

  @NonNull public final AppBarLayout appBar;

  @NonNull public final Toolbar toolbar;

  @NonNull public final ImageView passwordToggle;

  @NonNull public final TextInputEditText passwordEt;

  @NonNull public final TextInputLayout passwordTil;

  @NonNull public final TextView saveActionButton;

  @NonNull public final ProgressBar toolbarProgressCircle;

  /**
   * Three pairs of parameters share a type: two ImageView, two TextInputEditText and two
   * TextInputLayout. Swapping a password argument with its confirm-password counterpart therefore
   * compiles silently, so bind must keep this order.
   */
  private UserSetPassBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView confirmPasswordToggle, @NonNull TextInputEditText confirmPasswordInput,
      @NonNull TextInputLayout confirmPasswordLayout, @NonNull AppBarLayout appBar,
      @NonNull Toolbar toolbar, @NonNull ImageView passwordToggle,
      @NonNull TextInputEditText passwordInput, @NonNull TextInputLayout passwordLayout,
      @NonNull TextView saveButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.confirmPasswordToggle = confirmPasswordToggle;
    this.confirmPasswordEt = confirmPasswordInput;
    this.confirmPasswordTil = confirmPasswordLayout;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.passwordToggle = passwordToggle;
    this.passwordEt = passwordInput;
    this.passwordTil = passwordLayout;
    this.saveActionButton = saveButton;
    this.toolbarProgressCircle = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSetPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent only supplying layout params. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_user_set_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSetPassBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Confirm-password views are looked up first, so when both visibility toggles are missing
      // the message names confirm_pass_visibility_toggle.
      id = R.id.confirm_pass_visibility_toggle;
      ImageView confirmPasswordToggle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordToggle == null) {
        break missingId;
      }

      id = R.id.confirm_password_et;
      TextInputEditText confirmPasswordInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.confirm_password_til;
      TextInputLayout confirmPasswordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      // The app bar and toolbar ids carry an edit_profile prefix that the field names appBar and
      // toolbar drop. Any change to these ids in the layout has to be matched here.
      id = R.id.edit_profile_app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.edit_profile_toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.pass_visibility_toggle;
      ImageView passwordToggle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (passwordToggle == null) {
        break missingId;
      }

      id = R.id.password_et;
      TextInputEditText passwordInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_til;
      TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.saveActionButton;
      TextView saveButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // This id is also looked up in ManageScheduleDrarolioListOrderingBinding, so renaming it in
      // one layout affects both bindings.
      id = R.id.toolbarProgressCircle;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The LinearLayout cast requires that root type; any other root throws ClassCastException,
      // not the missing-view exception.
      return new UserSetPassBinding((LinearLayout) rootView, confirmPasswordToggle,
          confirmPasswordInput, confirmPasswordLayout, appBar, toolbar, passwordToggle,
          passwordInput, passwordLayout, saveButton, progressBar);
    }
    // Only a break reaches this line, leaving id at the lookup that returned null. getResourceName
    // turns that id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
