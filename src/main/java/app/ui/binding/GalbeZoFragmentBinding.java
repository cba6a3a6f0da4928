/*
 * Binds fragment_recorders_list, a CoordinatorLayout root holding an app bar, a toolbar and an
 * OutlinedRecyclerView stored as galbeZo. inflate creates the view tree unattached, optionally
 * adds it to parent, and passes it to bind. bind requires all three children and casts the root
 * only after they are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.outlinedviews.OutlinedRecyclerView;
import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;

public final class GalbeZoFragmentBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appBar;

    /**
     * Filled from the view with id recorders_list_rv.
     */
    @NonNull
    public final OutlinedRecyclerView galbeZo;

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    private GalbeZoFragmentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull OutlinedRecyclerView galbeZo,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.galbeZo = galbeZo;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GalbeZoFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // If the app bar is found but recorders_list_rv is not, the block is left with id set
            // to R.id.recorders_list_rv and the toolbar is never looked up.
            id = R.id.recorders_list_appbar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.recorders_list_rv;
            OutlinedRecyclerView galbeZo = ViewBindings.findChildViewById(rootView, id);
            if (galbeZo == null) {
                break missingId;
            }

            id = R.id.recorders_list_toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new GalbeZoFragmentBinding((CoordinatorLayout) rootView, appBar,
                    galbeZo, toolbar);
        }
        // id names the lookup that failed, and the exception message carries its full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GalbeZoFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached here; with attachToParent true the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_recorders_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
