/*
 * Maps the views of an already inflated layout with a ConstraintLayout root onto final fields: a
 * chevron icon, a count MaterialButton, info and title texts and a top divider. bind is the only
 * way to get an instance, so the caller must pass in the inflated root. bind looks up the five
 * children in order and throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elevien.R;
import com.google.android.material.button.MaterialButton;

public final class ManageWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView manageWidgetChevronIcon;

  @NonNull
  public final MaterialButton manageWidgetCount;

  @NonNull
  public final TextView manageWidgetInfo;

  @NonNull
  public final TextView manageWidgetTitle;

  /**
   * Looked up as a plain View, so any view type with this id is accepted.
   */
  @NonNull
  public final View manageWidgetTopDivider;

  private ManageWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chevronIcon, @NonNull MaterialButton countButton,
      @NonNull TextView infoText, @NonNull TextView titleText, @NonNull View topDivider) {
    this.rootView = rootView;
    this.manageWidgetChevronIcon = chevronIcon;
    this.manageWidgetCount = countButton;
    this.manageWidgetInfo = infoText;
    this.manageWidgetTitle = titleText;
    this.manageWidgetTopDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageWidgetBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block and skips the return. id then still holds the
    // id that failed, which the code after the block reports.
    missingId: {
      id = R.id.manage_widget_chevron_icon;
      ImageView chevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      id = R.id.manage_widget_count;
      MaterialButton countButton = ViewBindings.findChildViewById(rootView, id);
      if (countButton == null) {
        break missingId;
      }

      id = R.id.manage_widget_info;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.manage_widget_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.manage_widget_top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only once all five children are found, and a root of
      // another type then throws ClassCastException instead of the missing-view error.
      return new ManageWidgetBinding((ConstraintLayout) rootView, chevronIcon, countButton, infoText,
          titleText, topDivider);
    }
    // getResourceName converts the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
