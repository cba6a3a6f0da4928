/*
 * Holds typed references to the views of the rank editing screen, rooted in a CoordinatorLayout.
 * Callers can inflate the layout through inflate or wrap an existing tree through bind, and both
 * paths end in bind. bind resolves six children by id in a fixed order and stops at the first one
 * it cannot find. A binding is only built once every reference is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.DismissableInfoView;
import com.lanrenor.platinumleague.views.outlinedviews.OutlinedRecyclerView;
import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentEditRankBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DismissableInfoView divRankContestantEmptyField;

  @NonNull
  public final AppBarLayout editRankAppBar;

  @NonNull
  public final LinearLayout appBarContent;

  @NonNull
  public final Toolbar editRankToolbar;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final OutlinedRecyclerView ranksRecycler;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded. The parameter
   * names differ from the fields they fill: emptyFieldInfo goes into divRankContestantEmptyField,
   * and toolbar goes into editRankToolbar.
   */
  private FragmentEditRankBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DismissableInfoView emptyFieldInfo, @NonNull AppBarLayout editRankAppBar,
      @NonNull LinearLayout appBarContent, @NonNull Toolbar toolbar, @NonNull View toolbarDivider,
      @NonNull OutlinedRecyclerView ranksRecycler) {
    this.rootView = rootView;
    this.divRankContestantEmptyField = emptyFieldInfo;
    this.editRankAppBar = editRankAppBar;
    this.appBarContent = appBarContent;
    this.editRankToolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.ranksRecycler = ranksRecycler;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, and parent only supplies layout params. It is attached by
    // addView only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditRankBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the error names the missing view.
    int id;
    // Lookups run in the order listed, so when several ids are absent the error names the first
    // one reached. For example, if rv_ranks is absent, the five earlier lookups succeed, id is
    // left at R.id.rv_ranks, and the break leads to a message ending in that id's resource name,
    // of the form package:id/rv_ranks.
    missingId: {
      id = R.id.div_rank_contestant_empty_field;
      DismissableInfoView emptyFieldInfo = ViewBindings.findChildViewById(rootView, id);
      if (emptyFieldInfo == null) {
        break missingId;
      }

      id = R.id.edit_rank_appbar;
      AppBarLayout editRankAppBar = ViewBindings.findChildViewById(rootView, id);
      if (editRankAppBar == null) {
        break missingId;
      }

      id = R.id.edit_rank_appbar_content;
      LinearLayout appBarContent = ViewBindings.findChildViewById(rootView, id);
      if (appBarContent == null) {
        break missingId;
      }

      id = R.id.edit_rank_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.edit_rank_toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.rv_ranks;
      OutlinedRecyclerView ranksRecycler = ViewBindings.findChildViewById(rootView, id);
      if (ranksRecycler == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other type fails this cast with
      // ClassCastException. This only happens after all six children have been found.
      return new FragmentEditRankBinding((CoordinatorLayout) rootView, emptyFieldInfo,
          editRankAppBar, appBarContent, toolbar, toolbarDivider, ranksRecycler);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
