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

import s2.a_2;
import s2.b_2;

/**
 * Views of item_detailed_scores_widget, whose root is an OutlinedView rather than a plain layout.
 */
public final class VelteVelWidgetBinding implements a_2 {
  private final OutlinedView root;

  public final ConstraintLayout container;

  public final View divider;

  public final ImageView icon;

  public final TextView infoText;

  public final TextView titleText;

  public final MaterialButton widgetButton;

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
  public OutlinedView a() {
    return root;
  }

  public static VelteVelWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_detailed_scores_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order, with the button first, differs from constructor order. Only lookup order decides
   * which id is reported when several views are missing.
   */
  public static VelteVelWidgetBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.btn_widget_view;
      MaterialButton widgetButton = (MaterialButton) b_2.a(rootView, id);
      if (widgetButton == null) {
        break missingId;
      }

      id = R.ViewIds.cl_all_around;
      ConstraintLayout container = (ConstraintLayout) b_2.a(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.ViewIds.divider;
      View divider = b_2.a(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.ViewIds.iv_icon;
      ImageView icon = (ImageView) b_2.a(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // infoText and titleText are both TextViews, so swapping their ids or arguments compiles
      // without error.
      id = R.ViewIds.txt_widget_info;
      TextView infoText = (TextView) b_2.a(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.ViewIds.txt_widget_title;
      TextView titleText = (TextView) b_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be an OutlinedView. A different root type
      // gives ClassCastException.
      return new VelteVelWidgetBinding((OutlinedView) rootView, container, divider, icon,
          infoText, titleText, widgetButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
