/*
 * Gives typed access to the seven child views of the
 * fragment_manage_schedule_drarolio_list_ordering layout, under a CoordinatorLayout root. These
 * are an OutlinedRecyclerView, an AppBarLayout, a Toolbar, a ProgressBar, two TextViews and a
 * LinearLayout. inflate builds the tree and passes it to bind, which looks each view up by id in a
 * fixed order and builds the holder only after the last one is found. The first missing view, in
 * that order, is reported by its resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Holds the views of fragment_manage_schedule_drarolio_list_ordering. Every field is non-null,
 * because bind builds no instance while any view is missing.
 */
public final class ManageScheduleDrarolioListOrderingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Fields do not keep their constructor parameter names: this one arrives as contestantSlotsList,
   * and the fields below are renamed the same way.
   */
  @NonNull public final OutlinedRecyclerView contestantSlotsRv;

  @NonNull public final TextView doneActionButton;

  @NonNull public final Toolbar toolbar;

  @NonNull public final LinearLayout noGymnastsAdded;

  @NonNull public final AppBarLayout appBar;

  @NonNull public final TextView startListSubtitleTv;

  @NonNull public final ProgressBar toolbarProgressCircle;

  /**
   * Parameters are assigned by position, so bind must pass them in declaration order. doneButton
   * and subtitle are both TextView, so swapping them still compiles but binds each field to the
   * other view.
   */
  private ManageScheduleDrarolioListOrderingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull OutlinedRecyclerView contestantSlotsList, @NonNull TextView doneButton,
      @NonNull Toolbar toolbar, @NonNull LinearLayout noGymnastsLayout,
      @NonNull AppBarLayout appBar, @NonNull TextView subtitle, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.contestantSlotsRv = contestantSlotsList;
    this.doneActionButton = doneButton;
    this.toolbar = toolbar;
    this.noGymnastsAdded = noGymnastsLayout;
    this.appBar = appBar;
    this.startListSubtitleTv = subtitle;
    this.toolbarProgressCircle = progressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageScheduleDrarolioListOrderingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent supply layout params without attaching the view.
    // Attaching is left to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_manage_schedule_drarolio_list_ordering, parent, 
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageScheduleDrarolioListOrderingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.contestant_slots_rv;
      OutlinedRecyclerView contestantSlotsList = (OutlinedRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (contestantSlotsList == null) {
        break missingId;
      }

      // Field names differ from the layout ids (doneButton from doneActionButton, toolbar from
      // drarolioListOrderingToolbar). Renaming an id in the layout needs the matching change here,
      // or bind throws at runtime.
      id = R.id.doneActionButton;
      TextView doneButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.drarolioListOrderingToolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.no_gymnasts_added;
      LinearLayout noGymnastsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noGymnastsLayout == null) {
        break missingId;
      }

      // The app bar is found under orderingGymnastsAppBar, another id that differs from its field
      // name appBar.
      id = R.id.orderingGymnastsAppBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.start_list_subtitle_tv;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.toolbarProgressCircle;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast needs a CoordinatorLayout root; otherwise bind throws ClassCastException instead
      // of the missing-view exception.
      return new ManageScheduleDrarolioListOrderingBinding((CoordinatorLayout) rootView,
          contestantSlotsList, doneButton, toolbar, noGymnastsLayout, appBar, subtitle,
          progressBar);
    }
    // Only a break reaches this line, so id is the last id tried, the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
