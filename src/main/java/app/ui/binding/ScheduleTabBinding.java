/*
 * Binds the fragment_schedule_tab layout, a CoordinatorLayout whose only required child is an
 * OutlinedRecyclerView found under R.id.schedule_rv. inflate creates the view and passes it to
 * bind, which throws a NullPointerException naming schedule_rv if that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.outlinedviews.OutlinedRecyclerView;
import com.elevien.R;

public final class ScheduleTabBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final OutlinedRecyclerView scheduleList;

  private ScheduleTabBinding(@NonNull CoordinatorLayout rootView,
      @NonNull OutlinedRecyclerView scheduleList) {
    this.rootView = rootView;
    this.scheduleList = scheduleList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleTabBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id this block can report is schedule_rv.
    missingId: {
      id = R.id.schedule_rv;
      OutlinedRecyclerView scheduleList = ViewBindings.findChildViewById(rootView, id);
      if (scheduleList == null) {
        break missingId;
      }

      return new ScheduleTabBinding((CoordinatorLayout) rootView, scheduleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ScheduleTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false. When it is true, addView is called on
    // parent, so it must be non-null.
    View root = inflater.inflate(R.layout.fragment_schedule_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
