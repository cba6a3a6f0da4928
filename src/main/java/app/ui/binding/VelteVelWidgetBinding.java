/*
 * Binds the item_detailed_scores_widget layout, whose root is an OutlinedView. inflate builds the
 * tree, and bind looks up six required children: a button, a ConstraintLayout container, a
 * divider, an icon and two texts. It then stores them with the root in public final fields. No
 * instance exists unless all six are found; otherwise the missing id's resource name is thrown in
 * a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrenor.platinumleague.views.outlinedviews.OutlinedView;
import com.elevien.R;
import com.google.android.material.button.MaterialButton;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VelteVelWidgetBinding implements ViewBinding {
  private final OutlinedView root;

  public final ConstraintLayout container;

  public final View divider;

  public final ImageView icon;

  public final TextView infoText;

  public final TextView titleText;

  public final MaterialButton widgetButton;

  /**
   * Only called by bind once every argument is known non-null; widgetButton comes last here,
   * though bind finds it first.
   */
  private VelteVelWidgetBinding(OutlinedView root, ConstraintLayout container, View divider,
      ImageView icon, TextView infoText, TextView titleText, MaterialButton widgetButton) {
    this.root = root;
    this.container = container;
    this.divider = divider;
    this.icon = icon;
    this.infoText = infoText;
    this.titleText = titleText;
    this.widgetButton = widgetButton;
  }

  @Override
  @NonNull
  public OutlinedView getRoot() {
    return root;
  }

  public static VelteVelWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Created detached so parent only supplies layout params, then added when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_detailed_scores_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VelteVelWidgetBinding bind(View rootView) {
    int id;
    // The lookup order here decides the reported id: with both the button and the divider missing,
    // id is still R.id.btn_widget_view at the break.
    missingId: {
      id = R.id.btn_widget_view;
      MaterialButton widgetButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (widgetButton == null) {
        break missingId;
      }

      id = R.id.cl_all_around;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.txt_widget_info;
      TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.txt_widget_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not an OutlinedView.
      return new VelteVelWidgetBinding((OutlinedView) rootView, container, divider, icon,
          infoText, titleText, widgetButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
