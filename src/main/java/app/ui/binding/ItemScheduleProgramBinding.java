/*
 * Binds the item_schedule_program layout, a ConstraintLayout root that holds a nested list and a
 * program label, to typed references. inflate creates the item and defers to bind, which requires
 * both views and throws with the id of whichever is absent first.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elevien.R;

public final class ItemScheduleProgramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final TextView programLabel;

  private ItemScheduleProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listRv, @NonNull TextView programLabel) {
    this.rootView = rootView;
    this.listRv = listRv;
    this.programLabel = programLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the root detached while still giving it layout params from parent;
    // attachToParent true adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_schedule_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleProgramBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.list_rv;
      // Checked before the label, so if both are missing, the list's id is reported.
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.program_label;
      TextView programLabel = ViewBindings.findChildViewById(rootView, id);
      if (programLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemScheduleProgramBinding((ConstraintLayout) rootView, listRv, programLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException message ends with the missing view's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
