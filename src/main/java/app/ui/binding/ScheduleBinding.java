/*
 * Binds the fragment_schedule screen: a CoordinatorLayout root with an AppBarLayout, a Toolbar, a
 * divider View, a ProgressBar, a TabLayout and a ViewPager2. inflate builds the view tree and
 * passes it to bind. bind finds six required children in a fixed order and throws a
 * NullPointerException naming the first absent id, so a returned binding has no null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ScheduleBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Found under R.id.schedule_pager. This class only holds the reference, so connecting the pager
   * to tabsContainer is up to the caller.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final Toolbar scheduleToolbar;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final TabLayout tabsContainer;

  /**
   * Bound from R.id.toolbarProgressCircle, a camel-case id unlike the snake_case schedule ids. The
   * constructor parameter is named progressCircle.
   */
  @NonNull
  public final ProgressBar toolbarProgressCircle;

  private ScheduleBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ViewPager2 pager, @NonNull Toolbar toolbar, @NonNull View toolbarDivider,
      @NonNull TabLayout tabsContainer, @NonNull ProgressBar progressCircle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.pager = pager;
    this.scheduleToolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.tabsContainer = tabsContainer;
    this.toolbarProgressCircle = progressCircle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still set to that view. For example, a layout lacking
    // schedule_toolbar_divider passes three lookups, and the exception names
    // schedule_toolbar_divider.
    missingId: {
      id = R.id.schedule_appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.schedule_pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.schedule_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.schedule_toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.tabs_container;
      TabLayout tabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainer == null) {
        break missingId;
      }

      id = R.id.toolbarProgressCircle;
      ProgressBar progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      // The arguments follow the constructor order, and the root cast to CoordinatorLayout runs
      // only once all six children exist.
      return new ScheduleBinding((CoordinatorLayout) rootView, appBar, pager, toolbar,
          toolbarDivider, tabsContainer, progressCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true needs a non-null parent because addView is called on it. With attach
    // false, the parent, if any, only provides layout params.
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
