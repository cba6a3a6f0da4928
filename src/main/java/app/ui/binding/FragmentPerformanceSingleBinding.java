/*
 * Binds the fragment_performance_single layout, rooted at a CoordinatorLayout, to twenty-five
 * public view fields. These include back and menu buttons, a collapsing app bar with toolbar, a
 * player area, an empty-video state with a Lottie animation, a judges list with its no-judges
 * message, and score, edit and upload views. inflate builds the tree and passes it to bind. bind
 * resolves every field except coordinatorLayout by id in one fixed order and constructs the
 * binding only if all of them are found. coordinatorLayout is the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lanrenor.platinumleague.views.ContestantView;
import com.lanrenor.platinumleague.views.ElevienExoPlayerView;
import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPerformanceSingleBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnMenu;

  /**
   * bind casts this view to ContestantView, so the layout must declare that class or a subclass
   * under the contestantView id.
   */
  @NonNull
  public final ContestantView contestantView;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final ConstraintLayout emptyVideoStateLayout;

  @NonNull
  public final ImageView ivEmptyVideoState;

  /**
   * The view comes from the Lottie library. The binding only holds the reference and never starts
   * or stops the animation.
   */
  @NonNull
  public final LottieAnimationView lttEmptyVideoStateRecording;

  @NonNull
  public final LinearLayout noJudgesInfoLayout;

  @NonNull
  public final TextView noScoreYet;

  @NonNull
  public final AppBarLayout performanceAppBar;

  @NonNull
  public final CollapsingToolbarLayout performanceCollapsingToolbar;

  /**
   * Same instance as rootView, obtained by a cast in bind.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final NestedScrollView performanceSingleNsv;

  @NonNull
  public final Toolbar performanceToolbar;

  @NonNull
  public final ConstraintLayout playerHolder;

  /**
   * The binding exposes this player view but does not prepare or release it. Any player lifecycle
   * belongs to the code that holds the binding.
   */
  @NonNull
  public final ElevienExoPlayerView playerView;

  @NonNull
  public final LinearLayout recordedInfoLayout;

  @NonNull
  public final RecyclerView rvJudges;

  @NonNull
  public final TextView txtEditScore;

  @NonNull
  public final TextView txtEmptyVideoState;

  @NonNull
  public final TextView txtEmptyVideoStateUpload;

  @NonNull
  public final TextView txtNoJudges;

  @NonNull
  public final TextView txtRecordAuthor;

  /**
   * Typed as a LinearLayout, not a button, so any click handling has to be set on the layout by
   * the holder.
   */
  @NonNull
  public final LinearLayout uploadVideo;

  @NonNull
  public final FrameLayout videoPlaceholder;

  /**
   * The constructor is private, so instances come only from bind, which ensures every argument was
   * found and has its declared type.
   */
  private FragmentPerformanceSingleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnMenu,
      @NonNull ContestantView contestantView, @NonNull LinearLayout editLayout,
      @NonNull ConstraintLayout emptyVideoStateLayout, @NonNull ImageView ivEmptyVideoState,
      @NonNull LottieAnimationView lttEmptyVideoStateRecording,
      @NonNull LinearLayout noJudgesInfoLayout, @NonNull TextView noScoreYet,
      @NonNull AppBarLayout performanceAppBar,
      @NonNull CollapsingToolbarLayout performanceCollapsingToolbar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull NestedScrollView performanceSingleNsv,
      @NonNull Toolbar performanceToolbar, @NonNull ConstraintLayout playerHolder,
      @NonNull ElevienExoPlayerView playerView, @NonNull LinearLayout recordedInfoLayout,
      @NonNull RecyclerView rvJudges, @NonNull TextView txtEditScore,
      @NonNull TextView txtEmptyVideoState, @NonNull TextView txtEmptyVideoStateUpload,
      @NonNull TextView txtNoJudges, @NonNull TextView txtRecordAuthor,
      @NonNull LinearLayout uploadVideo, @NonNull FrameLayout videoPlaceholder) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMenu = btnMenu;
    this.contestantView = contestantView;
    this.editLayout = editLayout;
    this.emptyVideoStateLayout = emptyVideoStateLayout;
    this.ivEmptyVideoState = ivEmptyVideoState;
    this.lttEmptyVideoStateRecording = lttEmptyVideoStateRecording;
    this.noJudgesInfoLayout = noJudgesInfoLayout;
    this.noScoreYet = noScoreYet;
    this.performanceAppBar = performanceAppBar;
    this.performanceCollapsingToolbar = performanceCollapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.performanceSingleNsv = performanceSingleNsv;
    this.performanceToolbar = performanceToolbar;
    this.playerHolder = playerHolder;
    this.playerView = playerView;
    this.recordedInfoLayout = recordedInfoLayout;
    this.rvJudges = rvJudges;
    this.txtEditScore = txtEditScore;
    this.txtEmptyVideoState = txtEmptyVideoState;
    this.txtEmptyVideoStateUpload = txtEmptyVideoStateUpload;
    this.txtNoJudges = txtNoJudges;
    this.txtRecordAuthor = txtRecordAuthor;
    this.uploadVideo = uploadVideo;
    this.videoPlaceholder = videoPlaceholder;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerformanceSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the CoordinatorLayout root rather than the parent, which the
    // cast in bind relies on. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_performance_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerformanceSingleBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // The reported id depends on this sequence. For example, with both rv_judges and btn_menu
    // missing, btn_menu is reported because it is tried second and the search stops there.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      ImageButton btnMenu = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      // contestantView, performanceAppBar, performanceCollapsingToolbar, performanceToolbar,
      // playerHolder, playerView and videoPlaceholder use camelCase ids, while the rest are
      // snake_case. Renaming an id in the layout requires the matching R.id change here.
      id = R.id.contestantView;
      ContestantView contestantView = (ContestantView) ViewBindings.findChildViewById(rootView, id);
      if (contestantView == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      LinearLayout editLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.empty_video_state_layout;
      ConstraintLayout emptyVideoStateLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyVideoStateLayout == null) {
        break missingId;
      }

      id = R.id.iv_empty_video_state;
      ImageView ivEmptyVideoState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyVideoState == null) {
        break missingId;
      }

      id = R.id.ltt_empty_video_state_recording;
      // Casting to LottieAnimationView requires the Lottie library's view class, or a subclass,
      // under this id.
      LottieAnimationView lttEmptyVideoStateRecording = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lttEmptyVideoStateRecording == null) {
        break missingId;
      }

      id = R.id.no_judges_info_layout;
      LinearLayout noJudgesInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noJudgesInfoLayout == null) {
        break missingId;
      }

      id = R.id.no_score_yet;
      TextView noScoreYet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noScoreYet == null) {
        break missingId;
      }

      id = R.id.performanceAppBar;
      AppBarLayout performanceAppBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (performanceAppBar == null) {
        break missingId;
      }

      id = R.id.performanceCollapsingToolbar;
      CollapsingToolbarLayout performanceCollapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (performanceCollapsingToolbar == null) {
        break missingId;
      }

      // This step does no lookup and does not change id. It is reached only after the app bar and
      // collapsing toolbar are found. A root of another type throws ClassCastException here.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.performance_single_nsv;
      NestedScrollView performanceSingleNsv = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (performanceSingleNsv == null) {
        break missingId;
      }

      id = R.id.performanceToolbar;
      Toolbar performanceToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (performanceToolbar == null) {
        break missingId;
      }

      id = R.id.playerHolder;
      ConstraintLayout playerHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (playerHolder == null) {
        break missingId;
      }

      id = R.id.playerView;
      ElevienExoPlayerView playerView = (ElevienExoPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.recorded_info_layout;
      LinearLayout recordedInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recordedInfoLayout == null) {
        break missingId;
      }

      id = R.id.rv_judges;
      RecyclerView rvJudges = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvJudges == null) {
        break missingId;
      }

      id = R.id.txt_edit_score;
      TextView txtEditScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEditScore == null) {
        break missingId;
      }

      id = R.id.txt_empty_video_state;
      TextView txtEmptyVideoState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyVideoState == null) {
        break missingId;
      }

      id = R.id.txt_empty_video_state_upload;
      TextView txtEmptyVideoStateUpload = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyVideoStateUpload == null) {
        break missingId;
      }

      id = R.id.txt_no_judges;
      TextView txtNoJudges = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNoJudges == null) {
        break missingId;
      }

      id = R.id.txt_record_author;
      TextView txtRecordAuthor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRecordAuthor == null) {
        break missingId;
      }

      id = R.id.upload_video;
      LinearLayout uploadVideo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (uploadVideo == null) {
        break missingId;
      }

      id = R.id.videoPlaceholder;
      FrameLayout videoPlaceholder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoPlaceholder == null) {
        break missingId;
      }

      // There are twenty-six arguments in constructor order, and coordinatorLayout and the cast
      // rootView are the same object. Swapping two arguments of the same type, such as two of the
      // TextViews, would still compile but bind the wrong views.
      return new FragmentPerformanceSingleBinding((CoordinatorLayout) rootView, btnBack, btnMenu,
          contestantView, editLayout, emptyVideoStateLayout, ivEmptyVideoState,
          lttEmptyVideoStateRecording, noJudgesInfoLayout, noScoreYet, performanceAppBar,
          performanceCollapsingToolbar, coordinatorLayout, performanceSingleNsv, performanceToolbar,
          playerHolder, playerView, recordedInfoLayout, rvJudges, txtEditScore,
          txtEmptyVideoState, txtEmptyVideoStateUpload, txtNoJudges, txtRecordAuthor, uploadVideo,
          videoPlaceholder);
    }
    // Reached only through a break, with id left at the failed lookup. For example, if only
    // upload_video is missing, the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
