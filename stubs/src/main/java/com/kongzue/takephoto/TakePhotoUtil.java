/* Stand-in for Kongzue TakePhoto 2.0 (com.kongzue.takephoto; not served by the registry). Camera and
 * gallery are devices/other apps, so this only asks for them the standard way: doOpenCamera starts
 * MediaStore.ACTION_IMAGE_CAPTURE and doOpenGallery starts Intent.ACTION_PICK on the image store,
 * both for result. The activity forwards its results to onActivityResult, which hands the photo's
 * file path(s) to ReturnPhoto.onGetPhotos, or calls onError when the result holds no photo or the
 * picker can't be started. A cancelled pick reports nothing. The path is taken from the result's
 * data Uri (file: as is; content: via the media store's file path, else copied into the cache), its
 * ClipData Uris (multiple pick), or the camera's thumbnail (extra "data", saved into the cache as
 * DEFAULT_PIC_TYPE at DEFAULT_QUALITY). The picked file is returned as it is: the compression settings
 * are kept but not applied. One instance per activity. */
package com.kongzue.takephoto;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class TakePhotoUtil {

    public static boolean ALLOW_MULTIPLE = false;
    public static boolean COMPRESSED_PICS = false;
    public static int DEFAULT_QUALITY = 90;
    public static int DEFAULT_MAX_WIDTH = 1080;
    public static int DEFAULT_MAX_HEIGHT = 1920;
    public static Bitmap.CompressFormat DEFAULT_PIC_TYPE = Bitmap.CompressFormat.JPEG;

    private static final int REQUEST_CAMERA = 0x7C01;
    private static final int REQUEST_GALLERY = 0x7C02;

    private static final Map<Activity, TakePhotoUtil> INSTANCES = new WeakHashMap<>();

    private final AppCompatActivity activity;
    private ReturnPhoto returnPhoto;

    public abstract static class ReturnPhoto {
        public abstract void onGetPhotos(String[] selectImagePaths);

        public abstract void onError(Exception e);
    }

    private TakePhotoUtil(AppCompatActivity activity) {
        this.activity = activity;
    }

    public static TakePhotoUtil getInstance(AppCompatActivity activity) {
        synchronized (INSTANCES) {
            TakePhotoUtil util = INSTANCES.get(activity);
            if (util == null) {
                util = new TakePhotoUtil(activity);
                INSTANCES.put(activity, util);
            }
            return util;
        }
    }

    public void setReturnPhoto(ReturnPhoto returnPhoto) {
        this.returnPhoto = returnPhoto;
    }

    public void doOpenCamera() {
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void doOpenGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (ALLOW_MULTIPLE) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        start(intent, REQUEST_GALLERY);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            if (returnPhoto != null) returnPhoto.onError(e);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) return;
        if (resultCode != Activity.RESULT_OK || returnPhoto == null) return;
        try {
            List<String> paths = photoPaths(data);
            if (paths.isEmpty()) {
                returnPhoto.onError(new IOException("the result holds no photo"));
            } else {
                returnPhoto.onGetPhotos(paths.toArray(new String[0]));
            }
        } catch (IOException | RuntimeException e) {
            returnPhoto.onError(e);
        }
    }

    private List<String> photoPaths(Intent data) throws IOException {
        List<String> paths = new ArrayList<>();
        if (data == null) return paths;
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) paths.add(pathOf(uri));
            }
        }
        if (paths.isEmpty() && data.getData() != null) {
            paths.add(pathOf(data.getData()));
        }
        Object thumbnail = data.getExtras() != null ? data.getExtras().get("data") : null;
        if (paths.isEmpty() && thumbnail instanceof Bitmap) {
            File file = cacheFile();
            try (OutputStream out = new FileOutputStream(file)) {
                ((Bitmap) thumbnail).compress(DEFAULT_PIC_TYPE, DEFAULT_QUALITY, out);
            }
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    private String pathOf(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Context context = activity;
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null) return path;
            }
        } catch (RuntimeException ignored) {
            // no file path column: copy the content below
        }
        File file = cacheFile();
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IOException("cannot read " + uri);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        }
        return file.getAbsolutePath();
    }

    private File cacheFile() throws IOException {
        String ext = DEFAULT_PIC_TYPE == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
        return File.createTempFile("photo_", ext, activity.getCacheDir());
    }
}
