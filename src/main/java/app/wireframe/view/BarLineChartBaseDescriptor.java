package app.wireframe.view;

import app.ext.ClassLookup;

/**
 * Left open so that subclasses can narrow getIntendedClass() to their own class.
 */
public class BarLineChartBaseDescriptor extends BarChartDescriptor {

  public final Class barLineChartBaseClass =
      ClassLookup.load("com.github.mikephil.charting.charts.BarLineChartBase");

  @Override
  public Class getIntendedClass() {
    return barLineChartBaseClass;
  }
}
