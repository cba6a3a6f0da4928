/*
 * View binding for the competition activity layout, whose ConstraintLayout root holds a bottom
 * navigation bar, a loading progress bar, a fragment container and a ViewPager2 banner. Either
 * inflate overload creates the layout and passes its root to bind. bind resolves the four children
 * by ID in a fixed order and throws on the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elevien.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CompetitionBinding implements ViewBinding {
  public final BottomNavigationView eventBottomNav;

  public final FragmentContainerView navHostFragment;

  public final ContentLoadingProgressBar eventProgressBar;

  public final ViewPager2 pagerVideoUploadBanner;

  private final ConstraintLayout rootView;

  private CompetitionBinding(ConstraintLayout rootView,
      BottomNavigationView bottomNav,
      ContentLoadingProgressBar progressBar,
      FragmentContainerView navHostFragment,
      ViewPager2 pagerVideoUploadBanner) {
    this.rootView = rootView;
    this.eventBottomNav = bottomNav;
    this.eventProgressBar = progressBar;
    this.navHostFragment = navHostFragment;
    this.pagerVideoUploadBanner = pagerVideoUploadBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless form: with a null parent the inflater ignores the root's own layout_ attributes,
   * and because attachToParent is false the null parent is never dereferenced.
   */
  public static CompetitionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CompetitionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_competition, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CompetitionBinding bind(View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id at the first absent view and the
    // message names it; for example, if event_progress_bar is missing, navHostFragment is never
    // searched.
    missingId: {
      id = R.id.event_bottom_nav;
      BottomNavigationView bottomNav = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.event_progress_bar;
      ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.navHostFragment;
      FragmentContainerView navHostFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.pager_video_upload_banner;
      ViewPager2 pagerVideoUploadBanner = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pagerVideoUploadBanner == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new CompetitionBinding((ConstraintLayout) rootView, bottomNav, progressBar,
          navHostFragment, pagerVideoUploadBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
