/*
 * Square image cropper built from two stacked children: an ImageView drawn through a Matrix, and a
 * ClipView that darkens everything outside clipRect. onSizeChanged places the frame and loads any
 * URI that was set before layout. The picture is decoded at about view size, turned upright, and
 * fitted so it just covers the frame. Touches drag or pinch the shared matrix, and keepInsideClip
 * pulls it back after each move so no empty space shows inside the frame. clip() maps the frame
 * back through the inverse matrix into bitmap pixels and copies that square.
 */
package com.chat.mediapicker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

/**
 * Crop area for a square picture: the image can be dragged and pinched under a fixed square
 * frame, and clip() returns the part inside the frame.
 */
public class ClipViewLayout extends RelativeLayout {

    /**
     * Longest side of the returned picture, in pixels.
     */
    private static final int MAX_OUTPUT_SIZE = 720;
    /**
     * Largest zoom relative to minScale. For example, a fit scale of 0.5 allows zooming up to 2.0.
     */
    private static final float MAX_SCALE_FACTOR = 4f;

    private final ImageView imageView;
    private final ClipView clipView;
    /**
     * The only transform of the picture. fitToClip and touches change it, and clip() reads it.
     */
    private final Matrix matrix = new Matrix();
    private final RectF clipRect = new RectF();
    /**
     * Reused buffer for reading the matrix, so moves do not allocate.
     */
    private final float[] values = new float[9];
    private final int horizontalPadding;
    private Bitmap bitmap;
    /**
     * URI waiting for a layout size. It is cleared as soon as loading starts.
     */
    private Uri pendingUri;
    /**
     * Scale at which the picture just covers the frame; a pinch never goes below it.
     */
    private float minScale = 1f;

    /**
     * Touch state: DRAG moves the picture, ZOOM scales it, and NONE ignores moves.
     */
    private int mode = NONE;
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private float lastX;
    private float lastY;
    private float lastDistance;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        // 24 dp in pixels on each side, which sets the width of the frame.
        horizontalPadding = Math.round(24 * getResources().getDisplayMetrics().density);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // The image is added before the mask, so the mask draws on top of it.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        clipView = new ClipView(context);
        addView(clipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the picture to crop; it is fitted to the frame once the layout has a size.
     */
    public void setImageSrc(Uri uri) {
        pendingUri = uri;
        // Before the first layout the size is 0 and the frame is not known yet, so loading waits
        // for onSizeChanged.
        if (getWidth() > 0 && getHeight() > 0) {
            loadPending();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The frame spans the width minus the padding and is centred vertically. For example, 1080
        // x 1920 with 60 px padding gives a 960 px square from y 480 to 1440.
        float side = w - 2f * horizontalPadding;
        float top = (h - side) / 2f;
        clipRect.set(horizontalPadding, top, horizontalPadding + side, top + side);
        clipView.setClipRect(clipRect);
        if (pendingUri != null) {
            // Posted, so the decode runs after the current layout pass rather than inside it.
            post(this::loadPending);
        } else if (bitmap != null) {
            // A size change while a picture is shown refits it, which throws away any drag or
            // zoom.
            fitToClip();
        }
    }

    private void loadPending() {
        Uri uri = pendingUri;
        // The URI is taken and cleared before decoding, so a posted call that runs after a direct
        // one finds nothing left to do.
        pendingUri = null;
        if (uri == null) {
            return;
        }
        // The target size is the larger side of the view, which keeps the bitmap near screen size.
        Bitmap decoded = decode(uri, Math.max(getWidth(), getHeight()));
        if (decoded == null) {
            // A failed decode leaves the previous picture, if any, in place.
            return;
        }
        bitmap = decoded;
        imageView.setImageBitmap(bitmap);
        fitToClip();
    }

    /**
     * Smallest scale that covers the frame, centred on it.
     */
    private void fitToClip() {
        // Taking the larger ratio makes the short side fill the frame. For example, a 2000 x 1000
        // bitmap and a 960 px frame give max(0.48, 0.96) = 0.96, a 1920 x 960 picture that
        // overhangs on the left and right.
        float scale = Math.max(clipRect.width() / bitmap.getWidth(), clipRect.height() / bitmap.getHeight());
        minScale = scale;
        matrix.reset();
        matrix.postScale(scale, scale);
        // Centres the scaled picture on the frame. With the frame's centre at x 540, dx = 540 -
        // 960 = -420.
        float dx = clipRect.centerX() - bitmap.getWidth() * scale / 2f;
        float dy = clipRect.centerY() - bitmap.getHeight() * scale / 2f;
        matrix.postTranslate(dx, dy);
        imageView.setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no picture, touches fall back to the default handling, so the code below can rely
        // on bitmap being set.
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    lastDistance = distance(event);
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Moves by the change since the last event, then makes the new point the base.
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                } else if (mode == ZOOM && event.getPointerCount() >= 2) {
                    float distance = distance(event);
                    if (lastDistance > 0 && distance > 0) {
                        float factor = distance / lastDistance;
                        float current = currentScale();
                        // The new scale is clamped between minScale and four times minScale, and
                        // the factor is recomputed from the clamped target. For example, with
                        // minScale 0.5, a current scale of 1.8 and a pinch factor of 1.5, the
                        // target is min(2.7, 2.0) = 2.0 and the factor applied is 2.0 / 1.8, about
                        // 1.11.
                        float target = Math.max(minScale, Math.min(current * factor, minScale * MAX_SCALE_FACTOR));
                        factor = target / current;
                        float midX = (event.getX(0) + event.getX(1)) / 2f;
                        float midY = (event.getY(0) + event.getY(1)) / 2f;
                        // Scaling about the midpoint of the two fingers keeps the content under
                        // them roughly in place.
                        matrix.postScale(factor, factor, midX, midY);
                    }
                    // Updated even when the step was skipped, so the next move compares against
                    // this distance.
                    lastDistance = distance;
                }
                // Runs after both dragging and zooming, so a zoom-out near an edge is also pulled
                // back.
                keepInsideClip();
                imageView.setImageMatrix(matrix);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Dragging continues with the finger that stays down.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                // The base point is reset to the remaining finger, so the picture does not jump on
                // the next move.
                lastX = event.getX(index);
                lastY = event.getY(index);
                mode = DRAG;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
            default:
                break;
        }
        // Always consumed, so this layout keeps receiving the rest of the gesture.
        return true;
    }

    private float currentScale() {
        matrix.getValues(values);
        // Only fitToClip's reset and equal x and y scales or translations ever change the matrix,
        // so the x scale is the picture's scale.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Uses only the first two pointers, so extra fingers do not affect the zoom.
     */
    private static float distance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Moves the picture back so that it always covers the whole frame.
     */
    private void keepInsideClip() {
        // Maps the bitmap's bounds through the matrix to find where the picture sits in the view.
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        // The scale never goes below minScale, so the picture is at least as large as the frame.
        // At most one edge per axis can be inside the frame, and one correction per axis is
        // enough.
        if (rect.left > clipRect.left) {
            dx = clipRect.left - rect.left;
        } else if (rect.right < clipRect.right) {
            dx = clipRect.right - rect.right;
        }
        if (rect.top > clipRect.top) {
            dy = clipRect.top - rect.top;
        } else if (rect.bottom < clipRect.bottom) {
            dy = clipRect.bottom - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
    }

    /**
     * The part of the picture inside the frame, at most MAX_OUTPUT_SIZE pixels wide, or null
     * when no picture is shown.
     */
    public Bitmap clip() {
        if (bitmap == null) {
            return null;
        }
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return null;
        }
        // Maps the frame from view coordinates back into bitmap pixels.
        RectF source = new RectF(clipRect);
        inverse.mapRect(source);
        // Clamped at 0, because rounding can push the corner slightly outside the bitmap.
        int left = Math.max(0, Math.round(source.left));
        int top = Math.max(0, Math.round(source.top));
        // With the fit example above (scale 0.96 and a 960 px frame), the side is 960 / 0.96 =
        // 1000 bitmap pixels.
        int side = Math.round(Math.min(source.width(), source.height()));
        // Shrinks the square so that, measured from the clamped corner, it stays inside the
        // bitmap.
        side = Math.min(side, Math.min(bitmap.getWidth() - left, bitmap.getHeight() - top));
        if (side <= 0) {
            return null;
        }
        Matrix scale = new Matrix();
        // For example, a 1000 px square is scaled by 0.72 down to 720 px, while squares of 720 px
        // or less are copied at full size.
        if (side > MAX_OUTPUT_SIZE) {
            float factor = (float) MAX_OUTPUT_SIZE / side;
            scale.postScale(factor, factor);
        }
        // The final true asks for filtering while scaling.
        return Bitmap.createBitmap(bitmap, left, top, side, side, scale, true);
    }

    /**
     * Reads the picture scaled down near the given size and turned upright by its EXIF data.
     */
    private Bitmap decode(Uri uri, int reqSize) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, so no pixel memory is allocated.
            options.inJustDecodeBounds = true;
            InputStream in = getContext().getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            int largest = Math.max(options.outWidth, options.outHeight);
            // The sample doubles while the result would stay at least reqSize. For example, a 4000
            // px side with a reqSize of 1920 gives a sample of 2, because 4000 / 4 = 1000 is below
            // 1920.
            while (largest / (sample * 2) >= reqSize) {
                sample *= 2;
            }
            // The first pass used up the stream, so the stream is opened again for the pixel pass.
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            in = getContext().getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            Bitmap decoded = BitmapFactory.decodeStream(in, null, options);
            in.close();
            if (decoded == null) {
                return null;
            }
            // The EXIF rotation is applied to the pixels, so the later matrix math can treat the
            // bitmap as upright.
            int degree = readDegree(uri);
            if (degree != 0) {
                Matrix rotate = new Matrix();
                rotate.postRotate(degree);
                Bitmap rotated = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), rotate, true);
                // createBitmap can return the source bitmap itself, and in that case it must not
                // be recycled.
                if (rotated != decoded) {
                    decoded.recycle();
                }
                decoded = rotated;
            }
            return decoded;
        } catch (IOException | OutOfMemoryError e) {
            // Any read failure or out-of-memory condition gives null, which loadPending treats as
            // nothing to show.
            e.printStackTrace();
            return null;
        }
    }

    private int readDegree(Uri uri) {
        try {
            ExifInterface exif;
            // File URIs and bare paths are read by path. Content URIs need the stream constructor,
            // which exists from API 24, so older versions assume no rotation.
            if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
                exif = new ExifInterface(uri.getPath());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                InputStream in = getContext().getContentResolver().openInputStream(uri);
                if (in == null) {
                    return 0;
                }
                exif = new ExifInterface(in);
                in.close();
            } else {
                return 0;
            }
            // Flipped and transposed orientations fall through to the default case and are not
            // rotated.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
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
            // Missing or unreadable EXIF data means no rotation.
            return 0;
        }
    }

    /**
     * Darkens everything outside the frame and draws the frame's border.
     */
    private static class ClipView extends View {

        private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        private final Path path = new Path();

        ClipView(Context context) {
            super(context);
            maskPaint.setColor(0xAA000000);
            maskPaint.setStyle(Paint.Style.FILL);
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            // A stroke width equal to the density draws a border one dp wide.
            borderPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        }

        void setClipRect(RectF clipRect) {
            // Copies the rectangle, so later changes to the caller's RectF reach the mask only
            // through another call.
            rect.set(clipRect);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The path is rebuilt on every draw, so it follows changes to the view size and the
            // frame.
            path.reset();
            // With the even-odd rule, the frame, which lies inside both rectangles, stays
            // unfilled, so only the area outside it is darkened.
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            path.addRect(rect, Path.Direction.CW);
            canvas.drawPath(path, maskPaint);
            canvas.drawRect(rect, borderPaint);
        }
    }
}
