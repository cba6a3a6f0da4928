/*
 * Binds the item_phone_code_picker row, a LinearLayout root with three TextViews for a country's
 * code, flag and name. inflate builds the row and delegates to bind. bind looks up
 * country_code_tv, country_flag_tv and country_name_tv in that order and throws on the first one
 * missing.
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

public final class ItemPhoneCodePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countryCodeTv;

  /**
   * The flag is held by a TextView, not an ImageView, so whatever represents it must be set as
   * text.
   */
  @NonNull
  public final TextView countryFlagTv;

  @NonNull
  public final TextView countryNameTv;

  private ItemPhoneCodePickerBinding(@NonNull LinearLayout rootView,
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
  public static ItemPhoneCodePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the LinearLayout row instead of the parent, so bind receives
    // the right root. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_phone_code_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneCodePickerBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Each lookup reassigns id before searching. For example, if only country_name_tv is missing,
    // the first two lookups succeed and id is country_name_tv at the break.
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

      // All three children are TextViews, so the arguments must follow the constructor's code,
      // flag, name order; the compiler would not catch a swap.
      return new ItemPhoneCodePickerBinding((LinearLayout) rootView, countryCodeTv, countryFlagTv,
          countryNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
