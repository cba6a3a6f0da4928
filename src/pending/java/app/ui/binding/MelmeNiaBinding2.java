package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrenor.platinumleague.views.ButtonView;
import com.lanrenor.platinumleague.views.DismissableInfoView;
import com.lanrenor.platinumleague.views.ElevienExoPlayerView;
import com.lanrenor.platinumleague.views.EventUploadInfoView;
import com.lanrenor.platinumleague.views.SlotStatusTextView;
import com.lanrenor.platinumleague.views.avatar.AvatarProgressView;
import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;

import s2.a_2;
import s2.b_2;

public final class MelmeNiaBinding2 implements a_2 {
  /**
   * Kept as a plain View with no cast, so bind accepts a root of any type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarProgressView contestantStatusAvatar;

  @NonNull
  public final EventUploadInfoView contestantInfoVideoUploaded;

  @NonNull
  public final ConstraintLayout contestantStatusLayout;

  @Nullable
  public final DismissableInfoView divRotateToFullscreen;

  @Nullable
  public final Barrier playerBarrier;

  @NonNull
  public final ElevienExoPlayerView playerView;

  @Nullable
  public final ProgressBar remoteRecordBtnProgress;

  @Nullable
  public final ButtonView remoteRecordStartBtn;

  @Nullable
  public final ConstraintLayout remoteRecordStartBtnContainer;

  @Nullable
  public final TextView remoteRecordStartBtnFakeLabel;

  @Nullable
  public final FrameLayout scoreBtnHolder;

  @NonNull
  public final ButtonView scoreExerciseBtn;

  @Nullable
  public final LinearLayout scoreExerciseBtnContainer;

  @Nullable
  public final ButtonView scoreExerciseBtnOutlined;

  @Nullable
  public final TextView tvNextDrarolio;

  @NonNull
  public final TextView txtContestantAdditionalDisplayName;

  @NonNull
  public final TextView txtContestantSlotStatus;

  @NonNull
  public final SlotStatusTextView txtContestantSlotStatusAddon;

  @NonNull
  public final TextView txtContestantStatusName;

  @Nullable
  public final AppBarLayout melmeNiaAppBar;

  @Nullable
  public final Toolbar melmeNiaToolbar;

  /**
   * Private; instances come only from bind. Required and optional views are mixed in the argument
   * list in the same order as the fields, and swapping two of the same type would not be caught.
   */
  private MelmeNiaBinding2(@NonNull View rootView,
      @NonNull AvatarProgressView contestantStatusAvatar,
      @NonNull EventUploadInfoView contestantInfoVideoUploaded,
      @NonNull ConstraintLayout contestantStatusLayout,
      @Nullable DismissableInfoView divRotateToFullscreen, @Nullable Barrier playerBarrier,
      @NonNull ElevienExoPlayerView playerView, @Nullable ProgressBar remoteRecordBtnProgress,
      @Nullable ButtonView remoteRecordStartBtn,
      @Nullable ConstraintLayout remoteRecordStartBtnContainer,
      @Nullable TextView remoteRecordStartBtnFakeLabel, @Nullable FrameLayout scoreBtnHolder,
      @NonNull ButtonView scoreExerciseBtn, @Nullable LinearLayout scoreExerciseBtnContainer,
      @Nullable ButtonView scoreExerciseBtnOutlined, @Nullable TextView tvNextDrarolio,
      @NonNull TextView txtContestantAdditionalDisplayName,
      @NonNull TextView txtContestantSlotStatus,
      @NonNull SlotStatusTextView txtContestantSlotStatusAddon,
      @NonNull TextView txtContestantStatusName, @Nullable AppBarLayout melmeNiaAppBar,
      @Nullable Toolbar melmeNiaToolbar) {
    this.rootView = rootView;
    this.contestantStatusAvatar = contestantStatusAvatar;
    this.contestantInfoVideoUploaded = contestantInfoVideoUploaded;
    this.contestantStatusLayout = contestantStatusLayout;
    this.divRotateToFullscreen = divRotateToFullscreen;
    this.playerBarrier = playerBarrier;
    this.playerView = playerView;
    this.remoteRecordBtnProgress = remoteRecordBtnProgress;
    this.remoteRecordStartBtn = remoteRecordStartBtn;
    this.remoteRecordStartBtnContainer = remoteRecordStartBtnContainer;
    this.remoteRecordStartBtnFakeLabel = remoteRecordStartBtnFakeLabel;
    this.scoreBtnHolder = scoreBtnHolder;
    this.scoreExerciseBtn = scoreExerciseBtn;
    this.scoreExerciseBtnContainer = scoreExerciseBtnContainer;
    this.scoreExerciseBtnOutlined = scoreExerciseBtnOutlined;
    this.tvNextDrarolio = tvNextDrarolio;
    this.txtContestantAdditionalDisplayName = txtContestantAdditionalDisplayName;
    this.txtContestantSlotStatus = txtContestantSlotStatus;
    this.txtContestantSlotStatusAddon = txtContestantSlotStatusAddon;
    this.txtContestantStatusName = txtContestantStatusName;
    this.melmeNiaAppBar = melmeNiaAppBar;
    this.melmeNiaToolbar = melmeNiaToolbar;
  }

  /**
   * Returns the root exactly as passed to bind, typed only as View.
   */
  @Override
  @NonNull
  public View a() {
    return rootView;
  }

  /**
   * Inflates unattached so the parent can supply layout parameters, then attaches by hand.
   * attachToParent set to true needs a non-null parent, or addView throws.
   */
  @NonNull
  public static MelmeNiaBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_watch_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing required view. A missing optional view
   * never causes a throw; it simply ends up as a null field.
   */
  @NonNull
  public static MelmeNiaBinding2 bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id holds the one found missing.
    // Optional views are left null when absent.
    int id;
    missingId: {
      id = R.ViewIds.apv_contestant_status_avatar;
      AvatarProgressView contestantStatusAvatar = (AvatarProgressView) b_2.a(rootView, R.ViewIds.apv_contestant_status_avatar);
      if (contestantStatusAvatar == null) {
        break missingId;
      }

      id = R.ViewIds.contestant_info_video_uploaded;
      EventUploadInfoView contestantInfoVideoUploaded = (EventUploadInfoView) b_2.a(rootView, R.ViewIds.contestant_info_video_uploaded);
      if (contestantInfoVideoUploaded == null) {
        break missingId;
      }

      id = R.ViewIds.contestant_status_layout;
      ConstraintLayout contestantStatusLayout = (ConstraintLayout) b_2.a(rootView, R.ViewIds.contestant_status_layout);
      if (contestantStatusLayout == null) {
        break missingId;
      }

      // Optional lookups leave id untouched, so a later failure is never blamed on one of them.
      // Their results are passed on unchecked, null included.
      DismissableInfoView divRotateToFullscreen = (DismissableInfoView) b_2.a(rootView, R.ViewIds.div_rotate_to_fullscreen);

      Barrier playerBarrier = (Barrier) b_2.a(rootView, R.ViewIds.player_barrier);

      // id is reassigned only before required lookups. It must stay directly before each one, or a
      // break would name the last required view checked earlier.
      id = R.ViewIds.player_view;
      ElevienExoPlayerView playerView = (ElevienExoPlayerView) b_2.a(rootView, R.ViewIds.player_view);
      if (playerView == null) {
        break missingId;
      }

      ProgressBar remoteRecordBtnProgress = (ProgressBar) b_2.a(rootView, R.ViewIds.remote_record_btn_progress);

      ButtonView remoteRecordStartBtn = (ButtonView) b_2.a(rootView, R.ViewIds.remote_record_start_btn);

      ConstraintLayout remoteRecordStartBtnContainer = (ConstraintLayout) b_2.a(rootView, R.ViewIds.remote_record_start_btn_container);

      TextView remoteRecordStartBtnFakeLabel = (TextView) b_2.a(rootView, R.ViewIds.remote_record_start_btn_fake_label);

      FrameLayout scoreBtnHolder = (FrameLayout) b_2.a(rootView, R.ViewIds.score_btn_holder);

      id = R.ViewIds.score_exercise_btn;
      ButtonView scoreExerciseBtn = (ButtonView) b_2.a(rootView, R.ViewIds.score_exercise_btn);
      if (scoreExerciseBtn == null) {
        break missingId;
      }

      LinearLayout scoreExerciseBtnContainer = (LinearLayout) b_2.a(rootView, R.ViewIds.score_exercise_btn_container);

      ButtonView scoreExerciseBtnOutlined = (ButtonView) b_2.a(rootView, R.ViewIds.score_exercise_btn_outlined);

      TextView tvNextDrarolio = (TextView) b_2.a(rootView, R.ViewIds.tv_next_drarolio);

      id = R.ViewIds.txt_contestant_additional_display_name;
      TextView txtContestantAdditionalDisplayName = (TextView) b_2.a(rootView, R.ViewIds.txt_contestant_additional_display_name);
      if (txtContestantAdditionalDisplayName == null) {
        break missingId;
      }

      id = R.ViewIds.txt_contestant_slot_status;
      TextView txtContestantSlotStatus = (TextView) b_2.a(rootView, R.ViewIds.txt_contestant_slot_status);
      if (txtContestantSlotStatus == null) {
        break missingId;
      }

      id = R.ViewIds.txt_contestant_slot_status_addon;
      SlotStatusTextView txtContestantSlotStatusAddon = (SlotStatusTextView) b_2.a(rootView, R.ViewIds.txt_contestant_slot_status_addon);
      if (txtContestantSlotStatusAddon == null) {
        break missingId;
      }

      id = R.ViewIds.txt_contestant_status_name;
      TextView txtContestantStatusName = (TextView) b_2.a(rootView, R.ViewIds.txt_contestant_status_name);
      if (txtContestantStatusName == null) {
        break missingId;
      }

      AppBarLayout melmeNiaAppBar = (AppBarLayout) b_2.a(rootView, R.ViewIds.watch_performance_app_bar);

      Toolbar melmeNiaToolbar = (Toolbar) b_2.a(rootView, R.ViewIds.watch_performance_toolbar);

      // There is no root cast here. Only the casts of individual views can throw
      // ClassCastException, when an id belongs to a view of another type.
      return new MelmeNiaBinding2(rootView, contestantStatusAvatar, contestantInfoVideoUploaded, contestantStatusLayout, divRotateToFullscreen, playerBarrier, playerView, remoteRecordBtnProgress, remoteRecordStartBtn, remoteRecordStartBtnContainer, remoteRecordStartBtnFakeLabel, scoreBtnHolder, scoreExerciseBtn, scoreExerciseBtnContainer, scoreExerciseBtnOutlined, tvNextDrarolio, txtContestantAdditionalDisplayName, txtContestantSlotStatus, txtContestantSlotStatusAddon, txtContestantStatusName, melmeNiaAppBar, melmeNiaToolbar);
    }
    // Reached only through a break. It reports the id by resource name rather than number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
