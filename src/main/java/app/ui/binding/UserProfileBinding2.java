/*
 * Binds R.layout.fragment_user_profile, a ConstraintLayout screen with settings cells, labels,
 * value texts, an app bar and an included block bound by LoginOnWebBinding, to typed final fields.
 * inflate builds the tree unattached, optionally adds it to the parent, and calls bind. bind
 * checks each required view in a fixed order and breaks to a NullPointerException naming the first
 * missing id. The included block is first found as a plain View, then handed to
 * LoginOnWebBinding.bind, and the result is kept as a nested binding. Every field is assigned once
 * in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.SelectableTextCell;
import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Created only through bind; fields hold references, not copies, so changes made through them show
 * in the displayed tree.
 */
public final class UserProfileBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelectableTextCell cellDeleteAccount;

  @NonNull
  public final SelectableTextCell cellLogOut;

  @NonNull
  public final SelectableTextCell cellPassword;

  @NonNull
  public final SelectableTextCell cellPrivacyPolicy;

  @NonNull
  public final SelectableTextCell cellTermsOfService;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivDrarolio;

  @NonNull
  public final TextView lblAppVersion;

  @NonNull
  public final TextView lblCountry;

  @NonNull
  public final TextView lblInfo;

  @NonNull
  public final TextView lblPhoneNumber;

  @NonNull
  public final TextView lblSettings;

  /**
   * A nested binding built from the view found under R.id.login_on_web, not a view itself; its
   * views are reached through its own fields.
   */
  @NonNull
  public final LoginOnWebBinding loginOnWeb;

  /**
   * Of the same type as the root but found as a child, so it is a different view from the one
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainInfoContainer;

  @NonNull
  public final TextView tvCountryValue;

  @NonNull
  public final TextView tvPhoneNumberValue;

  @NonNull
  public final TextView tvUserFullName;

  @NonNull
  public final AppBarLayout userProfileAppBar;

  @NonNull
  public final Toolbar userProfileToolbar;

  /**
   * Assigns the found views in parameter order with no checks; the call in bind must list them in
   * the same order, as many share the TextView type.
   */
  private UserProfileBinding2(@NonNull ConstraintLayout rootView,
      @NonNull SelectableTextCell cellDeleteAccount, @NonNull SelectableTextCell cellLogOut,
      @NonNull SelectableTextCell cellPassword, @NonNull SelectableTextCell cellPrivacyPolicy,
      @NonNull SelectableTextCell cellTermsOfService, @NonNull View divider,
      @NonNull ImageView ivDrarolio, @NonNull TextView lblAppVersion, @NonNull TextView lblCountry,
      @NonNull TextView lblInfo, @NonNull TextView lblPhoneNumber, @NonNull TextView lblSettings,
      @NonNull LoginOnWebBinding loginOnWeb,
      @NonNull ConstraintLayout mainInfoContainer, @NonNull TextView tvCountryValue,
      @NonNull TextView tvPhoneNumberValue, @NonNull TextView tvUserFullName,
      @NonNull AppBarLayout userProfileAppBar, @NonNull Toolbar userProfileToolbar) {
    this.rootView = rootView;
    this.cellDeleteAccount = cellDeleteAccount;
    this.cellLogOut = cellLogOut;
    this.cellPassword = cellPassword;
    this.cellPrivacyPolicy = cellPrivacyPolicy;
    this.cellTermsOfService = cellTermsOfService;
    this.divider = divider;
    this.ivDrarolio = ivDrarolio;
    this.lblAppVersion = lblAppVersion;
    this.lblCountry = lblCountry;
    this.lblInfo = lblInfo;
    this.lblPhoneNumber = lblPhoneNumber;
    this.lblSettings = lblSettings;
    this.loginOnWeb = loginOnWeb;
    this.mainInfoContainer = mainInfoContainer;
    this.tvCountryValue = tvCountryValue;
    this.tvPhoneNumberValue = tvPhoneNumberValue;
    this.tvUserFullName = tvUserFullName;
    this.userProfileAppBar = userProfileAppBar;
    this.userProfileToolbar = userProfileToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the result rather than the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires the root of this layout: views are searched only below it, and the final step casts
   * it to ConstraintLayout.
   */
  @NonNull
  public static UserProfileBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run in a fixed order and the first null ends the block; with both lbl_info and
    // tv_country_value absent, the message names lbl_info, which is looked up earlier.
    missingId: {
      id = R.id.cell_delete_account;
      SelectableTextCell cellDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (cellDeleteAccount == null) {
        break missingId;
      }

      id = R.id.cell_log_out;
      SelectableTextCell cellLogOut = ViewBindings.findChildViewById(rootView, id);
      if (cellLogOut == null) {
        break missingId;
      }

      id = R.id.cell_password;
      SelectableTextCell cellPassword = ViewBindings.findChildViewById(rootView, id);
      if (cellPassword == null) {
        break missingId;
      }

      id = R.id.cell_privacy_policy;
      SelectableTextCell cellPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cellPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.cell_terms_of_service;
      SelectableTextCell cellTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (cellTermsOfService == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_drarolio;
      ImageView ivDrarolio = ViewBindings.findChildViewById(rootView, id);
      if (ivDrarolio == null) {
        break missingId;
      }

      id = R.id.lbl_app_version;
      TextView lblAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (lblAppVersion == null) {
        break missingId;
      }

      id = R.id.lbl_country;
      TextView lblCountry = ViewBindings.findChildViewById(rootView, id);
      if (lblCountry == null) {
        break missingId;
      }

      id = R.id.lbl_info;
      TextView lblInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblInfo == null) {
        break missingId;
      }

      id = R.id.lbl_phone_number;
      TextView lblPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblPhoneNumber == null) {
        break missingId;
      }

      id = R.id.lbl_settings;
      TextView lblSettings = ViewBindings.findChildViewById(rootView, id);
      if (lblSettings == null) {
        break missingId;
      }

      id = R.id.login_on_web;
      // Found as a plain View because the included block is handled through its own binding rather
      // than as a single widget.
      View loginOnWebView = ViewBindings.findChildViewById(rootView, id);
      if (loginOnWebView == null) {
        break missingId;
      }
      // Runs before the lookups that follow, so id still names login_on_web at this point; checks
      // of the included block's own views are left to LoginOnWebBinding.bind.
      LoginOnWebBinding loginOnWeb = LoginOnWebBinding.bind(loginOnWebView);

      id = R.id.main_info_container;
      ConstraintLayout mainInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainInfoContainer == null) {
        break missingId;
      }

      id = R.id.tv_country_value;
      TextView tvCountryValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryValue == null) {
        break missingId;
      }

      id = R.id.tv_phone_number_value;
      TextView tvPhoneNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberValue == null) {
        break missingId;
      }

      id = R.id.tv_user_full_name;
      TextView tvUserFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserFullName == null) {
        break missingId;
      }

      id = R.id.user_profile_app_bar;
      AppBarLayout userProfileAppBar = ViewBindings.findChildViewById(rootView, id);
      if (userProfileAppBar == null) {
        break missingId;
      }

      id = R.id.user_profile_toolbar;
      Toolbar userProfileToolbar = ViewBindings.findChildViewById(rootView, id);
      if (userProfileToolbar == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new UserProfileBinding2((ConstraintLayout) rootView, cellDeleteAccount, cellLogOut,
          cellPassword, cellPrivacyPolicy, cellTermsOfService, divider, ivDrarolio, lblAppVersion,
          lblCountry, lblInfo, lblPhoneNumber, lblSettings, loginOnWeb, mainInfoContainer,
          tvCountryValue, tvPhoneNumberValue, tvUserFullName, userProfileAppBar, userProfileToolbar);
    }
    // Converts the failed id into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
