package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elevien.R;

/**
 * The avatar view from {@code view_avatar}.
 * <p>
 * {@link #inflate(LayoutInflater, ViewGroup)} inflates the layout <em>into</em> a supplied parent
 * and binds that parent as the root.
 */
public final class AvatarViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView userImage;

    @NonNull
    public final ImageView userStatus;

    @NonNull
    public final ImageView userStatusBackground;

    private AvatarViewBinding(@NonNull View rootView, @NonNull ImageView userImage,
            @NonNull ImageView userStatus, @NonNull ImageView userStatusBackground) {
        this.rootView = rootView;
        this.userImage = userImage;
        this.userStatus = userStatus;
        this.userStatusBackground = userStatusBackground;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The root is kept as a plain View with no cast, so any view whose descendants carry the three
     * ids is accepted, including the parent passed to inflate.
     */
    @NonNull
    public static AvatarViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.user_image;
            ImageView userImage = ViewBindings.findChildViewById(rootView, id);
            if (userImage == null) {
                break missingId;
            }

            id = R.id.user_status;
            ImageView userStatus = ViewBindings.findChildViewById(rootView, id);
            if (userStatus == null) {
                break missingId;
            }

            id = R.id.user_status_background;
            ImageView userStatusBackground = ViewBindings.findChildViewById(rootView, id);
            if (userStatusBackground == null) {
                break missingId;
            }

            // The three arguments are all ImageViews, so their order must follow the constructor;
            // a swap compiles but mixes up image, status and status background.
            return new AvatarViewBinding(rootView, userImage, userStatus, userStatusBackground);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates {@code view_avatar} into {@code parent} and binds {@code parent} as the root.
     *
     * @param parent the view group the avatar is added to as its root
     */
    @NonNull
    public static AvatarViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not enforced at runtime, so a null parent is rejected here with the message
        // "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout to parent. The returned view is not used;
        // parent itself is bound. Because lookups search all of parent's children, parent should
        // hold no other views with these ids.
        inflater.inflate(R.layout.view_avatar, parent);
        return bind(parent);
    }
}
