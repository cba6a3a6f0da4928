/*
 * Holds typed references to the views of the layout inflated from fragment_detailed_scores, rooted
 * in a CoordinatorLayout. Most of its ids carry a detailed_scores prefix, while the fields use the
 * velteVel names as they stand. A field is therefore matched to the layout through its id in bind,
 * not through its name. inflate and bind both end in bind, which resolves nine children by id in
 * order and takes the root itself as coordinatorLayout. bind throws NullPointerException naming
 * the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.ApparatusTagsView;
import com.lanrenor.platinumleague.views.outlinedviews.OutlinedRecyclerView;
import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentVelteVelBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ApparatusTagsView apparatusTagsRv;

  @NonNull
  public final AppBarLayout detailedScoreAppBar;

  @NonNull
  public final CollapsingToolbarLayout velteVelCtl;

  @NonNull
  public final View velteVelCtlSpacer;

  /**
   * Not a child lookup: bind sets this field to the root view, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Declared as a FrameLayout and bound from detailed_scores_progress_bar. Only FrameLayout
   * members are available through this field.
   */
  @NonNull
  public final FrameLayout velteVelProgressBar;

  @NonNull
  public final OutlinedRecyclerView velteVelRv;

  @NonNull
  public final Toolbar velteVelToolbar;

  @NonNull
  public final LinearLayout noGymnastsAdded;

  /**
   * no_gymnasts_added and no_gymnasts_found are two separate LinearLayouts, and bind requires
   * both.
   */
  @NonNull
  public final LinearLayout noGymnastsFound;

  /**
   * Private, so instances come only from bind, and the arguments follow bind's lookup order. The
   * root arrives twice: once as rootView and once as coordinatorLayout.
   */
  private FragmentVelteVelBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ApparatusTagsView apparatusTagsRv, @NonNull AppBarLayout detailedScoreAppBar,
      @NonNull CollapsingToolbarLayout velteVelCtl, @NonNull View velteVelCtlSpacer,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout velteVelProgressBar,
      @NonNull OutlinedRecyclerView velteVelRv, @NonNull Toolbar velteVelToolbar,
      @NonNull LinearLayout noGymnastsAdded, @NonNull LinearLayout noGymnastsFound) {
    this.rootView = rootView;
    this.apparatusTagsRv = apparatusTagsRv;
    this.detailedScoreAppBar = detailedScoreAppBar;
    this.velteVelCtl = velteVelCtl;
    this.velteVelCtlSpacer = velteVelCtlSpacer;
    this.coordinatorLayout = coordinatorLayout;
    this.velteVelProgressBar = velteVelProgressBar;
    this.velteVelRv = velteVelRv;
    this.velteVelToolbar = velteVelToolbar;
    this.noGymnastsAdded = noGymnastsAdded;
    this.noGymnastsFound = noGymnastsFound;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVelteVelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fragment_detailed_scores, which is not named after this class.
    // Renaming either side means updating this reference.
    View root = inflater.inflate(R.layout.fragment_detailed_scores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVelteVelBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the error names the missing view.
    int id;
    missingId: {
      id = R.id.apparatus_tags_rv;
      ApparatusTagsView apparatusTagsRv = ViewBindings.findChildViewById(rootView, id);
      if (apparatusTagsRv == null) {
        break missingId;
      }

      // This id is spelled in camel case, unlike the snake_case ids around it. The layout must
      // declare it under exactly this name.
      id = R.id.detailedScoreAppBar;
      AppBarLayout detailedScoreAppBar = ViewBindings.findChildViewById(rootView, id);
      if (detailedScoreAppBar == null) {
        break missingId;
      }

      id = R.id.detailed_scores_ctl;
      CollapsingToolbarLayout velteVelCtl = ViewBindings.findChildViewById(rootView, id);
      if (velteVelCtl == null) {
        break missingId;
      }

      id = R.id.detailed_scores_ctl_spacer;
      View velteVelCtlSpacer = ViewBindings.findChildViewById(rootView, id);
      if (velteVelCtlSpacer == null) {
        break missingId;
      }

      // The cast comes after four lookups but before detailed_scores_progress_bar. A root that is
      // not a CoordinatorLayout therefore throws ClassCastException once the first four ids are
      // found, ahead of any later missing-id error.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.detailed_scores_progress_bar;
      FrameLayout velteVelProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (velteVelProgressBar == null) {
        break missingId;
      }

      id = R.id.detailed_scores_rv;
      OutlinedRecyclerView velteVelRv = ViewBindings.findChildViewById(rootView, id);
      if (velteVelRv == null) {
        break missingId;
      }

      id = R.id.detailed_scores_toolbar;
      Toolbar velteVelToolbar = ViewBindings.findChildViewById(rootView, id);
      if (velteVelToolbar == null) {
        break missingId;
      }

      id = R.id.no_gymnasts_added;
      LinearLayout noGymnastsAdded = ViewBindings.findChildViewById(rootView, id);
      if (noGymnastsAdded == null) {
        break missingId;
      }

      id = R.id.no_gymnasts_found;
      LinearLayout noGymnastsFound = ViewBindings.findChildViewById(rootView, id);
      if (noGymnastsFound == null) {
        break missingId;
      }

      // This repeats the earlier cast of the same root, so rootView and coordinatorLayout end up
      // as one object.
      return new FragmentVelteVelBinding((CoordinatorLayout) rootView, apparatusTagsRv,
          detailedScoreAppBar, velteVelCtl, velteVelCtlSpacer, coordinatorLayout,
          velteVelProgressBar, velteVelRv, velteVelToolbar, noGymnastsAdded,
          noGymnastsFound);
    }
    // For example, if no_gymnasts_found is the only absent id, all eight earlier lookups succeed
    // and the message ends with package:id/no_gymnasts_found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
