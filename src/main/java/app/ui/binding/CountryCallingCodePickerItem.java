/*
 * Holds typed references to the three text views of the item_country_calling_code_picker layout,
 * which has a LinearLayout root. inflate creates the layout and passes the new root to bind. bind
 * finds each child by id and builds the holder only when all three are present. Callers then read
 * the public fields to fill in the code, flag and name texts.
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

public final class CountryCallingCodePickerItem implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countryCodeTv;

  @NonNull
  public final TextView countryFlagTv;

  @NonNull
  public final TextView countryNameTv;

  private CountryCallingCodePickerItem(@NonNull LinearLayout rootView,
      @NonNull TextView countryCodeTv, @NonNull TextView countryFlagTv,
      @NonNull TextView countryNameTv) {
    this.rootView = rootView;
    this.countryCodeTv = countryCodeTv;
    this.countryFlagTv = countryFlagTv;
    this.countryNameTv = countryNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryCallingCodePickerItem inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the new root take layout params from parent. When
    // attachToParent is true, the root is added afterwards, so parent must then be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_country_calling_code_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryCallingCodePickerItem bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    // id is set before each lookup, so after a break leaves the block it still holds the id that
    // failed. The return inside the block is reached only when all three views exist.
    missingId: {
      id = R.id.country_code_tv;
      TextView countryCodeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countryCodeTv == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new CountryCallingCodePickerItem((LinearLayout) rootView, countryCodeTv,
          countryFlagTv, countryNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
