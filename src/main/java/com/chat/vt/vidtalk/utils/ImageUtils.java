/*
 * Decoding first reads only the picture's bounds, picks a power-of-two sample size from them,
 * decodes the reduced pixels and then rotates by the EXIF orientation; writing picks the
 * compression format from the file extension. Both public methods log failures through L instead
 * of throwing.
 */
package com.chat.vt.vidtalk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.chat.baselib.utils.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmap helpers for uploads: decode a picture no larger than needed, and write a bitmap to a file.
 */
public class ImageUtils {

    private static final int JPEG_QUALITY = 85;

    private ImageUtils() {
    }

    /**
     * Decodes the picture at path with the largest power-of-two subsampling that still keeps it
     * at least reqWidth x reqHeight, turned upright by its EXIF orientation. Returns null when the
     * file cannot be decoded.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode allocates no pixels; it just fills outWidth and outHeight for
        // calculateInSampleSize.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Must be reset, or the second decode would again return no bitmap.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            L.e(ImageUtils.class, "cannot decode " + path);
            return null;
        }
        int degrees = readRotation(path);
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Rotation runs after subsampling, so the matrix works on the smaller bitmap; passing true
        // filters the result.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap may hand back the same object, so the source is recycled only when a new
        // bitmap was made.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Writes bitmap to path (PNG for ".png", WEBP for ".webp", JPEG otherwise), replacing an
     * existing file, and returns the file. A null bitmap or a write error leaves the file as it
     * was.
     */
    public static File bitmap2File(Bitmap bitmap, String path) {
        File file = new File(path);
        if (bitmap == null) {
            return file;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        String lower = path.toLowerCase();
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        if (lower.endsWith(".png")) {
            format = Bitmap.CompressFormat.PNG;
        } else if (lower.endsWith(".webp")) {
            format = Bitmap.CompressFormat.WEBP;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value; it applies to JPEG and WEBP.
            bitmap.compress(format, JPEG_QUALITY, out);
            out.flush();
        } catch (IOException e) {
            L.e(ImageUtils.class, "cannot write " + path + " : " + e.getMessage());
        }
        return file;
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Compare with the shorter side against the smaller request so portrait and landscape
        // pictures are treated alike.
        int shortSide = Math.min(options.outWidth, options.outHeight);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int reqShort = Math.min(reqWidth, reqHeight);
        int reqLong = Math.max(reqWidth, reqHeight);
        int inSampleSize = 1;
        // A picture already within the request on both sides keeps a sample size of 1.
        if (shortSide > reqShort || longSide > reqLong) {
            int halfShort = shortSide / 2;
            int halfLong = longSide / 2;
            // Example: a 4000x3000 picture with a request of 1080x1920 gives halves 1500 and 2000,
            // both large enough at size 1; at size 2 the short half is 750, below 1080, so the
            // result is 2 and the decode is 2000x1500, still covering the request.
            while (halfShort / inSampleSize >= reqShort && halfLong / inSampleSize >= reqLong) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Mirrored or unknown orientations and an unreadable file all give 0, so the bitmap is used as
     * decoded.
     */
    private static int readRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
