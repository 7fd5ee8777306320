/* Stand-in for Matisse 0.5 (com.zhihu; not served by the registry). The gallery is another app, so
 * the picker is the system's: from(activity).choose(types)...forResult(code) starts
 * Intent.ACTION_PICK on the image store for result, and obtainPathResult reads the picked file
 * path(s) from that result: its data Uri and ClipData Uris (file: as is; content: via the media
 * store's file path). */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    /** Kept so obtainPathResult can look content: Uris up. */
    private static Context sAppContext;

    private final WeakReference<Activity> mActivity;

    private Matisse(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public static Matisse from(Activity activity) {
        sAppContext = activity.getApplicationContext();
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return mActivity.get();
    }

    /** The picked files' paths; empty when the result has none. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        // A null result gives an empty list here. Matisse itself reads a path-list extra that its
        // own screen puts in the result, and gives null when that extra is absent.
        if (data == null) return paths;
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                addPath(paths, clip.getItemAt(i).getUri());
            }
        }
        if (paths.isEmpty()) {
            addPath(paths, data.getData());
        }
        return paths;
    }

    private static void addPath(List<String> paths, Uri uri) {
        if (uri == null) return;
        if ("file".equals(uri.getScheme())) {
            paths.add(uri.getPath());
            return;
        }
        Context context = sAppContext;
        // A content: Uri is dropped when from() has not run yet or the media store gives no file
        // path for it, so the list can hold fewer paths than were picked.
        if (context == null) return;
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                paths.add(cursor.getString(0));
            }
        } catch (RuntimeException ignored) {
            // not a media-store item with a file path
        }
    }
}
