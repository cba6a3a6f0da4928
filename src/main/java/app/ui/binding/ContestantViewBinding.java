/*
 * Binds view_contestant and exposes typed handles for a contestant's avatar, label, name, ranking
 * and score texts, three barriers, and a video area with a thumbnail, a loading animation and
 * fullscreen and volume toggles. inflate adds the layout's children straight into a
 * caller-supplied parent and then binds that parent, so the root stored here is the caller's own
 * view, not a fresh one. bind can also be called on any view that already contains these ids. It
 * checks twenty-one ids in turn and throws on the first one it cannot find, so only a complete set
 * reaches the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.lanrenor.platinumleague.views.avatar.AvatarProgressView;
import com.elevien.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContestantViewBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because bind accepts whatever root it is given
   * without casting, and inflate passes in the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarProgressView contestantAvatar;

  @NonNull
  public final TextView contestantLabel;

  @NonNull
  public final TextView contestantName;

  /**
   * A Barrier is a ConstraintLayout helper with no drawn content, but bind still requires it.
   * Removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier contestantNameBarrier;

  @NonNull
  public final TextView contestantRanking;

  @NonNull
  public final TextView contestantScoresDetails;

  @NonNull
  public final TextView contestantSlotStatus;

  /**
   * bind casts this element to FrameLayout, so the layout element must stay a FrameLayout or a
   * subclass of it.
   */
  @NonNull
  public final FrameLayout contestantVideoVv;

  @NonNull
  public final TextView editedTv;

  @NonNull
  public final TextView finalDScoreTv;

  @NonNull
  public final TextView finalScoreTv;

  @NonNull
  public final Barrier scoreStatusBarrier;

  @NonNull
  public final ImageView screenFullSmall;

  @NonNull
  public final FrameLayout screenToggle;

  @NonNull
  public final TextView userJudgingStatusesTv;

  @NonNull
  public final Barrier videoBarrier;

  @NonNull
  public final ConstraintLayout videoHolderCl;

  @NonNull
  public final LottieAnimationView videoLoadingAnimation;

  @NonNull
  public final ImageView videoThumbnail;

  @NonNull
  public final ImageView volumeOffOn;

  @NonNull
  public final FrameLayout volumeToggle;

  private ContestantViewBinding(@NonNull View rootView,
      @NonNull AvatarProgressView contestantAvatar, @NonNull TextView contestantLabel,
      @NonNull TextView contestantName, @NonNull Barrier contestantNameBarrier,
      @NonNull TextView contestantRanking, @NonNull TextView contestantScoresDetails,
      @NonNull TextView contestantSlotStatus, @NonNull FrameLayout contestantVideoVv,
      @NonNull TextView editedTv, @NonNull TextView finalDScoreTv, @NonNull TextView finalScoreTv,
      @NonNull Barrier scoreStatusBarrier, @NonNull ImageView screenFullSmall,
      @NonNull FrameLayout screenToggle, @NonNull TextView userJudgingStatusesTv,
      @NonNull Barrier videoBarrier, @NonNull ConstraintLayout videoHolderCl,
      @NonNull LottieAnimationView videoLoadingAnimation, @NonNull ImageView videoThumbnail,
      @NonNull ImageView volumeOffOn, @NonNull FrameLayout volumeToggle) {
    this.rootView = rootView;
    this.contestantAvatar = contestantAvatar;
    this.contestantLabel = contestantLabel;
    this.contestantName = contestantName;
    this.contestantNameBarrier = contestantNameBarrier;
    this.contestantRanking = contestantRanking;
    this.contestantScoresDetails = contestantScoresDetails;
    this.contestantSlotStatus = contestantSlotStatus;
    this.contestantVideoVv = contestantVideoVv;
    this.editedTv = editedTv;
    this.finalDScoreTv = finalDScoreTv;
    this.finalScoreTv = finalScoreTv;
    this.scoreStatusBarrier = scoreStatusBarrier;
    this.screenFullSmall = screenFullSmall;
    this.screenToggle = screenToggle;
    this.userJudgingStatusesTv = userJudgingStatusesTv;
    this.videoBarrier = videoBarrier;
    this.videoHolderCl = videoHolderCl;
    this.videoLoadingAnimation = videoLoadingAnimation;
    this.videoThumbnail = videoThumbnail;
    this.volumeOffOn = volumeOffOn;
    this.volumeToggle = volumeToggle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated straight into parent and bound against parent, so parent becomes the
   * root that getRoot() returns. There is no attachToParent choice: the views are always added. Calling
   * this twice on one parent adds a second set of children.
   */
  @NonNull
  public static ContestantViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not enforced at runtime, so a null parent is rejected here by name before
    // the inflater or bind can use it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is dropped
    // because bind searches from parent instead.
    inflater.inflate(R.layout.view_contestant, parent);
    return bind(parent);
  }

  @NonNull
  public static ContestantViewBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup jumps to the end of this block, past the return, while id still holds the
    // id just tried. For example, if only volume_toggle is missing, all twenty earlier lookups
    // succeed and the exception names volume_toggle.
    missingId: {
      id = R.id.contestant_avatar;
      // The casts depend on the layout's element classes. A view found under this id with an
      // unrelated class raises ClassCastException instead of the missing-view message.
      AvatarProgressView contestantAvatar = (AvatarProgressView) ViewBindings.findChildViewById(rootView, id);
      if (contestantAvatar == null) {
        break missingId;
      }

      id = R.id.contestant_label;
      TextView contestantLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contestantLabel == null) {
        break missingId;
      }

      id = R.id.contestant_name;
      TextView contestantName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contestantName == null) {
        break missingId;
      }

      // The three barrier ids are camelCase while the other ids are snake_case. Each R.id name
      // here must match the layout's id exactly.
      id = R.id.contestantNameBarrier;
      Barrier contestantNameBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (contestantNameBarrier == null) {
        break missingId;
      }

      id = R.id.contestant_ranking;
      TextView contestantRanking = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contestantRanking == null) {
        break missingId;
      }

      id = R.id.contestant_scores_details;
      TextView contestantScoresDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contestantScoresDetails == null) {
        break missingId;
      }

      id = R.id.contestant_slot_status;
      TextView contestantSlotStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contestantSlotStatus == null) {
        break missingId;
      }

      id = R.id.contestant_video_vv;
      FrameLayout contestantVideoVv = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contestantVideoVv == null) {
        break missingId;
      }

      id = R.id.edited_tv;
      TextView editedTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editedTv == null) {
        break missingId;
      }

      id = R.id.final_d_score_tv;
      TextView finalDScoreTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (finalDScoreTv == null) {
        break missingId;
      }

      id = R.id.final_score_tv;
      TextView finalScoreTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (finalScoreTv == null) {
        break missingId;
      }

      id = R.id.scoreStatusBarrier;
      Barrier scoreStatusBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (scoreStatusBarrier == null) {
        break missingId;
      }

      id = R.id.screen_full_small;
      ImageView screenFullSmall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (screenFullSmall == null) {
        break missingId;
      }

      id = R.id.screen_toggle;
      FrameLayout screenToggle = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (screenToggle == null) {
        break missingId;
      }

      id = R.id.user_judging_statuses_tv;
      TextView userJudgingStatusesTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userJudgingStatusesTv == null) {
        break missingId;
      }

      id = R.id.videoBarrier;
      Barrier videoBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (videoBarrier == null) {
        break missingId;
      }

      id = R.id.video_holder_cl;
      ConstraintLayout videoHolderCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoHolderCl == null) {
        break missingId;
      }

      id = R.id.video_loading_animation;
      LottieAnimationView videoLoadingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (videoLoadingAnimation == null) {
        break missingId;
      }

      id = R.id.video_thumbnail;
      ImageView videoThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = R.id.volume_off_on;
      ImageView volumeOffOn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (volumeOffOn == null) {
        break missingId;
      }

      id = R.id.volume_toggle;
      FrameLayout volumeToggle = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (volumeToggle == null) {
        break missingId;
      }

      // Only reached when all twenty-one lookups returned a view, so no field of a built binding
      // is null. rootView is passed through without a cast.
      return new ContestantViewBinding(rootView, contestantAvatar, contestantLabel,
          contestantName, contestantNameBarrier, contestantRanking, contestantScoresDetails,
          contestantSlotStatus, contestantVideoVv, editedTv, finalDScoreTv, finalScoreTv,
          scoreStatusBarrier, screenFullSmall, screenToggle, userJudgingStatusesTv, videoBarrier,
          videoHolderCl, videoLoadingAnimation, videoThumbnail, volumeOffOn, volumeToggle);
    }
    // Reached only through a break, because the return inside the block skips it. getResourceName
    // maps the failing numeric id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
