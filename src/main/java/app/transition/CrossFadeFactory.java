/*
 * Builds image transitions: resources served from the memory cache get the shared no-op
 * transition, and all others get one cross-fade that is reused for the factory's life.
 */
package app.transition;

import com.bumptech.glide.load.DataSource;

public class CrossFadeFactory implements TransitionFactory {
    private CrossFadeTransition cachedTransition;
    private final int transitionDuration;
    private final boolean crossFadeEnabled;

    protected CrossFadeFactory(int transitionDuration, boolean crossFadeEnabled) {
        this.transitionDuration = transitionDuration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    private Transition getTransition() {
        // Created on the first non-memory-cache request and then shared, so every later call
        // returns the same instance.
        if (cachedTransition == null) {
            cachedTransition = new CrossFadeTransition(transitionDuration, crossFadeEnabled);
        }
        return cachedTransition;
    }

    @Override
    public Transition buildTransition(DataSource dataSource, boolean isFirstResource) {
        // For example, Builder(300).build() given a remote data source returns
        // CrossFadeTransition(300, false); isFirstResource is not consulted.
        return (dataSource == DataSource.MEMORY_CACHE) ? TransitionFactories.noTransition() : getTransition();
    }

    public static class Builder {
        private final int transitionDuration;
        private boolean crossFadeEnabled;

        public Builder(int transitionDurationMillis) {
            transitionDuration = transitionDurationMillis;
        }

        public CrossFadeFactory build() {
            return new CrossFadeFactory(transitionDuration, crossFadeEnabled);
        }
    }
}
