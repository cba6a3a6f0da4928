/*
 * Holds typed references to the views of the phone number step of registration, rooted in a
 * LinearLayout. The included toolbar is wrapped in a nested ToolbarProgressBinding. Both inflate
 * and direct calls lead to bind, which resolves fourteen required children by id in a fixed order.
 * bind throws NullPointerException naming the first id it cannot find, so a binding is only built
 * when every field can be filled.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.phone_number_picker.PhoneNumberPicker;
import com.lanrenor.platinumleague.views.LoadingButtonView;
import com.elevien.R;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class FragmentRegistrationPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alertIcon;

  /**
   * Field names here do not always match their ids. For example, termsCheckBox comes from
   * chk_terms, alreadyHavePassText from txt_already_have_pass, and requestCodeButton from
   * request_code_btn.
   */
  @NonNull
  public final MaterialCheckBox termsCheckBox;

  @NonNull
  public final ConstraintLayout googleNoPhoneNumberLayout;

  @NonNull
  public final TextView loginWithPassLink;

  @NonNull
  public final TextView noPhoneNumberText;

  @NonNull
  public final PhoneNumberPicker phoneNumber;

  @NonNull
  public final LoadingButtonView requestCodeButton;

  /**
   * Shares the LoadingButtonView type with requestCodeButton. Only the id, resend_code_whatsapp
   * versus request_code_btn, tells the two apart in bind.
   */
  @NonNull
  public final LoadingButtonView resendCodeWhatsapp;

  @NonNull
  public final SignInButton signInButton;

  @NonNull
  public final TextView signInOrText;

  @NonNull
  public final ConstraintLayout termsHolder;

  /**
   * A nested binding built from the include's root. The toolbar's own children are reached through
   * it rather than through fields of this class.
   */
  @NonNull
  public final ToolbarProgressBinding toolbarLayout;

  @NonNull
  public final TextView alreadyHavePassText;

  @NonNull
  public final TextView termsPrivacyText;

  /**
   * Private, so instances exist only after bind has found all fourteen children. The argument
   * order follows the lookup order in bind, with the toolbar's nested binding passed in place of
   * its raw view.
   */
  private FragmentRegistrationPhoneNumberBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView alertIcon, @NonNull MaterialCheckBox termsCheckBox,
      @NonNull ConstraintLayout googleNoPhoneNumberLayout, @NonNull TextView loginWithPassLink,
      @NonNull TextView noPhoneNumberText, @NonNull PhoneNumberPicker phoneNumberPicker,
      @NonNull LoadingButtonView requestCodeButton, @NonNull LoadingButtonView resendCodeWhatsapp,
      @NonNull SignInButton signInButton, @NonNull TextView signInOrText,
      @NonNull ConstraintLayout termsHolder, @NonNull ToolbarProgressBinding toolbarLayout,
      @NonNull TextView alreadyHavePassText, @NonNull TextView termsPrivacyText) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.termsCheckBox = termsCheckBox;
    this.googleNoPhoneNumberLayout = googleNoPhoneNumberLayout;
    this.loginWithPassLink = loginWithPassLink;
    this.noPhoneNumberText = noPhoneNumberText;
    this.phoneNumber = phoneNumberPicker;
    this.requestCodeButton = requestCodeButton;
    this.resendCodeWhatsapp = resendCodeWhatsapp;
    this.signInButton = signInButton;
    this.signInOrText = signInOrText;
    this.termsHolder = termsHolder;
    this.toolbarLayout = toolbarLayout;
    this.alreadyHavePassText = alreadyHavePassText;
    this.termsPrivacyText = termsPrivacyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. addView attaches it when
    // requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_registration_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationPhoneNumberBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the error names the missing view.
    int id;
    // Only the first absent id is ever reported. For example, if both sign_in_or_text and
    // txt_terms_privacy were absent, the lookups would stop at sign_in_or_text, the tenth, and
    // txt_terms_privacy would never be checked.
    missingId: {
      id = R.id.alert_icon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.chk_terms;
      MaterialCheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = R.id.google_no_phone_number_layout;
      ConstraintLayout googleNoPhoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (googleNoPhoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.login_with_pass_link;
      TextView loginWithPassLink = ViewBindings.findChildViewById(rootView, id);
      if (loginWithPassLink == null) {
        break missingId;
      }

      id = R.id.no_phone_number_text;
      TextView noPhoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (noPhoneNumberText == null) {
        break missingId;
      }

      // The same id, phone_number, is used for the picker in the password login layout. Each
      // binding resolves it within its own root only.
      id = R.id.phone_number;
      PhoneNumberPicker phoneNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberPicker == null) {
        break missingId;
      }

      id = R.id.request_code_btn;
      LoadingButtonView requestCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (requestCodeButton == null) {
        break missingId;
      }

      id = R.id.resend_code_whatsapp;
      LoadingButtonView resendCodeWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (resendCodeWhatsapp == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      SignInButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.sign_in_or_text;
      TextView signInOrText = ViewBindings.findChildViewById(rootView, id);
      if (signInOrText == null) {
        break missingId;
      }

      id = R.id.terms_holder;
      ConstraintLayout termsHolder = ViewBindings.findChildViewById(rootView, id);
      if (termsHolder == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Found as a plain View because it is the root of an included layout. Its typed children are
      // resolved by ToolbarProgressBinding.bind, not by this method.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The include is wrapped as soon as it is found, in the middle of the lookups. Anything
      // thrown by ToolbarProgressBinding.bind therefore surfaces before txt_already_have_pass is
      // checked.
      ToolbarProgressBinding binding_toolbarLayout = ToolbarProgressBinding.bind(toolbarLayout);

      id = R.id.txt_already_have_pass;
      TextView alreadyHavePassText = ViewBindings.findChildViewById(rootView, id);
      if (alreadyHavePassText == null) {
        break missingId;
      }

      id = R.id.txt_terms_privacy;
      TextView termsPrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (termsPrivacyText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all fourteen lookups. A root of another type
      // fails with ClassCastException, not with the missing-id error.
      return new FragmentRegistrationPhoneNumberBinding((LinearLayout) rootView, alertIcon,
          termsCheckBox, googleNoPhoneNumberLayout, loginWithPassLink, noPhoneNumberText,
          phoneNumberPicker, requestCodeButton, resendCodeWhatsapp, signInButton, signInOrText,
          termsHolder, binding_toolbarLayout, alreadyHavePassText, termsPrivacyText);
    }
    // Converts the last id tried into its package:id/entry name, so the message reads like
    // "Missing required view with ID: package:id/txt_terms_privacy".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
