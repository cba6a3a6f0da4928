package com.lanrenor.platinumleague.recording;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.AudioStats;
import androidx.camera.video.MediaStoreOutputOptions;
import androidx.camera.video.OutputOptions;
import androidx.camera.video.OutputResults;
import androidx.camera.video.PendingRecording;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.RecordingStats;
import androidx.camera.video.VideoRecordEvent;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in of the camera device, which Robolectric has none of: CameraX's provider opens no camera and binds
 * nothing, and a recording writes a small video file into the device's movies (a MediaStore stand-in) and reports
 * its events (start, pause, resume, finalize with the file's uri) to the recorder's listener, as CameraX does.
 */
public final class CameraStandIn {
    /** The events reported, oldest first. */
    public static final List<VideoRecordEvent> events = new CopyOnWriteArrayList<>();
    private static final Map<Recording, PendingRecording> recordings = new ConcurrentHashMap<>();
    private static final Map<Recording, Uri> files = new ConcurrentHashMap<>();

    private CameraStandIn() {}

    /** Registers the MediaStore stand-in; call before a screen records. */
    public static void install() {
        events.clear();
        Robolectric.buildContentProvider(Movies.class).create(MediaStore.AUTHORITY);
    }

    @Implements(className = "androidx.camera.lifecycle.ProcessCameraProvider$Companion", isInAndroidSdk = false)
    public static class ShadowProcessCameraProviderCompanion {
        @Implementation
        protected ListenableFuture<ProcessCameraProvider> getInstance(Context context) throws ClassNotFoundException {
            return Futures.immediateFuture(ReflectionHelpers.callConstructor(ProcessCameraProvider.class,
                    ClassParameter.from(Class.forName("androidx.camera.lifecycle.LifecycleCameraProviderImpl"), null)));
        }
    }

    @Implements(value = ProcessCameraProvider.class, isInAndroidSdk = false)
    public static class ShadowProcessCameraProvider {
        @Implementation
        protected Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
            return null;
        }

        @Implementation
        protected void unbind(UseCase... useCases) {}

        @Implementation
        protected void unbindAll() {}
    }

    @Implements(value = Recorder.class, isInAndroidSdk = false)
    public static class ShadowRecorder {
        @Implementation
        protected Recording start(PendingRecording pending) throws IOException {
            Uri uri = pending.getApplicationContext().getContentResolver().insert(
                    ((MediaStoreOutputOptions) pending.getOutputOptions()).getCollectionUri(),
                    ((MediaStoreOutputOptions) pending.getOutputOptions()).getContentValues());
            try (FileOutputStream out = new FileOutputStream(Movies.paths.get(uri))) {
                out.write(new byte[100_000]);
            }
            Recording recording = ReflectionHelpers.callStaticMethod(Recording.class, "from",
                    ClassParameter.from(PendingRecording.class, pending), ClassParameter.from(long.class, (long) recordings.size()));
            recordings.put(recording, pending);
            files.put(recording, uri);
            report(recording, "start");
            return recording;
        }

        @Implementation
        protected void pause(Recording recording) {
            report(recording, "pause");
        }

        @Implementation
        protected void resume(Recording recording) {
            report(recording, "resume");
        }

        @Implementation
        protected void stop(Recording recording, int error, Throwable cause) {
            report(recording, "finalize");
        }
    }

    private static void report(Recording recording, String name) {
        PendingRecording pending = recordings.get(recording);
        OutputOptions options = pending.getOutputOptions();
        Object stats = ReflectionHelpers.callStaticMethod(RecordingStats.class, "of", ClassParameter.from(long.class, 1_000_000_000L),
                ClassParameter.from(long.class, 100_000L), ClassParameter.from(AudioStats.class, ReflectionHelpers.callStaticMethod(
                        AudioStats.class, "of", ClassParameter.from(int.class, AudioStats.AUDIO_STATE_ACTIVE),
                        ClassParameter.from(Throwable.class, null), ClassParameter.from(double.class, 0.0), ClassParameter.from(long.class, 0L))));
        ClassParameter<?>[] args = name.equals("finalize")
                ? new ClassParameter<?>[] {ClassParameter.from(OutputOptions.class, options), ClassParameter.from(RecordingStats.class, stats),
                        ClassParameter.from(OutputResults.class, ReflectionHelpers.callStaticMethod(OutputResults.class, "of",
                                ClassParameter.from(Uri.class, files.get(recording))))}
                : new ClassParameter<?>[] {ClassParameter.from(OutputOptions.class, options), ClassParameter.from(RecordingStats.class, stats)};
        VideoRecordEvent event = ReflectionHelpers.callStaticMethod(VideoRecordEvent.class, name, args);
        events.add(event);
        pending.getListenerExecutor().execute(() -> pending.getEventListener().accept(event));
    }

    /** The device's movies: each inserted video gets a file under external storage at its relative path. */
    public static class Movies extends ContentProvider {
        static final Map<Uri, String> paths = new ConcurrentHashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri collection, ContentValues values) {
            String dir = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
            File file = new File(new File(Environment.getExternalStorageDirectory(), dir == null ? Environment.DIRECTORY_MOVIES : dir),
                    values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            file.getParentFile().mkdirs();
            Uri uri = collection.buildUpon().appendPath(String.valueOf(paths.size() + 1)).build();
            paths.put(uri, file.getPath());
            return uri;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
            if (paths.containsKey(uri)) cursor.addRow(new Object[] {paths.get(uri)});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return paths.remove(uri) == null ? 0 : 1;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
