/*
 * Wraps one inflated instance of R.layout.fragment_competition and exposes its views as typed
 * final fields, so callers need no lookups of their own. Control runs from inflate, which builds
 * the view tree, into bind, which looks up each required view under the root in a fixed order.
 * bind then either passes all of them to the private constructor or throws, naming the first id it
 * could not find. The constructor only stores references, so every field is set once and stays
 * non-null for the life of the object, and getRoot returns the view to display.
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

import com.lanrenor.platinumleague.views.ApparatusTagsView;
import com.lanrenor.platinumleague.views.ButtonView;
import com.lanrenor.platinumleague.views.EventRecyclerView;
import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Instances exist only through bind, since the constructor is private; inflate also ends in bind.
 */
public final class CompetitionBinding2 implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is the same object as eventResultContainer because
   * bind fills both from the one root view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ApparatusTagsView apparatusTagsRv;

  @NonNull
  public final TextView applicationsStillOpenTextView;

  @NonNull
  public final LinearLayout competitionNotStartedLayout;

  @NonNull
  public final TextView competitionWillStart;

  @NonNull
  public final LinearLayout emptyStateFullContainer;

  @NonNull
  public final CircularProgressIndicator eventProgressBar;

  /**
   * Not looked up among the children: bind casts the root itself, so this field and getRoot return
   * the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout eventResultContainer;

  @NonNull
  public final View eventResultCtlSpacer;

  @NonNull
  public final AppBarLayout eventResultListAppbar;

  @NonNull
  public final View eventResultListAppbarDivider;

  @NonNull
  public final CollapsingToolbarLayout eventResultListCtl;

  @NonNull
  public final EventRecyclerView eventResultListRv;

  @NonNull
  public final Toolbar eventToolbar;

  @NonNull
  public final ButtonView manageCompetition;

  @NonNull
  public final TextView noGymnastsTextView;

  @NonNull
  public final TextView noJudgesTextView;

  @NonNull
  public final TextView noProgramOrCategoriesTextView;

  @NonNull
  public final ButtonView registrationsApplyBtn;

  @NonNull
  public final LinearLayout registrationsHeader;

  @NonNull
  public final TextView registrationsOpenUntilLbl;

  @NonNull
  public final ButtonView registrationsReviewBtn;

  @NonNull
  public final TextView scheduledStartIn;

  @NonNull
  public final TextView schedulesStartInTextView;

  @NonNull
  public final View separator;

  /**
   * Stores the views exactly as bind found them, with no checks of its own. The argument order
   * must match the call in bind: swapping two parameters of the same type, such as two of the many
   * TextView ones, would still compile but would wire the wrong view to a field.
   */
  private CompetitionBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull ApparatusTagsView apparatusTagsRv,
      @NonNull TextView applicationsStillOpenTextView,
      @NonNull LinearLayout competitionNotStartedLayout,
      @NonNull TextView competitionWillStart, @NonNull LinearLayout emptyStateFullContainer,
      @NonNull CircularProgressIndicator eventProgressBar,
      @NonNull CoordinatorLayout eventResultContainer, @NonNull View eventResultCtlSpacer,
      @NonNull AppBarLayout eventResultListAppbar, @NonNull View eventResultListAppbarDivider,
      @NonNull CollapsingToolbarLayout eventResultListCtl,
      @NonNull EventRecyclerView eventResultListRv, @NonNull Toolbar eventToolbar,
      @NonNull ButtonView manageCompetition, @NonNull TextView noGymnastsTextView,
      @NonNull TextView noJudgesTextView, @NonNull TextView noProgramOrCategoriesTextView,
      @NonNull ButtonView registrationsApplyBtn,
      @NonNull LinearLayout registrationsHeader, @NonNull TextView registrationsOpenUntilLbl,
      @NonNull ButtonView registrationsReviewBtn, @NonNull TextView scheduledStartIn,
      @NonNull TextView schedulesStartInTextView, @NonNull View separator) {
    this.rootView = rootView;
    this.apparatusTagsRv = apparatusTagsRv;
    this.applicationsStillOpenTextView = applicationsStillOpenTextView;
    this.competitionNotStartedLayout = competitionNotStartedLayout;
    this.competitionWillStart = competitionWillStart;
    this.emptyStateFullContainer = emptyStateFullContainer;
    this.eventProgressBar = eventProgressBar;
    this.eventResultContainer = eventResultContainer;
    this.eventResultCtlSpacer = eventResultCtlSpacer;
    this.eventResultListAppbar = eventResultListAppbar;
    this.eventResultListAppbarDivider = eventResultListAppbarDivider;
    this.eventResultListCtl = eventResultListCtl;
    this.eventResultListRv = eventResultListRv;
    this.eventToolbar = eventToolbar;
    this.manageCompetition = manageCompetition;
    this.noGymnastsTextView = noGymnastsTextView;
    this.noJudgesTextView = noJudgesTextView;
    this.noProgramOrCategoriesTextView = noProgramOrCategoriesTextView;
    this.registrationsApplyBtn = registrationsApplyBtn;
    this.registrationsHeader = registrationsHeader;
    this.registrationsOpenUntilLbl = registrationsOpenUntilLbl;
    this.registrationsReviewBtn = registrationsReviewBtn;
    this.scheduledStartIn = scheduledStartIn;
    this.schedulesStartInTextView = schedulesStartInTextView;
    this.separator = separator;
  }

  /**
   * Satisfies ViewBinding with the narrower CoordinatorLayout return type, so callers get the root
   * without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a fresh view tree from R.layout.fragment_competition and binds it; each call yields new
   * views, so bindings from two calls never share a view.
   */
  @NonNull
  public static CompetitionBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root, because LayoutInflater
    // returns the parent instead when asked to attach. The parent is still used for layout params,
    // and bind needs the real root.
    View root = inflater.inflate(R.layout.fragment_competition, parent, false);
    // Attaching by hand after inflation gives the same tree as attaching during it; when
    // attachToParent is true the parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this layout: lookups search only beneath it, and the final cast requires
   * it to be a CoordinatorLayout, else a ClassCastException is thrown.
   */
  @NonNull
  public static CompetitionBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each lookup sets id before searching, and a null result breaks out of this block straight to
    // the throw below. For a root lacking both event_toolbar and separator, the error names
    // event_toolbar, the one looked up first.
    missingId: {
      id = R.id.apparatus_tags_rv;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // its result is cast to the variable's type. A view with this id but of another class
      // therefore fails with ClassCastException rather than giving null.
      ApparatusTagsView apparatusTagsRv = ViewBindings.findChildViewById(rootView, id);
      if (apparatusTagsRv == null) {
        break missingId;
      }

      id = R.id.applications_still_open_text_view;
      TextView applicationsStillOpenTextView = ViewBindings.findChildViewById(rootView, id);
      if (applicationsStillOpenTextView == null) {
        break missingId;
      }

      id = R.id.competition_not_started_layout;
      LinearLayout competitionNotStartedLayout = ViewBindings.findChildViewById(rootView, id);
      if (competitionNotStartedLayout == null) {
        break missingId;
      }

      id = R.id.competition_will_start;
      TextView competitionWillStart = ViewBindings.findChildViewById(rootView, id);
      if (competitionWillStart == null) {
        break missingId;
      }

      id = R.id.empty_state_full_container;
      LinearLayout emptyStateFullContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateFullContainer == null) {
        break missingId;
      }

      id = R.id.event_progress_bar;
      CircularProgressIndicator eventProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (eventProgressBar == null) {
        break missingId;
      }

      // The root itself serves as this view, with no lookup and no change to id, so a later
      // failure still reports its own id; the cast throws if the root is not a CoordinatorLayout.
      CoordinatorLayout eventResultContainer = (CoordinatorLayout) rootView;

      id = R.id.event_result_ctl_spacer;
      View eventResultCtlSpacer = ViewBindings.findChildViewById(rootView, id);
      if (eventResultCtlSpacer == null) {
        break missingId;
      }

      id = R.id.event_result_list_appbar;
      AppBarLayout eventResultListAppbar = ViewBindings.findChildViewById(rootView, id);
      if (eventResultListAppbar == null) {
        break missingId;
      }

      id = R.id.event_result_list_appbar_divider;
      View eventResultListAppbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (eventResultListAppbarDivider == null) {
        break missingId;
      }

      id = R.id.event_result_list_ctl;
      CollapsingToolbarLayout eventResultListCtl = ViewBindings.findChildViewById(rootView, id);
      if (eventResultListCtl == null) {
        break missingId;
      }

      id = R.id.event_result_list_rv;
      EventRecyclerView eventResultListRv = ViewBindings.findChildViewById(rootView, id);
      if (eventResultListRv == null) {
        break missingId;
      }

      id = R.id.event_toolbar;
      Toolbar eventToolbar = ViewBindings.findChildViewById(rootView, id);
      if (eventToolbar == null) {
        break missingId;
      }

      id = R.id.manage_competition;
      ButtonView manageCompetition = ViewBindings.findChildViewById(rootView, id);
      if (manageCompetition == null) {
        break missingId;
      }

      id = R.id.no_gymnasts_text_view;
      TextView noGymnastsTextView = ViewBindings.findChildViewById(rootView, id);
      if (noGymnastsTextView == null) {
        break missingId;
      }

      id = R.id.no_judges_text_view;
      TextView noJudgesTextView = ViewBindings.findChildViewById(rootView, id);
      if (noJudgesTextView == null) {
        break missingId;
      }

      id = R.id.no_program_or_categories_text_view;
      TextView noProgramOrCategoriesTextView = ViewBindings.findChildViewById(rootView, id);
      if (noProgramOrCategoriesTextView == null) {
        break missingId;
      }

      id = R.id.registrations_apply_btn;
      ButtonView registrationsApplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (registrationsApplyBtn == null) {
        break missingId;
      }

      id = R.id.registrations_header;
      LinearLayout registrationsHeader = ViewBindings.findChildViewById(rootView, id);
      if (registrationsHeader == null) {
        break missingId;
      }

      id = R.id.registrations_open_until_lbl;
      TextView registrationsOpenUntilLbl = ViewBindings.findChildViewById(rootView, id);
      if (registrationsOpenUntilLbl == null) {
        break missingId;
      }

      id = R.id.registrations_review_btn;
      ButtonView registrationsReviewBtn = ViewBindings.findChildViewById(rootView, id);
      if (registrationsReviewBtn == null) {
        break missingId;
      }

      id = R.id.scheduled_start_in;
      TextView scheduledStartIn = ViewBindings.findChildViewById(rootView, id);
      if (scheduledStartIn == null) {
        break missingId;
      }

      id = R.id.schedules_start_in_text_view;
      TextView schedulesStartInTextView = ViewBindings.findChildViewById(rootView, id);
      if (schedulesStartInTextView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so all constructor arguments are
      // non-null.
      return new CompetitionBinding2((CoordinatorLayout) rootView, apparatusTagsRv,
          applicationsStillOpenTextView, competitionNotStartedLayout, competitionWillStart,
          emptyStateFullContainer, eventProgressBar, eventResultContainer, eventResultCtlSpacer,
          eventResultListAppbar, eventResultListAppbarDivider, eventResultListCtl,
          eventResultListRv, eventToolbar, manageCompetition, noGymnastsTextView, noJudgesTextView,
          noProgramOrCategoriesTextView, registrationsApplyBtn, registrationsHeader,
          registrationsOpenUntilLbl, registrationsReviewBtn, scheduledStartIn,
          schedulesStartInTextView, separator);
    }
    // Turns the numeric id of the first missing view into its full resource name, in the
    // package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any required view fails here at binding time, with its name in the
    // message, rather than leaving a null field behind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
