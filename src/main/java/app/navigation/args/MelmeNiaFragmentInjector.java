/*
 * HiltMelmeNiaFragment casts its generated component to this type to inject the fragment.
 */
package app.navigation.args;

import com.lanrenor.platinumleague.judging.melmenia.MelmeNiaFragment;

public interface MelmeNiaFragmentInjector {
  void injectMelmeNiaFragment(MelmeNiaFragment melmeNiaFragment);
}
