/*
 * Binds the item_manage_schedule_group_with_subitems layout, a ConstraintLayout root holding a
 * group-name text and a RecyclerView of items. inflate creates the tree and calls bind, which
 * looks up both children by id and fails with the missing id's name before constructing anything.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elevien.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ManageScheduleGroupBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final TextView groupName;

  public final RecyclerView itemsList;

  private ManageScheduleGroupBinding(ConstraintLayout root, TextView groupName,
      RecyclerView itemsList) {
    this.root = root;
    this.groupName = groupName;
    this.itemsList = itemsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ManageScheduleGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_manage_schedule_group_with_subitems, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ManageScheduleGroupBinding bind(View rootView) {
    int id;
    // With both views absent the error names R.id.group_name, since it is checked first and id is
    // set before each lookup.
    missingId: {
      id = R.id.group_name;
      TextView groupName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.items_rv;
      RecyclerView itemsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      // The cast fails with ClassCastException for a root that is not a ConstraintLayout.
      return new ManageScheduleGroupBinding((ConstraintLayout) rootView, groupName, itemsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
