/*
 * Binds the children of the date-range filter radio button layout, which is inflated straight into
 * a caller-given parent and has no root of its own. inflate adds the layout's views to parent and
 * then binds against parent, so getRoot returns that parent. bind finds the chevron, label and
 * selected icons by ID and fails with a NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elevien.R;

public final class DateRangeFilterRadioButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView chevronIv;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final ImageView selectedIv;

  private DateRangeFilterRadioButtonBinding(@NonNull View rootView, @NonNull ImageView chevron,
      @NonNull TextView label, @NonNull ImageView selectedIcon) {
    this.rootView = rootView;
    this.chevronIv = chevron;
    this.labelTv = label;
    this.selectedIv = selectedIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The warning suppression covers the null check below, which tests a parameter declared
   * non-null.
   */
  @NonNull
  @SuppressWarnings("ConstantConditions")
  public static DateRangeFilterRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout's views need a container to live in. The explicit
    // check turns a null into an exception named parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, unlike the unattached
    // inflation the row bindings use.
    inflater.inflate(R.layout.view_date_range_filter_radio_button, parent);
    // The binding is built on parent rather than on an inflated root, which is why the parent
    // becomes this binding's root.
    return bind(parent);
  }

  @NonNull
  public static DateRangeFilterRadioButtonBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its ID.
    int id;
    missingId: {
      id = R.id.chevron_iv;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.selected_iv;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      return new DateRangeFilterRadioButtonBinding(rootView, chevron, label, selectedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
