/*
 * Stand-in for the Android Image Cropper (com.theartofdev.edmodo.cropper): the library is not
 * served by any registry here. No cropping screen is shown: ActivityBuilder.start crops at once,
 * as a user accepting the cropper's default frame would: the centred largest area of the set
 * aspect ratio, scaled down to the requested size, written in the output format to a new file in
 * the app's cache folder. It then posts, on the main looper, an activity result with request code
 * CROP_IMAGE_ACTIVITY_REQUEST_CODE to the fragment's onActivityResult: RESULT_OK with the file's
 * Uri, or CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the error. getActivityResult reads that
 * result back from the Intent's extras.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the image at once, with no cropping screen, unlike the library, whose start opens its crop
 * activity so the user can move the frame. The crop is the centred largest area of the set aspect
 * ratio, shrunk to the requested size. The result comes back in an Intent with the library's
 * request code, and getActivityResult reads it from there.
 */
public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    private static final String EXTRA_RESULT_URI = "CROP_IMAGE_EXTRA_RESULT_URI";
    private static final String EXTRA_RESULT_ERROR = "CROP_IMAGE_EXTRA_RESULT_ERROR";

    private CropImage() {
    }

    @NonNull
    public static ActivityBuilder activity(@Nullable Uri uri) {
        return new ActivityBuilder(uri);
    }

    /**
     * Null when no Intent came back.
     */
    public static ActivityResult getActivityResult(@Nullable Intent data) {
        if (data == null)
            return null;

        return new ActivityResult((Uri) data.getParcelableExtra(EXTRA_RESULT_URI),
                (Exception) data.getSerializableExtra(EXTRA_RESULT_ERROR));
    }

    public static final class ActivityBuilder {
        @Nullable
        private final Uri source;
        private Bitmap.CompressFormat outputCompressFormat = Bitmap.CompressFormat.JPEG;
        private boolean fixAspectRatio;
        private int minCropResultWidth;
        private int minCropResultHeight;
        private int requestedWidth;
        private int requestedHeight;
        private int aspectRatioX = 1;
        private int aspectRatioY = 1;

        private ActivityBuilder(@Nullable Uri source) {
            this.source = source;
        }

        @NonNull
        public ActivityBuilder setOutputCompressFormat(@NonNull Bitmap.CompressFormat format) {
            outputCompressFormat = format;
            return this;
        }

        @NonNull
        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            this.fixAspectRatio = fixAspectRatio;
            return this;
        }

        @NonNull
        public ActivityBuilder setMinCropResultSize(int width, int height) {
            minCropResultWidth = width;
            minCropResultHeight = height;
            return this;
        }

        @NonNull
        public ActivityBuilder setRequestedSize(int width, int height) {
            requestedWidth = width;
            requestedHeight = height;
            return this;
        }

        @NonNull
        public ActivityBuilder setAspectRatio(int x, int y) {
            aspectRatioX = x;
            aspectRatioY = y;
            return this;
        }

        /**
         * The result is dropped if the fragment is no longer added when it comes.
         */
        public void start(@NonNull Context context, @NonNull final Fragment fragment) {
            final Intent data = new Intent();
            int resultCode;
            try {
                data.putExtra(EXTRA_RESULT_URI, crop(context));
                resultCode = Activity.RESULT_OK;
            } catch (Exception e) {
                data.putExtra(EXTRA_RESULT_ERROR, e);
                resultCode = CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE;
            }
            final int code = resultCode;
            // The library sends its result through startActivityForResult. This stub instead posts
            // a direct call to the fragment's onActivityResult on the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (fragment.isAdded()) {
                        fragment.onActivityResult(CROP_IMAGE_ACTIVITY_REQUEST_CODE, code, data);
                    }
                }
            });
        }

        private Uri crop(Context context) throws IOException {
            if (source == null) {
                throw new IOException("No image to crop");
            }
            Bitmap image;
            try (InputStream in = context.getContentResolver().openInputStream(source)) {
                image = in == null ? null : BitmapFactory.decodeStream(in);
            }
            if (image == null) {
                throw new IOException("Cannot read the image " + source);
            }
            int width = image.getWidth();
            int height = image.getHeight();
            if (fixAspectRatio) {
                if (width * aspectRatioY > height * aspectRatioX) {
                    width = height * aspectRatioX / aspectRatioY;
                } else {
                    height = width * aspectRatioY / aspectRatioX;
                }
            }
            if (width < minCropResultWidth || height < minCropResultHeight) {
                throw new IOException("The image is smaller than " + minCropResultWidth + "x" + minCropResultHeight);
            }
            Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - width) / 2,
                    (image.getHeight() - height) / 2, width, height);
            if (requestedWidth > 0 && requestedHeight > 0 && (width > requestedWidth || height > requestedHeight)) {
                float scale = Math.min((float) requestedWidth / width, (float) requestedHeight / height);
                cropped = Bitmap.createScaledBitmap(cropped, Math.round(width * scale), Math.round(height * scale), true);
            }
            File out = File.createTempFile("cropped", outputCompressFormat == Bitmap.CompressFormat.PNG ? ".png" : ".jpg",
                    context.getCacheDir());
            try (OutputStream os = new FileOutputStream(out)) {
                cropped.compress(outputCompressFormat, 90, os);
            }
            return Uri.fromFile(out);
        }
    }

    public static final class ActivityResult {
        @Nullable
        private final Uri uri;
        private final Exception error;

        private ActivityResult(@Nullable Uri uri, @Nullable Exception error) {
            this.uri = uri;
            this.error = error;
        }

        @Nullable
        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
