/*
 * Gives typed access to the title TextView and the RecyclerView of the
 * fragment_contact_number_picker layout, whose root is a LinearLayout. inflate creates the views
 * and delegates to bind, which finds both children by id and builds the holder only when both
 * exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elevien.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactNumberPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextView dialogTitle;

  @NonNull public final RecyclerView phoneNumbersList;

  private ContactNumberPickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogTitle, @NonNull RecyclerView phoneNumbersList) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.phoneNumbersList = phoneNumbersList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout params. addView below does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_contact_number_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactNumberPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // dialog_title is checked first, so if both views are missing the exception names
    // dialog_title.
    missingId: {
      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.phone_numbers_rv;
      RecyclerView phoneNumbersList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumbersList == null) {
        break missingId;
      }

      // Casting the root requires a LinearLayout root; any other type throws ClassCastException.
      return new ContactNumberPickerBinding((LinearLayout) rootView, dialogTitle, phoneNumbersList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
