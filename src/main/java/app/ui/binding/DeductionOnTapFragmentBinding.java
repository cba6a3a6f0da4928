/*
 * Binds the fragment_deduction_on_tap layout, whose root is a CoordinatorLayout, to typed fields
 * for its deduction buttons, undo icon, app bar, toolbar, timeline view and score text. inflate
 * creates the view tree without attaching it, optionally adds it to the parent, then hands the
 * root to bind. bind looks up each required child by id in a fixed order. It either builds the
 * binding with all of them or throws NullPointerException naming the first id it could not find.
 * The constructor only stores the references it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.JudgingTimelineView;
import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class DeductionOnTapFragmentBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout deductionOnTapAppbar;

    @NonNull
    public final LinearLayout appBarContent;

    @NonNull
    public final MaterialButton btnDeduct01;

    @NonNull
    public final MaterialButton btnDeduct03;

    @NonNull
    public final MaterialButton btnDeduct05;

    /**
     * Typed as MaterialCardView, not MaterialButton like btnDeduct01 to btnDeduct05, matching how
     * bind reads the btn_deduct_10 view.
     */
    @NonNull
    public final MaterialCardView btnDeduct10;

    @NonNull
    public final ImageView btnUndo;

    /**
     * Holds the same object as rootView; bind fills both from the one root view.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final JudgingTimelineView judgingTimeline;

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TextView scoreText;

    @NonNull
    public final MaterialToolbar deductionOnTapToolbar;

    @NonNull
    public final View toolbarDivider;

    private DeductionOnTapFragmentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull MaterialButton btnDeduct01, @NonNull MaterialButton btnDeduct03,
            @NonNull MaterialButton btnDeduct05, @NonNull MaterialCardView btnDeduct10,
            @NonNull ImageView btnUndo, @NonNull AppBarLayout appBar,
            @NonNull LinearLayout appBarContent, @NonNull CoordinatorLayout coordinator,
            @NonNull MaterialToolbar toolbar, @NonNull View toolbarDivider,
            @NonNull JudgingTimelineView judgingTimeline, @NonNull TextView scoreText) {
        this.rootView = rootView;
        this.btnDeduct01 = btnDeduct01;
        this.btnDeduct03 = btnDeduct03;
        this.btnDeduct05 = btnDeduct05;
        this.btnDeduct10 = btnDeduct10;
        this.btnUndo = btnUndo;
        // Some parameter names differ from the fields: appBar goes to deductionOnTapAppbar and
        // toolbar to deductionOnTapToolbar.
        this.deductionOnTapAppbar = appBar;
        this.appBarContent = appBarContent;
        this.coordinator = coordinator;
        this.deductionOnTapToolbar = toolbar;
        this.toolbarDivider = toolbarDivider;
        this.judgingTimeline = judgingTimeline;
        this.scoreText = scoreText;
    }

    /**
     * Typed as CoordinatorLayout rather than View, narrowing the ViewBinding return type.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeductionOnTapFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in this order, so with both btn_deduct_03 and btn_undo absent, id still
            // holds R.id.btn_deduct_03 when the block is left and the message names that id.
            id = R.id.btn_deduct_01;
            MaterialButton btnDeduct01 = ViewBindings.findChildViewById(rootView, id);
            if (btnDeduct01 == null) {
                break missingId;
            }

            id = R.id.btn_deduct_03;
            MaterialButton btnDeduct03 = ViewBindings.findChildViewById(rootView, id);
            if (btnDeduct03 == null) {
                break missingId;
            }

            id = R.id.btn_deduct_05;
            MaterialButton btnDeduct05 = ViewBindings.findChildViewById(rootView, id);
            if (btnDeduct05 == null) {
                break missingId;
            }

            id = R.id.btn_deduct_10;
            MaterialCardView btnDeduct10 = ViewBindings.findChildViewById(rootView, id);
            if (btnDeduct10 == null) {
                break missingId;
            }

            id = R.id.btn_undo;
            ImageView btnUndo = ViewBindings.findChildViewById(rootView, id);
            if (btnUndo == null) {
                break missingId;
            }

            id = R.id.deduction_on_tap_appbar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.deduction_on_tap_appbar_content;
            LinearLayout appBarContent = ViewBindings.findChildViewById(rootView, id);
            if (appBarContent == null) {
                break missingId;
            }

            // The root itself is cast here, between lookups. A root that is not a
            // CoordinatorLayout throws ClassCastException only when every earlier lookup has
            // succeeded; otherwise a missing id is reported first.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.deduction_on_tap_toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.deduction_on_tap_toolbar_divider;
            View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
            if (toolbarDivider == null) {
                break missingId;
            }

            id = R.id.judgingTimelineView;
            JudgingTimelineView judgingTimeline = ViewBindings.findChildViewById(rootView, id);
            if (judgingTimeline == null) {
                break missingId;
            }

            id = R.id.txt_deduction_score;
            TextView scoreText = ViewBindings.findChildViewById(rootView, id);
            if (scoreText == null) {
                break missingId;
            }

            return new DeductionOnTapFragmentBinding((CoordinatorLayout) rootView, btnDeduct01,
                    btnDeduct03, btnDeduct05, btnDeduct10, btnUndo, appBar, appBarContent,
                    coordinator, toolbar, toolbarDivider, judgingTimeline, scoreText);
        }
        // Reached only by a break, so id is the id whose lookup last came back null;
        // getResourceName turns it into a package:type/name string for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DeductionOnTapFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent, if given, only supplies layout params; with
        // attachToParent true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_deduction_on_tap, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
