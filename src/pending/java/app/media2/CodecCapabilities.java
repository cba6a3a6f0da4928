package app.media2;

import android.media.MediaFormat;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import u.n;

/**
 * Static lookup tables for codec profiles and levels, filled once in the static block below.
 * getSupportedProfiles and getSupportedLevels hand out the stored sets themselves, not copies.
 */
public abstract class CodecCapabilities {
    // Looked up by n.a() in getSupportedProfiles.
    public static final Map<Integer, Set<Integer>> compatibleProfiles = new HashMap<>();

    // Looked up by n.b() in getSupportedLevels.
    public static final Map<Integer, Set<Integer>> compatibleLevels = new HashMap<>();

    /**
     * Steps from one compatibleLevels key to a higher one: 0 -> 1 -> 3 -> 5 and 2 -> 4 -> 6. Keys
     * 5 and 6 have no entry, so each chain ends there.
     */
    public static final Map<Integer, Integer> nextLevel = new HashMap<>();

    // MIME type -> value per n, read by getMaxLevel.
    private static final Map<String, Map<n, Integer>> mimeCapabilities =
            new HashMap<>();

    static {
        compatibleProfiles.put(8,
                new HashSet<>(Collections.singletonList(8)));
        compatibleProfiles.put(10,
                new HashSet<>(Collections.singletonList(10)));
        // Key 0 accepts both 8 and 10, the union of the two single-value entries above.
        compatibleProfiles.put(0,
                new HashSet<>(Arrays.asList(8, 10)));

        // Key 0 covers 0 to 4 and key 2 covers 1 to 4. Each of keys 1, 3, 4, 5 and 6 covers
        // exactly one value.
        compatibleLevels.put(0,
                new HashSet<>(Arrays.asList(0, 1, 2, 3, 4)));
        compatibleLevels.put(1,
                new HashSet<>(Collections.singletonList(0)));
        compatibleLevels.put(2,
                new HashSet<>(Arrays.asList(1, 2, 3, 4)));
        compatibleLevels.put(3,
                new HashSet<>(Collections.singletonList(1)));
        compatibleLevels.put(4,
                new HashSet<>(Collections.singletonList(2)));
        compatibleLevels.put(5,
                new HashSet<>(Collections.singletonList(3)));
        compatibleLevels.put(6,
                new HashSet<>(Collections.singletonList(4)));

        nextLevel.put(0, 1);
        nextLevel.put(1, 3);
        nextLevel.put(2, 4);
        nextLevel.put(3, 5);
        nextLevel.put(4, 6);

        final Map<n, Integer> hevcLevels = new HashMap<>();
        hevcLevels.put(n.d, 1);
        hevcLevels.put(n.f, 2);
        hevcLevels.put(n.g, 4096);
        hevcLevels.put(n.h, 8192);

        final Map<n, Integer> av01Levels = new HashMap<>();
        av01Levels.put(n.d, 1);
        av01Levels.put(n.f, 2);
        av01Levels.put(n.g, 4096);
        av01Levels.put(n.h, 8192);

        // VP9 differs from HEVC and AV1 only in the n.f and n.h entries (4 and 16384 versus 2 and
        // 8192).
        final Map<n, Integer> vp9Levels = new HashMap<>();
        vp9Levels.put(n.d, 1);
        vp9Levels.put(n.f, 4);
        vp9Levels.put(n.g, 4096);
        vp9Levels.put(n.h, 16384);

        // Only n.i and n.j are set here, so getMaxLevel for Dolby Vision returns -1 for n.d to
        // n.h.
        final Map<n, Integer> dolByLevels = new HashMap<>();
        dolByLevels.put(n.i, 256);
        dolByLevels.put(n.j, 512);

        mimeCapabilities.put(MediaFormat.MIMETYPE_VIDEO_HEVC, hevcLevels);
        mimeCapabilities.put(MediaFormat.MIMETYPE_VIDEO_AV1, av01Levels);
        mimeCapabilities.put(MediaFormat.MIMETYPE_VIDEO_VP9, vp9Levels);
        mimeCapabilities.put(MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION, dolByLevels);
    }


    /**
     * Returns -1 when the MIME type is unknown or has no entry for the given n.
     */
    public static int getMaxLevel(String type, n level) {
        final Map<n, Integer> levelArray = mimeCapabilities.get(type);
        final Integer value;
        if (levelArray != null && ((value = levelArray.get(level)) != null)) {
            return value;
        }
        return -1;
    }

    /**
     * A key with no entry yields an empty immutable set, never null.
     */
    public static Set<Integer> getSupportedProfiles(n codec) {
        final Set<Integer> ret = compatibleProfiles.get(codec.a());
        return ret == null ? Collections.emptySet() : ret;
    }

    public static Set<Integer> getSupportedLevels(n codec) {
        final Set<Integer> ret = compatibleLevels.get(codec.b());
        return ret == null ? Collections.emptySet() : ret;
    }
}
