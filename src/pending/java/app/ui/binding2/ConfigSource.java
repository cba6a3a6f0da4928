package app.ui.binding2;

import app.config.ConfigChange;
import app.config.ConfigValue;

import kotlin.jvm.functions.Function1;

/**
 * Source of a current ConfigValue that also takes a configure function and returns the resulting
 * ConfigChange.
 */
public interface ConfigSource {
   ConfigValue get();
   ConfigChange configure(Function1 configure);
}
