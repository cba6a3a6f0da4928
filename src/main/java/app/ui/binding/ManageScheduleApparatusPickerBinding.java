/*
 * Holds typed references to the app bar, toolbar, label and apparatus list of
 * R.layout.fragment_manage_schedule_apparatus_picker, whose root is a CoordinatorLayout. inflate
 * builds the tree without attaching it, optionally adds it to the parent, then calls bind. bind
 * looks up six views under the root and either constructs the binding or throws, naming the first
 * missing id. Fields are final and set once in the private constructor, so a binding always refers
 * to the one tree it was made from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class ManageScheduleApparatusPickerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final OutlinedRecyclerView apparatusListRv;

  @NonNull
  public final AppBarLayout manageScheduleAppbar;

  @NonNull
  public final LinearLayout manageScheduleAppbarContent;

  @NonNull
  public final Toolbar manageScheduleToolbar;

  @NonNull
  public final TextView selectApparatusLbl;

  @NonNull
  public final View teamResultsToolbarDivider;

  /**
   * Stores the found views in argument order with no checks, so the order here and in bind's call
   * must stay in step.
   */
  private ManageScheduleApparatusPickerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull OutlinedRecyclerView apparatusListRv, @NonNull AppBarLayout manageScheduleAppbar,
      @NonNull LinearLayout manageScheduleAppbarContent, @NonNull Toolbar manageScheduleToolbar,
      @NonNull TextView selectApparatusLbl, @NonNull View teamResultsToolbarDivider) {
    this.rootView = rootView;
    this.apparatusListRv = apparatusListRv;
    this.manageScheduleAppbar = manageScheduleAppbar;
    this.manageScheduleAppbarContent = manageScheduleAppbarContent;
    this.manageScheduleToolbar = manageScheduleToolbar;
    this.selectApparatusLbl = selectApparatusLbl;
    this.teamResultsToolbarDivider = teamResultsToolbarDivider;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageScheduleApparatusPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Asking the inflater not to attach keeps the return value as this layout's root; with
    // attachment the parent would come back instead and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_manage_schedule_apparatus_picker, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs the root of this layout: lookups cover only views below rootView, and each found view
   * must be of the declared field type, else a ClassCastException is thrown.
   */
  @NonNull
  public static ManageScheduleApparatusPickerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // A null lookup jumps out of the block with id still holding the failed id. If
    // select_apparatus_lbl is absent, the four earlier lookups have already succeeded and the
    // message names select_apparatus_lbl.
    missingId: {
      id = R.id.apparatus_list_rv;
      OutlinedRecyclerView apparatusListRv = ViewBindings.findChildViewById(rootView, id);
      if (apparatusListRv == null) {
        break missingId;
      }

      id = R.id.manage_schedule_appbar;
      AppBarLayout manageScheduleAppbar = ViewBindings.findChildViewById(rootView, id);
      if (manageScheduleAppbar == null) {
        break missingId;
      }

      id = R.id.manage_schedule_appbar_content;
      LinearLayout manageScheduleAppbarContent = ViewBindings.findChildViewById(rootView, id);
      if (manageScheduleAppbarContent == null) {
        break missingId;
      }

      id = R.id.manage_schedule_toolbar;
      Toolbar manageScheduleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (manageScheduleToolbar == null) {
        break missingId;
      }

      id = R.id.select_apparatus_lbl;
      TextView selectApparatusLbl = ViewBindings.findChildViewById(rootView, id);
      if (selectApparatusLbl == null) {
        break missingId;
      }

      id = R.id.team_results_toolbar_divider;
      View teamResultsToolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (teamResultsToolbarDivider == null) {
        break missingId;
      }

      // Reached only once all six lookups have succeeded; the cast requires a CoordinatorLayout
      // root.
      return new ManageScheduleApparatusPickerBinding((CoordinatorLayout) rootView, apparatusListRv,
          manageScheduleAppbar, manageScheduleAppbarContent, manageScheduleToolbar,
          selectApparatusLbl, teamResultsToolbarDivider);
    }
    // getResourceName gives the id's full resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
