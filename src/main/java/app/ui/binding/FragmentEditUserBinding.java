/*
 * Binds the edit-user fragment layout: a ConstraintLayout root with an app bar, a toolbar, a save
 * action text, a progress indicator and an embedded profile form. bind resolves the first four as
 * views. The fifth is a container whose own children are bound by UserProfileFormBinding.bind, so
 * callers reach the form through the nested userProfileInfo binding. Lookups run top to bottom and
 * stop at the first absent ID, which is reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentEditUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar editProfileToolbar;

  @NonNull
  public final TextView saveActionButton;

  @NonNull
  public final ProgressBar toolbarProgressCircle;

  /**
   * This field holds a nested binding, not the view found under user_profile_main_info_layout.
   */
  @NonNull
  public final UserProfileFormBinding userProfileInfo;

  private FragmentEditUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Toolbar toolbar, @NonNull TextView saveButton,
      @NonNull ProgressBar progressBar, @NonNull UserProfileFormBinding userProfileInfo) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.editProfileToolbar = toolbar;
    this.saveActionButton = saveButton;
    this.toolbarProgressCircle = progressBar;
    this.userProfileInfo = userProfileInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, with a manual addView afterwards; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditUserBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its ID.
    int id;
    missingId: {
      id = R.id.edit_profile_app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.edit_profile_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The save action is a TextView under R.id.saveActionButton, and the progress circle is
      // looked up only after it is found.
      id = R.id.saveActionButton;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.toolbarProgressCircle;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The form container is fetched as a plain View, because here only its presence is checked;
      // its children are resolved by the nested bind call.
      id = R.id.user_profile_main_info_layout;
      View userProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (userProfileInfo == null) {
        break missingId;
      }
      // This runs only after the container is found. Any exception thrown inside the nested bind
      // propagates from this method unchanged, bypassing the missing-ID path below.
      UserProfileFormBinding binding_userProfileInfo = UserProfileFormBinding.bind(userProfileInfo);

      // The root cast requires a ConstraintLayout root.
      return new FragmentEditUserBinding((ConstraintLayout) rootView, appBar, toolbar, saveButton,
          progressBar, binding_userProfileInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
