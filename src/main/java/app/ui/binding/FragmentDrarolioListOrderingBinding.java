/*
 * Binds the drarolio ordering layout in the same way as the management layout. inflate creates the
 * view tree, and bind finds seven required child views by id, in a fixed order, before building
 * the holder around the CoordinatorLayout root. The first view not found stops the lookups and is
 * reported by resource name in a NullPointerException, so no binding is returned with a missing
 * view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.outlinedviews.OutlinedRecyclerView;
import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds the views of the drarolio ordering layout. All fields are non-null after construction.
 */
public final class FragmentDrarolioListOrderingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView doneActionButton;

  @NonNull
  public final Toolbar drarolioListOrderingToolbar;

  @NonNull
  public final OutlinedRecyclerView drarolioListRV;

  @NonNull
  public final LinearLayout noGymnastsAdded;

  @NonNull
  public final AppBarLayout orderingGymnastsAppBar;

  @NonNull
  public final TextView startListSubtitleTv;

  @NonNull
  public final ProgressBar toolbarProgressCircle;

  /**
   * Parameter order matches the lookup order in bind, which passes each found view straight
   * through. Three parameters are stored under different names: drarolioListRecycler goes into
   * drarolioListRV, startListSubtitle into startListSubtitleTv and progressCircle into
   * toolbarProgressCircle.
   */
  private FragmentDrarolioListOrderingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView doneActionButton, @NonNull Toolbar drarolioListOrderingToolbar,
      @NonNull OutlinedRecyclerView drarolioListRecycler,
      @NonNull LinearLayout noGymnastsAdded, @NonNull AppBarLayout orderingGymnastsAppBar,
      @NonNull TextView startListSubtitle, @NonNull ProgressBar progressCircle) {
    this.rootView = rootView;
    this.doneActionButton = doneActionButton;
    this.drarolioListOrderingToolbar = drarolioListOrderingToolbar;
    this.drarolioListRV = drarolioListRecycler;
    this.noGymnastsAdded = noGymnastsAdded;
    this.orderingGymnastsAppBar = orderingGymnastsAppBar;
    this.startListSubtitleTv = startListSubtitle;
    this.toolbarProgressCircle = progressCircle;
  }

  /**
   * Returns the root passed into bind, not the result of a fresh lookup.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The view is inflated against parent but is not attached by the inflater. It is added by hand
   * only when attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static FragmentDrarolioListOrderingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_drarolio_list_ordering, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrarolioListOrderingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Example: if doneActionButton and the toolbar are found but drarolioListRV is not, id still
    // holds R.id.drarolioListRV when the break fires, and that name appears in the message.
    missingId: {
      id = R.id.doneActionButton;
      TextView doneActionButton = ViewBindings.findChildViewById(rootView, id);
      if (doneActionButton == null) {
        break missingId;
      }

      id = R.id.drarolioListOrderingToolbar;
      Toolbar drarolioListOrderingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (drarolioListOrderingToolbar == null) {
        break missingId;
      }

      // Uses the same drarolioListRV and no_gymnasts_added ids as the management binding, so the
      // two layouts share those id names.
      id = R.id.drarolioListRV;
      OutlinedRecyclerView drarolioListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (drarolioListRecycler == null) {
        break missingId;
      }

      id = R.id.no_gymnasts_added;
      LinearLayout noGymnastsAdded = ViewBindings.findChildViewById(rootView, id);
      if (noGymnastsAdded == null) {
        break missingId;
      }

      id = R.id.orderingGymnastsAppBar;
      AppBarLayout orderingGymnastsAppBar = ViewBindings.findChildViewById(rootView, id);
      if (orderingGymnastsAppBar == null) {
        break missingId;
      }

      id = R.id.start_list_subtitle_tv;
      TextView startListSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (startListSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbarProgressCircle;
      ProgressBar progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout throws ClassCastException if the layout root is another
      // type, and this happens only after all seven lookups have passed.
      return new FragmentDrarolioListOrderingBinding((CoordinatorLayout) rootView, doneActionButton,
          drarolioListOrderingToolbar, drarolioListRecycler, noGymnastsAdded, orderingGymnastsAppBar,
          startListSubtitle, progressCircle);
    }
    // Reached only through a break, so id is always the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
