/*
 * Renders editable text as a sticker that can be moved, rotated and scaled over a parent view.
 * Attribute setters store values in fields and call updatePaint, which sets up textPaint and calls
 * buildLayout. buildLayout sizes a padded box around a StaticLayout and calls updateMatrix, which
 * maps box space to view space and caches the four mapped corners used for the frame, the handles
 * and hit tests. Touches change the mid point, degrees and scale and rerun only updateMatrix.
 * Until a view size or an export canvas is known, the mid point stays negative and the sticker
 * counts as unplaced.
 */
package app.slideshow.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import app.media.TextAttrData;

import com.app.slideshow.models.TextSlideData;
import com.app.slideshow.models.TextStickerAddedDataModel;
import com.octool.slideshow.R;

/**
 * A text sticker on the slideshow preview. It draws its text with the chosen font, colour, size,
 * style (Typeface style 0..3), paint flags (underline 8, strike-through 16) and alignment, centred
 * on its mid point, rotated by mLastDegrees and scaled by finallyScale. In edit mode it shows a
 * frame with three handles: delete (top left), edit (top right) and rotate/scale (bottom right);
 * it can be dragged, and pinched with two fingers. Typed input goes into its text while it has
 * focus. drawOnCanvas draws it without the frame, for the export.
 */
public class TextStickerView extends View {

    /**
     * The ordinal is the alignment number in TextAttrData, so this order must stay LEFT, CENTER,
     * RIGHT.
     */
    public enum TextAlignment {
        LEFT,
        CENTER,
        RIGHT
    }

    /** The fonts of the font list, in order. */
    public static final int[] FONT_IDS = {
            R.font.text_font_sans,
            R.font.text_font_serif,
            R.font.text_font_mono,
            R.font.text_font_condensed,
            R.font.text_font_light
    };
    /**
     * Parallel to FONT_IDS: the same index gives a font and its display name.
     */
    public static final String[] FONT_NAMES = {"Sans", "Serif", "Mono", "Condensed", "Light"};

    /** Flag bits above Paint's flags that keep the alignment in mFlag (TextSlideData has no field for it). */
    private static final int ALIGN_CENTER_FLAG = 0x10000;
    private static final int ALIGN_RIGHT_FLAG = 0x20000;
    /**
     * Lets setAlignment clear both alignment bits at once.
     */
    private static final int ALIGN_MASK = ALIGN_CENTER_FLAG | ALIGN_RIGHT_FLAG;
    /**
     * Only underline and strike-through pass from mFlag into the paint and into TextAttrData. For
     * mFlag 0x10008 (centre plus underline), getTextAttrData reports style flag 8 and alignment 1.
     */
    private static final int PAINT_FLAG_MASK = Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG;

    /**
     * Called when the top-right edit handle is tapped without moving.
     */
    public interface EditCallback {
        void onEdit(TextStickerView view);
    }

    /**
     * Never null: the setter and the restoring constructor turn null into an empty string.
     */
    private String mainText = "";
    /**
     * In pixels; a new sticker starts at 28 dp.
     */
    private float mTextSize;
    private int mTextColor = Color.WHITE;
    private int mFontIndex = 0;
    private int mTextStyle = Typeface.NORMAL;
    /**
     * Holds both the paint flags and the alignment bits; a new sticker is centred with no
     * underline or strike-through.
     */
    private int mFlag = ALIGN_CENTER_FLAG;

    /**
     * A negative mid point means the sticker is not yet placed, and onSizeChanged and drawOnCanvas
     * then centre it. Any negative value counts, not only -1.
     */
    private float mMidPointX = -1f;
    private float mMidPointY = -1f;
    /**
     * The point halfway between the two fingers during a pinch, and the start point when the
     * sticker is first centred. The getters expose it, but it does not move the drawn text.
     */
    private float mMotionMidPointX;
    private float mMotionMidPointY;
    private float mLastDegrees = 0f;
    /**
     * Gestures keep it at 0.2 or more.
     */
    private float finallyScale = 1f;
    /**
     * Top-left, top-right, bottom-left and bottom-right of the box as x,y pairs in view
     * coordinates, refreshed by updateMatrix; corner n sits at indices 2n and 2n+1.
     */
    private final float[] corners = new float[8];

    /**
     * New stickers start with their frame shown; restored ones start without it.
     */
    private boolean inEdit = true;
    /**
     * Within this class only the tap handling reads it: when false, a tap in the box asks for
     * keyboard focus.
     */
    private boolean attached = false;
    @Nullable
    private Runnable deleteCallback;
    @Nullable
    private EditCallback editCallback;

    /**
     * textPaint draws the text, framePaint the dashed outline, handlePaint the orange circles and
     * iconPaint the white strokes on them.
     */
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Rebuilt by buildLayout after every change of attributes or text.
     */
    private StaticLayout textLayout;
    /**
     * Box size in unscaled pixels, the text plus padding on each side; the matrix scales it.
     */
    private float boxWidth;
    private float boxHeight;
    private final float density;
    /**
     * Gap between the text and the frame, 8 dp.
     */
    private final float padding;
    /**
     * Drawn radius of each handle; touches count within 1.4 times this.
     */
    private final float handleRadius;
    private final Matrix matrix = new Matrix();
    /**
     * matrix maps box space to view space; inverse maps touches back for isInBox.
     */
    private final Matrix inverse = new Matrix();

    // Touch state
    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_DRAG = 1;
    private static final int TOUCH_ROTATE_SCALE = 2;
    private static final int TOUCH_PINCH = 3;
    /**
     * TOUCH_NONE also covers a press on the delete or edit handle, so moves neither drag nor
     * rotate the sticker.
     */
    private int touchMode = TOUCH_NONE;
    private float lastX;
    private float lastY;
    private float startDistance;
    private float startScale;
    private float startAngle;
    private float startDegrees;
    /**
     * 0 delete, 1 edit, 3 rotate and scale, -1 none; the number is the corner index of the handle.
     */
    private int pressedHandle = -1;
    /**
     * Set once the finger strays more than 2 dp; taps act only while it is false.
     */
    private boolean moved = false;

    public TextStickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        padding = 8 * density;
        handleRadius = 11 * density;
        mTextSize = 28 * density;
        // Focusable in touch mode so requestFocus can bring up the keyboard for typing.
        setFocusable(true);
        setFocusableInTouchMode(true);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(1.5f * density);
        // Dashes of 6 dp with 4 dp gaps.
        framePaint.setPathEffect(new DashPathEffect(new float[]{6 * density, 4 * density}, 0));
        handlePaint.setColor(Color.parseColor("#FE7001"));
        iconPaint.setColor(Color.WHITE);
        iconPaint.setStrokeWidth(2 * density);
        iconPaint.setStyle(Paint.Style.STROKE);
        iconPaint.setStrokeCap(Paint.Cap.ROUND);
        // Builds the first layout; the mid point is still negative here, so onSizeChanged places
        // the sticker later.
        updatePaint();
    }

    /** A sticker restored from a saved model (a draft), on the preview when attached is true. */
    public TextStickerView(Context context, @Nullable AttributeSet attrs, boolean attached,
                           @NonNull TextStickerAddedDataModel model) {
        this(context, attrs);
        this.attached = attached;
        // Restored stickers start without the frame.
        this.inEdit = false;
        mainText = model.getMainText() == null ? "" : model.getMainText();
        TextSlideData data = model.getTextSlideData();
        if (data != null) {
            mTextSize = data.getMTextSize();
            mTextColor = data.getMTextColor();
            // The model keeps the font as a resource name, which is turned into an id and then
            // into an index. An unknown name gives id 0, matches no entry and leaves index 0.
            int fontId = getResources().getIdentifier(data.getMFontId(), "font", context.getPackageName());
            for (int i = 0; i < FONT_IDS.length; i++) {
                if (FONT_IDS[i] == fontId) mFontIndex = i;
            }
            mTextStyle = data.getMTextStyle();
            // The whole flag word is restored, alignment bits included.
            mFlag = data.getMFlag();
            mMidPointX = data.getMMidPointX();
            mMidPointY = data.getMMidPointY();
            mMotionMidPointX = data.getMMotionMidPointX();
            mMotionMidPointY = data.getMMotionMidPointY();
            mLastDegrees = data.getMLastDegrees();
            finallyScale = data.getFinallyScale();
        }
        // Applies the restored attributes and rebuilds the layout and matrix.
        updatePaint();
    }

    // ------------------------------------------------------------------ text and attributes

    public String getMainText() {
        return mainText;
    }

    public void setMainText(String text) {
        // Each change of text rebuilds the layout, so the box grows and shrinks as the user types.
        mainText = text == null ? "" : text;
        updatePaint();
    }

    /** The attributes the text panel changes: colour, font, style, flags and alignment. */
    public TextAttrData getTextAttrData() {
        // Returns a new snapshot; changing it does not change the sticker until setAttr.
        return new TextAttrData(mTextColor, mFontIndex, mTextStyle, mFlag & PAINT_FLAG_MASK,
                getAlignment().ordinal());
    }

    public void setAttr(TextAttrData data) {
        mTextColor = data.getColor();
        // A font index out of range keeps the current font.
        if (data.getFontIndex() >= 0 && data.getFontIndex() < FONT_IDS.length) mFontIndex = data.getFontIndex();
        mTextStyle = data.getStyleIndex();
        // The flags are replaced rather than toggled, which also clears the alignment bits that
        // setAlignment sets again below.
        mFlag = data.getStyleFlag() & PAINT_FLAG_MASK;
        // Alignment numbers are clamped, so 5 becomes RIGHT and -1 becomes LEFT. setAlignment
        // comes last because it calls updatePaint, which applies every field set above.
        setAlignment(TextAlignment.values()[Math.max(0, Math.min(2, data.getAlignment()))]);
    }

    public void setColor(int color) {
        mTextColor = color;
        updatePaint();
    }

    public void setFontIndex(int index) {
        // An index out of range is ignored and nothing is redrawn.
        if (index >= 0 && index < FONT_IDS.length) {
            mFontIndex = index;
            updatePaint();
        }
    }

    /** Typeface style: 0 regular, 1 bold, 2 italic, 3 bold italic. */
    public void setStyleIndex(int style) {
        // Stored as given; updatePaint reads only the bold bit 1 and the italic bit 2.
        mTextStyle = style;
        updatePaint();
    }

    /** Turns a paint flag (underline 8, strike-through 16) on or off. */
    public void setStyleFlag(int flag) {
        // XOR toggles, so calling with 8 twice leaves the underline as it was. Bits outside the
        // mask are dropped: 0x10008 toggles only the underline, not the alignment.
        mFlag ^= (flag & PAINT_FLAG_MASK);
        updatePaint();
    }

    public void setAlignment(TextAlignment alignment) {
        // Both bits are cleared first so only one alignment remains; LEFT leaves both clear.
        mFlag &= ~ALIGN_MASK;
        if (alignment == TextAlignment.CENTER) mFlag |= ALIGN_CENTER_FLAG;
        if (alignment == TextAlignment.RIGHT) mFlag |= ALIGN_RIGHT_FLAG;
        updatePaint();
    }

    public TextAlignment getAlignment() {
        // RIGHT is tested first, so a flag word with both bits set reads as right-aligned.
        if ((mFlag & ALIGN_RIGHT_FLAG) != 0) return TextAlignment.RIGHT;
        if ((mFlag & ALIGN_CENTER_FLAG) != 0) return TextAlignment.CENTER;
        return TextAlignment.LEFT;
    }

    private void updatePaint() {
        Typeface base = null;
        try {
            base = ResourcesCompat.getFont(getContext(), FONT_IDS[mFontIndex]);
        } catch (Exception e) {
            // A font that can't be loaded falls back to the default one
        }
        // The fonts have one weight and no italic: bold and italic are drawn by the paint.
        textPaint.setTypeface(base != null ? base : Typeface.DEFAULT);
        textPaint.setTextSize(mTextSize);
        textPaint.setColor(mTextColor);
        // setFlags replaces every flag, so anti-aliasing is added back together with the masked
        // underline and strike-through bits.
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG | (mFlag & PAINT_FLAG_MASK));
        textPaint.setFakeBoldText((mTextStyle & Typeface.BOLD) != 0);
        // A skew of -0.25 slants the glyphs to the right as a synthetic italic.
        textPaint.setTextSkewX((mTextStyle & Typeface.ITALIC) != 0 ? -0.25f : 0f);
        buildLayout();
        invalidate();
    }

    private void buildLayout() {
        // The limit -1 keeps trailing empty lines, so "Hi\n" gives two lines. Each line is
        // measured alone so the width is that of the widest line and StaticLayout does not wrap.
        String[] lines = mainText.split("\n", -1);
        float widest = 0f;
        for (String line : lines) {
            widest = Math.max(widest, textPaint.measureText(line));
        }
        // At least half the text size, so empty text still has a box: with an 80 px size and no
        // text the width is 40 px.
        int width = (int) Math.ceil(Math.max(widest, textPaint.getTextSize() / 2));
        Layout.Alignment alignment;
        switch (getAlignment()) {
            case LEFT:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case RIGHT:
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            default:
                alignment = Layout.Alignment.ALIGN_CENTER;
        }
        // Because the width equals the widest line, alignment only shifts the shorter lines.
        textLayout = StaticLayout.Builder.obtain(mainText, 0, mainText.length(), textPaint, width)
                .setAlignment(alignment)
                .setIncludePad(false)
                .build();
        boxWidth = width + 2 * padding;
        // The height covers every line, including a trailing empty one.
        boxHeight = textLayout.getHeight() + 2 * padding;
        // Any change of size moves the corners, so the matrix is rebuilt here.
        updateMatrix();
    }

    // ------------------------------------------------------------------ geometry

    private void updateMatrix() {
        matrix.reset();
        // Order matters: the box centre moves to the origin, is scaled and rotated there, then
        // moves to the mid point. A 200×100 box at scale 1 and 0° with mid point (500, 400) puts
        // the top-left corner at (400, 350).
        matrix.postTranslate(-boxWidth / 2, -boxHeight / 2);
        matrix.postScale(finallyScale, finallyScale);
        matrix.postRotate(mLastDegrees);
        matrix.postTranslate(mMidPointX, mMidPointY);
        // The inverse is refreshed with the matrix so hit tests stay in step.
        matrix.invert(inverse);
        corners[0] = 0f;
        corners[1] = 0f;
        corners[2] = boxWidth;
        corners[3] = 0f;
        corners[4] = 0f;
        corners[5] = boxHeight;
        corners[6] = boxWidth;
        corners[7] = boxHeight;
        // The corners go through the same transform as the text, so the frame and handles follow
        // it.
        matrix.mapPoints(corners);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new sticker starts in the middle of the preview.
        if (mMidPointX < 0 || mMidPointY < 0) {
            mMidPointX = w / 2f;
            mMidPointY = h / 2f;
            mMotionMidPointX = mMidPointX;
            mMotionMidPointY = mMidPointY;
            updateMatrix();
        }
    }

    /**
     * Returns the font's resource id, whereas the restoring constructor reads a resource name from
     * the model.
     */
    public int getMFontId() {
        return FONT_IDS[mFontIndex];
    }

    public float getMTextSize() {
        return mTextSize;
    }

    public int getMTextColor() {
        return mTextColor;
    }

    public int getMTextStyle() {
        return mTextStyle;
    }

    public int getMFlag() {
        return mFlag;
    }

    public float getMMidPointX() {
        return mMidPointX;
    }

    public float getMMidPointY() {
        return mMidPointY;
    }

    public float getMMotionMidPointX() {
        return mMotionMidPointX;
    }

    public float getMMotionMidPointY() {
        return mMotionMidPointY;
    }

    /**
     * The corner getters read the cached view coordinates after rotation and scale, as of the last
     * updateMatrix.
     */
    public float getTopLeftX() {
        return corners[0];
    }

    public float getTopLeftY() {
        return corners[1];
    }

    public float getTopRightX() {
        return corners[2];
    }

    public float getTopRightY() {
        return corners[3];
    }

    public float getBottomLeftX() {
        return corners[4];
    }

    public float getBottomLeftY() {
        return corners[5];
    }

    public float getBottomRightX() {
        return corners[6];
    }

    public float getBottomRightY() {
        return corners[7];
    }

    public float getMLastDegrees() {
        return mLastDegrees;
    }

    public float getFinallyScale() {
        return finallyScale;
    }

    // ------------------------------------------------------------------ state and callbacks

    public void setInEdit(boolean inEdit) {
        // Only redraws; the layout and matrix are unchanged.
        this.inEdit = inEdit;
        invalidate();
    }

    public boolean isInEdit() {
        return inEdit;
    }

    /** True while the sticker sits on the preview, false while the text editor holds it. */
    public void setAttached(boolean attached) {
        // Nothing is redrawn, since this only changes how a tap is handled.
        this.attached = attached;
    }

    public boolean isAttached() {
        return attached;
    }

    /**
     * A null callback makes a tap on that handle do nothing.
     */
    public void setDeleteCallback(@Nullable Runnable callback) {
        deleteCallback = callback;
    }

    public void setEditCallback(@Nullable EditCallback callback) {
        editCallback = callback;
    }

    // ------------------------------------------------------------------ drawing

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        drawText(canvas);
        // The frame is drawn after the text so it stays on top.
        if (inEdit) drawFrame(canvas);
    }

    /** Draws the text alone (no frame or handles) on the canvas, in this view's coordinates. */
    public void drawOnCanvas(Canvas canvas) {
        // An unplaced sticker is centred on the canvas size rather than on the view size.
        if (mMidPointX < 0 || mMidPointY < 0) {
            mMidPointX = canvas.getWidth() / 2f;
            mMidPointY = canvas.getHeight() / 2f;
            updateMatrix();
        }
        drawText(canvas);
    }

    private void drawText(Canvas canvas) {
        // Draws nothing while no layout exists.
        if (textLayout == null) return;
        canvas.save();
        canvas.concat(matrix);
        // Moves inside the padding, in box space, so the text sits within the frame.
        canvas.translate(padding, padding);
        textLayout.draw(canvas);
        canvas.restore();
    }

    private void drawFrame(Canvas canvas) {
        // The edges run top, right, bottom, left, joining corners 0, 1, 3 and 2 in turn.
        canvas.drawLine(corners[0], corners[1], corners[2], corners[3], framePaint);
        canvas.drawLine(corners[2], corners[3], corners[6], corners[7], framePaint);
        canvas.drawLine(corners[6], corners[7], corners[4], corners[5], framePaint);
        canvas.drawLine(corners[4], corners[5], corners[0], corners[1], framePaint);
        float r = handleRadius;
        // Each icon reaches 0.45 of the handle radius each way from the handle's centre.
        float s = r * 0.45f;
        // Delete: a cross.
        canvas.drawCircle(corners[0], corners[1], r, handlePaint);
        canvas.drawLine(corners[0] - s, corners[1] - s, corners[0] + s, corners[1] + s, iconPaint);
        canvas.drawLine(corners[0] - s, corners[1] + s, corners[0] + s, corners[1] - s, iconPaint);
        // Edit: a pen stroke.
        canvas.drawCircle(corners[2], corners[3], r, handlePaint);
        canvas.drawLine(corners[2] - s, corners[3] + s, corners[2] + s, corners[3] - s, iconPaint);
        canvas.drawLine(corners[2] - s, corners[3] + s, corners[2] - s / 2, corners[3] + s, iconPaint);
        // Rotate and scale: a quarter arc.
        canvas.drawCircle(corners[6], corners[7], r, handlePaint);
        // An arc of 270° starting at 0°, which leaves a quarter open.
        canvas.drawArc(corners[6] - s, corners[7] - s, corners[6] + s, corners[7] + s, 0, 270, false, iconPaint);
    }

    // ------------------------------------------------------------------ touch

    private int handleAt(float x, float y) {
        // Handles respond only in edit mode.
        if (!inEdit) return -1;
        float r = handleRadius * 1.4f;
        // Tested in the order delete, edit, rotate, so on a tiny sticker whose handles overlap the
        // earlier one wins. The bottom-left corner has no handle.
        if (distance(x, y, corners[0], corners[1]) <= r) return 0;
        if (distance(x, y, corners[2], corners[3]) <= r) return 1;
        if (distance(x, y, corners[6], corners[7]) <= r) return 3;
        return -1;
    }

    private boolean isInBox(float x, float y) {
        float[] point = {x, y};
        // Maps the touch into unrotated, unscaled box space, so a plain rectangle test works at
        // any angle. With the 200×100 box at (500, 400), the touch (420, 360) maps to (20, 10),
        // which is inside.
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= boxWidth && point[1] >= 0 && point[1] <= boxHeight;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float angle(float x1, float y1, float x2, float y2) {
        // Degrees from -180 to 180, measured from the positive x axis with y pointing down.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                float y = event.getY();
                pressedHandle = handleAt(x, y);
                moved = false;
                // The start distance and angle are taken from the mid point, and later moves are
                // compared with them.
                if (pressedHandle == 3) {
                    touchMode = TOUCH_ROTATE_SCALE;
                    startDistance = distance(mMidPointX, mMidPointY, x, y);
                    startScale = finallyScale;
                    startAngle = angle(mMidPointX, mMidPointY, x, y);
                    startDegrees = mLastDegrees;
                } else if (pressedHandle >= 0) {
                    touchMode = TOUCH_NONE;
                } else if (isInBox(x, y)) {
                    touchMode = TOUCH_DRAG;
                } else {
                    // Outside this sticker: let the views below have the touch.
                    return false;
                }
                lastX = x;
                lastY = y;
                // Stops a scrolling parent from taking the rest of this gesture.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // A pinch starts only when the first finger pressed the box or the rotate handle.
                // Once a pinch ends, touchMode is none, so the remaining finger no longer drags.
                if (event.getPointerCount() >= 2 && touchMode != TOUCH_NONE) {
                    touchMode = TOUCH_PINCH;
                    // Pointers 0 and 1 are the first two fingers down.
                    startDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    startScale = finallyScale;
                    startAngle = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    startDegrees = mLastDegrees;
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                float y = event.getY();
                // Compared with the last drag point; in other modes lastX and lastY stay at the
                // down point.
                if (distance(x, y, lastX, lastY) > 2 * density) moved = true;
                // Outside edit mode, moves are consumed but the sticker stays put.
                if (!inEdit) return true;
                if (touchMode == TOUCH_DRAG) {
                    // The mid point follows the finger by the distance moved since the last event.
                    mMidPointX += x - lastX;
                    mMidPointY += y - lastY;
                    lastX = x;
                    lastY = y;
                    updateMatrix();
                    invalidate();
                } else if (touchMode == TOUCH_ROTATE_SCALE) {
                    float d = distance(mMidPointX, mMidPointY, x, y);
                    // Scale follows the ratio of distances: a start of 100 px, now 150 px, with
                    // start scale 1 gives 1.5. The zero check covers a press exactly on the mid
                    // point.
                    if (startDistance > 0) finallyScale = Math.max(0.2f, startScale * d / startDistance);
                    // Rotation adds the change of angle; crossing ±180° makes a jump of 360°,
                    // which draws the same.
                    mLastDegrees = startDegrees + angle(mMidPointX, mMidPointY, x, y) - startAngle;
                    updateMatrix();
                    invalidate();
                } else if (touchMode == TOUCH_PINCH && event.getPointerCount() >= 2) {
                    float x0 = event.getX(0), y0 = event.getY(0), x1 = event.getX(1), y1 = event.getY(1);
                    // Recorded only; the pinch scales and rotates about the sticker's mid point,
                    // not the fingers'.
                    mMotionMidPointX = (x0 + x1) / 2;
                    mMotionMidPointY = (y0 + y1) / 2;
                    float d = distance(x0, y0, x1, y1);
                    if (startDistance > 0) finallyScale = Math.max(0.2f, startScale * d / startDistance);
                    mLastDegrees = startDegrees + angle(x0, y0, x1, y1) - startAngle;
                    updateMatrix();
                    invalidate();
                }
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // Lifting a finger ends the pinch, and the drag does not resume.
                if (touchMode == TOUCH_PINCH) touchMode = TOUCH_NONE;
                return true;
            }
            case MotionEvent.ACTION_UP: {
                float x = event.getX();
                float y = event.getY();
                // A handle acts only when pressed and released on that same handle, so sliding off
                // cancels it.
                if (!moved) {
                    if (pressedHandle == 0 && handleAt(x, y) == 0) {
                        if (deleteCallback != null) deleteCallback.run();
                    } else if (pressedHandle == 1 && handleAt(x, y) == 1) {
                        if (editCallback != null) editCallback.onEdit(this);
                    } else if (touchMode == TOUCH_DRAG && !inEdit) {
                        // A tap on a sticker selects it for editing.
                        setInEdit(true);
                    } else if (touchMode == TOUCH_DRAG && !attached) {
                        // In the text editor a tap asks for the keyboard.
                        requestFocus();
                    }
                }
                // The touch state resets after every release, tap or not.
                touchMode = TOUCH_NONE;
                pressedHandle = -1;
                // performClick runs on every release, so click handling and accessibility see the
                // touch.
                performClick();
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture resets without running any callback.
                touchMode = TOUCH_NONE;
                pressedHandle = -1;
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    // ------------------------------------------------------------------ typing

    @Override
    public boolean onCheckIsTextEditor() {
        // Lets the input method connect to this view.
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Multi-line text; the no-extract flag keeps the editor from switching to a full-screen
        // input view.
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        return new BaseInputConnection(this, false) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                // Committed text is always appended at the end; newCursorPosition is ignored.
                setMainText(mainText + text);
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Removes beforeLength characters from the end; afterLength is ignored, since
                // nothing follows the end.
                deleteLast(beforeLength);
                return true;
            }
        };
    }

    private void deleteLast(int count) {
        // Empty text, or a count of zero or less, does nothing.
        if (mainText.isEmpty() || count <= 0) return;
        // A count past the length clears the text: "Hello" minus 7 gives "", and minus 3 gives
        // "He".
        setMainText(mainText.substring(0, Math.max(0, mainText.length() - count)));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            deleteLast(1);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            setMainText(mainText + "\n");
            return true;
        }
        // getUnicodeChar is 0 for keys with no character.
        int unicode = event.getUnicodeChar();
        // Control characters are skipped; ENTER was handled above.
        if (unicode != 0 && !Character.isISOControl(unicode)) {
            // toChars builds a surrogate pair for code points above U+FFFF.
            setMainText(mainText + new String(Character.toChars(unicode)));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
