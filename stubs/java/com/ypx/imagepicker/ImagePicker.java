// Stand-in for YImagePicker written for this app: there is no camera or gallery here, so a pick or a photo is a small solid-colour PNG written to the app's cache dir (plus its cropped copy when a crop is asked for), handed to the app's listener on the main thread as the real picker would after its screen closes.
package com.ypx.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class ImagePicker {
    private static final int PHOTO_WIDTH = 120;
    private static final int PHOTO_HEIGHT = 160;
    /** Each new image takes the next colour, so images made one after another look different. */
    private static final int[] COLOURS = {Color.rgb(0xE5, 0x73, 0x73), Color.rgb(0x64, 0xB5, 0xF6),
            Color.rgb(0x81, 0xC7, 0x84), Color.rgb(0xFF, 0xD5, 0x4F)};
    private static final AtomicInteger made = new AtomicInteger();

    private ImagePicker() {
    }

    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder(presenter);
    }

    /** "Takes" a photo and crops it as {@code cropConfig} says. */
    public static void takePhotoAndCrop(Activity activity, IPickerPresenter presenter, CropConfig cropConfig,
                                        OnImagePickCompleteListener listener) {
        deliver(activity, presenter, 1, cropConfig != null ? cropConfig : new CropConfig(), listener);
    }

    /** Makes {@code count} images (cropped when {@code crop} is set) and posts them to {@code listener}. */
    public static void deliver(final Activity activity, final IPickerPresenter presenter, final int count,
                               final CropConfig crop, final OnImagePickCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (activity.isFinishing() || activity.isDestroyed()) {
                    fail(listener, PickerError.CANCEL);
                    return;
                }
                ArrayList<ImageItem> items = new ArrayList<>();
                try {
                    for (int i = 0; i < count; i++) {
                        int colour = COLOURS[made.getAndIncrement() % COLOURS.length];
                        ImageItem item = new ImageItem();
                        item.path = write(activity, solid(PHOTO_WIDTH, PHOTO_HEIGHT, colour, null)).getAbsolutePath();
                        if (crop != null) {
                            int height = PHOTO_WIDTH * crop.getCropRatioY() / crop.getCropRatioX();
                            item.setCropUrl(write(activity, solid(PHOTO_WIDTH, height, colour, crop)).getAbsolutePath());
                        }
                        items.add(item);
                    }
                } catch (IOException e) {
                    if (presenter != null) {
                        presenter.tip(activity, "图片保存失败");
                    }
                    fail(listener, PickerError.SAVE_FAILED);
                    return;
                }
                listener.onImagePickComplete(items);
            }
        });
    }

    private static void fail(OnImagePickCompleteListener listener, PickerError error) {
        if (listener instanceof OnImagePickCompleteListener2) {
            ((OnImagePickCompleteListener2) listener).onPickFailed(error);
        }
    }

    /** A filled rectangle, or for a circular crop a filled circle on the crop's gap colour. */
    private static Bitmap solid(int width, int height, int colour, CropConfig crop) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (crop != null && crop.isCircle()) {
            canvas.drawColor(crop.getCropGapBackgroundColor());
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(colour);
            canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
        } else {
            canvas.drawColor(colour);
        }
        return bitmap;
    }

    private static File write(Context context, Bitmap bitmap) throws IOException {
        File dir = new File(context.getCacheDir(), "imagepicker");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = File.createTempFile("IMG_", ".png", dir);
        OutputStream out = new FileOutputStream(file);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("cannot encode " + file);
            }
        } finally {
            out.close();
            bitmap.recycle();
        }
        return file;
    }
}
