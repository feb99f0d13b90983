/*
 * Stand-in for the Android Image Cropper (com.theartofdev.edmodo.cropper): the library is not
 * served by any registry here. No cropping screen is started: ActivityBuilder.start posts, on the
 * main looper, an activity result with request code CROP_IMAGE_ACTIVITY_REQUEST_CODE, RESULT_OK and
 * the source image Uri as the "cropped" Uri to the fragment's onActivityResult. getActivityResult
 * reads that result back from the Intent's extras. The crop options are kept on the builder but
 * have no effect.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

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
            data.putExtra(EXTRA_RESULT_URI, source);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (fragment.isAdded()) {
                        fragment.onActivityResult(CROP_IMAGE_ACTIVITY_REQUEST_CODE, Activity.RESULT_OK, data);
                    }
                }
            });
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
