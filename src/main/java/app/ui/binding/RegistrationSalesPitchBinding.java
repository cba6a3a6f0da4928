/*
 * Binds fragment_registration_sales_pitch, a LinearLayout with two images, title and subtitle
 * texts, two ButtonView buttons and two included sub-layouts. bind walks eight ids in turn. For
 * the two included ids it finds the view and wraps it in its own binding class, so callers reach
 * those children through SingleTextBinding and ToolbarProgressBinding. Any missing id ends the
 * walk and throws with that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrenor.platinumleague.views.ButtonView;
import com.elevien.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RegistrationSalesPitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the view found under app_version_holder, built by SingleTextBinding.bind.
   */
  @NonNull
  public final SingleTextBinding appVersionHolder;

  @NonNull
  public final ButtonView continueBtn;

  @NonNull
  public final ImageView pitchBgIv;

  @NonNull
  public final ImageView pitchLogo;

  /**
   * This field is bound to the view with id remote_recording, so searching for the field by its id
   * name will not find it.
   */
  @NonNull
  public final ButtonView ralriBex;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Nested binding for the view found under toolbar_layout, built last in bind by
   * ToolbarProgressBinding.bind.
   */
  @NonNull
  public final ToolbarProgressBinding toolbarLayout;

  private RegistrationSalesPitchBinding(@NonNull LinearLayout rootView,
      @NonNull SingleTextBinding appVersionHolder, @NonNull ButtonView continueBtn,
      @NonNull ImageView pitchBgIv, @NonNull ImageView pitchLogo,
      @NonNull ButtonView ralriBex, @NonNull TextView subtitleTv, @NonNull TextView titleTv,
      @NonNull ToolbarProgressBinding toolbarLayout) {
    this.rootView = rootView;
    this.appVersionHolder = appVersionHolder;
    this.continueBtn = continueBtn;
    this.pitchBgIv = pitchBgIv;
    this.pitchLogo = pitchLogo;
    this.ralriBex = ralriBex;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationSalesPitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_registration_sales_pitch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationSalesPitchBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_version_holder;
      View appVersionHolder = ViewBindings.findChildViewById(rootView, id);
      if (appVersionHolder == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from this nested bind surfaces ahead of
      // a missing continue_btn or any later id.
      SingleTextBinding binding_appVersionHolder = SingleTextBinding.bind(appVersionHolder);

      id = R.id.continue_btn;
      ButtonView continueBtn = (ButtonView) ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.pitch_bg_iv;
      ImageView pitchBgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pitchBgIv == null) {
        break missingId;
      }

      id = R.id.pitch_logo;
      ImageView pitchLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pitchLogo == null) {
        break missingId;
      }

      id = R.id.remote_recording;
      ButtonView ralriBex = (ButtonView) ViewBindings.findChildViewById(rootView, id);
      if (ralriBex == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      TextView subtitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs only after every plain lookup has passed. An exception thrown inside
      // ToolbarProgressBinding.bind propagates from there, not from the message below.
      ToolbarProgressBinding binding_toolbarLayout = ToolbarProgressBinding.bind(toolbarLayout);

      return new RegistrationSalesPitchBinding((LinearLayout) rootView, binding_appVersionHolder,
          continueBtn, pitchBgIv, pitchLogo, ralriBex, subtitleTv, titleTv,
          binding_toolbarLayout);
    }
    // Reached only through a break, while id holds the last id tried. For example, it holds
    // pitch_logo when that view alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
