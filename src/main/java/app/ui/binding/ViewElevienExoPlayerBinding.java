/*
 * Binds a player view layout that is inflated directly into a given parent, so the parent itself
 * serves as the binding's root and getRoot returns a plain View. bind then looks up thirteen
 * required views in a fixed order, among them the StyledPlayerView, the click overlays, the
 * indicator images, the loader and the thumbnail. The first missing one is named by its resource
 * name in a NullPointerException. Because the root is the caller's parent, the lookups search all
 * of its children, not just the ones this layout added.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.PlayerSpeedControlView;
import com.elevien.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class ViewElevienExoPlayerBinding implements ViewBinding {
  /**
   * Typed as View and never cast, because the root is whatever parent was passed to inflate or
   * whatever view was passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView pauseIndicator;

  /**
   * Held as a plain View, so its id can belong to a view of any type.
   */
  @NonNull
  public final View playerAroundCenterClickOverlay;

  @NonNull
  public final FrameLayout playerCenterClickOverlay;

  @NonNull
  public final PlayerSpeedControlView playerSpeedControl;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final ImageView playingIndicator;

  @NonNull
  public final ImageView replayIndicator;

  @NonNull
  public final ImageView screenFullSmall;

  @NonNull
  public final FrameLayout videoDarkOverlay;

  @NonNull
  public final ContentLoadingProgressBar videoLoader;

  @NonNull
  public final ConstraintLayout videoOverlayContent;

  @NonNull
  public final ImageView videoThumbnail;

  @NonNull
  public final ImageView volumeOffOn;

  /**
   * Only bind calls this, with every argument already checked non-null and in lookup order.
   */
  private ViewElevienExoPlayerBinding(@NonNull View rootView, @NonNull ImageView pauseIndicator,
      @NonNull View playerAroundCenterClickOverlay,
      @NonNull FrameLayout playerCenterClickOverlay,
      @NonNull PlayerSpeedControlView playerSpeedControl, @NonNull StyledPlayerView playerView,
      @NonNull ImageView playingIndicator, @NonNull ImageView replayIndicator,
      @NonNull ImageView screenFullSmall, @NonNull FrameLayout videoDarkOverlay,
      @NonNull ContentLoadingProgressBar videoLoader,
      @NonNull ConstraintLayout videoOverlayContent, @NonNull ImageView videoThumbnail,
      @NonNull ImageView volumeOffOn) {
    this.rootView = rootView;
    this.pauseIndicator = pauseIndicator;
    this.playerAroundCenterClickOverlay = playerAroundCenterClickOverlay;
    this.playerCenterClickOverlay = playerCenterClickOverlay;
    this.playerSpeedControl = playerSpeedControl;
    this.playerView = playerView;
    this.playingIndicator = playingIndicator;
    this.replayIndicator = replayIndicator;
    this.screenFullSmall = screenFullSmall;
    this.videoDarkOverlay = videoDarkOverlay;
    this.videoLoader = videoLoader;
    this.videoOverlayContent = videoOverlayContent;
    this.videoThumbnail = videoThumbnail;
    this.volumeOffOn = volumeOffOn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, this one has no attachToParent flag and no parentless variant. A
   * parent is mandatory and the layout is always attached to it.
   */
  @NonNull
  public static ViewElevienExoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, before any inflation, with the parameter name in the
    // message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's children are added straight into the parent, which becomes the root.
    inflater.inflate(R.layout.view_elevien_exo_player, parent);
    // inflate returns the parent when it attaches, so binding parent directly gives the same root,
    // and the lookups then run over the parent's children.
    return bind(parent);
  }

  @NonNull
  public static ViewElevienExoPlayerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Example: if the parent holds every view up to player_view but not playing_indicator, the
    // sixth check breaks with id set to R.id.playing_indicator, and the remaining seven ids are
    // never looked up.
    missingId: {
      id = R.id.pause_indicator;
      ImageView pauseIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pauseIndicator == null) {
        break missingId;
      }

      id = R.id.player_around_center_click_overlay;
      View playerAroundCenterClickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (playerAroundCenterClickOverlay == null) {
        break missingId;
      }

      id = R.id.player_center_click_overlay;
      FrameLayout playerCenterClickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (playerCenterClickOverlay == null) {
        break missingId;
      }

      id = R.id.player_speed_control;
      PlayerSpeedControlView playerSpeedControl = ViewBindings.findChildViewById(rootView, id);
      if (playerSpeedControl == null) {
        break missingId;
      }

      // The player view is looked up after the speed control. If it is absent, the lookups stop
      // before the indicator images are checked.
      id = R.id.player_view;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.playing_indicator;
      ImageView playingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (playingIndicator == null) {
        break missingId;
      }

      id = R.id.replay_indicator;
      ImageView replayIndicator = ViewBindings.findChildViewById(rootView, id);
      if (replayIndicator == null) {
        break missingId;
      }

      id = R.id.screen_full_small;
      ImageView screenFullSmall = ViewBindings.findChildViewById(rootView, id);
      if (screenFullSmall == null) {
        break missingId;
      }

      id = R.id.video_dark_overlay;
      FrameLayout videoDarkOverlay = ViewBindings.findChildViewById(rootView, id);
      if (videoDarkOverlay == null) {
        break missingId;
      }

      id = R.id.video_loader;
      ContentLoadingProgressBar videoLoader = ViewBindings.findChildViewById(rootView, id);
      if (videoLoader == null) {
        break missingId;
      }

      id = R.id.video_overlay_content;
      ConstraintLayout videoOverlayContent = ViewBindings.findChildViewById(rootView, id);
      if (videoOverlayContent == null) {
        break missingId;
      }

      id = R.id.video_thumbnail;
      ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = R.id.volume_off_on;
      ImageView volumeOffOn = ViewBindings.findChildViewById(rootView, id);
      if (volumeOffOn == null) {
        break missingId;
      }

      // rootView is passed without a cast, so a root of any view type works as long as all
      // thirteen children are found.
      return new ViewElevienExoPlayerBinding(rootView, pauseIndicator,
          playerAroundCenterClickOverlay, playerCenterClickOverlay, playerSpeedControl, playerView,
          playingIndicator, replayIndicator, screenFullSmall, videoDarkOverlay, videoLoader,
          videoOverlayContent, videoThumbnail, volumeOffOn);
    }
    // Reached only through a break, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
