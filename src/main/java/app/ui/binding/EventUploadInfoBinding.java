/*
 * Binds the display name text, event name text and logo image of the view_event_upload_info
 * layout. Unlike a layout that has its own root, inflate adds the layout's contents directly into
 * the given parent and then binds that parent, so the parent becomes the binding's root. bind
 * finds the three children under whatever view it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elevien.R;

public final class EventUploadInfoBinding implements ViewBinding {
  /**
   * This is the view passed to bind; after inflate, it is the caller's parent, which is why it is
   * typed as plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final ImageView logoIv;

  private EventUploadInfoBinding(@NonNull View rootView, @NonNull TextView displayName,
      @NonNull TextView eventName, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.displayName = displayName;
    this.eventName = eventName;
    this.logoIv = logo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EventUploadInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the contents to parent, and its return value is ignored,
    // so the children are then found by searching under parent.
    inflater.inflate(R.layout.view_event_upload_info, parent);
    return bind(parent);
  }

  @NonNull
  public static EventUploadInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.display_name_tv;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.event_name_tv;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View.
      return new EventUploadInfoBinding(rootView, displayName, eventName, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
