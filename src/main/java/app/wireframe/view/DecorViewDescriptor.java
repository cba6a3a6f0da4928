/*
 * Frame descriptor variant whose intended class is PhoneWindow's nested DecorView; the dollar sign
 * names the nested class.
 */
package app.wireframe.view;

import app.ext.ClassLookup;

public final class DecorViewDescriptor extends FrameDescriptor {

  public final Class decorViewClass =
      ClassLookup.load("com.android.internal.policy.impl.PhoneWindow$DecorView");

  @Override
  public final Class getIntendedClass() {
    return decorViewClass;
  }
}
