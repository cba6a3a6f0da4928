/*
 * Binds the fragment_create_team_members layout, a CoordinatorLayout, to typed fields. The fields
 * cover a close button, an app bar, a linear content layout, a toolbar, a divider view, a
 * team-format label and an OutlinedRecyclerView of members. inflate builds the tree and delegates
 * to bind. bind resolves all seven children in a fixed order, casts the root and returns the
 * binding, or throws a NullPointerException naming the first child it could not find.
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

import com.lanrenor.platinumleague.views.ButtonView;
import com.lanrenor.platinumleague.views.outlinedviews.OutlinedRecyclerView;
import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;

public final class TeamMembersBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Field names differ from the ids: closeButton comes from btn_close and teamFormat from
   * txt_team_format. Search by id when matching these fields to the layout.
   */
  @NonNull
  public final ButtonView closeButton;

  @NonNull
  public final AppBarLayout manageEventAppBar;

  @NonNull
  public final LinearLayout appBarContent;

  @NonNull
  public final Toolbar manageEventToolbar;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final OutlinedRecyclerView teamMembers;

  @NonNull
  public final TextView teamFormat;

  private TeamMembersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ButtonView closeButton, @NonNull AppBarLayout manageEventAppBar,
      @NonNull LinearLayout appBarContent, @NonNull Toolbar manageEventToolbar,
      @NonNull View toolbarDivider, @NonNull OutlinedRecyclerView teamMembers,
      @NonNull TextView teamFormat) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.manageEventAppBar = manageEventAppBar;
    this.appBarContent = appBarContent;
    this.manageEventToolbar = manageEventToolbar;
    this.toolbarDivider = toolbarDivider;
    this.teamMembers = teamMembers;
    this.teamFormat = teamFormat;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params suited to that
    // parent. addView then attaches it only on request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_create_team_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamMembersBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_close;
      // Lookups run in constructor argument order. A view found under the right id but of another
      // class, such as a btn_close that is not a ButtonView, throws ClassCastException at the
      // assignment rather than reaching the missing-id message.
      ButtonView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.manage_event_appbar;
      AppBarLayout manageEventAppBar = ViewBindings.findChildViewById(rootView, id);
      if (manageEventAppBar == null) {
        break missingId;
      }

      id = R.id.manage_event_appbar_content;
      LinearLayout appBarContent = ViewBindings.findChildViewById(rootView, id);
      if (appBarContent == null) {
        break missingId;
      }

      id = R.id.manage_event_toolbar;
      Toolbar manageEventToolbar = ViewBindings.findChildViewById(rootView, id);
      if (manageEventToolbar == null) {
        break missingId;
      }

      id = R.id.manage_event_toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.team_members_rv;
      OutlinedRecyclerView teamMembers = ViewBindings.findChildViewById(rootView, id);
      if (teamMembers == null) {
        break missingId;
      }

      id = R.id.txt_team_format;
      TextView teamFormat = ViewBindings.findChildViewById(rootView, id);
      if (teamFormat == null) {
        break missingId;
      }

      return new TeamMembersBinding((CoordinatorLayout) rootView, closeButton, manageEventAppBar,
          appBarContent, manageEventToolbar, toolbarDivider, teamMembers, teamFormat);
    }
    // Example: if every view up to manage_event_toolbar_divider is present but team_members_rv is
    // absent, id is R.id.team_members_rv. txt_team_format is never looked up, and the message
    // names team_members_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
