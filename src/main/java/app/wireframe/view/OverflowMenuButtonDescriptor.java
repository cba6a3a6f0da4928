/*
 * Narrows AppCompatImageViewDescriptor so that the reported class is ActionMenuPresenter's nested
 * OverflowMenuButton, looked up by name.
 */
package app.wireframe.view;

import app.ext.ClassLookup;

public final class OverflowMenuButtonDescriptor
    extends AppCompatImageViewDescriptor {

  /**
   * The parent's AppCompatImageView lookup runs first on construction.
   */
  public final Class overflowMenuButtonClass =
      ClassLookup.load(
          "androidx.appcompat.widget.ActionMenuPresenter$OverflowMenuButton");

  @Override
  public final Class getIntendedClass() {
    return overflowMenuButtonClass;
  }
}
