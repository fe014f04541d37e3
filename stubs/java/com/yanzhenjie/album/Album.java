// Stand-in for Album (com.yanzhenjie.album): image picking and photo taking, handed to the system picker and camera.
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * image(context) picks images from the system picker, camera(context).image() takes one photo with
 * the system camera. start() opens AlbumActivity, which copies what was picked into the app's cache
 * and reports the files' paths to onResult, or calls onCancel when the user backs out.
 */
public final class Album {
    private Album() {
    }

    /** The system picker draws its own grid: nothing to set up. */
    public static void initialize(AlbumConfig config) {
    }

    public static Choice image(Context context) {
        return new Choice(context);
    }

    public static Camera camera(Context context) {
        return new Camera(context);
    }

    /** What AlbumActivity needs: photo or picker, how many images, and where to report. */
    public abstract static class Request {
        final Context context;
        final boolean capture;
        boolean multiple;
        int limit = 1;
        private Action<String> cancel;

        Request(Context context, boolean capture) {
            this.context = context;
            this.capture = capture;
        }

        public Request onCancel(Action<String> cancel) {
            this.cancel = cancel;
            return this;
        }

        public void start() {
            AlbumActivity.pending = this;
            Intent intent = new Intent(context, AlbumActivity.class);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        /** paths: the picked images' local files, at least one. */
        abstract void result(ArrayList<String> paths);

        void cancel() {
            if (cancel != null) cancel.onAction("cancelled");
        }
    }

    public static final class Choice extends Request {
        private Action<ArrayList<AlbumFile>> result;

        Choice(Context context) {
            super(context, false);
        }

        public Choice singleChoice() {
            multiple = false;
            limit = 1;
            return this;
        }

        public Choice multipleChoice() {
            multiple = true;
            return this;
        }

        /** At most this many of the picked images are reported. */
        public Choice selectCount(int count) {
            limit = count;
            return this;
        }

        /** The system picker lays out its own grid. */
        public Choice columnCount(int count) {
            return this;
        }

        /** Whether the picker offers the camera is up to the system picker. */
        public Choice camera(boolean camera) {
            return this;
        }

        public Choice onResult(Action<ArrayList<AlbumFile>> result) {
            this.result = result;
            return this;
        }

        @Override
        void result(ArrayList<String> paths) {
            ArrayList<AlbumFile> files = new ArrayList<>();
            for (String path : paths) {
                AlbumFile file = new AlbumFile();
                file.setPath(path);
                files.add(file);
            }
            if (result != null) result.onAction(files);
        }
    }

    public static final class Camera extends Request {
        private Action<String> result;

        Camera(Context context) {
            super(context, true);
        }

        public Camera image() {
            return this;
        }

        public Camera onResult(Action<String> result) {
            this.result = result;
            return this;
        }

        @Override
        void result(ArrayList<String> paths) {
            if (result != null) result.onAction(paths.get(0));
        }
    }
}
