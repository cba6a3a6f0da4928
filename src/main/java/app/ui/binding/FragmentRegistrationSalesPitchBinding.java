/*
 * Binds the registration sales-pitch fragment layout: a ConstraintLayout root with a continue
 * button, three images, title and subtitle texts, and two included sub-layouts. bind walks eight
 * IDs in order. The app-version holder and the toolbar layout are found as plain views and wrapped
 * at once by SingleTextBinding.bind and ToolbarProgressBinding.bind, so callers use those nested
 * bindings for their contents. The holder is built only after every lookup passes; otherwise the
 * first absent ID is reported.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.ButtonView;
import com.elevien.R;

public final class FragmentRegistrationSalesPitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested binding for the view under app_version_holder, not the view itself.
   */
  @NonNull
  public final SingleTextBinding appVersionHolder;

  @NonNull
  public final ButtonView continueButton;

  @NonNull
  public final ImageView ogImage;

  @NonNull
  public final ImageView pitchBackground;

  @NonNull
  public final ImageView pitchLogo;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * This is a nested binding for the view under toolbar_layout.
   */
  @NonNull
  public final ToolbarProgressBinding toolbarLayout;

  private FragmentRegistrationSalesPitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull SingleTextBinding appVersion, @NonNull ButtonView continueButton,
      @NonNull ImageView ogImage, @NonNull ImageView pitchBackground, @NonNull ImageView pitchLogo,
      @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull ToolbarProgressBinding toolbarLayout) {
    this.rootView = rootView;
    this.appVersionHolder = appVersion;
    this.continueButton = continueButton;
    this.ogImage = ogImage;
    this.pitchBackground = pitchBackground;
    this.pitchLogo = pitchLogo;
    this.subtitle = subtitle;
    this.title = title;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationSalesPitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated resource is fragment_registration_sales_pitch_new, so its IDs are the ones
    // checked below.
    View root = inflater.inflate(R.layout.fragment_registration_sales_pitch_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationSalesPitchBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its ID.
    int id;
    missingId: {
      id = R.id.app_version_holder;
      View appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }
      // The nested bind runs as soon as the holder view is found, before the continue button and
      // later IDs are checked. It therefore happens even when a later lookup fails and this method
      // throws.
      SingleTextBinding binding_appVersion = SingleTextBinding.bind(appVersion);

      id = R.id.continue_btn;
      // The result is cast to ButtonView on assignment, so a different widget under continue_btn
      // throws ClassCastException here rather than taking the missing-ID path.
      ButtonView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.og_iv;
      ImageView ogImage = ViewBindings.findChildViewById(rootView, id);
      if (ogImage == null) {
        break missingId;
      }

      id = R.id.pitch_bg_iv;
      ImageView pitchBackground = ViewBindings.findChildViewById(rootView, id);
      if (pitchBackground == null) {
        break missingId;
      }

      id = R.id.pitch_logo;
      ImageView pitchLogo = ViewBindings.findChildViewById(rootView, id);
      if (pitchLogo == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The toolbar layout is the last lookup, so it is reported only when all seven earlier IDs
      // were found.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The second nested binding is built just before construction, from the view under
      // toolbar_layout.
      ToolbarProgressBinding binding_toolbarLayout = ToolbarProgressBinding.bind(toolbarLayout);

      // The constructor takes nested bindings for the two included layouts and direct views for
      // the rest. The root cast requires a ConstraintLayout root.
      return new FragmentRegistrationSalesPitchBinding((ConstraintLayout) rootView, binding_appVersion,
          continueButton, ogImage, pitchBackground, pitchLogo, subtitle, title,
          binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
