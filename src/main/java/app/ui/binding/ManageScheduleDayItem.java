/*
 * Binds item_manage_schedule_day, a ConstraintLayout root holding a date label, a nested
 * RecyclerView and a divider view. inflate creates the root first and optionally adds it to
 * parent. bind then fetches each child by id before creating the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elevien.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ManageScheduleDayItem implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final RecyclerView daysRv;

  /**
   * Kept as a plain View, since only its presence is required; bind applies no cast when it is
   * found.
   */
  @NonNull
  public final View divider;

  private ManageScheduleDayItem(@NonNull ConstraintLayout rootView, @NonNull TextView dateLabel,
      @NonNull RecyclerView daysRv, @NonNull View divider) {
    this.rootView = rootView;
    this.dateLabel = dateLabel;
    this.daysRv = daysRv;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageScheduleDayItem inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads layout params from parent here; it does not attach the view.
    View root = inflater.inflate(R.layout.item_manage_schedule_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageScheduleDayItem bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.date_label;
      TextView dateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.days_rv;
      // A view of another type under days_rv throws ClassCastException here rather than the
      // missing-view exception.
      RecyclerView daysRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (daysRv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ManageScheduleDayItem((ConstraintLayout) rootView, dateLabel, daysRv, divider);
    }
    // Example: if date_label and days_rv exist but divider does not, id still holds R.id.divider
    // and the message ends with ":id/divider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
