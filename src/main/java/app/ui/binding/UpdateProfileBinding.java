/*
 * Binds the fragment_update_profile layout, rooted at a LinearLayout, to typed references for its
 * 26 child views: text fields with their layouts, buttons, pickers, lists, toolbar parts and info
 * views. inflate creates the root detached, attaches it to parent only on request, and passes it
 * to bind. bind resolves every id one after another and returns an instance only when all 26 are
 * present; the first absent id stops the search and is reported in a NullPointerException. Callers
 * reach the views through the public final fields, and getRoot returns the LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.country_picker.CountryPicker;
import com.lanrenor.platinumleague.phone_number_picker.PhoneNumberPicker;
import com.lanrenor.platinumleague.views.ChangeAvatarView;
import com.lanrenor.platinumleague.views.DismissableInfoView;
import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class UpdateProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChangeAvatarView avatarCav;

  @NonNull
  public final MaterialButton btnNextUser;

  @NonNull
  public final MaterialButton btnPreviousUser;

  @NonNull
  public final MaterialButton btnSaveMultipleUsers;

  @NonNull
  public final TextView contactsBtn;

  @NonNull
  public final ConstraintLayout contactsImportLayout;

  @NonNull
  public final RecyclerView contestantApparatusRv;

  /**
   * Typed as plain View, so any view class carrying dob_overlay satisfies the lookup, while every
   * other field demands a specific class or a subclass of it.
   */
  @NonNull
  public final View dobOverlay;

  @NonNull
  public final DismissableInfoView multipleEditInfoView;

  @NonNull
  public final LinearLayout multipleEditPickerLayout;

  @NonNull
  public final PhoneNumberPicker phoneNumber;

  @NonNull
  public final TextView saveActionButton;

  @NonNull
  public final ProgressBar toolbarProgressCircle;

  @NonNull
  public final TextView txtAssignApparatuses;

  @NonNull
  public final TextView txtCurrentUserPosition;

  @NonNull
  public final TextView txtImportContactInfo;

  @NonNull
  public final TextView txtOneApparatusRequired;

  @NonNull
  public final AppBarLayout updateProfileAppBar;

  @NonNull
  public final Toolbar updateProfileToolbar;

  @NonNull
  public final CountryPicker userCountryPicker;

  @NonNull
  public final TextInputEditText userDobEt;

  @NonNull
  public final TextInputLayout userDobTil;

  @NonNull
  public final TextInputEditText userFirstNameEt;

  @NonNull
  public final TextInputLayout userFirstNameTil;

  @NonNull
  public final TextInputEditText userLastNameEt;

  @NonNull
  public final TextInputLayout userLastNameTil;

  /**
   * Only bind calls this constructor, passing the root first and then the 26 children in field
   * order. Many parameters share a type, such as the eight TextViews and the three
   * TextInputEditText and TextInputLayout pairs, so two same-typed arguments placed in the wrong
   * slots would still compile and would bind each field to the other's view.
   */
  private UpdateProfileBinding(@NonNull LinearLayout rootView, @NonNull ChangeAvatarView avatarCav,
      @NonNull MaterialButton btnNextUser, @NonNull MaterialButton btnPreviousUser,
      @NonNull MaterialButton btnSaveMultipleUsers, @NonNull TextView contactsBtn,
      @NonNull ConstraintLayout contactsImportLayout, @NonNull RecyclerView contestantApparatusRv,
      @NonNull View dobOverlay, @NonNull DismissableInfoView multipleEditInfoView,
      @NonNull LinearLayout multipleEditPickerLayout, @NonNull PhoneNumberPicker phoneNumber,
      @NonNull TextView saveActionButton, @NonNull ProgressBar toolbarProgressCircle,
      @NonNull TextView txtAssignApparatuses, @NonNull TextView txtCurrentUserPosition,
      @NonNull TextView txtImportContactInfo, @NonNull TextView txtOneApparatusRequired,
      @NonNull AppBarLayout updateProfileAppBar, @NonNull Toolbar updateProfileToolbar,
      @NonNull CountryPicker userCountryPicker, @NonNull TextInputEditText userDobEt,
      @NonNull TextInputLayout userDobTil, @NonNull TextInputEditText userFirstNameEt,
      @NonNull TextInputLayout userFirstNameTil, @NonNull TextInputEditText userLastNameEt,
      @NonNull TextInputLayout userLastNameTil) {
    this.rootView = rootView;
    this.avatarCav = avatarCav;
    this.btnNextUser = btnNextUser;
    this.btnPreviousUser = btnPreviousUser;
    this.btnSaveMultipleUsers = btnSaveMultipleUsers;
    this.contactsBtn = contactsBtn;
    this.contactsImportLayout = contactsImportLayout;
    this.contestantApparatusRv = contestantApparatusRv;
    this.dobOverlay = dobOverlay;
    this.multipleEditInfoView = multipleEditInfoView;
    this.multipleEditPickerLayout = multipleEditPickerLayout;
    this.phoneNumber = phoneNumber;
    this.saveActionButton = saveActionButton;
    this.toolbarProgressCircle = toolbarProgressCircle;
    this.txtAssignApparatuses = txtAssignApparatuses;
    this.txtCurrentUserPosition = txtCurrentUserPosition;
    this.txtImportContactInfo = txtImportContactInfo;
    this.txtOneApparatusRequired = txtOneApparatusRequired;
    this.updateProfileAppBar = updateProfileAppBar;
    this.updateProfileToolbar = updateProfileToolbar;
    this.userCountryPicker = userCountryPicker;
    this.userDobEt = userDobEt;
    this.userDobTil = userDobTil;
    this.userFirstNameEt = userFirstNameEt;
    this.userFirstNameTil = userFirstNameTil;
    this.userLastNameEt = userLastNameEt;
    this.userLastNameTil = userLastNameTil;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so attachment depends only on attachToParent; when that
    // flag is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.fragment_update_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.avatar_cav;
      // Assigning each lookup result to a typed local casts it, so a view found under the right id
      // but of an incompatible class throws ClassCastException on that line instead of reaching
      // the missing-id error. findChildViewById searches the root's children rather than the root
      // itself, and a root that is not a ViewGroup makes this first lookup fail.
      ChangeAvatarView avatarCav = ViewBindings.findChildViewById(rootView, id);
      if (avatarCav == null) {
        break missingId;
      }

      id = R.id.btn_next_user;
      MaterialButton btnNextUser = ViewBindings.findChildViewById(rootView, id);
      if (btnNextUser == null) {
        break missingId;
      }

      id = R.id.btn_previous_user;
      MaterialButton btnPreviousUser = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviousUser == null) {
        break missingId;
      }

      // The lookups follow the field order, which is alphabetical by field name, and only the
      // first miss is reported. For example, if btn_next_user and user_dob_til are both absent,
      // the error names btn_next_user and user_dob_til is never checked.
      id = R.id.btn_save_multiple_users;
      MaterialButton btnSaveMultipleUsers = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveMultipleUsers == null) {
        break missingId;
      }

      id = R.id.contacts_btn;
      TextView contactsBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactsBtn == null) {
        break missingId;
      }

      id = R.id.contacts_import_layout;
      ConstraintLayout contactsImportLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactsImportLayout == null) {
        break missingId;
      }

      id = R.id.contestant_apparatus_rv;
      RecyclerView contestantApparatusRv = ViewBindings.findChildViewById(rootView, id);
      if (contestantApparatusRv == null) {
        break missingId;
      }

      // Because dobOverlay accepts any View, this step fails only when the id is absent, never on
      // a type mismatch.
      id = R.id.dob_overlay;
      View dobOverlay = ViewBindings.findChildViewById(rootView, id);
      if (dobOverlay == null) {
        break missingId;
      }

      id = R.id.multiple_edit_info_view;
      DismissableInfoView multipleEditInfoView = ViewBindings.findChildViewById(rootView, id);
      if (multipleEditInfoView == null) {
        break missingId;
      }

      id = R.id.multiple_edit_picker_layout;
      LinearLayout multipleEditPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (multipleEditPickerLayout == null) {
        break missingId;
      }

      id = R.id.phone_number;
      PhoneNumberPicker phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      // This id and the three like it below are already written in camelCase, so the field takes
      // the id unchanged, whereas snake_case ids such as txt_assign_apparatuses become camelCase
      // field names.
      id = R.id.saveActionButton;
      TextView saveActionButton = ViewBindings.findChildViewById(rootView, id);
      if (saveActionButton == null) {
        break missingId;
      }

      id = R.id.toolbarProgressCircle;
      ProgressBar toolbarProgressCircle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgressCircle == null) {
        break missingId;
      }

      id = R.id.txt_assign_apparatuses;
      TextView txtAssignApparatuses = ViewBindings.findChildViewById(rootView, id);
      if (txtAssignApparatuses == null) {
        break missingId;
      }

      id = R.id.txt_current_user_position;
      TextView txtCurrentUserPosition = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentUserPosition == null) {
        break missingId;
      }

      id = R.id.txt_import_contact_info;
      TextView txtImportContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtImportContactInfo == null) {
        break missingId;
      }

      id = R.id.txt_one_apparatus_required;
      TextView txtOneApparatusRequired = ViewBindings.findChildViewById(rootView, id);
      if (txtOneApparatusRequired == null) {
        break missingId;
      }

      id = R.id.updateProfileAppBar;
      AppBarLayout updateProfileAppBar = ViewBindings.findChildViewById(rootView, id);
      if (updateProfileAppBar == null) {
        break missingId;
      }

      id = R.id.updateProfileToolbar;
      Toolbar updateProfileToolbar = ViewBindings.findChildViewById(rootView, id);
      if (updateProfileToolbar == null) {
        break missingId;
      }

      id = R.id.user_country_picker;
      CountryPicker userCountryPicker = ViewBindings.findChildViewById(rootView, id);
      if (userCountryPicker == null) {
        break missingId;
      }

      // The edit text and its surrounding text input layout are each looked up by their own id, so
      // one of a pair can be missing while the other resolves, and the error then names only the
      // absent one.
      id = R.id.user_dob_et;
      TextInputEditText userDobEt = ViewBindings.findChildViewById(rootView, id);
      if (userDobEt == null) {
        break missingId;
      }

      id = R.id.user_dob_til;
      TextInputLayout userDobTil = ViewBindings.findChildViewById(rootView, id);
      if (userDobTil == null) {
        break missingId;
      }

      id = R.id.user_first_name_et;
      TextInputEditText userFirstNameEt = ViewBindings.findChildViewById(rootView, id);
      if (userFirstNameEt == null) {
        break missingId;
      }

      id = R.id.user_first_name_til;
      TextInputLayout userFirstNameTil = ViewBindings.findChildViewById(rootView, id);
      if (userFirstNameTil == null) {
        break missingId;
      }

      id = R.id.user_last_name_et;
      TextInputEditText userLastNameEt = ViewBindings.findChildViewById(rootView, id);
      if (userLastNameEt == null) {
        break missingId;
      }

      id = R.id.user_last_name_til;
      TextInputLayout userLastNameTil = ViewBindings.findChildViewById(rootView, id);
      if (userLastNameTil == null) {
        break missingId;
      }

      // Reached only after all 26 lookups have succeeded, so every field of the new instance is
      // non-null. The root cast requires a LinearLayout and throws ClassCastException for any
      // other root class.
      return new UpdateProfileBinding((LinearLayout) rootView, avatarCav, btnNextUser,
          btnPreviousUser, btnSaveMultipleUsers, contactsBtn, contactsImportLayout,
          contestantApparatusRv, dobOverlay, multipleEditInfoView, multipleEditPickerLayout,
          phoneNumber, saveActionButton, toolbarProgressCircle, txtAssignApparatuses,
          txtCurrentUserPosition, txtImportContactInfo, txtOneApparatusRequired,
          updateProfileAppBar, updateProfileToolbar, userCountryPicker, userDobEt, userDobTil,
          userFirstNameEt, userFirstNameTil, userLastNameEt, userLastNameTil);
    }
    // id keeps the value set just before the failing lookup; getResourceName turns it into the
    // full resource name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
