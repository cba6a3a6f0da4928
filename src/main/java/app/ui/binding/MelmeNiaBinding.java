/*
 * Binds the activity_watch_peformance layout, whose ConstraintLayout root holds a StyledPlayerView
 * and an interaction FrameLayout. It also holds the video thumbnail, playback indicator, volume,
 * fullscreen and speed-control views. Both inflate overloads end in bind, which resolves the seven
 * children in a fixed order and builds the binding or throws for the first missing id. The fields
 * are final, so the binding keeps the same view references for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.PlayerSpeedControlView;
import com.elevien.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class MelmeNiaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPlaybackIndicator;

  @NonNull
  public final FrameLayout playerInteractionView;

  @NonNull
  public final PlayerSpeedControlView playerSpeedControl;

  @NonNull
  public final ImageView fullscreenButton;

  @NonNull
  public final ImageView videoThumbnail;

  @NonNull
  public final ImageView volumeButton;

  @NonNull
  public final StyledPlayerView playerView;

  private MelmeNiaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView playbackIndicator, @NonNull FrameLayout playerInteractionView,
      @NonNull PlayerSpeedControlView playerSpeedControl, @NonNull ImageView fullscreenButton,
      @NonNull ImageView videoThumbnail, @NonNull ImageView volumeButton,
      @NonNull StyledPlayerView playerView) {
    this.rootView = rootView;
    this.imgPlaybackIndicator = playbackIndicator;
    this.playerInteractionView = playerInteractionView;
    this.playerSpeedControl = playerSpeedControl;
    this.fullscreenButton = fullscreenButton;
    this.videoThumbnail = videoThumbnail;
    this.volumeButton = volumeButton;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a root with no parent. It is equivalent to inflate(inflater, null,
   * false), so the result is never attached.
   */
  @NonNull
  public static MelmeNiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MelmeNiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately below and is
    // skipped in the one-argument overload, where parent is null.
    View root = inflater.inflate(R.layout.activity_watch_peformance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MelmeNiaBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported when several are missing: the earliest in this
    // sequence wins.
    missingId: {
      id = R.id.img_playback_indicator;
      ImageView playbackIndicator = ViewBindings.findChildViewById(rootView, id);
      if (playbackIndicator == null) {
        break missingId;
      }

      id = R.id.player_interaction_view;
      FrameLayout playerInteractionView = ViewBindings.findChildViewById(rootView, id);
      if (playerInteractionView == null) {
        break missingId;
      }

      id = R.id.player_speed_control;
      PlayerSpeedControlView playerSpeedControl = ViewBindings.findChildViewById(rootView, id);
      if (playerSpeedControl == null) {
        break missingId;
      }

      // The fullscreen button is looked up under screen_full_small and the volume button under
      // volume_off_on, so these field names differ from their ids.
      id = R.id.screen_full_small;
      ImageView fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.video_thumbnail;
      ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = R.id.volume_off_on;
      ImageView volumeButton = ViewBindings.findChildViewById(rootView, id);
      if (volumeButton == null) {
        break missingId;
      }

      // If the view under this id is not a StyledPlayerView, the assignment throws
      // ClassCastException rather than reaching the null check.
      id = R.id.watch_performance_player_view;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // Runs only when all seven lookups succeeded, and the cast requires a ConstraintLayout root.
      return new MelmeNiaBinding((ConstraintLayout) rootView, playbackIndicator,
          playerInteractionView, playerSpeedControl, fullscreenButton, videoThumbnail, volumeButton,
          playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
