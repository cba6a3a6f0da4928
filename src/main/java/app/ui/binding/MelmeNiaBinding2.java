/*
 * Binds fragment_watch_performance to twenty-one typed child views, of which nine are required and
 * twelve optional. inflate creates the layout detached, adds it to parent when asked and delegates
 * to bind. bind throws a NullPointerException naming the first required id it cannot find, but
 * stores null for any optional one that is absent. Fields marked @Nullable therefore need a null
 * check before use, while the @NonNull ones are guaranteed present. Unlike the other bindings, the
 * root is kept as a plain View and never cast.
 */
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MelmeNiaBinding2 implements ViewBinding {
  /**
   * Stored as a plain View, so getRoot returns View and bind accepts any root. A root that is not
   * a ViewGroup has no children to search, so the first required lookup fails.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarProgressView contestantStatusAvatar;

  @NonNull
  public final EventUploadInfoView contestantInfoVideoUploaded;

  @NonNull
  public final ConstraintLayout contestantStatusLayout;

  /**
   * The first optional view; bind stores null here when the layout has no
   * div_rotate_to_fullscreen.
   */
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

  /**
   * Required, although its container score_exercise_btn_container, the outlined variant and
   * score_btn_holder are all optional, so the button can be present without any of them.
   */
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

  /**
   * Looked up under R.id.watch_performance_app_bar, not an id matching the field name. The same
   * holds for melmeNiaToolbar and watch_performance_toolbar.
   */
  @Nullable
  public final AppBarLayout melmeNiaAppBar;

  @Nullable
  public final Toolbar melmeNiaToolbar;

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
   * Returns the root typed only as View, so callers needing a ViewGroup must cast it themselves.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MelmeNiaBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates fragment_watch_performance without attaching, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_watch_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MelmeNiaBinding2 bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id holds the one found missing.
    // Optional views are left null when absent.
    int id;
    // Only required lookups set id before searching, so a break always carries the id of a
    // required view.
    missingId: {
      id = R.id.apv_contestant_status_avatar;
      AvatarProgressView contestantStatusAvatar = (AvatarProgressView) ViewBindings.findChildViewById(rootView, R.id.apv_contestant_status_avatar);
      if (contestantStatusAvatar == null) {
        break missingId;
      }

      id = R.id.contestant_info_video_uploaded;
      EventUploadInfoView contestantInfoVideoUploaded = (EventUploadInfoView) ViewBindings.findChildViewById(rootView, R.id.contestant_info_video_uploaded);
      if (contestantInfoVideoUploaded == null) {
        break missingId;
      }

      id = R.id.contestant_status_layout;
      ConstraintLayout contestantStatusLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.contestant_status_layout);
      if (contestantStatusLayout == null) {
        break missingId;
      }

      // Optional lookups leave id untouched and never break, so a null here simply flows into the
      // constructor.
      DismissableInfoView divRotateToFullscreen = (DismissableInfoView) ViewBindings.findChildViewById(rootView, R.id.div_rotate_to_fullscreen);

      Barrier playerBarrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.player_barrier);

      // For example, if both player_barrier and player_view are absent, playerBarrier stays null
      // without effect, id becomes R.id.player_view, and the exception names player_view.
      id = R.id.player_view;
      ElevienExoPlayerView playerView = (ElevienExoPlayerView) ViewBindings.findChildViewById(rootView, R.id.player_view);
      if (playerView == null) {
        break missingId;
      }

      // The five optional remote-record and score-holder lookups below run in sequence, and any of
      // them may return null independently of the others.
      ProgressBar remoteRecordBtnProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.remote_record_btn_progress);

      ButtonView remoteRecordStartBtn = (ButtonView) ViewBindings.findChildViewById(rootView, R.id.remote_record_start_btn);

      ConstraintLayout remoteRecordStartBtnContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.remote_record_start_btn_container);

      TextView remoteRecordStartBtnFakeLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.remote_record_start_btn_fake_label);

      FrameLayout scoreBtnHolder = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.score_btn_holder);

      id = R.id.score_exercise_btn;
      ButtonView scoreExerciseBtn = (ButtonView) ViewBindings.findChildViewById(rootView, R.id.score_exercise_btn);
      if (scoreExerciseBtn == null) {
        break missingId;
      }

      LinearLayout scoreExerciseBtnContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.score_exercise_btn_container);

      ButtonView scoreExerciseBtnOutlined = (ButtonView) ViewBindings.findChildViewById(rootView, R.id.score_exercise_btn_outlined);

      TextView tvNextDrarolio = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_next_drarolio);

      // The four contestant text views that follow are all required, so each resets id before its
      // lookup.
      id = R.id.txt_contestant_additional_display_name;
      TextView txtContestantAdditionalDisplayName = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_contestant_additional_display_name);
      if (txtContestantAdditionalDisplayName == null) {
        break missingId;
      }

      id = R.id.txt_contestant_slot_status;
      TextView txtContestantSlotStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_contestant_slot_status);
      if (txtContestantSlotStatus == null) {
        break missingId;
      }

      id = R.id.txt_contestant_slot_status_addon;
      // Cast to SlotStatusTextView, so a view of another class under this id throws
      // ClassCastException instead of the missing-view error.
      SlotStatusTextView txtContestantSlotStatusAddon = (SlotStatusTextView) ViewBindings.findChildViewById(rootView, R.id.txt_contestant_slot_status_addon);
      if (txtContestantSlotStatusAddon == null) {
        break missingId;
      }

      id = R.id.txt_contestant_status_name;
      TextView txtContestantStatusName = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_contestant_status_name);
      if (txtContestantStatusName == null) {
        break missingId;
      }

      // The app bar and toolbar are optional and looked up last, after all required views have
      // been confirmed.
      AppBarLayout melmeNiaAppBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.watch_performance_app_bar);

      Toolbar melmeNiaToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.watch_performance_toolbar);

      // rootView is passed on uncast, since the field is a plain View.
      return new MelmeNiaBinding2(rootView, contestantStatusAvatar, contestantInfoVideoUploaded, contestantStatusLayout, divRotateToFullscreen, playerBarrier, playerView, remoteRecordBtnProgress, remoteRecordStartBtn, remoteRecordStartBtnContainer, remoteRecordStartBtnFakeLabel, scoreBtnHolder, scoreExerciseBtn, scoreExerciseBtnContainer, scoreExerciseBtnOutlined, tvNextDrarolio, txtContestantAdditionalDisplayName, txtContestantSlotStatus, txtContestantSlotStatusAddon, txtContestantStatusName, melmeNiaAppBar, melmeNiaToolbar);
    }
    // Reached only by a break from a required lookup; id is mapped to its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
