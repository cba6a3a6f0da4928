/*
 * Binds one contact row, whose OutlinedView root is also exposed as the contactView field. bind
 * takes the root, then finds an icon, a photo, a check box, a name text and a phone-number text in
 * that order, and builds the holder from them. Only the three-argument inflate exists, so every
 * caller supplies the parent and the attach flag. A missing child ends binding with a
 * NullPointerException naming that view's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.outlinedviews.OutlinedView;
import com.elevien.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;

public final class ContactItemBinding implements ViewBinding {
  @NonNull
  private final OutlinedView rootView;

  @NonNull
  public final OutlinedView contactView;

  @NonNull
  public final ImageView contactIsElevien;

  @NonNull
  public final ShapeableImageView contactPhoto;

  @NonNull
  public final MaterialCheckBox contactSelectedCb;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneNumberText;

  private ContactItemBinding(@NonNull OutlinedView rootView, @NonNull OutlinedView contactView,
      @NonNull ImageView registeredContactIcon, @NonNull ShapeableImageView photo,
      @NonNull MaterialCheckBox selectedCheckBox, @NonNull TextView nameText,
      @NonNull TextView phoneNumberText) {
    this.rootView = rootView;
    this.contactView = contactView;
    this.contactIsElevien = registeredContactIcon;
    this.contactPhoto = photo;
    this.contactSelectedCb = selectedCheckBox;
    this.nameText = nameText;
    this.phoneNumberText = phoneNumberText;
  }

  @Override
  @NonNull
  public OutlinedView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and attached by hand, so attachToParent set to true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactItemBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its ID.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not an OutlinedView throws
      // ClassCastException even when every child is present. The same object is later passed as
      // both root and contactView, so getRoot() and contactView return one view.
      OutlinedView contactView = (OutlinedView) rootView;

      // The icon found here is stored in the field contactIsElevien, even though the local and
      // constructor parameter are named registeredContactIcon; callers see only the field name.
      id = R.id.contact_is_elevien;
      ImageView registeredContactIcon = ViewBindings.findChildViewById(rootView, id);
      if (registeredContactIcon == null) {
        break missingId;
      }

      id = R.id.contact_photo;
      ShapeableImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.contact_selected_cb;
      MaterialCheckBox selectedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectedCheckBox == null) {
        break missingId;
      }

      // The name and phone-number texts are looked up last, so a missing check box is reported
      // before either of them is checked.
      id = R.id.txt_contact_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.txt_contact_phone_number;
      TextView phoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
        break missingId;
      }

      return new ContactItemBinding((OutlinedView) rootView, contactView, registeredContactIcon,
          photo, selectedCheckBox, nameText, phoneNumberText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
