/*
 * Builds a fixed 1036x189 image summarizing one showdown battle result; it does not draw on
 * screen. The constructor loads a font, three paints and eleven bitmaps: a background plus one
 * brawler icon for each of the first ten entries of the item's showdownPlayerList.
 * getSummaryBitmap composes these into a new ARGB bitmap, painting the icons first and the
 * background over them. All text goes through drawTextWithBoundary, which shrinks the font to fit
 * each box and reuses the shared paints, so their size and color change with every call. onMeasure
 * reports the same fixed size, and onDraw adds nothing to View's default.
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
import com.selrelin.bsboxsim.R;
import com.selrelin.bsboxsim.support.BattleResultItem;
import com.selrelin.bsboxsim.support.ResourceRetriever;
import com.selrelin.bsboxsim.support.TextRetriever;

public class BattleResultShowdownItemView extends View{

    /**
     * Cast from the Activity passed to the constructor; it supplies the assets, resources,
     * userName and language used while drawing.
     */
    MainActivity activity;

    /** Attributes */

    BattleResultItem resultItem;

    /** Display Size */
    int viewWidth, viewHeight;

    /** Text Stroke Thickness (relative to text box height) */
    public float shadowThickness = 1f / 12f;

    /** Display Painters */
    public Paint textPaint, strokePaint, shadowPaint;
    /**
     * The only paint used for bitmaps; the text paints above are resized on every text draw, and
     * the stroke width is 1/12 of the box height, e.g. 2 px for a 24 px box.
     */
    public Paint backgroundPaint;

    /** Display Bitmaps */
    public Bitmap bit_background;
    /**
     * One icon per player slot 0 to 9. The constructor calls get(0) through get(9), so
     * showdownPlayerList must hold at least ten entries, or List.get throws
     * IndexOutOfBoundsException.
     */
    public Bitmap bit_icon1, bit_icon2, bit_icon3, bit_icon4, bit_icon5, bit_icon6, bit_icon7, bit_icon8, bit_icon9, bit_icon10;

    /**
     * The cast to MainActivity throws ClassCastException for any other Activity. Every bitmap
     * getSummaryBitmap needs is decoded here, once per view.
     */
    public BattleResultShowdownItemView(Activity activity, BattleResultItem item) {
        super(activity);

        /** Setup activity */
        this.activity = (MainActivity) activity;

        /** Setup attributes */
        resultItem = item;

        /** Set Display View Size */
        viewWidth = 1036;
        // Fixed pixel size used both for the summary bitmap and by onMeasure. Every rectangle in
        // getSummaryBitmap is an absolute coordinate inside it.
        viewHeight = 189;

        /** Set Text Painters */
        Typeface font = Typeface.createFromAsset(this.activity.getAssets(), "fonts/lilitaone_regular.ttf");

        // textPaint fills the glyphs. drawTextWithBoundary overwrites its color on every call, so
        // WHITE only holds until the first text is drawn.
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(font);
        textPaint.setColor(Color.WHITE);

        // strokePaint draws outlines only; drawTextWithBoundary sets its width for each text box.
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setTypeface(font);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.STROKE);

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setTypeface(font);
        shadowPaint.setColor(Color.BLACK);

        /** Set Image Filter */
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        /** Decode Images */
        Resources res = activity.getResources();
        bit_background = BitmapFactory.decodeResource(res, R.drawable.battle_result_showdown_item_background);

        bit_icon1 = BitmapFactory.decodeResource(res, ResourceRetriever.getBrawlerSmallIconWithName(resultItem.showdownPlayerList.get(0).brawlerName));
        bit_icon2 = BitmapFactory.decodeResource(res, ResourceRetriever.getBrawlerSmallIconWithName(resultItem.showdownPlayerList.get(1).brawlerName));
        bit_icon3 = BitmapFactory.decodeResource(res, ResourceRetriever.getBrawlerSmallIconWithName(resultItem.showdownPlayerList.get(2).brawlerName));
        bit_icon4 = BitmapFactory.decodeResource(res, ResourceRetriever.getBrawlerSmallIconWithName(resultItem.showdownPlayerList.get(3).brawlerName));
        bit_icon5 = BitmapFactory.decodeResource(res, ResourceRetriever.getBrawlerSmallIconWithName(resultItem.showdownPlayerList.get(4).brawlerName));
        bit_icon6 = BitmapFactory.decodeResource(res, ResourceRetriever.getBrawlerSmallIconWithName(resultItem.showdownPlayerList.get(5).brawlerName));
        bit_icon7 = BitmapFactory.decodeResource(res, ResourceRetriever.getBrawlerSmallIconWithName(resultItem.showdownPlayerList.get(6).brawlerName));
        bit_icon8 = BitmapFactory.decodeResource(res, ResourceRetriever.getBrawlerSmallIconWithName(resultItem.showdownPlayerList.get(7).brawlerName));
        bit_icon9 = BitmapFactory.decodeResource(res, ResourceRetriever.getBrawlerSmallIconWithName(resultItem.showdownPlayerList.get(8).brawlerName));
        bit_icon10 = BitmapFactory.decodeResource(res, ResourceRetriever.getBrawlerSmallIconWithName(resultItem.showdownPlayerList.get(9).brawlerName));

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    /**
     * Returns a new bitmap on each call. Other players' nicknames get a fresh random color each
     * time, so two calls can produce different images.
     */
    public Bitmap getSummaryBitmap(){

        Bitmap summaryBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(summaryBitmap);

        Rect iconBitmapRect;

        /** Draw Players' Brawler Icons */
        iconBitmapRect = new Rect(20, 57, 110, 147);
        // Icon slots are 90x90 px at x = 20 + 100*i, on the same 100 px column pitch as the text
        // loops below; slot 0 spans x 20 to 110.
        canvas.drawBitmap(bit_icon1, null, iconBitmapRect, backgroundPaint);

        iconBitmapRect = new Rect(120, 57, 210, 147);
        canvas.drawBitmap(bit_icon2, null, iconBitmapRect, backgroundPaint);

        iconBitmapRect = new Rect(220, 57, 310, 147);
        canvas.drawBitmap(bit_icon3, null, iconBitmapRect, backgroundPaint);

        iconBitmapRect = new Rect(320, 57, 410, 147);
        canvas.drawBitmap(bit_icon4, null, iconBitmapRect, backgroundPaint);

        iconBitmapRect = new Rect(420, 57, 510, 147);
        canvas.drawBitmap(bit_icon5, null, iconBitmapRect, backgroundPaint);

        iconBitmapRect = new Rect(520, 57, 610, 147);
        canvas.drawBitmap(bit_icon6, null, iconBitmapRect, backgroundPaint);

        iconBitmapRect = new Rect(620, 57, 710, 147);
        canvas.drawBitmap(bit_icon7, null, iconBitmapRect, backgroundPaint);

        iconBitmapRect = new Rect(720, 57, 810, 147);
        canvas.drawBitmap(bit_icon8, null, iconBitmapRect, backgroundPaint);

        iconBitmapRect = new Rect(820, 57, 910, 147);
        canvas.drawBitmap(bit_icon9, null, iconBitmapRect, backgroundPaint);

        iconBitmapRect = new Rect(920, 57, 1010, 147);
        canvas.drawBitmap(bit_icon10, null, iconBitmapRect, backgroundPaint);

        /** Draw Background */
        Rect backgroundRect = new Rect(0, 0, viewWidth, viewHeight);
        // Drawn after the icons, so it lies on top of them and the icons show only where the
        // background bitmap lets them through.
        canvas.drawBitmap(bit_background, null, backgroundRect, backgroundPaint);

        /** Draw Player Nicknames (own name in white, others in a random color) */
        for (int i = 0; i < 10; i++){

            // Nickname box for column i: with i = 3 it spans x 316 to 416 and is 24 px high.
            Rect nicknameRect = new Rect(100 * i + 16, 151, 100 * (i + 1) + 16, 175);

            int color = Color.WHITE;
            // Compares against the activity's userName. Only the exact match stays white.
            if (!resultItem.showdownPlayerList.get(i).playerName.equals(activity.userName)){
                color = MainActivity.getRandomColor();
            }

            // A 24 px box with ratio 0.85 gives a starting size of (int)(24*0.85+1) = 21, which
            // the fitting loop first decrements to 20.
            drawTextWithBoundary(canvas, nicknameRect, resultItem.showdownPlayerList.get(i).playerName, 0.85f, color);

        }

        /** Draw Players' Brawler Trophies */
        for (int i = 0; i < 10; i++){

            // Trophy box, 38x15, sits at the top-left of each icon slot; for i = 1 it spans x 143
            // to 181 and y 57 to 72.
            Rect cupRect = new Rect(100 * i + 43, 57, 100 * i + 43 + 38, 72);
            drawTextWithBoundary(canvas, cupRect, String.valueOf(resultItem.showdownPlayerList.get(i).trophy), 0.9f, 0xFFFFCC33);

        }

        /** Draw Players' Brawler Level */
        for (int i = 0; i < 10; i++){

            // Level box, 27x16, shares each icon's right and bottom edges; for i = 0 it spans x 83
            // to 110 and y 131 to 147.
            Rect levelRect = new Rect(100 * i + 83, 131, 100 * i + 83 + 27, 147);
            drawTextWithBoundary(canvas, levelRect, String.valueOf(resultItem.showdownPlayerList.get(i).level), 0.9f, Color.WHITE);

        }

        /** Draw Rank Text */
        String rankText = TextRetriever.getString_RankWithNumber(activity.language, resultItem.showdownRank);

        // The rank is red unless trophyGain is zero or positive, in which case it is drawn in
        // green (0xFF00FF00).
        int rankTextColor = 0xFFCC0000;
        if (resultItem.trophyGain >= 0){
            rankTextColor = 0xFF00FF00;
        }

        Rect rankRect = new Rect(430, 6, 607, 42);
        drawTextWithBoundary(canvas, rankRect, rankText, 0.9f, rankTextColor);

        /** Draw Cup Gain Text */
        String cupGainText = "";
        // Positive gains get an explicit plus sign, and negative values already carry their minus.
        // Zero leaves the string empty, so the measured width is 0 and nothing visible is drawn.
        if (resultItem.trophyGain > 0){
            cupGainText = "+" + resultItem.trophyGain;
        }
        else if (resultItem.trophyGain < 0){
            cupGainText = "" + resultItem.trophyGain;
        }

        Rect cupGainRect = new Rect(896, 6, 966, 42);
        drawTextWithBoundary(canvas, cupGainRect, cupGainText, 0.825f, 0xFFFFCC33);

        return summaryBitmap;

    }

    /**
     * Centers text in rect in three layers: an outline shifted down by height*6/69 px, an outline
     * on the baseline, and the fill in color. The size starts near height*heightRatio and drops by
     * one until the ink width fits the rect or the size reaches 5, so very long text can still
     * overflow. It changes the shared paints, so later callers must set any attribute they rely
     * on.
     */
    public void drawTextWithBoundary(Canvas canvas, Rect rect, String text, float heightRatio, int color){

        int left = rect.left;
        int right = rect.right;
        int top = rect.top;
        int bottom = rect.bottom;
        int width = rect.width();
        int height = rect.height();

        /** Calculate Initial TextSize */
        int textSize = (int) ((float) height * heightRatio + 1);
        int textWidth;

        /** Decrease TextSize until the text is small enough to be placed in the box */
        do{
            // The +1 in the starting size offsets this decrement. For example, height 36 and ratio
            // 0.9 give (int)33.4 = 33, so 32 is tried first.
            textSize--;
            textPaint.setTextSize(textSize);
            strokePaint.setTextSize(textSize);
            shadowPaint.setTextSize(textSize);

            Rect testTextBounds = new Rect();
            // getTextBounds returns the tight ink bounds, not the advance width. The last width
            // measured here is reused below for horizontal centering.
            textPaint.getTextBounds(text, 0, text.length(), testTextBounds);

            textWidth = testTextBounds.width();

        }while (textWidth > width && textSize > 5);

        /** Set TextPaint Attributes */
        strokePaint.setStrokeWidth((float) height * shadowThickness);
        // The outline width follows the box height, so a 36 px box gets a 3 px stroke. The fill
        // color is set on every call because textPaint is shared by all texts in the bitmap.
        textPaint.setColor(color);

        /** Calculate Text X-coord and Y-coord */
        int textX = left + width / 2 - textWidth / 2;
        // Baseline is the box center plus half of (-descent - ascent) at the fitted size, which
        // centers the glyph box because ascent is negative. The backdrop offset uses integer math:
        // for height 36, 216/69 gives 3 px.
        float textY = top + height / 2 + (-textPaint.descent() - textPaint.ascent()) / 2;

        /** Draw Backdrop Text */
        canvas.drawText(text, textX, textY + height * 6 / 69, strokePaint);

        /** Draw Stroke Text */
        canvas.drawText(text, textX, textY, strokePaint);

        /** Draw Content Text */
        canvas.drawText(text, textX, textY, textPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Ignores the parent's measure specs and always reports the fixed 1036x189 size.
        setMeasuredDimension(viewWidth, viewHeight);

    }

    public void clearMemory(){



    }
}
