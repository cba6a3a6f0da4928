/*
 * Binds the fragment_deduction_on_tap_video layout to typed references for its deduction buttons,
 * score texts, player view, judging timelines, overlays and app bar parts. Fields marked @Nullable
 * are looked up but never checked, while a missing @NonNull view ends binding with an exception,
 * so one class serves layouts whose sets of views differ. inflate only creates the view tree and
 * hands it to bind, which resolves everything in declaration order and passes it all to the
 * private constructor. Callers must null-check each @Nullable field before using it; the @NonNull
 * ones are guaranteed for the life of the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.ElevienExoPlayerView;
import com.lanrenor.platinumleague.views.EventUploadInfoView;
import com.lanrenor.platinumleague.views.JudgingTimelineView;
import com.lanrenor.platinumleague.views.PinTimelineView;
import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FragmentDeductionOnTapVideoBinding implements ViewBinding {
  /**
   * Typed as a plain View rather than a layout class, so bind never casts the root and accepts a
   * root of any type.
   */
  @NonNull
  private final View rootView;

  @Nullable
  public final ImageButton btnClose;

  @Nullable
  public final ImageButton btnClose2;

  @NonNull
  public final MaterialButton btnDeduct01;

  @NonNull
  public final MaterialButton btnDeduct03;

  @NonNull
  public final MaterialButton btnDeduct05;

  /**
   * Held as a MaterialCardView, unlike the three MaterialButton deduction buttons above, so code
   * that treats all four alike must use their common View type.
   */
  @NonNull
  public final MaterialCardView btnDeduct10;

  /**
   * Typed as TextView despite its name, so only TextView and View methods are reachable through
   * this field.
   */
  @NonNull
  public final TextView btnEditScore;

  @Nullable
  public final Button btnFinishDeduction;

  @NonNull
  public final MaterialButton btnSaveScore;

  @Nullable
  public final ImageView btnUndo;

  @Nullable
  public final ConstraintLayout deductionButtonsHolder;

  @Nullable
  public final LinearLayout deductionButtonsLowerLayout;

  @Nullable
  public final LinearLayout deductionButtonsUpperLayout;

  @NonNull
  public final ConstraintLayout deductionFinishedOverlay;

  /**
   * The app bar, its content row, the toolbar and the divider are all optional, so toolbar setup
   * must null-check each one.
   */
  @Nullable
  public final AppBarLayout deductionOnTapAppbar;

  @Nullable
  public final LinearLayout deductionOnTapAppbarContent;

  @Nullable
  public final EventUploadInfoView deductionOnTapDrarolioInfo;

  @Nullable
  public final EventUploadInfoView deductionOnTapDrarolioInfo2;

  /**
   * Required in every variant, so this is the one playback view that callers can use without a
   * null check.
   */
  @NonNull
  public final ElevienExoPlayerView deductionOnTapPlayerView;

  @Nullable
  public final MaterialToolbar deductionOnTapToolbar;

  @Nullable
  public final View deductionOnTapToolbarDivider;

  @NonNull
  public final PinTimelineView judgingPinTimelineView;

  @NonNull
  public final JudgingTimelineView judgingTimelineView;

  /**
   * A second JudgingTimelineView with its own id; both are required, so every layout variant must
   * contain both.
   */
  @NonNull
  public final JudgingTimelineView judgingTimelineView2;

  /**
   * Required, whereas txtDeduct10Value next to it may be null.
   */
  @NonNull
  public final TextView txtDeduct10Fall;

  @Nullable
  public final TextView txtDeduct10Value;

  @Nullable
  public final TextView txtDeductionScore;

  @NonNull
  public final TextView txtFinalScore;

  /**
   * Current position is optional but remaining progress below is required, so time display code
   * only needs to null-check this one.
   */
  @Nullable
  public final TextView txtVideoCurrentPosition;

  @NonNull
  public final TextView txtVideoRemainingProgress;

  /**
   * Bound to the view with id watch_performance_start_overlay, so code that looks up that id
   * elsewhere reaches the same view as this field.
   */
  @Nullable
  public final ConstraintLayout melmeNiaStartOverlay;

  @Nullable
  public final TextView txtTotalDeduction;

  /**
   * Required in every variant, while insetsContainer below is optional.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @Nullable
  public final FrameLayout insetsContainer;

  /**
   * Stores each reference as given. The argument order must match the final call in bind exactly,
   * and because several parameters share a type, a swapped pair would still compile.
   */
  private FragmentDeductionOnTapVideoBinding(@NonNull View rootView,
      @Nullable ImageButton btnClose, @Nullable ImageButton btnClose2,
      @NonNull MaterialButton btnDeduct01, @NonNull MaterialButton btnDeduct03,
      @NonNull MaterialButton btnDeduct05, @NonNull MaterialCardView btnDeduct10,
      @NonNull TextView btnEditScore, @Nullable Button btnFinishDeduction,
      @NonNull MaterialButton btnSaveScore, @Nullable ImageView btnUndo,
      @Nullable ConstraintLayout deductionButtonsHolder,
      @Nullable LinearLayout deductionButtonsLowerLayout,
      @Nullable LinearLayout deductionButtonsUpperLayout,
      @NonNull ConstraintLayout deductionFinishedOverlay,
      @Nullable AppBarLayout deductionOnTapAppbar,
      @Nullable LinearLayout deductionOnTapAppbarContent,
      @Nullable EventUploadInfoView deductionOnTapDrarolioInfo,
      @Nullable EventUploadInfoView deductionOnTapDrarolioInfo2,
      @NonNull ElevienExoPlayerView deductionOnTapPlayerView,
      @Nullable MaterialToolbar deductionOnTapToolbar,
      @Nullable View deductionOnTapToolbarDivider, @NonNull PinTimelineView judgingPinTimelineView,
      @NonNull JudgingTimelineView judgingTimelineView,
      @NonNull JudgingTimelineView judgingTimelineView2, @NonNull TextView txtDeduct10Fall,
      @Nullable TextView txtDeduct10Value, @Nullable TextView txtDeductionScore,
      @NonNull TextView txtFinalScore, @Nullable TextView txtVideoCurrentPosition,
      @NonNull TextView txtVideoRemainingProgress,
      @Nullable ConstraintLayout melmeNiaStartOverlay, @Nullable TextView txtTotalDeduction,
      @NonNull ConstraintLayout contentLayout, @Nullable FrameLayout insetsContainer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnClose2 = btnClose2;
    this.btnDeduct01 = btnDeduct01;
    this.btnDeduct03 = btnDeduct03;
    this.btnDeduct05 = btnDeduct05;
    this.btnDeduct10 = btnDeduct10;
    this.btnEditScore = btnEditScore;
    this.btnFinishDeduction = btnFinishDeduction;
    this.btnSaveScore = btnSaveScore;
    this.btnUndo = btnUndo;
    this.deductionButtonsHolder = deductionButtonsHolder;
    this.deductionButtonsLowerLayout = deductionButtonsLowerLayout;
    this.deductionButtonsUpperLayout = deductionButtonsUpperLayout;
    this.deductionFinishedOverlay = deductionFinishedOverlay;
    this.deductionOnTapAppbar = deductionOnTapAppbar;
    this.deductionOnTapAppbarContent = deductionOnTapAppbarContent;
    this.deductionOnTapDrarolioInfo = deductionOnTapDrarolioInfo;
    this.deductionOnTapDrarolioInfo2 = deductionOnTapDrarolioInfo2;
    this.deductionOnTapPlayerView = deductionOnTapPlayerView;
    this.deductionOnTapToolbar = deductionOnTapToolbar;
    this.deductionOnTapToolbarDivider = deductionOnTapToolbarDivider;
    this.judgingPinTimelineView = judgingPinTimelineView;
    this.judgingTimelineView = judgingTimelineView;
    this.judgingTimelineView2 = judgingTimelineView2;
    this.txtDeduct10Fall = txtDeduct10Fall;
    this.txtDeduct10Value = txtDeduct10Value;
    this.txtDeductionScore = txtDeductionScore;
    this.txtFinalScore = txtFinalScore;
    this.txtVideoCurrentPosition = txtVideoCurrentPosition;
    this.txtVideoRemainingProgress = txtVideoRemainingProgress;
    this.melmeNiaStartOverlay = melmeNiaStartOverlay;
    this.txtTotalDeduction = txtTotalDeduction;
    this.contentLayout = contentLayout;
    this.insetsContainer = insetsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view passed to bind, which after inflate is the inflated layout root.
    return rootView;
  }

  @NonNull
  public static FragmentDeductionOnTapVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only provides layout params; with attachToParent true
    // the root is then added, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_deduction_on_tap_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeductionOnTapVideoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its id;
    // views that only some layout variants contain may be null.
    int id;
    missingId: {
      id = R.id.btn_close;
      // No null check here: an absent optional view is stored as null, and the next assignment
      // simply overwrites id.
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_close2;
      ImageButton btnClose2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_deduct_01;
      MaterialButton btnDeduct01 = ViewBindings.findChildViewById(rootView, id);
      // First required check; if btn_deduct_01 is missing, control jumps past the block with id
      // still set to it.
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

      id = R.id.btn_edit_score;
      TextView btnEditScore = ViewBindings.findChildViewById(rootView, id);
      if (btnEditScore == null) {
        break missingId;
      }

      id = R.id.btn_finish_deduction;
      // Optional like the two close buttons, so it is fetched without a break.
      Button btnFinishDeduction = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_save_score;
      MaterialButton btnSaveScore = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveScore == null) {
        break missingId;
      }

      id = R.id.btn_undo;
      ImageView btnUndo = ViewBindings.findChildViewById(rootView, id);

      id = R.id.deduction_buttons_holder;
      // The holder and its upper and lower rows are all optional, so a variant may leave out these
      // wrappers and still bind as long as it has the four required deduction buttons.
      ConstraintLayout deductionButtonsHolder = ViewBindings.findChildViewById(rootView, id);

      id = R.id.deduction_buttons_lower_layout;
      LinearLayout deductionButtonsLowerLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.deduction_buttons_upper_layout;
      LinearLayout deductionButtonsUpperLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.deduction_finished_overlay;
      // Required; a missing overlay stops binding here even if the views after it exist.
      ConstraintLayout deductionFinishedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (deductionFinishedOverlay == null) {
        break missingId;
      }

      id = R.id.deduction_on_tap_appbar;
      AppBarLayout deductionOnTapAppbar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.deduction_on_tap_appbar_content;
      LinearLayout deductionOnTapAppbarContent = ViewBindings.findChildViewById(rootView, id);

      id = R.id.deduction_on_tap_drarolio_info;
      // Both info views share the EventUploadInfoView type and are optional.
      EventUploadInfoView deductionOnTapDrarolioInfo = ViewBindings.findChildViewById(rootView, id);

      id = R.id.deduction_on_tap_drarolio_info2;
      EventUploadInfoView deductionOnTapDrarolioInfo2 = ViewBindings.findChildViewById(rootView, id);

      // The player view is required, while the toolbar, app bar and drarolio info views around it
      // may be absent.
      id = R.id.deduction_on_tap_player_view;
      ElevienExoPlayerView deductionOnTapPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (deductionOnTapPlayerView == null) {
        break missingId;
      }

      id = R.id.deduction_on_tap_toolbar;
      MaterialToolbar deductionOnTapToolbar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.deduction_on_tap_toolbar_divider;
      View deductionOnTapToolbarDivider = ViewBindings.findChildViewById(rootView, id);

      id = R.id.judgingPinTimelineView;
      // The pin timeline and both judging timelines are required and are checked in that order.
      PinTimelineView judgingPinTimelineView = ViewBindings.findChildViewById(rootView, id);
      if (judgingPinTimelineView == null) {
        break missingId;
      }

      id = R.id.judgingTimelineView;
      JudgingTimelineView judgingTimelineView = ViewBindings.findChildViewById(rootView, id);
      if (judgingTimelineView == null) {
        break missingId;
      }

      id = R.id.judgingTimelineView2;
      JudgingTimelineView judgingTimelineView2 = ViewBindings.findChildViewById(rootView, id);
      if (judgingTimelineView2 == null) {
        break missingId;
      }

      id = R.id.txt_deduct_10_fall;
      TextView txtDeduct10Fall = ViewBindings.findChildViewById(rootView, id);
      if (txtDeduct10Fall == null) {
        break missingId;
      }

      id = R.id.txt_deduct_10_value;
      TextView txtDeduct10Value = ViewBindings.findChildViewById(rootView, id);

      id = R.id.txt_deduction_score;
      TextView txtDeductionScore = ViewBindings.findChildViewById(rootView, id);

      id = R.id.txt_final_score;
      // A missing final score text is reported even if the optional score texts before it are also
      // absent, because only required lookups can break.
      TextView txtFinalScore = ViewBindings.findChildViewById(rootView, id);
      if (txtFinalScore == null) {
        break missingId;
      }

      id = R.id.txt_video_current_position;
      TextView txtVideoCurrentPosition = ViewBindings.findChildViewById(rootView, id);

      id = R.id.txt_video_remaining_progress;
      TextView txtVideoRemainingProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtVideoRemainingProgress == null) {
        break missingId;
      }

      id = R.id.watch_performance_start_overlay;
      // Optional; its absence leaves melmeNiaStartOverlay null without changing which id a later
      // failure reports.
      ConstraintLayout melmeNiaStartOverlay = ViewBindings.findChildViewById(rootView, id);

      id = R.id.txt_total_deduction;
      TextView txtTotalDeduction = ViewBindings.findChildViewById(rootView, id);

      id = R.id.content_layout;
      // Last required lookup; a failure here reports content_layout because id was reassigned just
      // above.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.insets_container;
      // Optional and looked up last, so its absence can never cause an error.
      FrameLayout insetsContainer = ViewBindings.findChildViewById(rootView, id);

      // The cast to View does nothing, so a root of any type works; all 34 child references are
      // passed in the constructor's parameter order.
      return new FragmentDeductionOnTapVideoBinding((View) rootView, btnClose, btnClose2,
          btnDeduct01, btnDeduct03, btnDeduct05, btnDeduct10, btnEditScore, btnFinishDeduction,
          btnSaveScore, btnUndo, deductionButtonsHolder, deductionButtonsLowerLayout,
          deductionButtonsUpperLayout, deductionFinishedOverlay, deductionOnTapAppbar,
          deductionOnTapAppbarContent, deductionOnTapDrarolioInfo, deductionOnTapDrarolioInfo2,
          deductionOnTapPlayerView, deductionOnTapToolbar, deductionOnTapToolbarDivider,
          judgingPinTimelineView, judgingTimelineView, judgingTimelineView2, txtDeduct10Fall,
          txtDeduct10Value, txtDeductionScore, txtFinalScore, txtVideoCurrentPosition,
          txtVideoRemainingProgress, melmeNiaStartOverlay, txtTotalDeduction, contentLayout,
          insetsContainer);
    }
    // Only a required lookup breaks, and each one sets id just before its check, so id here always
    // names the required view that was absent. For example, if btn_deduct_03 and txt_final_score
    // are both missing, the message names btn_deduct_03.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
