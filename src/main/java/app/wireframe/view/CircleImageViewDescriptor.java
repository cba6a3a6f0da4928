/*
 * Image view descriptor variant whose intended class is the swipe-refresh CircleImageView, looked
 * up by name.
 */
package app.wireframe.view;

import app.ext.ClassLookup;

public final class CircleImageViewDescriptor extends ImageViewDescriptor {

  public final Class circleImageViewClass =
      ClassLookup.load("androidx.swiperefreshlayout.widget.CircleImageView");

  @Override
  public final Class getIntendedClass() {
    return circleImageViewClass;
  }
}
