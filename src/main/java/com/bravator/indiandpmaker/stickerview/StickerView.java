/*
 * Keeps the sticker's whole placement in one Matrix: place sets it from the view size, touch
 * gestures rewrite it, and onDraw draws through it and maps the image's corners with it to find
 * the controls. On each accepted press the matrix is copied into savedMatrix, and every move
 * rebuilds from that copy, so motion is measured from where the finger went down and not summed
 * step by step. Presses on the image and on the delete control call the listener, so it must be
 * set before the sticker takes touches.
 */
package com.bravator.indiandpmaker.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker over the photo. It fills its parent and draws its image through a matrix: centred at
 * first, at half the view's smaller side at most. In edit mode it also draws a frame around the
 * image, a delete control (red) at the top-left corner and a scale and rotate control (blue) at
 * the bottom-right corner. A touch outside the image and the controls is not taken, so the views
 * beneath still get it.
 */
public class StickerView extends View {

    /**
     * onEdit and onTop are both called when the image is pressed outside edit mode; onDeleteClick
     * is called when a press that began on the delete control is released on it.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    /**
     * The mode is chosen on ACTION_DOWN and lasts until ACTION_UP or ACTION_CANCEL; DELETE waits
     * for the release, while DRAG and SCALE act on each move.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int SCALE = 2;
    private static final int DELETE = 3;

    private Bitmap mBitmap;
    private final Matrix matrix = new Matrix();
    private final Matrix savedMatrix = new Matrix();
    /**
     * The image's corners as drawn: top-left, top-right, bottom-right, bottom-left, x then y.
     */
    private final float[] corners = new float[8];
    /**
     * The bitmap's own corners, in the same order as corners, so mapping them gives the drawn
     * corners directly; null until setImageResource runs.
     */
    private float[] bounds;
    /**
     * The image's centre in view coordinates, refreshed by mapCorners and used as the pivot for
     * scale and rotation.
     */
    private final float[] centre = new float[2];
    private final float controlRadius;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean isInEdit;
    private OperationListener mListener;
    private int mode = NONE;
    private float startX, startY, startDist, startAngle;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // Serves as both the drawn radius and the touch radius of each control, for example 42 px
        // at density 3.
        controlRadius = 14 * density;
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * density);
        deletePaint.setColor(Color.parseColor("#E53935"));
        scalePaint.setColor(Color.parseColor("#1E88E5"));
    }

    public void setImageResource(int resId) {
        mBitmap = BitmapFactory.decodeResource(getResources(), resId);
        float w = mBitmap.getWidth(), h = mBitmap.getHeight();
        bounds = new float[]{0, 0, w, 0, w, h, 0, h};
        place();
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        mListener = listener;
    }

    public void setInEdit(boolean inEdit) {
        isInEdit = inEdit;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the first sizing, from 0 x 0, places the image, since place does nothing before the
        // view has a size; later size changes keep the user's moves and turns.
        if (oldw == 0 && oldh == 0) {
            place();
        }
    }

    private void place() {
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Fits the longer side into half the shorter side and never enlarges: a 400 x 200 image in
        // a 600 x 1000 view gets min(1, 300 / 400) = 0.75, becomes 300 x 150, and is then moved by
        // (150, 425) to centre it.
        float scale = Math.min(1f, Math.min(getWidth(), getHeight()) / 2f / Math.max(mBitmap.getWidth(), mBitmap.getHeight()));
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - mBitmap.getWidth() * scale) / 2, (getHeight() - mBitmap.getHeight() * scale) / 2);
    }

    private void mapCorners(Matrix m) {
        m.mapPoints(corners, bounds);
        centre[0] = mBitmap.getWidth() / 2f;
        centre[1] = mBitmap.getHeight() / 2f;
        m.mapPoints(centre);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, matrix, null);
        if (isInEdit) {
            mapCorners(matrix);
            // Modulo 8 wraps the last corner back to the first, so the four lines close the frame
            // at any rotation.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(corners[i], corners[i + 1], corners[(i + 2) % 8], corners[(i + 3) % 8], framePaint);
            }
            canvas.drawCircle(corners[0], corners[1], controlRadius, deletePaint);
            // Two lines reaching half the radius each way draw an X on the delete circle.
            float arm = controlRadius / 2;
            canvas.drawLine(corners[0] - arm, corners[1] - arm, corners[0] + arm, corners[1] + arm, framePaint);
            canvas.drawLine(corners[0] - arm, corners[1] + arm, corners[0] + arm, corners[1] - arm, framePaint);
            canvas.drawCircle(corners[4], corners[5], controlRadius, scalePaint);
        }
    }

    private boolean near(float x, float y, float px, float py) {
        return Math.hypot(x - px, y - py) <= controlRadius;
    }

    /**
     * Maps the touch back into bitmap coordinates with the inverse matrix, so the test holds for a
     * turned or scaled image; points on the edge count as inside.
     */
    private boolean onImage(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= mBitmap.getWidth() && point[1] <= mBitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Corners are mapped afresh here because onDraw maps them only in edit mode.
                mapCorners(matrix);
                // Controls are tested first and only in edit mode, so a press where a control
                // overlaps the image picks the control, and delete wins over scale.
                if (isInEdit && near(x, y, corners[0], corners[1])) {
                    mode = DELETE;
                } else if (isInEdit && near(x, y, corners[4], corners[5])) {
                    mode = SCALE;
                    // The press's distance and angle from the centre are the reference that every
                    // move is compared with.
                    startDist = (float) Math.hypot(x - centre[0], y - centre[1]);
                    startAngle = (float) Math.toDegrees(Math.atan2(y - centre[1], x - centre[0]));
                } else if (onImage(x, y)) {
                    mode = DRAG;
                    // This view does not set isInEdit itself; it only tells the listener.
                    if (!isInEdit) {
                        mListener.onEdit(this);
                        mListener.onTop(this);
                    }
                } else {
                    // Declining ACTION_DOWN declines the whole gesture, so its later events go to
                    // the views beneath.
                    return false;
                }
                savedMatrix.set(matrix);
                startX = x;
                startY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move restarts from the matrix saved at the press, so a DELETE press leaves
                // the sticker unchanged.
                matrix.set(savedMatrix);
                if (mode == DRAG) {
                    matrix.postTranslate(x - startX, y - startY);
                } else if (mode == SCALE) {
                    // Scale and rotation about the image's centre, relative to where the drag
                    // began: twice as far from the centre doubles the size.
                    float scale = (float) Math.hypot(x - centre[0], y - centre[1]) / startDist;
                    // centre stays as mapped at the press, so the pivot does not drift; a press
                    // due right of the centre dragged to straight below gives 90 degrees,
                    // clockwise on screen because y grows downward.
                    float angle = (float) Math.toDegrees(Math.atan2(y - centre[1], x - centre[0])) - startAngle;
                    matrix.postScale(scale, scale, centre[0], centre[1]);
                    matrix.postRotate(angle, centre[0], centre[1]);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // corners still hold the positions mapped at the press.
                if (mode == DELETE && near(x, y, corners[0], corners[1])) {
                    mListener.onDeleteClick();
                }
                mode = NONE;
                break;
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        // Once a press is accepted, every later event of the gesture is taken, including moves
        // outside the image.
        return true;
    }
}
