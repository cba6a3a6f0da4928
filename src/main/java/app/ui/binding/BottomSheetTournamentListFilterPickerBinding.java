/*
 * Wraps the tournament-list filter picker bottom sheet so callers get typed references to its
 * close button, title, filter list, five DateRangeFilterRadioButton options and six divider views.
 * A caller either calls inflate, which builds the layout and hands it to bind, or calls bind
 * directly on a view that is already inflated. bind resolves each child by id once and stops at
 * the first one it cannot find. Once a binding exists, all its public fields are set, and no view
 * is looked up again. root and rootContainer hold the same ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.tournamentlist.DateRangeFilterRadioButton;
import com.elevien.R;

public final class BottomSheetTournamentListFilterPickerBinding implements ViewBinding {
  /**
   * Backing value for getRoot. bind passes the same cast rootView here and to rootContainer, so
   * the two fields are always one object.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final DateRangeFilterRadioButton customFilter;

  @NonNull
  public final View customFilterDivider;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout filterList;

  @NonNull
  public final DateRangeFilterRadioButton pastMonthFilter;

  @NonNull
  public final View pastMonthFilterDivider;

  @NonNull
  public final DateRangeFilterRadioButton pastSixMonthsFilter;

  @NonNull
  public final View pastSixMonthsFilterDivider;

  @NonNull
  public final DateRangeFilterRadioButton pastYearFilter;

  @NonNull
  public final View pastYearFilterDivider;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final DateRangeFilterRadioButton upcomingFilter;

  @NonNull
  public final View upcomingFilterDivider;

  /**
   * Private, so instances come only from bind, after each argument has been found in the layout.
   * Many parameters share the types View and DateRangeFilterRadioButton, so swapping two of them
   * in the call at the end of bind would still compile but bind the wrong views.
   */
  private BottomSheetTournamentListFilterPickerBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootContainer, @NonNull ImageButton closeBtn,
      @NonNull DateRangeFilterRadioButton customFilter, @NonNull View customFilterDivider,
      @NonNull View divider, @NonNull LinearLayout filterList,
      @NonNull DateRangeFilterRadioButton pastMonthFilter, @NonNull View pastMonthFilterDivider,
      @NonNull DateRangeFilterRadioButton pastSixMonthsFilter,
      @NonNull View pastSixMonthsFilterDivider,
      @NonNull DateRangeFilterRadioButton pastYearFilter, @NonNull View pastYearFilterDivider,
      @NonNull TextView titleTv, @NonNull DateRangeFilterRadioButton upcomingFilter,
      @NonNull View upcomingFilterDivider) {
    this.root = root;
    this.rootContainer = rootContainer;
    this.closeBtn = closeBtn;
    this.customFilter = customFilter;
    this.customFilterDivider = customFilterDivider;
    this.divider = divider;
    this.filterList = filterList;
    this.pastMonthFilter = pastMonthFilter;
    this.pastMonthFilterDivider = pastMonthFilterDivider;
    this.pastSixMonthsFilter = pastSixMonthsFilter;
    this.pastSixMonthsFilterDivider = pastSixMonthsFilterDivider;
    this.pastYearFilter = pastYearFilter;
    this.pastYearFilterDivider = pastYearFilterDivider;
    this.titleTv = titleTv;
    this.upcomingFilter = upcomingFilter;
    this.upcomingFilterDivider = upcomingFilterDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomSheetTournamentListFilterPickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching. The inflater still uses parent to
    // build layout params, and the returned view is the layout root rather than parent. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_tournament_list_filter_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child id throws while the view is already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static BottomSheetTournamentListFilterPickerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup returns null, the break leaves this
    // set to that id, and the code after the labeled block names it in the error.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-id error.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.close_btn;
      // Null means no view with this id was found under rootView. A view that has the id but is of
      // another type fails with ClassCastException at this assignment instead.
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.custom_filter;
      DateRangeFilterRadioButton customFilter = ViewBindings.findChildViewById(rootView, id);
      if (customFilter == null) {
        break missingId;
      }

      id = R.id.custom_filter_divider;
      View customFilterDivider = ViewBindings.findChildViewById(rootView, id);
      if (customFilterDivider == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.filter_list_ll;
      LinearLayout filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.past_month_filter;
      DateRangeFilterRadioButton pastMonthFilter = ViewBindings.findChildViewById(rootView, id);
      if (pastMonthFilter == null) {
        break missingId;
      }

      id = R.id.past_month_filter_divider;
      View pastMonthFilterDivider = ViewBindings.findChildViewById(rootView, id);
      if (pastMonthFilterDivider == null) {
        break missingId;
      }

      id = R.id.past_six_months_filter;
      DateRangeFilterRadioButton pastSixMonthsFilter = ViewBindings.findChildViewById(rootView, id);
      if (pastSixMonthsFilter == null) {
        break missingId;
      }

      id = R.id.past_six_months_filter_divider;
      View pastSixMonthsFilterDivider = ViewBindings.findChildViewById(rootView, id);
      if (pastSixMonthsFilterDivider == null) {
        break missingId;
      }

      id = R.id.past_year_filter;
      DateRangeFilterRadioButton pastYearFilter = ViewBindings.findChildViewById(rootView, id);
      if (pastYearFilter == null) {
        break missingId;
      }

      id = R.id.past_year_filter_divider;
      View pastYearFilterDivider = ViewBindings.findChildViewById(rootView, id);
      if (pastYearFilterDivider == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.upcoming_filter;
      DateRangeFilterRadioButton upcomingFilter = ViewBindings.findChildViewById(rootView, id);
      if (upcomingFilter == null) {
        break missingId;
      }

      id = R.id.upcoming_filter_divider;
      View upcomingFilterDivider = ViewBindings.findChildViewById(rootView, id);
      if (upcomingFilterDivider == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. rootView goes in twice, once as the
      // private root and once as rootContainer.
      return new BottomSheetTournamentListFilterPickerBinding((ConstraintLayout) rootView,
          rootContainer, closeBtn, customFilter, customFilterDivider, divider, filterList,
          pastMonthFilter, pastMonthFilterDivider, pastSixMonthsFilter, pastSixMonthsFilterDivider,
          pastYearFilter, pastYearFilterDivider, titleTv, upcomingFilter, upcomingFilterDivider);
    }
    // Reached only through a break. getResourceName turns the numeric id back into a name of the
    // form package:id/entry. For example, a layout without close_btn gives a message ending in
    // id/close_btn, and no later lookup is attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
