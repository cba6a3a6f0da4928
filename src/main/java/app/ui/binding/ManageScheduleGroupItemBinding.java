/*
 * Wraps one schedule group item, rooted at a ConstraintLayout, whose only bound child is a
 * RecyclerView. inflate builds it from R.layout.item_manage_schedule_group_no_subitems, and bind
 * finds items_rv. If the layout lacks that view, bind throws a NullPointerException carrying the
 * id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elevien.R;

public final class ManageScheduleGroupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView itemsRecycler;

  private ManageScheduleGroupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView itemsRecycler) {
    this.rootView = rootView;
    this.itemsRecycler = itemsRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageScheduleGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout parameters; pass attachToParent
    // true only together with a non-null parent.
    View root = inflater.inflate(R.layout.item_manage_schedule_group_no_subitems, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageScheduleGroupItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any break here means items_rv was not found below the root, and the
    // throw names exactly that id.
    missingId: {
      id = R.id.items_rv;
      RecyclerView itemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecycler == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new ManageScheduleGroupItemBinding((ConstraintLayout) rootView, itemsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
