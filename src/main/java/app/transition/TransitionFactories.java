/*
 * Provides a shared no-op Transition and a factory that hands it out for every data source.
 */
package app.transition;

import com.bumptech.glide.load.DataSource;

public class TransitionFactories implements Transition {
    /**
     * A single shared instance, returned by noTransition() and by every NoTransitionFactory.
     */
    static final TransitionFactories NO_TRANSITION = new TransitionFactories();
    private static final TransitionFactory NO_TRANSITION_FACTORY = new NoTransitionFactory();

    public static Transition noTransition() {
        return NO_TRANSITION;
    }

    public static TransitionFactory noTransitionFactory() {
        return NO_TRANSITION_FACTORY;
    }

    @Override
    public boolean transition(Object current, TransitionTarget adapter) {
        // Returns false without touching the adapter, leaving the target's drawable unchanged.
        return false;
    }

    public static class NoTransitionFactory implements TransitionFactory {
        @Override
        public Transition buildTransition(DataSource dataSource, boolean isFirstResource) {
            return NO_TRANSITION;
        }
    }
}
