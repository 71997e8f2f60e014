/*
 * Builds a fixed 1036 by 189 summary image of a duo showdown result with ten players. The
 * constructor loads one font into three paints and decodes the background plus one small brawler
 * icon for each of the first ten entries of showdownPlayerList. getSummaryBitmap paints the icons
 * and background onto a new bitmap, then adds names, trophies, levels, rank and trophy change.
 * Each text passes through drawTextWithBoundary, which resizes and recolors the shared paints on
 * every call. onDraw paints nothing, so the returned bitmap is the only visible output.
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

public class BattleResultDuoShowdownItemView extends View {
    /**
     * Cast from the constructor's Activity argument, so the view must be built by a MainActivity
     * or the cast throws; it also supplies userName and language for the texts.
     */
    MainActivity activity;

    BattleResultItem resultItem; // the result
    int viewWidth, viewHeight;

    /**
     * drawTextWithBoundary sets these paints' size on every call and textPaint's color too, so
     * they keep the values left by the last text drawn.
     */
    public Paint textPaint, strokePaint, shadowPaint, backgroundPaint;

    public Bitmap bit_background;
    public Bitmap bit_icon1, bit_icon2, bit_icon3, bit_icon4, bit_icon5;
    public Bitmap bit_icon6, bit_icon7, bit_icon8, bit_icon9, bit_icon10;

    public float shadowThickness = 1f/12f;

    public BattleResultDuoShowdownItemView(Activity givenActivity, BattleResultItem givenResultItem) { // bitmap allocated once
        super(givenActivity);
        activity = (MainActivity)givenActivity;
        resultItem = givenResultItem;

        viewWidth = 1036;
        viewHeight = 189;

        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/lilitaone_regular.ttf");

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(typeface);
        textPaint.setColor(Color.WHITE);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setTypeface(typeface);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.STROKE);

        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setTypeface(typeface);
        shadowPaint.setColor(Color.BLACK);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);

        Resources res = activity.getResources();

        bit_background = BitmapFactory.decodeResource(res, R.drawable.battle_result_duoshowdown_item_background);

        // showdownPlayerList must hold at least ten entries or get(9) throws; entries past the
        // tenth are ignored.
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
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { // view dimension fixed to the summary size
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever super measured, so the view takes 1036 by 189 pixels whatever the
        // parent allows.
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public void onDraw(Canvas canvas) { // draw
        super.onDraw(canvas);
        // view draws nothing in this version
    }

    public Bitmap getSummaryBitmap() {
        // Each call allocates a new ARGB_8888 bitmap, so unpainted pixels stay transparent.
        Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // drawing part
        Rect bitDestRect;

        // Icon i sits at x = 20 + 100*i in a 90-pixel square; the tenth spans 920 to 1010, inside
        // the 1036 width.
        bitDestRect = new Rect(20, 57, 20+90, 57+90);
        canvas.drawBitmap(bit_icon1, null, bitDestRect, backgroundPaint);
        bitDestRect = new Rect(120, 57, 120+90, 57+90);
        canvas.drawBitmap(bit_icon2, null, bitDestRect, backgroundPaint);
        bitDestRect = new Rect(220, 57, 220+90, 57+90);
        canvas.drawBitmap(bit_icon3, null, bitDestRect, backgroundPaint);
        bitDestRect = new Rect(320, 57, 320+90, 57+90);
        canvas.drawBitmap(bit_icon4, null, bitDestRect, backgroundPaint);
        bitDestRect = new Rect(420, 57, 420+90, 57+90);
        canvas.drawBitmap(bit_icon5, null, bitDestRect, backgroundPaint);
        bitDestRect = new Rect(520, 57, 520+90, 57+90);
        canvas.drawBitmap(bit_icon6, null, bitDestRect, backgroundPaint);
        bitDestRect = new Rect(620, 57, 620+90, 57+90);
        canvas.drawBitmap(bit_icon7, null, bitDestRect, backgroundPaint);
        bitDestRect = new Rect(720, 57, 720+90, 57+90);
        canvas.drawBitmap(bit_icon8, null, bitDestRect, backgroundPaint);
        bitDestRect = new Rect(820, 57, 820+90, 57+90);
        canvas.drawBitmap(bit_icon9, null, bitDestRect, backgroundPaint);
        bitDestRect = new Rect(920, 57, 920+90, 57+90);
        canvas.drawBitmap(bit_icon10, null, bitDestRect, backgroundPaint);

        // Drawn after the icons and stretched over the whole canvas, so icons show only where the
        // background's pixels are transparent or translucent.
        bitDestRect = new Rect(0, 0, viewWidth, viewHeight);
        canvas.drawBitmap(bit_background, null, bitDestRect, backgroundPaint);

        // draw texts, draw border
        Rect textRect;

        for (int i=0; i<10; i++) {
            int color;
            // equals is called on playerName, so it must be non-null; the entry matching the
            // user's name is white and every other gets a random color.
            if (resultItem.showdownPlayerList.get(i).playerName.equals(activity.userName)) {
                color = Color.WHITE;
            }
            else {
                color = MainActivity.getRandomColor();
            }
            textRect = new Rect(16+i*100, 151, 16+(i+1)*100, 175);
            drawTextWithBoundary(canvas, textRect, resultItem.showdownPlayerList.get(i).playerName, 0.85f, color);
        }

        for (int i=0; i<10; i++) {
            // Trophy boxes, 38 by 15, overlay each icon's top strip; the level boxes below, 27 by
            // 16, sit near each icon's lower right.
            textRect = new Rect(43+i*100, 57, 43+i*100+38, 72);
            drawTextWithBoundary(canvas, textRect, String.valueOf(resultItem.showdownPlayerList.get(i).trophy), 0.9f, 0xFFFFCC33);
        }

        for (int i=0; i<10; i++) {
            textRect = new Rect(83+i*100, 131, 83+i*100+27, 147);
            drawTextWithBoundary(canvas, textRect, String.valueOf(resultItem.showdownPlayerList.get(i).level), 0.9f, Color.WHITE);
        }

        // draw rank
        textRect = new Rect(430, 6, 430+177, 6+36);
        String rankText = TextRetriever.getString_RankWithNumber(activity.language, resultItem.showdownRank);
        int rankColor = 0xFFCC0000;
        // Green when trophyGain is zero or positive, red only when negative, so a gain of 0 still
        // shows green.
        if (resultItem.trophyGain >= 0) {
            rankColor = 0xFF00FF00;
        }
        drawTextWithBoundary(canvas, textRect, rankText, 0.9f, rankColor);

        // draw trophygain
        textRect = new Rect(896, 6, 896+70, 6+36);
        String trophyGainText;
        // 8 becomes "+8"; -4 becomes "-4" because valueOf already carries the sign; 0 leaves the
        // text empty, so nothing shows in that box.
        if (resultItem.trophyGain > 0) {
            trophyGainText = "+" + String.valueOf(resultItem.trophyGain);
        }
        else if (resultItem.trophyGain < 0) {
            trophyGainText = "" + String.valueOf(resultItem.trophyGain);
        }
        else {
            trophyGainText = "";
        }
        drawTextWithBoundary(canvas, textRect, trophyGainText, 0.825f, 0xFFFFCC33);

        return bitmap;
    }

    public void clearMemory() { // no more bitmap left
    }


    public void drawTextWithBoundary(Canvas canvas, Rect boundaryRect, String text, float percentageUsed, int textColor) {
        int boundaryLeft = boundaryRect.left, boundaryRight = boundaryRect.right;
        int boundaryTop = boundaryRect.top, boundaryBottom = boundaryRect.bottom;
        int boundaryWidth = boundaryRect.width(), boundaryHeight = boundaryRect.height();

        // shrink the text size until the text fits the boundary width
        int textSize = (int)(boundaryHeight * percentageUsed + 1);
        int textBoundWidth, textBoundHeight;
        // The loop decrements before measuring, so the first size tried is
        // floor(height*percentageUsed): a 15-pixel box at 0.9 gives (int)14.5 = 14, then 13. It
        // stops at the first size whose width fits or at 5, so a long text may still overflow at
        // size 5.
        do {
            textSize--;

            textPaint.setTextSize(textSize);
            strokePaint.setTextSize(textSize);
            shadowPaint.setTextSize(textSize);

            Rect textBoundRect = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), textBoundRect);
            textBoundWidth = textBoundRect.width();
            textBoundHeight = textBoundRect.height();

            float ascent = textPaint.ascent(), descent = textPaint.descent();
        } while (textBoundWidth > boundaryWidth && textSize > 5);

        // truly draw
        strokePaint.setStrokeWidth(boundaryHeight * shadowThickness);

        textPaint.setColor(textColor);

        // Centers on the measured bounds; both halves are integer divisions, so odd widths round
        // down.
        float drawX = boundaryLeft + boundaryWidth/2 - textBoundWidth/2;

        float ascent = textPaint.ascent(), descent = textPaint.descent();
        // ascent is negative, so this baseline puts the midpoint of the font's ascent-to-descent
        // span on the box's middle.
        float drawY = boundaryTop + boundaryHeight/2 + (-ascent-descent)/2;

        // Draw order is the outline shifted down by height*6/69 pixels as a shadow (integer math,
        // 2 for a 24-pixel box), then the outline in place, then the fill last so no stroke covers
        // it.
        canvas.drawText(text, drawX, drawY + boundaryHeight*6/69, strokePaint);
        canvas.drawText(text, drawX, drawY, strokePaint);
        canvas.drawText(text, drawX, drawY, textPaint);
    }

}
