/*
 * Renders one line of text into a bitmap of a given size, with a white or colored fill, an
 * outline, and an optional outline copy shifted down as a shadow. The text size and padding are
 * fractions of the view height and width. Both bitmap methods shrink the text one size step at a
 * time until it fits, optionally trim the width to the text, and place it left, centered or right.
 * getUniversalBitmapWithIcon also reserves a square icon slot beside the text. setThickness and
 * setStrokeColor take effect only on a later bitmap call.
 */
package com.selrelin.bsboxsim.customviews;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import com.selrelin.bsboxsim.MainActivity;

public class UniversalTextView extends View {

    /**
     * Presets for the outline and shadow fractions applied by setThickness.
     */
    public enum THICKNESS { SUPER_ULTRA_THIN, ULTRA_THIN, THIN, NORMAL, THICK }

    MainActivity activity;

    public String universalText = "";
    public float universalTextHeight = 0.0f;
    int viewWidth;
    int viewHeight;
    /**
     * Matched exactly against "Center", "Left" and "Right". Any other value draws no text, leaving
     * a transparent bitmap.
     */
    public String textAlignment = "Center";
    public int padding = 0;
    public boolean isShadow = true;
    public boolean isTrim = false;

    /**
     * Both fractions are of the view height. With the default NORMAL values and a 69 px height,
     * the stroke is about 5.75 px and the shadow offset is 4 px.
     */
    public float strokeThickness = 0.083333336f;
    public float shadowThickness = 0.057971016f;
    public int strokeColor = Color.BLACK;

    public Paint universalTextPaint;
    public Paint universalStrokePaint;
    public Paint backgroundPaint;

    /**
     * textHeight and padding are fractions. For a 300×60 view with textHeight 0.5 and padding
     * 0.05, the starting text size is 30 and padding is (int) 15 = 15 px.
     */
    public UniversalTextView(Activity activity, int viewWidth, int viewHeight, String text, int textColor, float textHeight, String textAlignment, float padding, boolean isShadow) {
        super(activity);

        this.activity = (MainActivity) activity;

        universalText = text;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        universalTextHeight = this.viewHeight * textHeight;
        this.padding = (int) (this.viewWidth * padding);
        this.textAlignment = textAlignment;
        this.isShadow = isShadow;

        Typeface plain = Typeface.createFromAsset(this.activity.getAssets(), "fonts/lilitaone_regular.ttf");

        universalTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        universalTextPaint.setTypeface(plain);
        universalTextPaint.setColor(textColor);
        universalTextPaint.setTextSize(universalTextHeight);

        universalStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        universalStrokePaint.setTypeface(plain);
        universalStrokePaint.setColor(strokeColor);
        universalStrokePaint.setStyle(Paint.Style.STROKE);
        universalStrokePaint.setStrokeWidth(this.viewHeight * strokeThickness);
        universalStrokePaint.setTextSize(universalTextHeight);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public Bitmap getUniversalBitmap() {

        // The stroke width is re-applied here because setThickness may have changed
        // strokeThickness after the constructor set it.
        universalStrokePaint.setStrokeWidth(this.viewHeight * strokeThickness);
        // Decrease textSize to get in bounds
        int tempTextSize = (int) (universalTextHeight + 1);
        boolean found = false;
        Rect bounds = null;

        int tempWidth = 0;

        do
        {
            tempTextSize--;

            universalTextPaint.setTextSize(tempTextSize);
            universalStrokePaint.setTextSize(tempTextSize);

            bounds = new Rect();
            universalTextPaint.getTextBounds(universalText, 0, universalText.length(), bounds);

            tempWidth = bounds.width();
            int textHeight = bounds.height();
            float textAscent = universalTextPaint.ascent();
            float textDescent = universalTextPaint.descent();

            // Only one padding is subtracted from the width. The loop also stops at size 5 even
            // when the text is still too wide.
            if (bounds.width() <= viewWidth - padding || tempTextSize <= 5)
            {
                found = true;
            }
        }
        while (!found);

        // Overwrites the viewWidth field itself, so onMeasure and any later bitmap call use the
        // trimmed width. For a text width of 120 and padding 15, the width becomes 150.
        if(isTrim) {
            viewWidth = tempWidth + 2 * padding;
        }

        Bitmap generatedBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas generatedCanvas = new Canvas(generatedBitmap);

        int textWidth = bounds.width();
        int textHeight = bounds.height();
        float textAscent = universalTextPaint.ascent();
        float textDescent = universalTextPaint.descent();

        // Every branch uses the same baseline: the vertical half plus (|ascent| - descent) / 2,
        // which centers the font's ascent-to-descent band on the view height.
        if(textAlignment.equals("Center")) {
            if(isShadow) {
                // Truncated to whole pixels; at height 69, the presets give offsets of 1, 2, 3, 4
                // and 5 px from SUPER_ULTRA_THIN to THICK.
                float shadowOffset = (int)(shadowThickness * viewHeight);

                // strokeColor is copied into the paint here, so setStrokeColor takes effect on the
                // next call.
                universalStrokePaint.setColor(strokeColor);
                generatedCanvas.drawText(universalText, viewWidth / 2 - textWidth / 2, viewHeight / 2 + (-textDescent - textAscent) / 2 + shadowOffset, universalStrokePaint);
                generatedCanvas.drawText(universalText, viewWidth / 2 - textWidth / 2, viewHeight / 2 + (-textDescent - textAscent) / 2, universalStrokePaint);
            }
            generatedCanvas.drawText(universalText, viewWidth / 2 - textWidth / 2, viewHeight / 2 + (-textDescent - textAscent) / 2, universalTextPaint);
        }
        else if(textAlignment.equals("Left")) {
            if(isShadow) {
                float shadowOffset = (int)(shadowThickness * viewHeight);

                universalStrokePaint.setColor(strokeColor);
                generatedCanvas.drawText(universalText, padding, viewHeight / 2 + (-textDescent - textAscent) / 2 + shadowOffset, universalStrokePaint);
                generatedCanvas.drawText(universalText, padding, viewHeight / 2 + (-textDescent - textAscent) / 2, universalStrokePaint);
            }
            generatedCanvas.drawText(universalText, padding, viewHeight / 2 + (-textDescent - textAscent) / 2, universalTextPaint);
        }
        else if(textAlignment.equals("Right")) {
            if(isShadow) {
                float shadowOffset = (int)(shadowThickness * viewHeight);

                universalStrokePaint.setColor(strokeColor);
                generatedCanvas.drawText(universalText, viewWidth - padding - textWidth, viewHeight / 2 + (-textDescent - textAscent) / 2 + shadowOffset, universalStrokePaint);
                generatedCanvas.drawText(universalText, viewWidth - padding - textWidth, viewHeight / 2 + (-textDescent - textAscent) / 2, universalStrokePaint);
            }
            generatedCanvas.drawText(universalText, viewWidth - padding - textWidth, viewHeight / 2 + (-textDescent - textAscent) / 2, universalTextPaint);
        }

        return generatedBitmap;
    }

    /**
     * Like getUniversalBitmap, but reserves a square viewHeight×viewHeight slot for the decoded
     * resource icon left of the text. For Center alignment the icon and text are centered together
     * as one group.
     */
    public Bitmap getUniversalBitmapWithIcon(int resID) {

        Resources res = activity.getResources();
        Bitmap bit_icon = BitmapFactory.decodeResource(res, resID);

        Rect bitRect = new Rect(0, 0, viewHeight, viewHeight);

        // Unlike getUniversalBitmap, this method never copies strokeColor into the paint, so the
        // outline keeps whatever color the paint last had.
        universalStrokePaint.setStrokeWidth(this.viewHeight * strokeThickness);
        // Decrease textSize to get in bounds
        int tempTextSize = (int) (universalTextHeight + 1);
        boolean found = false;
        Rect bounds = null;

        do
        {
            tempTextSize--;

            universalTextPaint.setTextSize(tempTextSize);
            universalStrokePaint.setTextSize(tempTextSize);

            bounds = new Rect();
            universalTextPaint.getTextBounds(universalText, 0, universalText.length(), bounds);

            int textWidth = bounds.width();
            int textHeight = bounds.height();
            float textAscent = universalTextPaint.ascent();
            float textDescent = universalTextPaint.descent();

            // The icon's square width (viewHeight) is also subtracted, so the text must fit into
            // what remains beside the icon.
            if (bounds.width() <= viewWidth - padding - viewHeight || tempTextSize <= 5)
            {
                found = true;
            }
        }
        while (!found);

        int textWidth = bounds.width();
        int textHeight = bounds.height();
        float textAscent = universalTextPaint.ascent();
        float textDescent = universalTextPaint.descent();

        // Trimmed width is padding on both sides plus the text and icon; for padding 10, text 100
        // and height 50, this gives 170.
        if(isTrim) {
            viewWidth = padding * 2 + textWidth + viewHeight;
        }

        Bitmap generatedBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas generatedCanvas = new Canvas(generatedBitmap);

        // This offset is fixed at 4/69 of the height and ignores shadowThickness, so setThickness
        // does not change it here.
        int shadowOffset = 4 * viewHeight / 69;

        float tempX;
        float tempY;

        if(textAlignment.equals("Center")) {
            // For a width of 300, a height of 50 and text 100 px wide, the icon spans 75..125 and
            // the text starts at x = 150 - 75 + 50 = 125.
            bitRect = new Rect(viewWidth / 2 - (textWidth + viewHeight) / 2, 0, viewWidth / 2 - (textWidth + viewHeight) / 2 + viewHeight, viewHeight);
            tempX = viewWidth / 2 - (textWidth + bitRect.width()) / 2 + bitRect.width();
            tempY = viewHeight / 2 + (-textDescent - textAscent) / 2;

            if(isShadow) {
                generatedCanvas.drawText(universalText, tempX, tempY + shadowOffset, universalStrokePaint);
                generatedCanvas.drawText(universalText, tempX, tempY, universalStrokePaint);
            }
            generatedCanvas.drawText(universalText, tempX, tempY, universalTextPaint);
        }
        else if(textAlignment.equals("Left")) {
            bitRect = new Rect(padding, 0, padding + viewHeight, viewHeight);
            tempX = padding + bitRect.width();
            tempY = viewHeight / 2 + (-textDescent - textAscent) / 2;

            if(isShadow) {
                generatedCanvas.drawText(universalText, tempX, tempY + shadowOffset, universalStrokePaint);
                generatedCanvas.drawText(universalText, tempX, tempY, universalStrokePaint);
            }
            generatedCanvas.drawText(universalText, tempX, tempY, universalTextPaint);
        }
        else if(textAlignment.equals("Right")) {
            // The text ends at viewWidth - padding and the icon sits directly before it.
            bitRect = new Rect(viewWidth - padding - textWidth - viewHeight, 0, viewWidth - padding - textWidth, viewHeight);
            tempX = viewWidth - padding - textWidth;
            tempY = viewHeight / 2 + (-textDescent - textAscent) / 2;

            if(isShadow) {
                generatedCanvas.drawText(universalText, tempX, tempY + shadowOffset, universalStrokePaint);
                generatedCanvas.drawText(universalText, tempX, tempY, universalStrokePaint);
            }
            generatedCanvas.drawText(universalText, tempX, tempY, universalTextPaint);
        }

        // The icon is drawn after the text, so it covers the text where they overlap. For an
        // unmatched alignment it falls back to the initial rect at the top-left.
        generatedCanvas.drawBitmap(bit_icon, null, bitRect, backgroundPaint);

        return generatedBitmap;
    }

    /**
     * Stroke fractions are 1/30, 1/20, 1/15, 1/12 and 1/10 of the height, and the shadow offset
     * rises from 1.5/69 to 5/69 of the height; neither applies until the next bitmap call.
     */
    public void setThickness(THICKNESS thickness) {
        if(thickness == THICKNESS.SUPER_ULTRA_THIN) { strokeThickness = 0.033333335f; shadowThickness = 0.02173913f; }
        else if(thickness == THICKNESS.ULTRA_THIN) { strokeThickness = 0.05f; shadowThickness = 0.028985508f; }
        else if(thickness == THICKNESS.THIN) { strokeThickness = 0.06666667f; shadowThickness = 0.04347826f; }
        else if(thickness == THICKNESS.NORMAL) { strokeThickness = 0.083333336f; shadowThickness = 0.057971016f; }
        else if(thickness == THICKNESS.THICK) { strokeThickness = 0.1f; shadowThickness = 0.072463766f; }
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    /**
     * Reports viewWidth, which an isTrim bitmap call may already have shrunk, and ignores the
     * parent's measure spec.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
    }
}
