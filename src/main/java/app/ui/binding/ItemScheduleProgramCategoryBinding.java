/*
 * Holds typed references to the schedule program category item, a ConstraintLayout root with a
 * text label and a line view. inflate defers to bind, which requires category_label and then
 * highlight_line by id. bind throws NullPointerException naming the first one it cannot find.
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

public final class ItemScheduleProgramCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryLabel;

  /**
   * Typed as a plain View, so bind accepts a view of any type under highlight_line, and only View
   * members are available here.
   */
  @NonNull
  public final View highlightLine;

  private ItemScheduleProgramCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryLabel, @NonNull View highlightLine) {
    this.rootView = rootView;
    this.categoryLabel = categoryLabel;
    this.highlightLine = highlightLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleProgramCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. Attaching needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.item_schedule_program_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleProgramCategoryBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the error names the missing view.
    int id;
    missingId: {
      // If both ids were absent, the message would name only category_label, because the break
      // happens before highlight_line is looked up.
      id = R.id.category_label;
      TextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.highlight_line;
      View highlightLine = ViewBindings.findChildViewById(rootView, id);
      if (highlightLine == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A non-ConstraintLayout root then fails
      // with ClassCastException.
      return new ItemScheduleProgramCategoryBinding((ConstraintLayout) rootView, categoryLabel,
          highlightLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
