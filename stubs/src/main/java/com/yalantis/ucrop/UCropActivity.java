/* Stand-in for uCrop 2.2's crop screen (com.yalantis; not served by the registry). Cropping is an
 * interactive step a user does on screen; this stand-in takes the whole picture: it copies the
 * source into the destination (nothing to do when both are the same) and finishes at once with
 * RESULT_OK and the destination Uri, or with UCrop.RESULT_ERROR and the error (extra EXTRA_ERROR).
 * Must be declared in the app manifest. */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri input = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            if (input == null || output == null) {
                throw new IOException("source or destination Uri missing");
            }
            if (!input.equals(output)) {
                copy(input, output);
            }
            // The result holds only the destination Uri. uCrop's own screen also adds extras for
            // the crop's aspect ratio, size and offsets.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException | RuntimeException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private void copy(Uri from, Uri to) throws IOException {
        try (InputStream in = "file".equals(from.getScheme())
                ? new FileInputStream(from.getPath()) : getContentResolver().openInputStream(from);
             OutputStream out = "file".equals(to.getScheme())
                ? new FileOutputStream(to.getPath()) : getContentResolver().openOutputStream(to)) {
            if (in == null || out == null) {
                throw new IOException("cannot open " + from + " or " + to);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
