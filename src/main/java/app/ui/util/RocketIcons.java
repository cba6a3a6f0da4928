/*
 * Exposes a fixed list of four rocket drawable resource ids in index order 0 to 3, built once at
 * class load and shared by every caller.
 */
package app.ui.util;

import com.elevien.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class RocketIcons {

    private static final List<Integer> rocketIcons = CollectionsKt.listOf(new Integer[]{
            R.drawable.ic_rocket_0,
            R.drawable.ic_rocket_1,
            R.drawable.ic_rocket_2,
            R.drawable.ic_rocket_3
    });

    public static final List<Integer> getRocketIcons() {
        return rocketIcons;
    }
}
