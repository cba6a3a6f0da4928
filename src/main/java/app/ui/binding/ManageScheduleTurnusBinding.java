/*
 * Binds the fragment_manage_schedule_turnus layout, rooted in a CoordinatorLayout, to fifteen
 * typed fields. These cover its app bar, toolbar, progress circle, labels, icons, two plain
 * divider views and an OutlinedRecyclerView. inflate creates that layout detached, adds it to
 * parent on request and delegates to bind, and bind can also wrap a view inflated elsewhere. bind
 * searches below the root for each id in turn and builds the binding only when all fifteen exist;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lanrenor.platinumleague.views.outlinedviews.OutlinedRecyclerView;
import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ManageScheduleTurnusBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Filled from the constructor parameter apparatusIcon and looked up under
   * R.id.apparatus_icon_iv.
   */
  @NonNull
  public final ImageView apparatusIconIv;

  /**
   * Held as a plain View, so bind does no cast and any view class under this id is accepted; only
   * absence fails.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView liveLabel;

  @NonNull
  public final AppBarLayout manageScheduleAppbar;

  @NonNull
  public final LinearLayout manageScheduleAppbarContent;

  @NonNull
  public final Toolbar manageScheduleToolbar;

  /**
   * Also a plain View, found under team_results_toolbar_divider with no cast.
   */
  @NonNull
  public final View teamResultsToolbarDivider;

  @NonNull
  public final ProgressBar toolbarProgressCircle;

  @NonNull
  public final ImageView turnusCalendarIcon;

  @NonNull
  public final TextView turnusDurationLbl;

  @NonNull
  public final TextView turnusInfoLbl;

  @NonNull
  public final TextView turnusNameLbl;

  @NonNull
  public final OutlinedRecyclerView turnusScheduleRv;

  @NonNull
  public final TextView turnusStartTimeLbl;

  @NonNull
  public final ImageView turnusTimeIcon;

  /**
   * Positional arguments with repeated types, such as three ImageViews and five TextViews, would
   * still compile if swapped, binding the wrong views. Only bind calls this, in field order.
   */
  private ManageScheduleTurnusBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView apparatusIcon, @NonNull View divider, @NonNull TextView liveLabel,
      @NonNull AppBarLayout manageScheduleAppbar, @NonNull LinearLayout manageScheduleAppbarContent,
      @NonNull Toolbar manageScheduleToolbar, @NonNull View teamResultsToolbarDivider,
      @NonNull ProgressBar toolbarProgressCircle, @NonNull ImageView turnusCalendarIcon,
      @NonNull TextView turnusDurationLbl, @NonNull TextView turnusInfoLbl,
      @NonNull TextView turnusNameLbl, @NonNull OutlinedRecyclerView turnusScheduleRv,
      @NonNull TextView turnusStartTimeLbl, @NonNull ImageView turnusTimeIcon) {
    this.rootView = rootView;
    this.apparatusIconIv = apparatusIcon;
    this.divider = divider;
    this.liveLabel = liveLabel;
    this.manageScheduleAppbar = manageScheduleAppbar;
    this.manageScheduleAppbarContent = manageScheduleAppbarContent;
    this.manageScheduleToolbar = manageScheduleToolbar;
    this.teamResultsToolbarDivider = teamResultsToolbarDivider;
    this.toolbarProgressCircle = toolbarProgressCircle;
    this.turnusCalendarIcon = turnusCalendarIcon;
    this.turnusDurationLbl = turnusDurationLbl;
    this.turnusInfoLbl = turnusInfoLbl;
    this.turnusNameLbl = turnusNameLbl;
    this.turnusScheduleRv = turnusScheduleRv;
    this.turnusStartTimeLbl = turnusStartTimeLbl;
    this.turnusTimeIcon = turnusTimeIcon;
  }

  /**
   * Returns the CoordinatorLayout passed to bind, typed so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageScheduleTurnusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates fragment_manage_schedule_turnus with attachToRoot false, so attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_manage_schedule_turnus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageScheduleTurnusBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id holds the one found missing.
    int id;
    // A break jumps past the return to the throw. For example, with a layout lacking only
    // turnus_info_lbl, ten lookups succeed, id becomes R.id.turnus_info_lbl, the null result
    // breaks out, and the message names it.
    missingId: {
      id = R.id.apparatus_icon_iv;
      ImageView apparatusIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.apparatus_icon_iv);
      if (apparatusIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.live_label;
      TextView liveLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.live_label);
      if (liveLabel == null) {
        break missingId;
      }

      id = R.id.manage_schedule_appbar;
      AppBarLayout manageScheduleAppbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.manage_schedule_appbar);
      if (manageScheduleAppbar == null) {
        break missingId;
      }

      id = R.id.manage_schedule_appbar_content;
      LinearLayout manageScheduleAppbarContent = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.manage_schedule_appbar_content);
      if (manageScheduleAppbarContent == null) {
        break missingId;
      }

      id = R.id.manage_schedule_toolbar;
      Toolbar manageScheduleToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.manage_schedule_toolbar);
      if (manageScheduleToolbar == null) {
        break missingId;
      }

      id = R.id.team_results_toolbar_divider;
      View teamResultsToolbarDivider = ViewBindings.findChildViewById(rootView, R.id.team_results_toolbar_divider);
      if (teamResultsToolbarDivider == null) {
        break missingId;
      }

      // Unlike its neighbours this id is camelCase, R.id.toolbarProgressCircle, and must be
      // spelled that way in the layout.
      id = R.id.toolbarProgressCircle;
      ProgressBar toolbarProgressCircle = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.toolbarProgressCircle);
      if (toolbarProgressCircle == null) {
        break missingId;
      }

      id = R.id.turnus_calendar_icon;
      ImageView turnusCalendarIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.turnus_calendar_icon);
      if (turnusCalendarIcon == null) {
        break missingId;
      }

      id = R.id.turnus_duration_lbl;
      TextView turnusDurationLbl = (TextView) ViewBindings.findChildViewById(rootView, R.id.turnus_duration_lbl);
      if (turnusDurationLbl == null) {
        break missingId;
      }

      id = R.id.turnus_info_lbl;
      TextView turnusInfoLbl = (TextView) ViewBindings.findChildViewById(rootView, R.id.turnus_info_lbl);
      if (turnusInfoLbl == null) {
        break missingId;
      }

      id = R.id.turnus_name_lbl;
      TextView turnusNameLbl = (TextView) ViewBindings.findChildViewById(rootView, R.id.turnus_name_lbl);
      if (turnusNameLbl == null) {
        break missingId;
      }

      id = R.id.turnus_schedule_rv;
      // Cast to OutlinedRecyclerView, so a view of another class under this id fails with
      // ClassCastException rather than the missing-view message.
      OutlinedRecyclerView turnusScheduleRv = (OutlinedRecyclerView) ViewBindings.findChildViewById(rootView, R.id.turnus_schedule_rv);
      if (turnusScheduleRv == null) {
        break missingId;
      }

      id = R.id.turnus_start_time_lbl;
      TextView turnusStartTimeLbl = (TextView) ViewBindings.findChildViewById(rootView, R.id.turnus_start_time_lbl);
      if (turnusStartTimeLbl == null) {
        break missingId;
      }

      id = R.id.turnus_time_icon;
      ImageView turnusTimeIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.turnus_time_icon);
      if (turnusTimeIcon == null) {
        break missingId;
      }

      // Only now is the root cast to CoordinatorLayout, after every child lookup has passed.
      return new ManageScheduleTurnusBinding((CoordinatorLayout) rootView, apparatusIcon, divider,
          liveLabel, manageScheduleAppbar, manageScheduleAppbarContent, manageScheduleToolbar,
          teamResultsToolbarDivider, toolbarProgressCircle, turnusCalendarIcon, turnusDurationLbl,
          turnusInfoLbl, turnusNameLbl, turnusScheduleRv, turnusStartTimeLbl, turnusTimeIcon);
    }
    // id still holds the lookup that failed, turned here into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
