/*
 * Collects the views of the manage-event screen into thirteen typed public fields plus the private
 * root. inflate builds the tree from R.layout.fragment_manage_event and calls bind. bind looks up
 * twelve required ids below the root in a fixed order, stops at the first one not found and throws
 * with its resource name. The thirteenth field, coordinatorLayout, is not looked up; bind fills it
 * with the cast root, so the root is reachable both through it and through getRoot.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.ManageButton;
import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Every field is final and set once by the private constructor, which only bind calls.
 */
public final class ManageEventBinding implements ViewBinding {
  /**
   * Same object as coordinatorLayout; getRoot returns it with its CoordinatorLayout type, which is
   * narrower than the View the interface declares.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ManageButton adminsWidgetMb;

  @NonNull
  public final ManageButton disciplineSetupButton;

  @NonNull
  public final RecyclerView disciplineSetupRecycler;

  @NonNull
  public final ManageButton editCompetitionMb;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout appBarContent;

  /**
   * Not found by id: bind sets it to the root it was given, so it is never a separate view from
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Toolbar manageEventToolbar;

  /**
   * Typed as plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final ManageButton managePrivacyMb;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ManageButton recordersWidgetMb;

  @NonNull
  public final LinearLayout settingHolderLayout;

  private ManageEventBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ManageButton adminsWidgetButton, @NonNull ManageButton disciplineSetupButton,
      @NonNull RecyclerView disciplineSetupRecycler, @NonNull ManageButton editCompetitionButton,
      @NonNull AppBarLayout appBar, @NonNull LinearLayout appBarContent,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull Toolbar toolbar,
      @NonNull View toolbarDivider, @NonNull ManageButton privacyButton,
      @NonNull NestedScrollView scrollView, @NonNull ManageButton recordersWidgetButton,
      @NonNull LinearLayout settingHolderLayout) {
    this.rootView = rootView;
    this.adminsWidgetMb = adminsWidgetButton;
    this.disciplineSetupButton = disciplineSetupButton;
    this.disciplineSetupRecycler = disciplineSetupRecycler;
    this.editCompetitionMb = editCompetitionButton;
    this.appBar = appBar;
    this.appBarContent = appBarContent;
    this.coordinatorLayout = coordinatorLayout;
    this.manageEventToolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.managePrivacyMb = privacyButton;
    this.scrollView = scrollView;
    this.recordersWidgetMb = recordersWidgetButton;
    this.settingHolderLayout = settingHolderLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout parameters; the optional attach is
    // done explicitly, and asking for it requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_manage_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageEventBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so a break leaves it naming the failed view. The throw
    // below then reports the first missing id in this lookup order, even if later ones are also
    // missing.
    missingId: {
      id = R.id.admins_widget_mb;
      ManageButton adminsWidgetButton = ViewBindings.findChildViewById(rootView, id);
      if (adminsWidgetButton == null) {
        break missingId;
      }

      id = R.id.discipline_setup_mb;
      ManageButton disciplineSetupButton = ViewBindings.findChildViewById(rootView, id);
      if (disciplineSetupButton == null) {
        break missingId;
      }

      id = R.id.discipline_setup_rv;
      RecyclerView disciplineSetupRecycler = ViewBindings.findChildViewById(rootView, id);
      if (disciplineSetupRecycler == null) {
        break missingId;
      }

      id = R.id.edit_competition_mb;
      ManageButton editCompetitionButton = ViewBindings.findChildViewById(rootView, id);
      if (editCompetitionButton == null) {
        break missingId;
      }

      id = R.id.manage_event_appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.manage_event_appbar_content;
      LinearLayout appBarContent = ViewBindings.findChildViewById(rootView, id);
      if (appBarContent == null) {
        break missingId;
      }

      // The root is cast here with no id lookup, so a root that is not a CoordinatorLayout throws
      // ClassCastException at this point, before the remaining six lookups run.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.manage_event_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.manage_event_toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.manage_privacy_mb;
      ManageButton privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.manage_scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.recorders_widget_mb;
      ManageButton recordersWidgetButton = ViewBindings.findChildViewById(rootView, id);
      if (recordersWidgetButton == null) {
        break missingId;
      }

      id = R.id.setting_holder_layout;
      LinearLayout settingHolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingHolderLayout == null) {
        break missingId;
      }

      // The first argument and coordinatorLayout are the same cast root object.
      return new ManageEventBinding((CoordinatorLayout) rootView, adminsWidgetButton,
          disciplineSetupButton, disciplineSetupRecycler, editCompetitionButton, appBar,
          appBarContent, coordinatorLayout, toolbar, toolbarDivider, privacyButton, scrollView,
          recordersWidgetButton, settingHolderLayout);
    }
    // Reached only after a break. For example, if setting_holder_layout were missing, every
    // earlier lookup succeeded, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
