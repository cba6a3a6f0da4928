/*
 * Binds the fragment_manage_schedule_apparatus layout. inflate creates the view tree and passes it
 * to bind, which finds seven required children by id: an icon, a name text, app bar pieces, a
 * schedule list, a toolbar and a divider. bind stores them with the CoordinatorLayout root in
 * public final fields. Construction happens only after every lookup returns a view; otherwise bind
 * throws a NullPointerException carrying the missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lanrenor.platinumleague.views.outlinedviews.OutlinedRecyclerView;
import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ManageScheduleApparatusBinding implements ViewBinding {
  private final CoordinatorLayout root;

  public final ImageView apparatusIconIv;

  public final TextView apparatusName;

  public final AppBarLayout appBar;

  public final LinearLayout appBarContent;

  public final OutlinedRecyclerView scheduleList;

  public final Toolbar manageScheduleToolbar;

  /**
   * Found under R.id.team_results_toolbar_divider rather than a manage_schedule id, so the layout
   * must keep that exact id or bind fails.
   */
  public final View toolbarDivider;

  /**
   * Argument order differs from the lookup order in bind; apparatusIcon feeds apparatusIconIv and
   * toolbar feeds manageScheduleToolbar.
   */
  private ManageScheduleApparatusBinding(CoordinatorLayout root, ImageView apparatusIcon,
      TextView apparatusName, AppBarLayout appBar, LinearLayout appBarContent,
      OutlinedRecyclerView scheduleList, Toolbar toolbar, View toolbarDivider) {
    this.root = root;
    this.apparatusIconIv = apparatusIcon;
    this.apparatusName = apparatusName;
    this.appBar = appBar;
    this.appBarContent = appBarContent;
    this.scheduleList = scheduleList;
    this.manageScheduleToolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static ManageScheduleApparatusBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so parent's layout params apply, then attached by hand when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_manage_schedule_apparatus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ManageScheduleApparatusBinding bind(View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break hands the error path the first
    // absent view in this order. For example, if both the icon and the name are missing,
    // apparatus_icon_iv is reported.
    missingId: {
      id = R.id.apparatus_icon_iv;
      ImageView apparatusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (apparatusIcon == null) {
        break missingId;
      }

      id = R.id.apparatus_schedule_rv;
      OutlinedRecyclerView scheduleList = (OutlinedRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (scheduleList == null) {
        break missingId;
      }

      id = R.id.manage_schedule_appbar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.manage_schedule_appbar_content;
      LinearLayout appBarContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarContent == null) {
        break missingId;
      }

      id = R.id.manage_schedule_toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.team_results_toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.txt_apparatus_name;
      TextView apparatusName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (apparatusName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new ManageScheduleApparatusBinding((CoordinatorLayout) rootView, apparatusIcon,
          apparatusName, appBar, appBarContent, scheduleList, toolbar, toolbarDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
