/*
 * Holds the three views of the minimized video upload banner: a progress bar and two text views
 * under a ConstraintLayout root. inflate creates the layout detached, adds it to parent when
 * asked, and hands it to bind. bind finds each child by id and either returns a full binding or
 * throws naming the first id missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elevien.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemVideoUploadBannerMinimizedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbVideoUploadLoading;

  @NonNull
  public final TextView tvVideoUploadQueueIndicator;

  @NonNull
  public final TextView tvVideoUploadStatus;

  private ItemVideoUploadBannerMinimizedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbVideoUploadLoading,
      @NonNull TextView tvVideoUploadQueueIndicator, @NonNull TextView tvVideoUploadStatus) {
    this.rootView = rootView;
    this.pbVideoUploadLoading = pbVideoUploadLoading;
    this.tvVideoUploadQueueIndicator = tvVideoUploadQueueIndicator;
    this.tvVideoUploadStatus = tvVideoUploadStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoUploadBannerMinimizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, and parent must be non-null if attachToParent is
    // true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_video_upload_banner_minimized, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoUploadBannerMinimizedBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id holds the one found missing.
    int id;
    // If only tv_video_upload_status is absent, the first two lookups pass, id ends as
    // R.id.tv_video_upload_status, and the exception names it.
    missingId: {
      id = R.id.pb_video_upload_loading;
      ProgressBar pbVideoUploadLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.pb_video_upload_loading);
      if (pbVideoUploadLoading == null) {
        break missingId;
      }

      id = R.id.tv_video_upload_queue_indicator;
      TextView tvVideoUploadQueueIndicator = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_video_upload_queue_indicator);
      if (tvVideoUploadQueueIndicator == null) {
        break missingId;
      }

      id = R.id.tv_video_upload_status;
      TextView tvVideoUploadStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_video_upload_status);
      if (tvVideoUploadStatus == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException after
      // all three children were found.
      return new ItemVideoUploadBannerMinimizedBinding((ConstraintLayout) rootView,
          pbVideoUploadLoading, tvVideoUploadQueueIndicator, tvVideoUploadStatus);
    }
    // Reached only by a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
