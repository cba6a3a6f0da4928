/*
 * Gives typed access to the seventeen child views of the item_event_header layout, whose root must
 * be a LinearLayout. Callers either call inflate, which creates the layout and delegates to bind,
 * or pass an already inflated view straight to bind. bind resolves each child id below the root in
 * a fixed order and constructs the binding only when all are found. The first absent id stops the
 * lookup and is reported by resource name in a NullPointerException. Every field is final and set
 * once by the private constructor, so a binding never holds a partial set of views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrenor.platinumleague.views.ButtonView;
import com.elevien.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can reach the inflated root through getRoot without
 * knowing which layout it came from.
 */
public final class ItemEventHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView applicationOpenCloseBtn;

  @NonNull
  public final LinearLayout applicationOpenContainer;

  @NonNull
  public final TextView applicationsOpenLabel;

  @NonNull
  public final FrameLayout emptyState;

  @NonNull
  public final TextView eventCategorySubtitle;

  @NonNull
  public final TextView eventCategoryTitle;

  @NonNull
  public final FrameLayout headerBottomContainer;

  @NonNull
  public final LinearLayout headerTopContainer;

  @NonNull
  public final FrameLayout loadingIndicator;

  /**
   * Typed as ButtonView. bind casts whatever view carries this id, so a different view class there
   * fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final ButtonView registrationsApplyBtn;

  @NonNull
  public final LinearLayout registrationsHeader;

  @NonNull
  public final TextView registrationsOpenUntilLbl;

  @NonNull
  public final ButtonView registrationsReviewBtn;

  @NonNull
  public final TextView startTimeBottomLabel;

  @NonNull
  public final ConstraintLayout startTimeContainer;

  @NonNull
  public final ImageView startTimeIcon;

  @NonNull
  public final TextView startTimeTopLabel;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. The constructor itself checks nothing and only stores each reference in the matching
   * field.
   */
  private ItemEventHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView applicationOpenCloseBtn,
      @NonNull LinearLayout applicationOpenContainer, @NonNull TextView applicationsOpenLabel,
      @NonNull FrameLayout emptyState, @NonNull TextView eventCategorySubtitle,
      @NonNull TextView eventCategoryTitle, @NonNull FrameLayout headerBottomContainer,
      @NonNull LinearLayout headerTopContainer, @NonNull FrameLayout loadingIndicator,
      @NonNull ButtonView registrationsApplyBtn, @NonNull LinearLayout registrationsHeader,
      @NonNull TextView registrationsOpenUntilLbl, @NonNull ButtonView registrationsReviewBtn,
      @NonNull TextView startTimeBottomLabel, @NonNull ConstraintLayout startTimeContainer,
      @NonNull ImageView startTimeIcon, @NonNull TextView startTimeTopLabel) {
    this.rootView = rootView;
    this.applicationOpenCloseBtn = applicationOpenCloseBtn;
    this.applicationOpenContainer = applicationOpenContainer;
    this.applicationsOpenLabel = applicationsOpenLabel;
    this.emptyState = emptyState;
    this.eventCategorySubtitle = eventCategorySubtitle;
    this.eventCategoryTitle = eventCategoryTitle;
    this.headerBottomContainer = headerBottomContainer;
    this.headerTopContainer = headerTopContainer;
    this.loadingIndicator = loadingIndicator;
    this.registrationsApplyBtn = registrationsApplyBtn;
    this.registrationsHeader = registrationsHeader;
    this.registrationsOpenUntilLbl = registrationsOpenUntilLbl;
    this.registrationsReviewBtn = registrationsReviewBtn;
    this.startTimeBottomLabel = startTimeBottomLabel;
    this.startTimeContainer = startTimeContainer;
    this.startTimeIcon = startTimeIcon;
    this.startTimeTopLabel = startTimeTopLabel;
  }

  /**
   * Returns the exact root passed to bind, with no further lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates item_event_header with attachToRoot false, so parent only supplies layout parameters
   * for the root, then adds the root with addView when attachToParent is true. parent may be null
   * only when attachToParent is false, because addView is called on it otherwise.
   */
  @NonNull
  public static ItemEventHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_event_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so if a child is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Accepts a root from inflate or one inflated elsewhere. ViewBindings.findChildViewById searches
   * only below rootView, never rootView itself, and returns null when rootView is not a ViewGroup.
   * In that case the very first lookup fails and the error names application_open_close_btn.
   */
  @NonNull
  public static ItemEventHeaderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id holds the one found missing.
    int id;
    // A break from this labelled block skips the return and lands on the throw with id still
    // naming the failed lookup, while reaching the return means every view was found. For example,
    // if only empty_state is absent, three lookups succeed, id becomes R.id.empty_state, its
    // lookup yields null, and the message names that id.
    missingId: {
      id = R.id.application_open_close_btn;
      ImageView applicationOpenCloseBtn = (ImageView) ViewBindings.findChildViewById(rootView, R.id.application_open_close_btn);
      if (applicationOpenCloseBtn == null) {
        break missingId;
      }

      id = R.id.application_open_container;
      LinearLayout applicationOpenContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.application_open_container);
      if (applicationOpenContainer == null) {
        break missingId;
      }

      id = R.id.applications_open_label;
      TextView applicationsOpenLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.applications_open_label);
      if (applicationsOpenLabel == null) {
        break missingId;
      }

      id = R.id.empty_state;
      FrameLayout emptyState = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.empty_state);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.event_category_subtitle;
      TextView eventCategorySubtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.event_category_subtitle);
      if (eventCategorySubtitle == null) {
        break missingId;
      }

      id = R.id.event_category_title;
      TextView eventCategoryTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.event_category_title);
      if (eventCategoryTitle == null) {
        break missingId;
      }

      id = R.id.header_bottom_container;
      FrameLayout headerBottomContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.header_bottom_container);
      if (headerBottomContainer == null) {
        break missingId;
      }

      id = R.id.header_top_container;
      LinearLayout headerTopContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.header_top_container);
      if (headerTopContainer == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      FrameLayout loadingIndicator = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.loading_indicator);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.registrations_apply_btn;
      ButtonView registrationsApplyBtn = (ButtonView) ViewBindings.findChildViewById(rootView, R.id.registrations_apply_btn);
      if (registrationsApplyBtn == null) {
        break missingId;
      }

      id = R.id.registrations_header;
      LinearLayout registrationsHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.registrations_header);
      if (registrationsHeader == null) {
        break missingId;
      }

      id = R.id.registrations_open_until_lbl;
      TextView registrationsOpenUntilLbl = (TextView) ViewBindings.findChildViewById(rootView, R.id.registrations_open_until_lbl);
      if (registrationsOpenUntilLbl == null) {
        break missingId;
      }

      id = R.id.registrations_review_btn;
      ButtonView registrationsReviewBtn = (ButtonView) ViewBindings.findChildViewById(rootView, R.id.registrations_review_btn);
      if (registrationsReviewBtn == null) {
        break missingId;
      }

      id = R.id.start_time_bottom_label;
      TextView startTimeBottomLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.start_time_bottom_label);
      if (startTimeBottomLabel == null) {
        break missingId;
      }

      id = R.id.start_time_container;
      ConstraintLayout startTimeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.start_time_container);
      if (startTimeContainer == null) {
        break missingId;
      }

      id = R.id.start_time_icon;
      ImageView startTimeIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.start_time_icon);
      if (startTimeIcon == null) {
        break missingId;
      }

      id = R.id.start_time_top_label;
      TextView startTimeTopLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.start_time_top_label);
      if (startTimeTopLabel == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all children are found, so a root of
      // another type passes every lookup and then fails with ClassCastException.
      return new ItemEventHeaderBinding((LinearLayout) rootView, applicationOpenCloseBtn,
          applicationOpenContainer, applicationsOpenLabel, emptyState, eventCategorySubtitle,
          eventCategoryTitle, headerBottomContainer, headerTopContainer, loadingIndicator,
          registrationsApplyBtn, registrationsHeader, registrationsOpenUntilLbl,
          registrationsReviewBtn, startTimeBottomLabel, startTimeContainer, startTimeIcon,
          startTimeTopLabel);
    }
    // Maps the numeric id back to its full name in package:type/entry form, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partially built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
