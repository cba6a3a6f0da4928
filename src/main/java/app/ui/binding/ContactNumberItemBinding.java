/*
 * Binds a phone-number row: a ConstraintLayout root holding a divider view, a number text and a
 * label text. inflate creates the row and passes it to bind. bind looks up the three children by
 * ID, stops at the first missing one, and otherwise returns an immutable holder of them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elevien.R;

public final class ContactNumberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView phoneNumberLabel;

  private ContactNumberItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView phoneNumber, @NonNull TextView phoneNumberLabel) {
    this.rootView = rootView;
    this.divider = divider;
    this.phoneNumber = phoneNumber;
    this.phoneNumberLabel = phoneNumberLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and added to parent only when asked, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_contact_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactNumberItemBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its ID.
    int id;
    missingId: {
      // The divider is typed as a plain View, so any widget under R.id.divider satisfies the
      // lookup. Lookup order decides which ID is reported: with both divider and phone_number
      // absent, only divider is named.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phone_number_label;
      TextView phoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLabel == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout.
      return new ContactNumberItemBinding((ConstraintLayout) rootView, divider, phoneNumber,
          phoneNumberLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
