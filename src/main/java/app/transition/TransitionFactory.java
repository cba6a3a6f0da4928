/*
 * Chooses a Transition from the resource's data source and first-resource flag.
 */
package app.transition;

import com.bumptech.glide.load.DataSource;

public interface TransitionFactory {
    Transition buildTransition(DataSource dataSource, boolean isFirstResource);
}
