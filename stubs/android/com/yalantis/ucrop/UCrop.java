// Stand-in for uCrop, the image cropper: start() "crops" by copying the picked image to the
// destination and hands the fragment RESULT_OK with the destination uri, as the crop screen would.
// The options only style the real crop screen, so they change nothing here.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {

    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    private final Uri source;
    private final Uri destination;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
    }

    @SuppressWarnings("deprecation")
    public void start(Context context, final Fragment fragment, final int requestCode) {
        final Intent data = new Intent();
        // An IOException leaves RESULT_CANCELED with no output uri; the library reports a failed
        // crop with its own error result code and an error extra instead.
        int resultCode = Activity.RESULT_CANCELED;
        File out = new File(destination.getPath());
        out.getParentFile().mkdirs();
        try (InputStream in = "file".equals(source.getScheme()) ? new FileInputStream(source.getPath())
                : context.getContentResolver().openInputStream(source);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                os.write(buffer, 0, n);
            }
            data.putExtra(EXTRA_OUTPUT_URI, destination);
            resultCode = Activity.RESULT_OK;
        } catch (IOException e) {
            // unreadable picture: the crop is cancelled
        }
        final int code = resultCode;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The result goes straight to the fragment's onActivityResult, so the host
                // activity's onActivityResult never sees it, unlike a result returned from the
                // library's crop screen.
                fragment.onActivityResult(requestCode, code, data);
            }
        });
    }

    public static class Options {
        public void setHideBottomControls(boolean hide) {
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
        }

        public void setShowCropFrame(boolean show) {
        }

        public void setShowCropGrid(boolean show) {
        }

        public void setCircleDimmedLayer(boolean circle) {
        }

        public void withAspectRatio(float x, float y) {
        }

        public void setCropOutputPathDir(String dir) {
        }

        public void isCropDragSmoothToCenter(boolean smooth) {
        }

        public void isUseCustomLoaderBitmap(boolean custom) {
        }

        public void setSkipCropMimeType(String... mimeTypes) {
        }

        public void isForbidCropGifWebp(boolean forbid) {
        }

        public void isForbidSkipMultipleCrop(boolean forbid) {
        }

        public void setMaxScaleMultiplier(float multiplier) {
        }

        public void isDarkStatusBarBlack(boolean dark) {
        }

        public void setStatusBarColor(int color) {
        }

        public void setToolbarColor(int color) {
        }

        public void setToolbarWidgetColor(int color) {
        }
    }
}
