/*
 * Holds typed references to the views of the dialog_fragment_edit_team_format layout, including a
 * nested TeamFormatBinding for the team format section. Callers get an instance from inflate,
 * which inflates the layout and passes it to bind, or by calling bind on an existing view tree.
 * bind looks up six required children in a fixed order and throws a NullPointerException naming
 * the first id it cannot find, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.ButtonView;
import com.elevien.R;

public final class EditTeamFormatDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ButtonView saveButton;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final View divider;

  /**
   * Wraps the view found under R.id.layout_team_format, and is created in the middle of the lookup
   * sequence only after that view is found.
   */
  @NonNull
  public final TeamFormatBinding teamFormatLayout;

  @NonNull
  public final TextView titleText;

  private EditTeamFormatDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ButtonView saveButton,
      @NonNull LinearLayout buttonLayout, @NonNull ImageButton closeButton, @NonNull View divider,
      @NonNull TeamFormatBinding teamFormatLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.saveButton = saveButton;
    this.buttonLayout = buttonLayout;
    this.closeButton = closeButton;
    this.divider = divider;
    this.teamFormatLayout = teamFormatLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTeamFormatDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, and a null result breaks out of this block
    // past the return, so the code below reports the id that failed. For example, if btn_save is
    // present but button_view is not, id still holds R.id.button_view when the break fires.
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.btn_save;
      ButtonView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.button_view;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.close_sheet;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_team_format;
      View teamFormatLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamFormatLayout == null) {
        break missingId;
      }
      TeamFormatBinding binding_teamFormatLayout = TeamFormatBinding.bind(teamFormatLayout);

      id = R.id.title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new EditTeamFormatDialogBinding((ConstraintLayout) rootView, contentLayout, saveButton,
          buttonLayout, closeButton, divider, binding_teamFormatLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EditTeamFormatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent supply layout params, and the view
    // is added by hand afterwards. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.dialog_fragment_edit_team_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
