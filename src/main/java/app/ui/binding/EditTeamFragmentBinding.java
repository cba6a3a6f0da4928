/*
 * Binds the fragment_edit_team layout: a CoordinatorLayout holding an app bar with toolbar,
 * content row and divider, a scroll view, a team-name input pair, a team-format text with a
 * warning icon, a team member list and a delete button. inflate builds the tree and passes its
 * root to bind, and bind can also be called on an existing view. bind repeats the missing-view
 * check right after each lookup and throws at the first id it cannot find, so only a complete set
 * of eleven views reaches the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.lanrenor.platinumleague.views.outlinedviews.OutlinedRecyclerView;
import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditTeamFragmentBinding implements ViewBinding {
  // The root view of this layout
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnDeleteTeam;

  @NonNull
  public final NestedScrollView editTeamNsv;

  /**
   * Filled from the constructor parameter teamFormatWarningIcon, which bind finds under
   * ic_team_format_warning.
   */
  @NonNull
  public final ImageView icTeamFormatWarning;

  @NonNull
  public final AppBarLayout manageEventAppbar;

  @NonNull
  public final LinearLayout manageEventAppbarContent;

  @NonNull
  public final Toolbar manageEventToolbar;

  @NonNull
  public final View manageEventToolbarDivider;

  @NonNull
  public final OutlinedRecyclerView teamMembersRv;

  @NonNull
  public final TextInputEditText teamNameEt;

  @NonNull
  public final TextInputLayout teamNameInput;

  /**
   * Found under txt_team_format, an id whose name differs from this field's.
   */
  @NonNull
  public final TextView teamFormatTv;

  private EditTeamFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnDeleteTeam,
      @NonNull NestedScrollView editTeamNsv, @NonNull ImageView teamFormatWarningIcon,
      @NonNull AppBarLayout manageEventAppbar, @NonNull LinearLayout manageEventAppbarContent,
      @NonNull Toolbar manageEventToolbar, @NonNull View manageEventToolbarDivider,
      @NonNull OutlinedRecyclerView teamMembersRv, @NonNull TextInputEditText teamNameEt,
      @NonNull TextInputLayout teamNameInput, @NonNull TextView teamFormatTv) {
    this.rootView = rootView;
    this.btnDeleteTeam = btnDeleteTeam;
    this.editTeamNsv = editTeamNsv;
    this.icTeamFormatWarning = teamFormatWarningIcon;
    this.manageEventAppbar = manageEventAppbar;
    this.manageEventAppbarContent = manageEventAppbarContent;
    this.manageEventToolbar = manageEventToolbar;
    this.manageEventToolbarDivider = manageEventToolbarDivider;
    this.teamMembersRv = teamMembersRv;
    this.teamNameEt = teamNameEt;
    this.teamNameInput = teamNameInput;
    this.teamFormatTv = teamFormatTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the layout class rather than ViewBinding's View, so callers can use
    // CoordinatorLayout methods without a cast of their own.
    return (CoordinatorLayout) rootView;
  }

  @NonNull
  public static EditTeamFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // parent without adding it. The add is left to the next lines and happens only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTeamFragmentBinding bind(@NonNull View rootView) {
    // Finding the views by IDs
    int id = R.id.btn_delete_team;
    // Lookups run in alphabetical order of id name, not field order, and each failure throws at
    // once. A layout missing several views therefore reports only the first of them in this
    // sequence. For example, with both team_name_et and txt_team_format gone, the message names
    // team_name_et.
    Button btnDeleteTeam = (Button) ViewBindings.findChildViewById(rootView, id);
    if(btnDeleteTeam == null) {
      // getResourceName maps the numeric id back to its resource name so the exception text names
      // the view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.editTeamNSV;
    NestedScrollView editTeamNsv = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
    if(editTeamNsv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.ic_team_format_warning;
    ImageView teamFormatWarningIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if(teamFormatWarningIcon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.manage_event_appbar;
    AppBarLayout manageEventAppbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
    if(manageEventAppbar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.manage_event_appbar_content;
    LinearLayout manageEventAppbarContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if(manageEventAppbarContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.manage_event_toolbar;
    Toolbar manageEventToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
    if(manageEventToolbar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.manage_event_toolbar_divider;
    // There is no cast here, so any view class found under this id is accepted.
    View manageEventToolbarDivider = ViewBindings.findChildViewById(rootView, id);
    if(manageEventToolbarDivider == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.team_members_rv;
    // The cast fails with ClassCastException unless the layout element is an OutlinedRecyclerView
    // or a subclass of it.
    OutlinedRecyclerView teamMembersRv = (OutlinedRecyclerView) ViewBindings.findChildViewById(rootView, id);
    if(teamMembersRv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.team_name_et;
    TextInputEditText teamNameEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
    if(teamNameEt == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.team_name_input;
    TextInputLayout teamNameInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
    if(teamNameInput == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.txt_team_format;
    TextView teamFormatTv = (TextView) ViewBindings.findChildViewById(rootView, id);
    if(teamFormatTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast assumes the layout's top element is a CoordinatorLayout. Any other root class
    // throws ClassCastException here, after every child lookup has already passed.
    return new EditTeamFragmentBinding((CoordinatorLayout) rootView, btnDeleteTeam, editTeamNsv,
        teamFormatWarningIcon, manageEventAppbar, manageEventAppbarContent, manageEventToolbar,
        manageEventToolbarDivider, teamMembersRv, teamNameEt, teamNameInput, teamFormatTv);
  }
}
