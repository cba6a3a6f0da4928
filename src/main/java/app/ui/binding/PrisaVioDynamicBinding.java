/*
 * Binds the fragment_judge_performance_dynamic screen, a ConstraintLayout with an app bar and
 * toolbar, a ScrollView, the main_scoring_form_holder LinearLayout, a group of slot status views,
 * video play views, and three buttons with a Barrier. inflate builds the screen and passes it to
 * bind. bind resolves fifteen children one after another and throws a NullPointerException naming
 * the first missing id. A returned binding therefore has all fifteen child fields non-null, plus
 * the root exposed by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.ButtonView;
import com.lanrenor.platinumleague.views.SlotStatusTextView;
import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;

public final class PrisaVioDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dnfButton;

  @NonNull
  public final Button dnsButton;

  @NonNull
  public final ButtonView submitButton;

  /**
   * A Barrier is a ConstraintLayout helper view, so it is looked up by id the same way as the
   * others and must be present in the layout.
   */
  @NonNull
  public final Barrier buttonsBarrier;

  /**
   * The field has a main prefix that the constructor parameter scoringFormHolder lacks, but both
   * refer to R.id.main_scoring_form_holder.
   */
  @NonNull
  public final LinearLayout mainScoringFormHolder;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar scorePerformanceToolbar;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The slot status group spans five fields: this container, a progress bar, a wait image, the
   * main status text and an addon SlotStatusTextView. Each is looked up separately, so each must
   * exist in the layout on its own.
   */
  @NonNull
  public final LinearLayout slotStatusContainer;

  @NonNull
  public final ProgressBar slotStatusProgress;

  @NonNull
  public final ImageView slotStatusWait;

  @NonNull
  public final TextView slotStatusText;

  @NonNull
  public final SlotStatusTextView slotStatusAddon;

  /**
   * Typed as LinearLayout, not Button, because the view at R.id.video_play_btn is bound with that
   * class, so only LinearLayout and View methods are available on it.
   */
  @NonNull
  public final LinearLayout videoPlayBtn;

  @NonNull
  public final TextView videoPlayLink;

  private PrisaVioDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dnfButton, @NonNull Button dnsButton, @NonNull ButtonView submitButton,
      @NonNull Barrier buttonsBarrier, @NonNull LinearLayout scoringFormHolder,
      @NonNull AppBarLayout appBar, @NonNull Toolbar toolbar, @NonNull ScrollView scrollView,
      @NonNull LinearLayout slotStatusContainer, @NonNull ProgressBar slotStatusProgress,
      @NonNull ImageView slotStatusWait, @NonNull TextView slotStatusText,
      @NonNull SlotStatusTextView slotStatusAddon, @NonNull LinearLayout videoPlayButton,
      @NonNull TextView videoPlayLink) {
    this.rootView = rootView;
    this.dnfButton = dnfButton;
    this.dnsButton = dnsButton;
    this.submitButton = submitButton;
    this.buttonsBarrier = buttonsBarrier;
    this.mainScoringFormHolder = scoringFormHolder;
    this.appBar = appBar;
    this.scorePerformanceToolbar = toolbar;
    this.scrollView = scrollView;
    this.slotStatusContainer = slotStatusContainer;
    this.slotStatusProgress = slotStatusProgress;
    this.slotStatusWait = slotStatusWait;
    this.slotStatusText = slotStatusText;
    this.slotStatusAddon = slotStatusAddon;
    this.videoPlayBtn = videoPlayButton;
    this.videoPlayLink = videoPlayLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrisaVioDynamicBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen lookups share this labeled block, and each writes id first, so when a lookup returns
    // null and breaks out, id names that view. For example, if every view up to scroll_view is
    // present but slot_status_container is not, nine lookups run, the break fires and the message
    // names slot_status_container.
    missingId: {
      id = R.id.btn_dnf;
      Button dnfButton = ViewBindings.findChildViewById(rootView, id);
      if (dnfButton == null) {
        break missingId;
      }

      id = R.id.btn_dns;
      Button dnsButton = ViewBindings.findChildViewById(rootView, id);
      if (dnsButton == null) {
        break missingId;
      }

      // The id is btn_submit_continue while the field is submitButton, so search the layout by the
      // id, not by the field name.
      id = R.id.btn_submit_continue;
      ButtonView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.buttonsBarrier;
      Barrier buttonsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBarrier == null) {
        break missingId;
      }

      id = R.id.main_scoring_form_holder;
      LinearLayout scoringFormHolder = ViewBindings.findChildViewById(rootView, id);
      if (scoringFormHolder == null) {
        break missingId;
      }

      id = R.id.score_performance_app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.score_performance_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.slot_status_container;
      LinearLayout slotStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (slotStatusContainer == null) {
        break missingId;
      }

      id = R.id.slot_status_progress;
      ProgressBar slotStatusProgress = ViewBindings.findChildViewById(rootView, id);
      if (slotStatusProgress == null) {
        break missingId;
      }

      id = R.id.slot_status_wait;
      ImageView slotStatusWait = ViewBindings.findChildViewById(rootView, id);
      if (slotStatusWait == null) {
        break missingId;
      }

      // The status text ids carry a txt_contestant prefix that the field names slotStatusText and
      // slotStatusAddon drop.
      id = R.id.txt_contestant_slot_status;
      TextView slotStatusText = ViewBindings.findChildViewById(rootView, id);
      if (slotStatusText == null) {
        break missingId;
      }

      id = R.id.txt_contestant_slot_status_addon;
      SlotStatusTextView slotStatusAddon = ViewBindings.findChildViewById(rootView, id);
      if (slotStatusAddon == null) {
        break missingId;
      }

      id = R.id.video_play_btn;
      LinearLayout videoPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayButton == null) {
        break missingId;
      }

      id = R.id.video_play_link;
      TextView videoPlayLink = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayLink == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is reached only after all fifteen lookups succeed. The
      // arguments must follow the constructor's parameter order: dnfButton and dnsButton share a
      // type, as do the three LinearLayouts, so a swap would still compile.
      return new PrisaVioDynamicBinding((ConstraintLayout) rootView, dnfButton, dnsButton,
          submitButton, buttonsBarrier, scoringFormHolder, appBar, toolbar, scrollView,
          slotStatusContainer, slotStatusProgress, slotStatusWait, slotStatusText, slotStatusAddon,
          videoPlayButton, videoPlayLink);
    }
    // getResourceName converts the stored id to package:type/entry text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PrisaVioDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means a non-null parent only supplies layout params. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_judge_performance_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
