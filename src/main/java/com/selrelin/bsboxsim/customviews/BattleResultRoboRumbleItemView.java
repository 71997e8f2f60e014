/*
 * Builds a fixed 1036 by 300 summary image of a robo rumble result for a three-member team. The
 * constructor loads one font into three paints and decodes the background plus icons for
 * teamMate1, player and teamMate2. getSummaryBitmap layers the icons under the background on a new
 * bitmap. It then writes names, trophies, levels, survived time and token gain through
 * drawTextWithBoundary, which resizes and recolors the shared paints on each call. onDraw paints
 * nothing, so the returned bitmap is the only output.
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

public class BattleResultRoboRumbleItemView extends View {
    MainActivity activity;

    BattleResultItem resultItem; // the result
    int viewWidth, viewHeight;

    public Paint textPaint, strokePaint, shadowPaint, backgroundPaint;

    public Bitmap bit_background;

    /**
     * Left, middle and right icons: teamMate1, player and teamMate2.
     */
    public Bitmap bit_icon1, bit_icon2, bit_icon3;

    public float shadowThickness = 1f/12f;

    public BattleResultRoboRumbleItemView(Activity givenActivity, BattleResultItem givenResultItem) { // bitmap allocated once
        super(givenActivity);
        // The cast throws unless the view is built by a MainActivity; language comes from it
        // later.
        activity = (MainActivity)givenActivity;
        resultItem = givenResultItem;

        viewWidth = 1036;
        viewHeight = 300;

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

        bit_background = BitmapFactory.decodeResource(res, R.drawable.battle_result_roborumble_item_background);

        bit_icon1 = BitmapFactory.decodeResource(res, ResourceRetriever.getBrawlerSmallIconWithName(resultItem.teamMate1.brawlerName));
        bit_icon2 = BitmapFactory.decodeResource(res, ResourceRetriever.getBrawlerSmallIconWithName(resultItem.player.brawlerName));
        bit_icon3 = BitmapFactory.decodeResource(res, ResourceRetriever.getBrawlerSmallIconWithName(resultItem.teamMate2.brawlerName));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { // view dimension fixed to the summary size
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public void onDraw(Canvas canvas) { // draw
        super.onDraw(canvas);
        // view draws nothing in this version
    }

    public Bitmap getSummaryBitmap() {
        // A new bitmap each call; pixels left unpainted stay transparent.
        Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // drawing part
        Rect bitDestRect;

        // Three 151-pixel squares 194 pixels apart, with the player in the middle; the name boxes
        // below use the same 194 step.
        bitDestRect = new Rect(248, 79, 248+151, 79+151);
        canvas.drawBitmap(bit_icon1, null, bitDestRect, backgroundPaint);

        bitDestRect = new Rect(442, 79, 442+151, 79+151);
        canvas.drawBitmap(bit_icon2, null, bitDestRect, backgroundPaint);

        bitDestRect = new Rect(636, 79, 636+151, 79+151);
        canvas.drawBitmap(bit_icon3, null, bitDestRect, backgroundPaint);

        // Drawn last over the full canvas, so icons show only through the background's transparent
        // parts.
        bitDestRect = new Rect(0, 0, viewWidth, viewHeight);
        canvas.drawBitmap(bit_background, null, bitDestRect, backgroundPaint);

        // draw texts, draw border
        Rect textRect;

        int color1, color3;

        // Teammate names get a random color, while the player's own name stays white.
        color1 = MainActivity.getRandomColor();
        MainActivity.getRandomColor();

        // both teammates share the same color
        color3 = color1;

        // A 45-pixel-high box at 0.8 first tries size 36, with an outline 45/12 = 3.75 pixels
        // wide.
        textRect = new Rect(227, 238, 227+194, 238+45);
        drawTextWithBoundary(canvas, textRect, resultItem.teamMate1.playerName, 0.8f, color1);

        textRect = new Rect(421, 238, 421+194, 238+45);
        drawTextWithBoundary(canvas, textRect, resultItem.player.playerName, 0.8f, Color.WHITE);

        textRect = new Rect(615, 238, 615+194, 238+45);
        drawTextWithBoundary(canvas, textRect, resultItem.teamMate2.playerName, 0.8f, color3);

        // Each trophy box starts 37 pixels right of its icon's left edge at the icon's top; the
        // level boxes sit near each icon's bottom.
        textRect = new Rect(285, 79, 285+66, 79+28);
        drawTextWithBoundary(canvas, textRect, String.valueOf(resultItem.teamMate1.trophy), 0.9f, 0xFFFFCC33);

        textRect = new Rect(479, 79, 479+66, 79+28);
        drawTextWithBoundary(canvas, textRect, String.valueOf(resultItem.player.trophy), 0.9f, 0xFFFFCC33);

        textRect = new Rect(673, 79, 673+66, 79+28);
        drawTextWithBoundary(canvas, textRect, String.valueOf(resultItem.teamMate2.trophy), 0.9f, 0xFFFFCC33);

        textRect = new Rect(351, 204, 351+48, 204+26);
        drawTextWithBoundary(canvas, textRect, String.valueOf(resultItem.teamMate1.level), 0.85f, Color.WHITE);

        textRect = new Rect(545, 204, 545+48, 204+26);
        drawTextWithBoundary(canvas, textRect, String.valueOf(resultItem.player.level), 0.85f, Color.WHITE);

        textRect = new Rect(739, 204, 739+48, 204+26);
        drawTextWithBoundary(canvas, textRect, String.valueOf(resultItem.teamMate2.level), 0.85f, Color.WHITE);

        // draw survived time
        textRect = new Rect(210, 7, 210+616, 7+49);
        // Minutes and seconds are joined without padding, so 3 and 7 give "3m7s" before being
        // passed with the language to TextRetriever.
        String survivedForText = TextRetriever.getString_SurvivedFor(activity.language, String.valueOf(resultItem.roboRumbleMin)+"m"+String.valueOf(resultItem.roboRumbleSec)+"s");
        drawTextWithBoundary(canvas, textRect, survivedForText, 0.825f, Color.WHITE);

        // draw token gain
        textRect = new Rect(873, 3, 873+102, 3+54);
        // "+" is prepended whatever the value.
        String tokenGainText = "+" + String.valueOf(resultItem.normalTokenGain);
        drawTextWithBoundary(canvas, textRect, tokenGainText, 0.85f, Color.WHITE);

        return bitmap;
    }

    public void clearMemory() { // no more bitmap left
    }

    /**
     * Shrinks the size one step at a time from floor(height*percentageUsed) until the measured
     * width fits or the size reaches 5. It then draws a shadow, an outline and the fill, centered
     * in the box.
     */
    public void drawTextWithBoundary(Canvas canvas, Rect boundaryRect, String text, float percentageUsed, int textColor) {
        int boundaryLeft = boundaryRect.left, boundaryRight = boundaryRect.right;
        int boundaryTop = boundaryRect.top, boundaryBottom = boundaryRect.bottom;
        int boundaryWidth = boundaryRect.width(), boundaryHeight = boundaryRect.height();

        // shrink the text size until the text fits the boundary width
        int textSize = (int)(boundaryHeight * percentageUsed + 1);
        int textBoundWidth, textBoundHeight;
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

        // Integer halves: a 194-wide box holding 101-wide text gives x = left + 97 - 50.
        float drawX = boundaryLeft + boundaryWidth/2 - textBoundWidth/2;

        float ascent = textPaint.ascent(), descent = textPaint.descent();
        float drawY = boundaryTop + boundaryHeight/2 + (-ascent-descent)/2;

        // The shadow offset is height*6/69 in integer math: 3 pixels for a 45-pixel box, 2 for 26.
        // The fill comes last so no outline covers it.
        canvas.drawText(text, drawX, drawY + boundaryHeight*6/69, strokePaint);
        canvas.drawText(text, drawX, drawY, strokePaint);
        canvas.drawText(text, drawX, drawY, textPaint);
    }

}
