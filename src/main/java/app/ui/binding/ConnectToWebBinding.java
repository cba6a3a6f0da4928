/*
 * Gives typed access to the seven named child views of the fragment_connect_to_web layout, whose
 * root is a CoordinatorLayout. inflate builds the view tree and hands it to bind. bind looks up
 * each child by id in a fixed order and passes all of them to the private constructor, so an
 * instance exists only when every lookup succeeded. A missing view ends bind with a
 * NullPointerException that names the resource, so no field is ever left null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lanrenor.platinumleague.views.ButtonView;
import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable holders: every field is final and is set once by the constructor, which
 * only bind calls.
 */
public final class ConnectToWebBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull public final AppBarLayout appBar;

  /**
   * Found under R.id.connect_computer_btn, which differs from this field's name.
   */
  @NonNull public final ButtonView connectComputerButton;

  @NonNull public final TextView connectToWebDescription;

  @NonNull public final ImageView connectToWebImage;

  @NonNull public final TextView connectToWebTitle;

  @NonNull public final ConstraintLayout layoutHolder;

  @NonNull public final Toolbar toolbar;

  /**
   * Arguments are stored in the order given, so bind must pass them in this same order.
   */
  private ConnectToWebBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ButtonView connectComputerButton, @NonNull TextView connectToWebDescription,
      @NonNull ImageView connectToWebImage, @NonNull TextView connectToWebTitle,
      @NonNull ConstraintLayout layoutHolder, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.connectComputerButton = connectComputerButton;
    this.connectToWebDescription = connectToWebDescription;
    this.connectToWebImage = connectToWebImage;
    this.connectToWebTitle = connectToWebTitle;
    this.layoutHolder = layoutHolder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root typed as CoordinatorLayout, narrowing the plain View that
    // ViewBinding.getRoot declares.
    return rootView;
  }

  @NonNull
  public static ConnectToWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can still build layout params
    // from it without attaching the view; addView below does the attaching when asked. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_connect_to_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectToWebBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup jumps past the return to the code after this block. id is assigned just
    // before each lookup, so at that point it still holds the id of the view that was not found.
    // With app_bar_layout present and connect_computer_btn absent, id ends as
    // R.id.connect_computer_btn.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.connect_computer_btn;
      ButtonView connectComputerButton = (ButtonView) ViewBindings.findChildViewById(rootView, id);
      if (connectComputerButton == null) {
        break missingId;
      }

      id = R.id.connect_to_web_description;
      TextView connectToWebDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectToWebDescription == null) {
        break missingId;
      }

      id = R.id.connect_to_web_image;
      ImageView connectToWebImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (connectToWebImage == null) {
        break missingId;
      }

      id = R.id.connect_to_web_title;
      TextView connectToWebTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectToWebTitle == null) {
        break missingId;
      }

      id = R.id.layout_holder_cl;
      ConstraintLayout layoutHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHolder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CoordinatorLayout; any other root type makes
      // bind throw ClassCastException rather than the missing-view exception.
      return new ConnectToWebBinding((CoordinatorLayout) rootView, appBar, connectComputerButton,
          connectToWebDescription, connectToWebImage, connectToWebTitle, layoutHolder, toolbar);
    }
    // getResourceName gives the full resource name in package:type/entry form, so the message
    // names the layout id exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
