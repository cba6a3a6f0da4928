/*
 * Binds the registration verification code screen. inflate builds the layout, and bind resolves
 * nine required views by id in a fixed order, stopping at the first one missing and throwing with
 * its resource name. The last id names an included toolbar layout, which is turned into its own
 * ToolbarProgressBinding, so its inner views are reached through toolbarLayout rather than as
 * direct fields. The holder keeps the ConstraintLayout root for getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.CenterErrorTextInputLayout;
import com.lanrenor.platinumleague.views.LoadingButtonView;
import com.elevien.R;
import com.google.android.material.button.MaterialButton;

/**
 * Instances exist only through bind, since the constructor is private, and every field is set once
 * and is final.
 */
public final class FragmentRegistrationVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingButtonView actionButton;

  @NonNull
  public final TextView codeResentTv;

  @NonNull
  public final TextView codeSentInfoText;

  @NonNull
  public final View divider;

  @NonNull
  public final CenterErrorTextInputLayout phoneInput;

  @NonNull
  public final TextView popoutNotification;

  @NonNull
  public final MaterialButton resendSmsButton;

  @NonNull
  public final MaterialButton resendWhatsappButton;

  @NonNull
  public final ToolbarProgressBinding toolbarLayout;

  private FragmentRegistrationVerificationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButtonView actionButton, @NonNull TextView codeResentText,
      @NonNull TextView codeSentInfoText, @NonNull View divider,
      @NonNull CenterErrorTextInputLayout phoneInput, @NonNull TextView popoutNotification,
      @NonNull MaterialButton resendSmsButton, @NonNull MaterialButton resendWhatsappButton,
      @NonNull ToolbarProgressBinding toolbarLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.codeResentTv = codeResentText;
    this.codeSentInfoText = codeSentInfoText;
    this.divider = divider;
    this.phoneInput = phoneInput;
    this.popoutNotification = popoutNotification;
    this.resendSmsButton = resendSmsButton;
    this.resendWhatsappButton = resendWhatsappButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater gets parent only to build layout params. Attaching happens here when
   * attachToParent is true, which assumes parent is non-null.
   */
  @NonNull
  public static FragmentRegistrationVerificationCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_registration_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationVerificationCodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // id is updated before each lookup so that a break reports the right view. For example, a
    // missing resend_sms_btn breaks with id equal to R.id.resend_sms_btn after six views were
    // already found.
    missingId: {
      id = R.id.action_btn;
      LoadingButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.code_resent_tv;
      TextView codeResentText = ViewBindings.findChildViewById(rootView, id);
      if (codeResentText == null) {
        break missingId;
      }

      id = R.id.code_sent_info_tv;
      TextView codeSentInfoText = ViewBindings.findChildViewById(rootView, id);
      if (codeSentInfoText == null) {
        break missingId;
      }

      // divider is kept as a plain View, so a view of any type with this id satisfies the lookup.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.phone_input;
      CenterErrorTextInputLayout phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.popout_notification;
      TextView popoutNotification = ViewBindings.findChildViewById(rootView, id);
      if (popoutNotification == null) {
        break missingId;
      }

      id = R.id.resend_sms_btn;
      MaterialButton resendSmsButton = ViewBindings.findChildViewById(rootView, id);
      if (resendSmsButton == null) {
        break missingId;
      }

      id = R.id.resend_whatsapp_btn;
      MaterialButton resendWhatsappButton = ViewBindings.findChildViewById(rootView, id);
      if (resendWhatsappButton == null) {
        break missingId;
      }

      // The included layout is found like any other view first, and it is bound only when it is
      // present.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs outside the missing-view checks above, so an error raised inside
      // ToolbarProgressBinding.bind propagates as it is rather than through the message below.
      ToolbarProgressBinding binding_toolbarLayout = ToolbarProgressBinding.bind(toolbarLayout);

      return new FragmentRegistrationVerificationCodeBinding((ConstraintLayout) rootView,
          actionButton, codeResentText, codeSentInfoText, divider, phoneInput, popoutNotification,
          resendSmsButton, resendWhatsappButton, binding_toolbarLayout);
    }
    // getResourceName gives the full name of the failed id, so the message points to the exact
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
