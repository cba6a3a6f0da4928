/*
 * Binds a one-view item layout whose root is a TextView. bind casts the root and stores it twice,
 * as the root and as letter, so both fields refer to the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elevien.R;

public final class ItemContactsAlphabetLetterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView letter;

  private ItemContactsAlphabetLetterBinding(@NonNull TextView rootView, @NonNull TextView letter) {
    this.rootView = rootView;
    this.letter = letter;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactsAlphabetLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contacts_alphabet_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactsAlphabetLetterBinding bind(@NonNull View rootView) {
    // Rejects null up front. Without this check the cast of null would succeed and the binding
    // would hold a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the letter view.
    TextView letter = (TextView) rootView;

    // A root of any type other than TextView throws ClassCastException.
    return new ItemContactsAlphabetLetterBinding((TextView) rootView, letter);
  }
}
