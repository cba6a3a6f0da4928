/*
 * Binds the fragment_remote_recording_pairing layout. Its ScrollView holds pairing, unpair and
 * resume buttons, pairing info and PIN texts, pitch images, titles, a waiting-for-connection text
 * and an included toolbar. inflate creates the tree and hands it to bind, which resolves fifteen
 * children in a fixed order and wraps the toolbar child in its own ToolbarProgressBinding. On the
 * first missing child, bind throws with that id's resource name; otherwise it returns a binding
 * whose fields keep the found views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.ButtonView;
import com.elevien.R;

public final class RalriBexPairingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ButtonView pairDeviceBtn;

  @NonNull
  public final TextView pairingInfoBottom;

  @NonNull
  public final LinearLayout pairingInfoContainer;

  @NonNull
  public final TextView pairingInfoTop;

  @NonNull
  public final LinearLayout pairingPinContainer;

  @NonNull
  public final TextView pairingPinContent;

  @NonNull
  public final TextView pairingPinTitle;

  @NonNull
  public final ImageView pitchBackground;

  @NonNull
  public final ImageView pitchLogo;

  @NonNull
  public final ButtonView resumeBtn;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Holds a nested binding rather than a View, so the toolbar's own children are reached through
   * this field.
   */
  @NonNull
  public final ToolbarProgressBinding toolbarLayout;

  @NonNull
  public final ButtonView unpairDeviceBtn;

  @NonNull
  public final TextView waitingForConnection;

  private RalriBexPairingBinding(@NonNull ScrollView rootView,
      @NonNull ButtonView pairDeviceButton, @NonNull TextView pairingInfoBottom,
      @NonNull LinearLayout pairingInfoContainer, @NonNull TextView pairingInfoTop,
      @NonNull LinearLayout pairingPinContainer, @NonNull TextView pairingPinContent,
      @NonNull TextView pairingPinTitle, @NonNull ImageView pitchBackground,
      @NonNull ImageView pitchLogo, @NonNull ButtonView resumeButton,
      @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull ToolbarProgressBinding toolbarLayout, @NonNull ButtonView unpairDeviceButton,
      @NonNull TextView waitingForConnection) {
    this.rootView = rootView;
    this.pairDeviceBtn = pairDeviceButton;
    this.pairingInfoBottom = pairingInfoBottom;
    this.pairingInfoContainer = pairingInfoContainer;
    this.pairingInfoTop = pairingInfoTop;
    this.pairingPinContainer = pairingPinContainer;
    this.pairingPinContent = pairingPinContent;
    this.pairingPinTitle = pairingPinTitle;
    this.pitchBackground = pitchBackground;
    this.pitchLogo = pitchLogo;
    this.resumeBtn = resumeButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.toolbarLayout = toolbarLayout;
    this.unpairDeviceBtn = unpairDeviceButton;
    this.waitingForConnection = waitingForConnection;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RalriBexPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The view is added afterwards if attachToParent is
    // true, so bind always gets the ScrollView root.
    View root = inflater.inflate(R.layout.fragment_remote_recording_pairing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RalriBexPairingBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the throw after the block, with id naming
    // the view that was missing.
    missingId: {
      id = R.id.pairDeviceBtn;
      ButtonView pairDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (pairDeviceButton == null) {
        break missingId;
      }

      id = R.id.pairing_info_bottom;
      TextView pairingInfoBottom = ViewBindings.findChildViewById(rootView, id);
      if (pairingInfoBottom == null) {
        break missingId;
      }

      id = R.id.pairing_info_container;
      LinearLayout pairingInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (pairingInfoContainer == null) {
        break missingId;
      }

      id = R.id.pairing_info_top;
      TextView pairingInfoTop = ViewBindings.findChildViewById(rootView, id);
      if (pairingInfoTop == null) {
        break missingId;
      }

      id = R.id.pairingPinContainer;
      LinearLayout pairingPinContainer = ViewBindings.findChildViewById(rootView, id);
      if (pairingPinContainer == null) {
        break missingId;
      }

      id = R.id.pairingPinContent;
      TextView pairingPinContent = ViewBindings.findChildViewById(rootView, id);
      if (pairingPinContent == null) {
        break missingId;
      }

      id = R.id.pairingPinTitle;
      TextView pairingPinTitle = ViewBindings.findChildViewById(rootView, id);
      if (pairingPinTitle == null) {
        break missingId;
      }

      id = R.id.pitch_bg_iv;
      ImageView pitchBackground = ViewBindings.findChildViewById(rootView, id);
      if (pitchBackground == null) {
        break missingId;
      }

      // If both pitch_logo and title_tv are absent, only pitch_logo is reported, because it is
      // checked first.
      id = R.id.pitch_logo;
      ImageView pitchLogo = ViewBindings.findChildViewById(rootView, id);
      if (pitchLogo == null) {
        break missingId;
      }

      id = R.id.resumeBtn;
      ButtonView resumeButton = ViewBindings.findChildViewById(rootView, id);
      if (resumeButton == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The toolbar is found as a plain View and checked for null like the others before it is
      // handed to the nested binding.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Any exception thrown inside ToolbarProgressBinding.bind is not caught here and propagates
      // out of this method.
      ToolbarProgressBinding binding_toolbarLayout = ToolbarProgressBinding.bind(toolbarLayout);

      id = R.id.unpairDeviceBtn;
      ButtonView unpairDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (unpairDeviceButton == null) {
        break missingId;
      }

      // This is the last lookup. If every earlier one passed and this one fails, id ends as
      // R.id.waitingForConnection and the message names it.
      id = R.id.waitingForConnection;
      TextView waitingForConnection = ViewBindings.findChildViewById(rootView, id);
      if (waitingForConnection == null) {
        break missingId;
      }

      // Passes the nested toolbar binding, not the raw toolbar View, to the constructor. The cast
      // needs a ScrollView root.
      return new RalriBexPairingBinding((ScrollView) rootView, pairDeviceButton,
          pairingInfoBottom, pairingInfoContainer, pairingInfoTop, pairingPinContainer,
          pairingPinContent, pairingPinTitle, pitchBackground, pitchLogo, resumeButton, subtitleText,
          titleText, binding_toolbarLayout, unpairDeviceButton, waitingForConnection);
    }
    // Runs only after a break, so id is never a lookup that succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
