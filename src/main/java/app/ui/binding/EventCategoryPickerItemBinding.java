/*
 * Binds the three views of one R.layout.item_event_category_picker row, a divider, a name TextView
 * and a RadioButton, to typed fields under a ConstraintLayout root. inflate creates the row and
 * hands it to bind, which looks the three up in order. bind then throws naming the first missing
 * id, or returns a binding whose fields never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elevien.R;

public final class EventCategoryPickerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView eventNameTv;

  @NonNull
  public final RadioButton selectedRb;

  private EventCategoryPickerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView eventNameTv, @NonNull RadioButton selectedRb) {
    this.rootView = rootView;
    this.divider = divider;
    this.eventNameTv = eventNameTv;
    this.selectedRb = selectedRb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventCategoryPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the row's own root rather than the parent, which
    // bind needs; attaching, if asked, is done by the next step.
    View root = inflater.inflate(R.layout.item_event_category_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventCategoryPickerItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // The lookup order is divider, event_name_tv, selected_rb, so if the last two are missing the
    // message names event_name_tv.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.event_name_tv;
      TextView eventNameTv = ViewBindings.findChildViewById(rootView, id);
      if (eventNameTv == null) {
        break missingId;
      }

      id = R.id.selected_rb;
      RadioButton selectedRb = ViewBindings.findChildViewById(rootView, id);
      if (selectedRb == null) {
        break missingId;
      }

      // Casting requires the row root to be a ConstraintLayout, else ClassCastException.
      return new EventCategoryPickerItemBinding((ConstraintLayout) rootView, divider, eventNameTv,
          selectedRb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
