package app.galbezo;

import com.lanrenor.platinumleague.galbezo.GalbeZoFragment;

/**
 * The component from generatedComponent() is cast to this type so it can inject
 * GalbeZoFragment.
 */
public interface GalbeZoFragmentInjector {
  void inject(GalbeZoFragment galbeZoFragment);
}
