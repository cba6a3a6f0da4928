/*
 * Gives typed access to every view of the recorder screen layout that the code requires. inflate
 * builds the view tree from R.layout.fragment_recorder, optionally adds it to a parent, then
 * passes the root to bind. bind looks up each required child id in turn, keeping the id being
 * tried in one local so a failure can name it, and either builds a binding holding all the views
 * or throws. The resulting object only holds references: it changes no view state, sets no
 * listeners or adapters, and starts no camera.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.TagButtonView;
import com.elevien.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Implements the ViewBinding contract, so getRoot is the one view a host attaches or returns.
 * There is one final field per required view, and the private constructor means an instance can
 * come only from bind, either directly or through inflate.
 */
public final class RecorderFragmentBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is the same object passed to bind, after bind
   * casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, this is assigned once in the constructor and is non-null on any
   * instance, because bind throws instead of constructing when any lookup returns null.
   */
  @NonNull
  public final MaterialButton allowCameraAccessBtn;

  /**
   * For layout containers like this one, visibility and position are whatever the inflated layout
   * sets. Binding reads nothing from the view and changes nothing on it.
   */
  @NonNull
  public final ConstraintLayout apparatusDrarolioLayout;

  @NonNull
  public final ImageView apparatusIconIv;

  @NonNull
  public final ConstraintLayout apparatusPickedLayout;

  @NonNull
  public final ConstraintLayout apparatusRecyclerLayout;

  /**
   * A RecyclerView shows no items until an adapter and a layout manager are set on it, and this
   * class sets neither. The same holds for gymnastsRv.
   */
  @NonNull
  public final RecyclerView apparatusRv;

  @NonNull
  public final TextView apparatusTextView;

  @NonNull
  public final ImageView apparatusWidgetChevronIcon;

  @NonNull
  public final ImageView cameraPermissionIcon;

  @NonNull
  public final ConstraintLayout cameraPermissionRequiredLayout;

  @NonNull
  public final TextView cameraPermissionSubtitle;

  @NonNull
  public final TextView cameraPermissionTitle;

  @NonNull
  public final ImageButton closeApparatusPickerBtn;

  @NonNull
  public final ImageButton closeDrarolioPickerBtn;

  @NonNull
  public final ImageButton closeScreenBtn;

  @NonNull
  public final TextView contestantApparatusNameTv;

  @NonNull
  public final ImageView contestantApparatusIv;

  @NonNull
  public final ConstraintLayout contestantInfoLayout;

  @NonNull
  public final TextView contestantNameTv;

  @NonNull
  public final MaterialButton declineCameraAccessBtn;

  @NonNull
  public final TextView drarolioAdditionalTextView;

  @NonNull
  public final ImageView drarolioIconIv;

  @NonNull
  public final ConstraintLayout drarolioPickedLayout;

  @NonNull
  public final TextView drarolioPickerTitleTxt;

  @NonNull
  public final ConstraintLayout drarolioRecyclerLayout;

  @NonNull
  public final TextView drarolioTextView;

  @NonNull
  public final ImageView drarolioWidgetChevronIcon;

  /**
   * This is the second list in the layout, after apparatusRv, so the two RecyclerView fields must
   * not be mixed up when wiring adapters.
   */
  @NonNull
  public final RecyclerView gymnastsRv;

  @NonNull
  public final TextView latestDrarolioRecorderTxt;

  /**
   * TagButtonView is a custom view type from a library. bind treats it like any other view: it
   * finds the view by id and casts it to this type. parkourBtn and wagBtn work the same way.
   */
  @NonNull
  public final TagButtonView magBtn;

  @NonNull
  public final TextView notFinishedYetTxt;

  @NonNull
  public final ConstraintLayout orientationWarning;

  @NonNull
  public final TagButtonView parkourBtn;

  @NonNull
  public final ImageButton pauseResumeRecordingBtn;

  @NonNull
  public final TextView recordNextTxt;

  @NonNull
  public final TextView recordingTotalTimeTv;

  @NonNull
  public final TextView resumeTxt;

  @NonNull
  public final ConstraintLayout savedDrarolioOnLayout;

  @NonNull
  public final TextView savedDrarolioOnTxt;

  @NonNull
  public final ImageButton searchDrarolioBtn;

  @NonNull
  public final ImageView silhouetteApparatusIcon;

  @NonNull
  public final ImageButton silhouetteBtn;

  @NonNull
  public final ConstraintLayout silhouetteDrarolioLayout;

  @NonNull
  public final TextView silhouetteDrarolioText;

  @NonNull
  public final ConstraintLayout silhouetteLayout;

  @NonNull
  public final ImageView silhouetteOnboardingIv;

  @NonNull
  public final TextView silhouetteRecordingNextText;

  @NonNull
  public final TextView silhouetteText;

  @NonNull
  public final ImageButton stopStartRecordingBtn;

  @NonNull
  public final TextView timerTxt;

  @NonNull
  public final TextView titleApparatus;

  /**
   * Held as the group container, so checked-state queries and listeners go through this object. No
   * member buttons are fetched through it here.
   */
  @NonNull
  public final MaterialButtonToggleGroup toggleButtons;

  /**
   * This is a TextView rather than a button. This class attaches no click listener to it or to any
   * other view.
   */
  @NonNull
  public final TextView vaultMessageDismiss;

  @NonNull
  public final ImageView vaultMessageInfoIcon;

  @NonNull
  public final ConstraintLayout vaultMessageLayout;

  @NonNull
  public final TextView vaultMessageText;

  @NonNull
  public final ConstraintLayout videoPausedWarning;

  @NonNull
  public final TextView videoResumedTxt;

  @NonNull
  public final ConstraintLayout videoResumedWarning;

  /**
   * This is a CameraX PreviewView. It displays frames only once a camera preview is connected to
   * it, and nothing in this class does that.
   */
  @NonNull
  public final PreviewView viewFinder;

  @NonNull
  public final TagButtonView wagBtn;

  /**
   * Parameters are positional and match the argument list in bind one for one. Many neighbours
   * share a type, such as the ConstraintLayout and TextView runs, so swapping two of them still
   * compiles but binds the wrong view to a field.
   */
  private RecorderFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton allowCameraAccessBtn,
      @NonNull ConstraintLayout apparatusDrarolioLayout, @NonNull ImageView apparatusIconIv,
      @NonNull ConstraintLayout apparatusPickedLayout,
      @NonNull ConstraintLayout apparatusRecyclerLayout, @NonNull RecyclerView apparatusRv,
      @NonNull TextView apparatusTextView, @NonNull ImageView apparatusWidgetChevronIcon,
      @NonNull ImageView cameraPermissionIcon,
      @NonNull ConstraintLayout cameraPermissionRequiredLayout,
      @NonNull TextView cameraPermissionSubtitle, @NonNull TextView cameraPermissionTitle,
      @NonNull ImageButton closeApparatusPickerBtn, @NonNull ImageButton closeDrarolioPickerBtn,
      @NonNull ImageButton closeScreenBtn, @NonNull TextView contestantApparatusNameTv,
      @NonNull ImageView contestantApparatusIv, @NonNull ConstraintLayout contestantInfoLayout,
      @NonNull TextView contestantNameTv, @NonNull MaterialButton declineCameraAccessBtn,
      @NonNull TextView drarolioAdditionalTextView, @NonNull ImageView drarolioIconIv,
      @NonNull ConstraintLayout drarolioPickedLayout, @NonNull TextView drarolioPickerTitleTxt,
      @NonNull ConstraintLayout drarolioRecyclerLayout, @NonNull TextView drarolioTextView,
      @NonNull ImageView drarolioWidgetChevronIcon, @NonNull RecyclerView gymnastsRv,
      @NonNull TextView latestDrarolioRecorderTxt, @NonNull TagButtonView magBtn,
      @NonNull TextView notFinishedYetTxt, @NonNull ConstraintLayout orientationWarning,
      @NonNull TagButtonView parkourBtn, @NonNull ImageButton pauseResumeRecordingBtn,
      @NonNull TextView recordNextTxt, @NonNull TextView recordingTotalTimeTv,
      @NonNull TextView resumeTxt, @NonNull ConstraintLayout savedDrarolioOnLayout,
      @NonNull TextView savedDrarolioOnTxt, @NonNull ImageButton searchDrarolioBtn,
      @NonNull ImageView silhouetteApparatusIcon, @NonNull ImageButton silhouetteBtn,
      @NonNull ConstraintLayout silhouetteDrarolioLayout, @NonNull TextView silhouetteDrarolioText,
      @NonNull ConstraintLayout silhouetteLayout, @NonNull ImageView silhouetteOnboardingIv,
      @NonNull TextView silhouetteRecordingNextText, @NonNull TextView silhouetteText,
      @NonNull ImageButton stopStartRecordingBtn, @NonNull TextView timerTxt,
      @NonNull TextView titleApparatus, @NonNull MaterialButtonToggleGroup toggleButtons,
      @NonNull TextView vaultMessageDismiss, @NonNull ImageView vaultMessageInfoIcon,
      @NonNull ConstraintLayout vaultMessageLayout, @NonNull TextView vaultMessageText,
      @NonNull ConstraintLayout videoPausedWarning, @NonNull TextView videoResumedTxt,
      @NonNull ConstraintLayout videoResumedWarning, @NonNull PreviewView viewFinder,
      @NonNull TagButtonView wagBtn) {
    // Stores the root so getRoot can return it. Each following line copies one parameter into the
    // field of the same name, and none of them checks for null; non-null values are guaranteed
    // only by bind's checks.
    this.rootView = rootView;
    this.allowCameraAccessBtn = allowCameraAccessBtn;
    this.apparatusDrarolioLayout = apparatusDrarolioLayout;
    this.apparatusIconIv = apparatusIconIv;
    this.apparatusPickedLayout = apparatusPickedLayout;
    this.apparatusRecyclerLayout = apparatusRecyclerLayout;
    this.apparatusRv = apparatusRv;
    this.apparatusTextView = apparatusTextView;
    this.apparatusWidgetChevronIcon = apparatusWidgetChevronIcon;
    this.cameraPermissionIcon = cameraPermissionIcon;
    this.cameraPermissionRequiredLayout = cameraPermissionRequiredLayout;
    this.cameraPermissionSubtitle = cameraPermissionSubtitle;
    this.cameraPermissionTitle = cameraPermissionTitle;
    this.closeApparatusPickerBtn = closeApparatusPickerBtn;
    this.closeDrarolioPickerBtn = closeDrarolioPickerBtn;
    this.closeScreenBtn = closeScreenBtn;
    this.contestantApparatusNameTv = contestantApparatusNameTv;
    this.contestantApparatusIv = contestantApparatusIv;
    this.contestantInfoLayout = contestantInfoLayout;
    this.contestantNameTv = contestantNameTv;
    this.declineCameraAccessBtn = declineCameraAccessBtn;
    this.drarolioAdditionalTextView = drarolioAdditionalTextView;
    this.drarolioIconIv = drarolioIconIv;
    this.drarolioPickedLayout = drarolioPickedLayout;
    this.drarolioPickerTitleTxt = drarolioPickerTitleTxt;
    this.drarolioRecyclerLayout = drarolioRecyclerLayout;
    this.drarolioTextView = drarolioTextView;
    this.drarolioWidgetChevronIcon = drarolioWidgetChevronIcon;
    this.gymnastsRv = gymnastsRv;
    this.latestDrarolioRecorderTxt = latestDrarolioRecorderTxt;
    this.magBtn = magBtn;
    this.notFinishedYetTxt = notFinishedYetTxt;
    this.orientationWarning = orientationWarning;
    this.parkourBtn = parkourBtn;
    this.pauseResumeRecordingBtn = pauseResumeRecordingBtn;
    this.recordNextTxt = recordNextTxt;
    this.recordingTotalTimeTv = recordingTotalTimeTv;
    this.resumeTxt = resumeTxt;
    this.savedDrarolioOnLayout = savedDrarolioOnLayout;
    this.savedDrarolioOnTxt = savedDrarolioOnTxt;
    this.searchDrarolioBtn = searchDrarolioBtn;
    this.silhouetteApparatusIcon = silhouetteApparatusIcon;
    this.silhouetteBtn = silhouetteBtn;
    this.silhouetteDrarolioLayout = silhouetteDrarolioLayout;
    this.silhouetteDrarolioText = silhouetteDrarolioText;
    this.silhouetteLayout = silhouetteLayout;
    this.silhouetteOnboardingIv = silhouetteOnboardingIv;
    this.silhouetteRecordingNextText = silhouetteRecordingNextText;
    this.silhouetteText = silhouetteText;
    this.stopStartRecordingBtn = stopStartRecordingBtn;
    this.timerTxt = timerTxt;
    this.titleApparatus = titleApparatus;
    this.toggleButtons = toggleButtons;
    this.vaultMessageDismiss = vaultMessageDismiss;
    this.vaultMessageInfoIcon = vaultMessageInfoIcon;
    this.vaultMessageLayout = vaultMessageLayout;
    this.vaultMessageText = vaultMessageText;
    this.videoPausedWarning = videoPausedWarning;
    this.videoResumedTxt = videoResumedTxt;
    this.videoResumedWarning = videoResumedWarning;
    this.viewFinder = viewFinder;
    this.wagBtn = wagBtn;
  }

  /**
   * Returns the narrowed ConstraintLayout type instead of plain View, so callers can use
   * ConstraintLayout methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always returns the same instance for the life of this binding.
    return rootView;
  }

  /**
   * Inflates the layout and binds it in one step. If the layout lacks a required view, this fails
   * with the same exception as bind.
   */
  @NonNull
  public static RecorderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build LayoutParams for the root
    // from the layout's attributes, without adding the root yet. Passing null parent yields a root
    // with no such LayoutParams.
    View root = inflater.inflate(R.layout.fragment_recorder, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    // For example, inflate(inflater, container, true) adds the root as container's last child,
    // while inflate(inflater, container, false) leaves the root detached for the host to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws while the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Checks that every required id resolves to a child of rootView and returns a binding holding
   * them all. If any id is missing, it throws NullPointerException naming that id. rootView must
   * be the root of this layout or a view with the same ids.
   */
  @NonNull
  public static RecorderFragmentBinding bind(@NonNull View rootView) {
    // This one variable is shared by every lookup below. It is updated before each search, so when
    // a search fails it still holds the id of the view that was not found, which the error message
    // then uses.
    int id;
    // The labeled block separates success from failure. Every null result does break missingId and
    // lands on the error lines after the block, while success returns from inside the block. So
    // the code after the block runs only when some view is missing.
    missingId: {
      // Lookups run in alphabetical order of field name. That order decides which id is reported
      // when several are missing: if both timer_txt and wag_btn were absent, the message would
      // name timer_txt, because the search stops at the first null.
      id = R.id.allow_camera_access_btn;
      // The generic result of findChildViewById takes its type from this variable. A view with
      // this id but a different class in the layout raises ClassCastException here rather than
      // returning null, and so never reaches the missing-id message.
      MaterialButton allowCameraAccessBtn = ViewBindings.findChildViewById(rootView, id);
      if (allowCameraAccessBtn == null) {
        break missingId;
      }

      id = R.id.apparatus_drarolio_layout;
      ConstraintLayout apparatusDrarolioLayout = ViewBindings.findChildViewById(rootView, id);
      if (apparatusDrarolioLayout == null) {
        break missingId;
      }

      id = R.id.apparatus_icon_iv;
      ImageView apparatusIconIv = ViewBindings.findChildViewById(rootView, id);
      if (apparatusIconIv == null) {
        break missingId;
      }

      id = R.id.apparatus_picked_layout;
      ConstraintLayout apparatusPickedLayout = ViewBindings.findChildViewById(rootView, id);
      if (apparatusPickedLayout == null) {
        break missingId;
      }

      id = R.id.apparatus_recycler_layout;
      ConstraintLayout apparatusRecyclerLayout = ViewBindings.findChildViewById(rootView, id);
      if (apparatusRecyclerLayout == null) {
        break missingId;
      }

      id = R.id.apparatus_rv;
      RecyclerView apparatusRv = ViewBindings.findChildViewById(rootView, id);
      if (apparatusRv == null) {
        break missingId;
      }

      id = R.id.apparatus_text_view;
      TextView apparatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (apparatusTextView == null) {
        break missingId;
      }

      id = R.id.apparatus_widget_chevron_icon;
      ImageView apparatusWidgetChevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (apparatusWidgetChevronIcon == null) {
        break missingId;
      }

      id = R.id.camera_permission_icon;
      ImageView cameraPermissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionIcon == null) {
        break missingId;
      }

      id = R.id.camera_permission_required_layout;
      ConstraintLayout cameraPermissionRequiredLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionRequiredLayout == null) {
        break missingId;
      }

      id = R.id.camera_permission_subtitle;
      TextView cameraPermissionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionSubtitle == null) {
        break missingId;
      }

      id = R.id.camera_permission_title;
      TextView cameraPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionTitle == null) {
        break missingId;
      }

      id = R.id.close_apparatus_picker_btn;
      ImageButton closeApparatusPickerBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeApparatusPickerBtn == null) {
        break missingId;
      }

      id = R.id.close_drarolio_picker_btn;
      ImageButton closeDrarolioPickerBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeDrarolioPickerBtn == null) {
        break missingId;
      }

      id = R.id.close_screen_btn;
      ImageButton closeScreenBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeScreenBtn == null) {
        break missingId;
      }

      // The resource id is spelled conestant_apparatus_name_tv, while the field is
      // contestantApparatusNameTv. Renaming the id in the layout requires changing this reference
      // too.
      id = R.id.conestant_apparatus_name_tv;
      TextView contestantApparatusNameTv = ViewBindings.findChildViewById(rootView, id);
      if (contestantApparatusNameTv == null) {
        break missingId;
      }

      id = R.id.contestant_apparatus_iv;
      ImageView contestantApparatusIv = ViewBindings.findChildViewById(rootView, id);
      if (contestantApparatusIv == null) {
        break missingId;
      }

      id = R.id.contestant_info_layout;
      ConstraintLayout contestantInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (contestantInfoLayout == null) {
        break missingId;
      }

      id = R.id.contestant_name_tv;
      TextView contestantNameTv = ViewBindings.findChildViewById(rootView, id);
      if (contestantNameTv == null) {
        break missingId;
      }

      id = R.id.decline_camera_access_btn;
      MaterialButton declineCameraAccessBtn = ViewBindings.findChildViewById(rootView, id);
      if (declineCameraAccessBtn == null) {
        break missingId;
      }

      id = R.id.drarolio_additional_text_view;
      TextView drarolioAdditionalTextView = ViewBindings.findChildViewById(rootView, id);
      if (drarolioAdditionalTextView == null) {
        break missingId;
      }

      id = R.id.drarolio_icon_iv;
      ImageView drarolioIconIv = ViewBindings.findChildViewById(rootView, id);
      if (drarolioIconIv == null) {
        break missingId;
      }

      id = R.id.drarolio_picked_layout;
      ConstraintLayout drarolioPickedLayout = ViewBindings.findChildViewById(rootView, id);
      if (drarolioPickedLayout == null) {
        break missingId;
      }

      id = R.id.drarolio_picker_title_txt;
      TextView drarolioPickerTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (drarolioPickerTitleTxt == null) {
        break missingId;
      }

      id = R.id.drarolio_recycler_layout;
      ConstraintLayout drarolioRecyclerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drarolioRecyclerLayout == null) {
        break missingId;
      }

      id = R.id.drarolio_text_view;
      TextView drarolioTextView = ViewBindings.findChildViewById(rootView, id);
      if (drarolioTextView == null) {
        break missingId;
      }

      id = R.id.drarolio_widget_chevron_icon;
      ImageView drarolioWidgetChevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (drarolioWidgetChevronIcon == null) {
        break missingId;
      }

      // After a lookup succeeds, the local is used only as an argument to the constructor at the
      // end. Each step lets the next one run, and nothing is read from a view before the binding
      // exists.
      id = R.id.gymnasts_rv;
      RecyclerView gymnastsRv = ViewBindings.findChildViewById(rootView, id);
      if (gymnastsRv == null) {
        break missingId;
      }

      id = R.id.latest_drarolio_recorder_txt;
      TextView latestDrarolioRecorderTxt = ViewBindings.findChildViewById(rootView, id);
      if (latestDrarolioRecorderTxt == null) {
        break missingId;
      }

      // This reference needs the found view to be a TagButtonView or a subclass of it, in line
      // with the cast rule on the lookups above.
      id = R.id.mag_btn;
      TagButtonView magBtn = ViewBindings.findChildViewById(rootView, id);
      if (magBtn == null) {
        break missingId;
      }

      id = R.id.not_finished_yet_txt;
      TextView notFinishedYetTxt = ViewBindings.findChildViewById(rootView, id);
      if (notFinishedYetTxt == null) {
        break missingId;
      }

      id = R.id.orientation_warning;
      ConstraintLayout orientationWarning = ViewBindings.findChildViewById(rootView, id);
      if (orientationWarning == null) {
        break missingId;
      }

      id = R.id.parkour_btn;
      TagButtonView parkourBtn = ViewBindings.findChildViewById(rootView, id);
      if (parkourBtn == null) {
        break missingId;
      }

      id = R.id.pause_resume_recording_btn;
      ImageButton pauseResumeRecordingBtn = ViewBindings.findChildViewById(rootView, id);
      if (pauseResumeRecordingBtn == null) {
        break missingId;
      }

      id = R.id.record_next_txt;
      TextView recordNextTxt = ViewBindings.findChildViewById(rootView, id);
      if (recordNextTxt == null) {
        break missingId;
      }

      id = R.id.recording_total_time_tv;
      TextView recordingTotalTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (recordingTotalTimeTv == null) {
        break missingId;
      }

      id = R.id.resume_txt;
      TextView resumeTxt = ViewBindings.findChildViewById(rootView, id);
      if (resumeTxt == null) {
        break missingId;
      }

      id = R.id.saved_drarolio_on_layout;
      ConstraintLayout savedDrarolioOnLayout = ViewBindings.findChildViewById(rootView, id);
      if (savedDrarolioOnLayout == null) {
        break missingId;
      }

      id = R.id.saved_drarolio_on_txt;
      TextView savedDrarolioOnTxt = ViewBindings.findChildViewById(rootView, id);
      if (savedDrarolioOnTxt == null) {
        break missingId;
      }

      // The resource id has a double underscore, search_drarolio__btn, while the field is
      // searchDrarolioBtn. Both must change together.
      id = R.id.search_drarolio__btn;
      ImageButton searchDrarolioBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchDrarolioBtn == null) {
        break missingId;
      }

      id = R.id.silhouette_apparatus_icon;
      ImageView silhouetteApparatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (silhouetteApparatusIcon == null) {
        break missingId;
      }

      id = R.id.silhouette_btn;
      ImageButton silhouetteBtn = ViewBindings.findChildViewById(rootView, id);
      if (silhouetteBtn == null) {
        break missingId;
      }

      id = R.id.silhouette_drarolio_layout;
      ConstraintLayout silhouetteDrarolioLayout = ViewBindings.findChildViewById(rootView, id);
      if (silhouetteDrarolioLayout == null) {
        break missingId;
      }

      id = R.id.silhouette_drarolio_text;
      TextView silhouetteDrarolioText = ViewBindings.findChildViewById(rootView, id);
      if (silhouetteDrarolioText == null) {
        break missingId;
      }

      id = R.id.silhouette_layout;
      ConstraintLayout silhouetteLayout = ViewBindings.findChildViewById(rootView, id);
      if (silhouetteLayout == null) {
        break missingId;
      }

      id = R.id.silhouette_onboarding_iv;
      ImageView silhouetteOnboardingIv = ViewBindings.findChildViewById(rootView, id);
      if (silhouetteOnboardingIv == null) {
        break missingId;
      }

      id = R.id.silhouette_recording_next_text;
      TextView silhouetteRecordingNextText = ViewBindings.findChildViewById(rootView, id);
      if (silhouetteRecordingNextText == null) {
        break missingId;
      }

      id = R.id.silhouette_text;
      TextView silhouetteText = ViewBindings.findChildViewById(rootView, id);
      if (silhouetteText == null) {
        break missingId;
      }

      id = R.id.stop_start_recording_btn;
      ImageButton stopStartRecordingBtn = ViewBindings.findChildViewById(rootView, id);
      if (stopStartRecordingBtn == null) {
        break missingId;
      }

      id = R.id.timer_txt;
      TextView timerTxt = ViewBindings.findChildViewById(rootView, id);
      if (timerTxt == null) {
        break missingId;
      }

      id = R.id.title_apparatus;
      TextView titleApparatus = ViewBindings.findChildViewById(rootView, id);
      if (titleApparatus == null) {
        break missingId;
      }

      // The variable's type is MaterialButtonToggleGroup, so the view with this id in the layout
      // must be that group class. A plain container with the same id would fail the cast instead
      // of returning null.
      id = R.id.toggle_buttons;
      MaterialButtonToggleGroup toggleButtons = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtons == null) {
        break missingId;
      }

      id = R.id.vault_message_dismiss;
      TextView vaultMessageDismiss = ViewBindings.findChildViewById(rootView, id);
      if (vaultMessageDismiss == null) {
        break missingId;
      }

      id = R.id.vault_message_info_icon;
      ImageView vaultMessageInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (vaultMessageInfoIcon == null) {
        break missingId;
      }

      id = R.id.vault_message_layout;
      ConstraintLayout vaultMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (vaultMessageLayout == null) {
        break missingId;
      }

      id = R.id.vault_message_text;
      TextView vaultMessageText = ViewBindings.findChildViewById(rootView, id);
      if (vaultMessageText == null) {
        break missingId;
      }

      id = R.id.video_paused_warning;
      ConstraintLayout videoPausedWarning = ViewBindings.findChildViewById(rootView, id);
      if (videoPausedWarning == null) {
        break missingId;
      }

      id = R.id.video_resumed_txt;
      TextView videoResumedTxt = ViewBindings.findChildViewById(rootView, id);
      if (videoResumedTxt == null) {
        break missingId;
      }

      id = R.id.video_resumed_warning;
      ConstraintLayout videoResumedWarning = ViewBindings.findChildViewById(rootView, id);
      if (videoResumedWarning == null) {
        break missingId;
      }

      // Unlike the other ids, this one is camelCase (viewFinder) rather than snake_case. Renaming
      // it in the layout requires renaming R.id.viewFinder here.
      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      id = R.id.wag_btn;
      TagButtonView wagBtn = ViewBindings.findChildViewById(rootView, id);
      if (wagBtn == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups have passed. A root of
      // another type with all children present therefore throws ClassCastException rather than the
      // missing-view error. The arguments must follow the constructor's parameter order exactly.
      return new RecorderFragmentBinding((ConstraintLayout) rootView, allowCameraAccessBtn,
          apparatusDrarolioLayout, apparatusIconIv, apparatusPickedLayout, apparatusRecyclerLayout,
          apparatusRv, apparatusTextView, apparatusWidgetChevronIcon, cameraPermissionIcon,
          cameraPermissionRequiredLayout, cameraPermissionSubtitle, cameraPermissionTitle,
          closeApparatusPickerBtn, closeDrarolioPickerBtn, closeScreenBtn, contestantApparatusNameTv,
          contestantApparatusIv, contestantInfoLayout, contestantNameTv, declineCameraAccessBtn,
          drarolioAdditionalTextView, drarolioIconIv, drarolioPickedLayout, drarolioPickerTitleTxt,
          drarolioRecyclerLayout, drarolioTextView, drarolioWidgetChevronIcon, gymnastsRv,
          latestDrarolioRecorderTxt, magBtn, notFinishedYetTxt, orientationWarning, parkourBtn,
          pauseResumeRecordingBtn, recordNextTxt, recordingTotalTimeTv, resumeTxt,
          savedDrarolioOnLayout, savedDrarolioOnTxt, searchDrarolioBtn, silhouetteApparatusIcon,
          silhouetteBtn, silhouetteDrarolioLayout, silhouetteDrarolioText, silhouetteLayout,
          silhouetteOnboardingIv, silhouetteRecordingNextText, silhouetteText, stopStartRecordingBtn,
          timerTxt, titleApparatus, toggleButtons, vaultMessageDismiss, vaultMessageInfoIcon,
          vaultMessageLayout, vaultMessageText, videoPausedWarning, videoResumedTxt,
          videoResumedWarning, viewFinder, wagBtn);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form. This
    // gives a readable message instead of an integer. For example, if camera_permission_title were
    // missing, the entry part would be camera_permission_title.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown on purpose, so a layout that lacks a required view fails at
    // bind time rather than later at some field access. The message is the fixed prefix followed
    // by the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
