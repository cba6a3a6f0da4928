/*
 * Builds a fresh list of device quirks by running each quirk class's static check and adding a new
 * instance for every check that passes. The checks run in a fixed order, which sets the order of
 * the list, and each class is tested only once per call. QuirkRegistry calls this once when its
 * class loads, so the result reflects the device at that moment.
 */
package app.quirks;

import java.util.ArrayList;
import java.util.List;

public abstract class QuirkLoader {
    /**
     * Example: on an API 21 device the Api21, Api22, ModelList and Api34 checks all pass, so at
     * least those four instances are added, in that order.
     */
    static List loadQuirks() {
        ArrayList arrayList = new ArrayList();
        if (Api21Quirk.isSdk21()) {
            arrayList.add(new Api21Quirk());
        }
        if (PreviewQuirk.shouldLoad()) {
            arrayList.add(new PreviewQuirk());
        }
        if (Api22Quirk.isLegacySdk()) {
            arrayList.add(new Api22Quirk());
        }
        if (SurfaceQuirk.shouldLoad()) {
            arrayList.add(new SurfaceQuirk());
        }
        if (ZoomQuirk.shouldLoad()) {
            arrayList.add(new ZoomQuirk());
        }
        if (ModelListQuirk.isAffected()) {
            arrayList.add(new ModelListQuirk());
        }
        if (PositivoQuirk.shouldLoad()) {
            arrayList.add(new PositivoQuirk());
        }
        if (ExposureQuirk.shouldLoad()) {
            arrayList.add(new ExposureQuirk());
        }
        if (GenericCameraQuirk.shouldLoad()) {
            arrayList.add(new GenericCameraQuirk());
        }
        if (SonyG3125Quirk.shouldLoad()) {
            arrayList.add(new SonyG3125Quirk());
        }
        if (SamsungApi29Quirk.isLegacySamsung()) {
            arrayList.add(new SamsungApi29Quirk());
        }
        if (Api34Quirk.isBeforeApi34()) {
            arrayList.add(new Api34Quirk());
        }
        if (TorchQuirk.shouldLoad()) {
            arrayList.add(new TorchQuirk());
        }
        if (FocusQuirk.shouldLoad()) {
            arrayList.add(new FocusQuirk());
        }
        if (ImageCaptureQuirk.shouldLoad()) {
            arrayList.add(new ImageCaptureQuirk());
        }
        if (ThumbnailQuirk.shouldLoad()) {
            arrayList.add(new ThumbnailQuirk());
        }
        if (EncoderQuirk.shouldLoad()) {
            arrayList.add(new EncoderQuirk());
        }
        return arrayList;
    }
}
