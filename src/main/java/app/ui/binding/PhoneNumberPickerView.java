/*
 * Binds view_phone_number_picker into an existing parent. inflate adds the layout's views to
 * parent and then calls bind on parent, under which a phone code MaterialTextView and a
 * TextInputLayout must be found. The parent itself becomes the root that getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.elevien.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhoneNumberPickerView implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView phoneCodeTv;

  @NonNull
  public final TextInputLayout phoneInput;

  private PhoneNumberPickerView(@NonNull View rootView, @NonNull MaterialTextView phoneCodeTv,
      @NonNull TextInputLayout phoneInput) {
    this.rootView = rootView;
    this.phoneCodeTv = phoneCodeTv;
    this.phoneInput = phoneInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneNumberPickerView inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this two-argument form attaches the inflated views to it.
    // bind(parent) can then find them below parent.
    inflater.inflate(R.layout.view_phone_number_picker, parent);
    return bind(parent);
  }

  @NonNull
  public static PhoneNumberPickerView bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.phone_code_tv;
      MaterialTextView phoneCodeTv = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeTv == null) {
        break missingId;
      }

      id = R.id.phone_input;
      TextInputLayout phoneInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      // rootView is not cast, so any view type works as the root once both children are found.
      return new PhoneNumberPickerView(rootView, phoneCodeTv, phoneInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
