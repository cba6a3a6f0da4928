/*
 * Binds the program list item layout. inflate builds it detached, optionally adds it to the
 * parent, and passes it to bind. bind casts the root to OutlinedView up front, then looks up the
 * chevron icon and the program name text by ID. Lookups run in order and stop at the first missing
 * ID, which is reported through a NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrenor.platinumleague.views.outlinedviews.OutlinedView;
import com.elevien.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for R.layout.item_program. The root view is exposed both through getRoot() and through the
 * public root field.
 */
public final class ItemProgramBinding implements ViewBinding {
  @NonNull
  private final OutlinedView rootView;

  @NonNull
  public final OutlinedView root;

  @NonNull
  public final ImageView chevronIcon;

  @NonNull
  public final TextView programName;

  private ItemProgramBinding(@NonNull OutlinedView rootView, @NonNull OutlinedView root,
      @NonNull ImageView chevronIcon, @NonNull TextView programName) {
    this.rootView = rootView;
    this.root = root;
    this.chevronIcon = chevronIcon;
    this.programName = programName;
  }

  @Override
  @NonNull
  public OutlinedView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not an OutlinedView fails with
    // ClassCastException even when both child views exist.
    OutlinedView root = (OutlinedView) rootView;

    int id;
    // On break, id holds the ID that was not found; for example, if chevron_icon is present but
    // txt_program_name is not, the exception names txt_program_name.
    missingId: {
      id = R.id.chevron_icon;
      ImageView chevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      id = R.id.txt_program_name;
      TextView programName = ViewBindings.findChildViewById(rootView, id);
      if (programName == null) {
        break missingId;
      }

      // rootView and root refer to the same view, once through each field.
      return new ItemProgramBinding((OutlinedView) rootView, root, chevronIcon, programName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
