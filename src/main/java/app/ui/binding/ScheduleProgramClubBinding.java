/*
 * Binds item_schedule_program_club, a ConstraintLayout whose one referenced child is a text label.
 * inflate builds the item and passes its root to bind, which looks up that single id and throws
 * with its resource name if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elevien.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScheduleProgramClubBinding implements ViewBinding {
  // The root view of this layout
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clubLabel;

  private ScheduleProgramClubBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clubLabel) {
    this.rootView = rootView;
    this.clubLabel = clubLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return (ConstraintLayout) rootView;
  }

  @NonNull
  public static ScheduleProgramClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it. The add happens below only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_schedule_program_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleProgramClubBinding bind(@NonNull View rootView) {
    // Finding the views by IDs
    int id = R.id.club_label;
    TextView clubLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
    if(clubLabel == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast assumes the layout's top element is a ConstraintLayout. Any other class throws
    // ClassCastException here, after the label lookup has already passed.
    return new ScheduleProgramClubBinding((ConstraintLayout) rootView, clubLabel);
  }
}
