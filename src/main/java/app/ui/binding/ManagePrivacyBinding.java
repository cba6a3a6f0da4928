/*
 * Binds the fragment_manage_privacy layout. inflate creates the tree and calls bind, which
 * resolves six children by id and wraps one of them, the privacy switcher, in its own
 * PrivacyOptionsBinding. The resulting object holds the root and these views in public final
 * fields. It is built only after all lookups pass; a missing id ends in a NullPointerException
 * that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lanrenor.platinumleague.views.DismissableInfoView;
import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ManagePrivacyBinding implements ViewBinding {
  private final CoordinatorLayout root;

  public final AppBarLayout appBar;

  public final LinearLayout appBarContent;

  public final DismissableInfoView divPrivateSetting;

  public final Toolbar manageEventToolbar;

  public final View toolbarDivider;

  /**
   * Not a view but the nested binding for the switcher subtree, built from the view found at
   * R.id.privacy_switcher.
   */
  public final PrivacyOptionsBinding privacySwitcher;

  /**
   * Parameter privateSetting fills divPrivateSetting and toolbar fills manageEventToolbar; only
   * bind calls this, after checking each argument.
   */
  private ManagePrivacyBinding(CoordinatorLayout root, AppBarLayout appBar,
      LinearLayout appBarContent, DismissableInfoView privateSetting, Toolbar toolbar,
      View toolbarDivider, PrivacyOptionsBinding privacySwitcher) {
    this.root = root;
    this.appBar = appBar;
    this.appBarContent = appBarContent;
    this.divPrivateSetting = privateSetting;
    this.manageEventToolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.privacySwitcher = privacySwitcher;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static ManagePrivacyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so parent only contributes layout params; when attachToParent is true
    // the view is added here, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_manage_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ManagePrivacyBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup, so the failure path after the block reports the first
    // id not found. Reordering these steps changes which id is reported when several are missing.
    missingId: {
      id = R.id.div_private_setting;
      DismissableInfoView privateSetting = (DismissableInfoView) ViewBindings.findChildViewById(rootView, id);
      if (privateSetting == null) {
        break missingId;
      }

      id = R.id.manage_event_appbar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.manage_event_appbar_content;
      LinearLayout appBarContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarContent == null) {
        break missingId;
      }

      id = R.id.manage_event_toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.manage_event_toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.privacy_switcher;
      // Looked up as a plain View; typed access to its contents comes from the nested binding
      // below.
      View privacySwitcher = ViewBindings.findChildViewById(rootView, id);
      if (privacySwitcher == null) {
        break missingId;
      }
      // This is a nested binding, so a view missing inside the switcher throws from
      // PrivacyOptionsBinding.bind rather than here.
      PrivacyOptionsBinding binding_privacySwitcher = PrivacyOptionsBinding.bind(privacySwitcher);

      return new ManagePrivacyBinding((CoordinatorLayout) rootView, appBar, appBarContent,
          privateSetting, toolbar, toolbarDivider, binding_privacySwitcher);
    }
    // Resolves the numeric id to its full resource name so the message is readable; this throws
    // Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
