/*
 * Static lookup tables for video codecs, filled once in the static initializer: profile sets keyed
 * by DynamicRange bit depth, level sets keyed by DynamicRange encoding, a successor map between
 * level keys, and per-MIME-type integers per DynamicRange. getSupportedProfiles,
 * getSupportedLevels and getMaxLevel read them and return an empty set or -1 instead of null on a
 * miss. The public maps are mutable HashMaps, so any write to them changes every later lookup.
 */
package app.media2;

import android.media.MediaFormat;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.camera.core.DynamicRange;

public abstract class CodecCapabilities {
    // Looked up by DynamicRange.getBitDepth() in getSupportedProfiles.
    public static final Map<Integer, Set<Integer>> compatibleProfiles = new HashMap<>();

    // Looked up by DynamicRange.getEncoding() in getSupportedLevels.
    public static final Map<Integer, Set<Integer>> compatibleLevels = new HashMap<>();

    /**
     * Two chains, 0 to 1 to 3 to 5 and 2 to 4 to 6, ending because 5 and 6 have no entry. For
     * every key k here, compatibleLevels.get(nextLevel.get(k)) is the singleton {k}; for example,
     * k=2 gives 4, and compatibleLevels key 4 holds {2}.
     */
    public static final Map<Integer, Integer> nextLevel = new HashMap<>();

    // MIME type -> value per DynamicRange, read by getMaxLevel.
    private static final Map<String, Map<DynamicRange, Integer>> mimeCapabilities =
            new HashMap<>();

    static {
        // Bit depths 8 and 10 each allow only themselves, while bit depth 0 allows both, so
        // getSupportedProfiles gives {8, 10} for it.
        compatibleProfiles.put(8,
                new HashSet<>(Collections.singletonList(8)));
        compatibleProfiles.put(10,
                new HashSet<>(Collections.singletonList(10)));
        compatibleProfiles.put(0,
                new HashSet<>(Arrays.asList(8, 10)));

        // Key 0 accepts every value from 0 to 4 and key 2 accepts 1 to 4; keys 1 and 3 to 6 accept
        // one value each.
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

        final Map<DynamicRange, Integer> hevcLevels = new HashMap<>();
        hevcLevels.put(DynamicRange.SDR, 1);
        hevcLevels.put(DynamicRange.HLG_10_BIT, 2);
        hevcLevels.put(DynamicRange.HDR10_10_BIT, 4096);
        hevcLevels.put(DynamicRange.HDR10_PLUS_10_BIT, 8192);

        final Map<DynamicRange, Integer> av01Levels = new HashMap<>();
        av01Levels.put(DynamicRange.SDR, 1);
        av01Levels.put(DynamicRange.HLG_10_BIT, 2);
        av01Levels.put(DynamicRange.HDR10_10_BIT, 4096);
        av01Levels.put(DynamicRange.HDR10_PLUS_10_BIT, 8192);

        // VP9 differs from HEVC and AV1 only in the DynamicRange.HLG_10_BIT and DynamicRange.HDR10_PLUS_10_BIT entries (4 and 16384 versus 2 and
        // 8192).
        final Map<DynamicRange, Integer> vp9Levels = new HashMap<>();
        vp9Levels.put(DynamicRange.SDR, 1);
        vp9Levels.put(DynamicRange.HLG_10_BIT, 4);
        vp9Levels.put(DynamicRange.HDR10_10_BIT, 4096);
        vp9Levels.put(DynamicRange.HDR10_PLUS_10_BIT, 16384);

        // Only DynamicRange.DOLBY_VISION_10_BIT and DynamicRange.DOLBY_VISION_8_BIT are set here, so getMaxLevel for Dolby Vision returns -1 for DynamicRange.SDR to
        // DynamicRange.HDR10_PLUS_10_BIT.
        final Map<DynamicRange, Integer> dolByLevels = new HashMap<>();
        dolByLevels.put(DynamicRange.DOLBY_VISION_10_BIT, 256);
        dolByLevels.put(DynamicRange.DOLBY_VISION_8_BIT, 512);

        // Keys are the exact MediaFormat constant strings; any other type string misses and
        // getMaxLevel gives -1.
        mimeCapabilities.put(MediaFormat.MIMETYPE_VIDEO_HEVC, hevcLevels);
        mimeCapabilities.put(MediaFormat.MIMETYPE_VIDEO_AV1, av01Levels);
        mimeCapabilities.put(MediaFormat.MIMETYPE_VIDEO_VP9, vp9Levels);
        mimeCapabilities.put(MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION, dolByLevels);
    }


    /**
     * Returns -1 when the MIME type is unknown or has no entry for the given DynamicRange.
     */
    public static int getMaxLevel(String type, DynamicRange level) {
        // Outer lookup by MIME type, inner by DynamicRange: VP9 with HDR10_PLUS_10_BIT gives
        // 16384, HEVC with DOLBY_VISION_8_BIT misses the inner map, and a null type or range also
        // falls through to -1.
        final Map<DynamicRange, Integer> levelArray = mimeCapabilities.get(type);
        final Integer value;
        if (levelArray != null && ((value = levelArray.get(level)) != null)) {
            return value;
        }
        return -1;
    }

    public static Set<Integer> getSupportedProfiles(DynamicRange codec) {
        // The stored HashSet itself is returned, so a caller adding to it changes the shared
        // table; any bit depth other than 0, 8 or 10 gets the immutable empty set.
        final Set<Integer> ret = compatibleProfiles.get(codec.getBitDepth());
        return ret == null ? Collections.emptySet() : ret;
    }

    public static Set<Integer> getSupportedLevels(DynamicRange codec) {
        // Keyed by getEncoding(), not bit depth; encodings outside 0 to 6 get the immutable empty
        // set, and hits return the shared set directly.
        final Set<Integer> ret = compatibleLevels.get(codec.getEncoding());
        return ret == null ? Collections.emptySet() : ret;
    }
}
