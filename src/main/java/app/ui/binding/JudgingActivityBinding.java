/*
 * Gives typed access to the activity_judging views and builds them either unattached or added to a
 * parent. Both inflate overloads end in bind, which finds the banner container, the
 * FragmentContainerView and the ViewPager2 by id. bind then casts the root to ConstraintLayout, or
 * throws NullPointerException with the resource name of the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elevien.R;

/**
 * The {@code activity_judging} layout: a {@link FragmentContainerView} and the video upload
 * banner section ({@link #container}, with its {@link #videoPager}).
 */
public final class JudgingActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout containerVideoUploadBanner;

    @NonNull
    public final FragmentContainerView navHostFragment;

    @NonNull
    public final ViewPager2 videoPager;

    private JudgingActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout container, @NonNull FragmentContainerView navHost,
            @NonNull ViewPager2 videoPager) {
        this.rootView = rootView;
        // Parameter names are shorter than the fields: container goes to
        // containerVideoUploadBanner and navHost to navHostFragment.
        this.containerVideoUploadBanner = container;
        this.navHostFragment = navHost;
        this.videoPager = videoPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JudgingActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Checked in this order: if the container is present but navHostFragment is missing,
            // id is left at R.id.navHostFragment and pager_video_upload_banner is not looked up.
            id = R.id.container_video_upload_banner;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.navHostFragment;
            FragmentContainerView navHost = ViewBindings.findChildViewById(rootView, id);
            if (navHost == null) {
                break missingId;
            }

            id = R.id.pager_video_upload_banner;
            ViewPager2 videoPager = ViewBindings.findChildViewById(rootView, id);
            if (videoPager == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all three lookups succeed, so a wrong root
            // type with a missing child reports the missing id first.
            return new JudgingActivityBinding((ConstraintLayout) rootView, container, navHost,
                    videoPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static JudgingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null with attachToParent false is valid because addView is skipped; the root
        // then gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JudgingActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_judging, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
