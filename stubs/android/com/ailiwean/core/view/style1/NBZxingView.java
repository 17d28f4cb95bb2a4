// Stand-in for NBZxing's scanner view. The camera is a device here: once started with
// synchLifeStart, each time the fragment resumes it "sees" the QR image file named by the system
// property scan.image, decodes it with ZXing and hands the text to resultBack on the main thread.
// parseFile decodes a picked image file the same way and hands the result (null when no code
// is found) to resultBackFile.
package com.ailiwean.core.view.style1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ailiwean.core.Result;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.FileInputStream;
import java.io.InputStream;

public class NBZxingView extends FrameLayout {

    public NBZxingView(Context context) {
        this(context, null);
    }

    public NBZxingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void synchLifeStart(Fragment fragment) {
        fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            Result result = decode(System.getProperty("scan.image"));
                            if (result != null) {
                                resultBack(result);
                            }
                        }
                    });
                }
            }
        });
    }

    public void resultBack(Result result) {
    }

    public void resultBackFile(Result result) {
    }

    public void parseFile(String path) {
        resultBackFile(decode(path));
    }

    private static Result decode(String path) {
        if (path == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            return new Result(new MultiFormatReader().decode(image).getText());
        } catch (Exception e) {
            return null; // no readable picture, or no code in it
        }
    }
}
