/*
 * Binds the item_country_picker layout into one object with final public fields: a LinearLayout
 * root, a flag text view and a name text view. Use inflate to create a fresh row, or bind for a
 * view already inflated from that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elevien.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CountryPickerItem implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countryFlagTv;

  @NonNull
  public final TextView countryNameTv;

  private CountryPickerItem(@NonNull LinearLayout rootView, @NonNull TextView countryFlagTv,
      @NonNull TextView countryNameTv) {
    this.rootView = rootView;
    this.countryFlagTv = countryFlagTv;
    this.countryNameTv = countryNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryPickerItem inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the new root rather than parent. The
    // manual addView below is the only path that attaches it.
    View root = inflater.inflate(R.layout.item_country_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryPickerItem bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.country_flag_tv;
      TextView countryFlagTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countryFlagTv == null) {
        break missingId;
      }

      id = R.id.country_name_tv;
      TextView countryNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countryNameTv == null) {
        break missingId;
      }

      // Both children were found at this point. The root cast throws ClassCastException if the
      // view passed to bind is not a LinearLayout.
      return new CountryPickerItem((LinearLayout) rootView, countryFlagTv, countryNameTv);
    }
    // getResourceName returns the full package:type/entry form. For example, a missing name view
    // is reported as "<package>:id/country_name_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
