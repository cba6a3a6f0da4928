package app.wireframe.view;

import android.widget.ViewAnimator;

/**
 * Non-final so DialogViewAnimatorDescriptor can report its own class from getIntendedClass().
 */
public class ViewAnimatorDescriptor extends FrameDescriptor {

  public final Class viewAnimatorClass = ViewAnimator.class;

  @Override
  public Class getIntendedClass() {
    return viewAnimatorClass;
  }
}
