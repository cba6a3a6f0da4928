/*
 * Holds typed references to the views of the password login step of registration, rooted in a
 * LinearLayout. It also holds a nested ToolbarProgressBinding for the included toolbar layout.
 * Callers reach it through inflate, which inflates and then binds, or through bind on an existing
 * tree. bind resolves each required child by id in a fixed order, wraps the include in its own
 * binding, and throws NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.phone_number_picker.PhoneNumberPicker;
import com.lanrenor.platinumleague.views.LoadingButtonView;
import com.elevien.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentRegistrationPassLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingButtonView loginButton;

  @NonNull
  public final TextView loginWithoutPassLink;

  @NonNull
  public final ImageView passVisibilityToggle;

  @NonNull
  public final TextInputEditText passwordEt;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final PhoneNumberPicker phoneNumber;

  /**
   * This is a nested binding rather than a View. bind finds the include's root by id and hands it
   * to ToolbarProgressBinding.bind, so the toolbar's own child views are reached through this
   * field.
   */
  @NonNull
  public final ToolbarProgressBinding toolbarLayout;

  /**
   * Some parameters are stored under other names: passwordEditText is stored as passwordEt, and
   * phoneNumberPicker as phoneNumber.
   */
  private FragmentRegistrationPassLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingButtonView loginButton, @NonNull TextView loginWithoutPassLink,
      @NonNull ImageView passVisibilityToggle, @NonNull TextInputEditText passwordEditText,
      @NonNull TextInputLayout passwordLayout, @NonNull PhoneNumberPicker phoneNumberPicker,
      @NonNull ToolbarProgressBinding toolbarLayout) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.loginWithoutPassLink = loginWithoutPassLink;
    this.passVisibilityToggle = passVisibilityToggle;
    this.passwordEt = passwordEditText;
    this.passwordLayout = passwordLayout;
    this.phoneNumber = phoneNumberPicker;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationPassLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // There is no one-argument overload here, so callers always pass parent and attachToParent.
    // Attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_registration_pass_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationPassLoginBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the error names the missing view.
    int id;
    missingId: {
      id = R.id.login_btn;
      LoadingButtonView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_without_pass_link;
      TextView loginWithoutPassLink = ViewBindings.findChildViewById(rootView, id);
      if (loginWithoutPassLink == null) {
        break missingId;
      }

      id = R.id.pass_visibility_toggle;
      ImageView passVisibilityToggle = ViewBindings.findChildViewById(rootView, id);
      if (passVisibilityToggle == null) {
        break missingId;
      }

      id = R.id.password_et;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      // password_et gives the edit text and password_til its enclosing text input layout. The two
      // are looked up and required separately.
      id = R.id.password_til;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.phone_number;
      PhoneNumberPicker phoneNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberPicker == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Looked up as a plain View because it is the root of an included layout. Its typed children
      // are resolved by the nested bind call below, not by this method.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // This is the last lookup, so anything thrown by the nested bind surfaces only after every
      // other id has been found.
      ToolbarProgressBinding binding_toolbarLayout = ToolbarProgressBinding.bind(toolbarLayout);

      // The root is cast to LinearLayout only here, after all lookups. A root of another type
      // fails with ClassCastException, not with the missing-id error.
      return new FragmentRegistrationPassLoginBinding((LinearLayout) rootView, loginButton,
          loginWithoutPassLink, passVisibilityToggle, passwordEditText, passwordLayout,
          phoneNumberPicker, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
