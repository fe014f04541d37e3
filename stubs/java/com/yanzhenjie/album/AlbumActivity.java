// Stand-in for Album's picker screen (com.yanzhenjie.album): starts the system picker or camera and reports the files.
package com.yanzhenjie.album;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Shows nothing itself. Picks go to ACTION_GET_CONTENT (several at once for a multiple choice of
 * more than one) and each picked image is copied to cache/album/; a photo goes to
 * ACTION_IMAGE_CAPTURE, written through the app's FileProvider to a new file in cache/album/ (the
 * camera permission is asked for first, as the app declares it). Then the request gets the paths,
 * or its cancel when nothing came back, and the screen closes.
 */
public class AlbumActivity extends Activity {
    /** The request the last start() opened this screen for. */
    static Album.Request pending;
    private Album.Request request;
    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = pending;
        if (request == null) {
            finish();
        } else if (savedInstanceState != null) {
            photo = (File) savedInstanceState.getSerializable("photo");
        } else if (!request.capture) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            if (request.multiple && request.limit > 1) pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            start(pick);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            capture();
        } else {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) capture();
        else done(new ArrayList<String>());
    }

    private void capture() {
        photo = new File(folder(), "camera_" + System.currentTimeMillis() + ".jpg");
        Uri out = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photo);
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, out)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
    }

    private void start(Intent intent) {
        try {
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            done(new ArrayList<String>());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && request.capture) {
            if (photo.length() > 0) paths.add(photo.getPath());
        } else if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && paths.size() < request.limit; i++) copy(clip.getItemAt(i).getUri(), paths);
            } else if (data.getData() != null) {
                copy(data.getData(), paths);
            }
        }
        done(paths);
    }

    /** Copies the picked image into cache/album/ (a content Uri is only readable while the grant lasts). */
    private void copy(Uri uri, ArrayList<String> paths) {
        String type = getContentResolver().getType(uri);
        String ext = type != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(type) : MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        File file = new File(folder(), "pick_" + System.currentTimeMillis() + "_" + paths.size() + "." + (ext == null || ext.isEmpty() ? "jpg" : ext));
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            paths.add(file.getPath());
        } catch (IOException | RuntimeException e) {
            Log.w("Album", "cannot read " + uri, e);
        }
    }

    private File folder() {
        File dir = new File(getCacheDir(), "album");
        dir.mkdirs();
        return dir;
    }

    private void done(ArrayList<String> paths) {
        if (pending == request) pending = null;
        finish();
        if (paths.isEmpty()) request.cancel();
        else request.result(paths);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("photo", photo);
    }
}
