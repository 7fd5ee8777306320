/* Stand-in for uCrop 2.2 (com.yalantis; not served by the registry): starts the crop screen
 * (UCropActivity, part of this stand-in; the app manifest must declare
 * com.yalantis.ucrop.UCropActivity) for result with the source and destination Uris in the Intent's
 * extras; getOutput reads the destination Uri back from the result. The stand-in screen takes the
 * whole picture, so the crop settings (aspect ratio, maximum size, options) change nothing and are not
 * kept. */
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class UCrop {

    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Bundle mCropOptionsBundle = new Bundle();

    private UCrop(@NonNull Uri source, @NonNull Uri destination) {
        mCropOptionsBundle.putParcelable(EXTRA_INPUT_URI, source);
        mCropOptionsBundle.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(@NonNull Uri source, @NonNull Uri destination) {
        return new UCrop(source, destination);
    }

    /**
     * Unlike uCrop, which stores the ratio in the options bundle for the crop screen, this keeps
     * neither x nor y. withMaxResultSize and withOptions likewise drop their arguments.
     */
    public UCrop withAspectRatio(float x, float y) {
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        return this;
    }

    public UCrop withOptions(@NonNull Options options) {
        return this;
    }

    /** Starts the crop screen; its result comes to fragment.onActivityResult with REQUEST_CROP. */
    public void start(@NonNull Context context, @NonNull Fragment fragment) {
        Intent intent = new Intent(context, UCropActivity.class);
        intent.putExtras(mCropOptionsBundle);
        fragment.startActivityForResult(intent, REQUEST_CROP);
    }

    @Nullable
    public static Uri getOutput(@NonNull Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static class Options {
        public void setHideBottomControls(boolean hide) {
        }
    }
}
