package app.wireframe.view;

import android.widget.ScrollView;

public final class ScrollViewDescriptor2 extends FrameDescriptor {

  /**
   * Uses the frame descriptor as parent; getIntendedClass() reports ScrollView instead of it.
   */
  public final Class scrollViewClass = ScrollView.class;

  @Override
  public final Class getIntendedClass() {
    return scrollViewClass;
  }
}
