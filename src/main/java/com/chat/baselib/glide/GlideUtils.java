/*
 * Every method starts a Glide request tied to the given context's lifecycle and differs only in
 * the RequestOptions it applies. corners and blurred build the shared options. BlurTransformation
 * is the one custom transform, and its blur value is part of its identity, so Glide caches each
 * strength apart.
 */
package com.chat.baselib.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chat.baselib.utils.FinalUtils;

import java.security.MessageDigest;

/**
 * Image loading for the whole app, through Glide: plain, placeholder, rounded corners, circle,
 * and blurred (private photos) images.
 */
public class GlideUtils {

    public static void loadImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImg(Context context, String url, int placeholder, ImageView imageView) {
        // The same resource shows while loading and as the error image, which Glide also uses for
        // a null url.
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(imageView);
    }

    /**
     * @param radius corner radius in px (FinalUtils.CIRCULAR_BEAD_*)
     */
    public static void loadImg(Context context, String url, ImageView imageView, int radius) {
        // A radius of 0 or less loads the image untransformed.
        Glide.with(context).load(url).apply(corners(radius)).into(imageView);
    }

    public static void loadIcon(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public static void loadIcon(Context context, String url, ImageView imageView, boolean circle) {
        // false applies empty options, so the image is shown as it comes.
        Glide.with(context).load(url).apply(circle ? RequestOptions.circleCropTransform() : new RequestOptions()).into(imageView);
    }

    public static void loadUriIcon(Context context, Uri uri, ImageView imageView, int placeholder) {
        // Memory and disk caches are skipped so a picture just picked or taken under the same uri
        // is read afresh.
        Glide.with(context).load(uri)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder)
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imageView);
    }

    /**
     * A local file path, with rounded corners.
     */
    public static void loadUriImg(Context context, String path, ImageView imageView, int radius) {
        // Glide's string loading accepts file paths as well as urls.
        Glide.with(context).load(path).apply(corners(radius)).into(imageView);
    }

    public static void loadBackground(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().centerCrop()).into(imageView);
    }

    public static void loadGaussianBlurImg(Context context, String url, ImageView imageView, int blur) {
        // Blur only, with no crop or corners; the ImageView's scale type decides the fit.
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new BlurTransformation(blur))).into(imageView);
    }

    public static void loadGaussianBlurImg(Context context, String url, ImageView imageView, int blur, int radius) {
        Glide.with(context).load(url).apply(blurred(blur, radius)).into(imageView);
    }

    public static void loadGaussianBlurImg(Context context, String url, ImageView imageView, int blur, int placeholder, int radius) {
        Glide.with(context).load(url).apply(blurred(blur, radius).placeholder(placeholder).error(placeholder)).into(imageView);
    }

    /**
     * The address of the server's resized copy of an image (suffix such as ".200.").
     */
    public static String getImgUrl(String url, String suffix) {
        return FinalUtils.getImageUrl(url, suffix);
    }

    public static void clearCache(Context context, ImageView imageView) {
        Glide.with(context).clear(imageView);
    }

    public static void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }

    public static void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    public static void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    private static RequestOptions corners(int radius) {
        // Example: radius 12 rounds 12 px corners; 0 gives plain options instead of a
        // RoundedCorners(0).
        return radius > 0 ? RequestOptions.bitmapTransform(new RoundedCorners(radius)) : new RequestOptions();
    }

    @SuppressWarnings("unchecked")
    private static RequestOptions blurred(int blur, int radius) {
        // Order matters: CenterCrop fits the picture to the view first, the blur works on that
        // crop, and the corners are cut last so the blur does not soften them. Without a radius
        // only the blur is applied.
        Transformation<Bitmap> blurring = new BlurTransformation(blur);
        return radius > 0
                ? new RequestOptions().transforms(new CenterCrop(), blurring, new RoundedCorners(radius))
                : RequestOptions.bitmapTransform(blurring);
    }

    /**
     * Blurs by scaling the image down by the blur radius and back up.
     */
    private static class BlurTransformation extends BitmapTransformation {
        /**
         * At least 1; it divides both sides of the bitmap.
         */
        private final int blur;

        BlurTransformation(int blur) {
            this.blur = Math.max(1, blur);
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Example: a 1000x800 bitmap with blur 10 shrinks to 100x80, and filtered scaling back
            // to 1000x800 smears the detail. blur 1 keeps the size, and a side smaller than blur
            // becomes 1 pixel. The result keeps the source size and ignores outWidth and
            // outHeight.
            int factor = Math.max(1, blur);
            int w = Math.max(1, toTransform.getWidth() / factor);
            int h = Math.max(1, toTransform.getHeight() / factor);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
            return Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // Part of Glide's disk cache key: blur 25 writes "blur25", so results of different
            // strengths are stored apart.
            messageDigest.update(("blur" + blur).getBytes());
        }

        @Override
        public boolean equals(Object o) {
            // Glide compares transformations through equals and hashCode for its memory cache key,
            // so both follow the blur value.
            return o instanceof BlurTransformation && ((BlurTransformation) o).blur == blur;
        }

        @Override
        public int hashCode() {
            return 31 * blur;
        }
    }
}
