/*
 * Renders one three-versus-three battle record as a fixed 1036 by 189 pixel image. The constructor
 * sets up paints sharing one font and decodes the background and six brawler icons once.
 * getSummaryBitmap then paints the icons, the background over them, and every label into a new
 * bitmap on each call. Each label goes through drawTextWithBoundary, which shrinks the text to fit
 * its box and draws it with a dropped shadow and an outline. The view paints nothing of its own,
 * and onMeasure reports the same fixed size the bitmap uses.
 */
package com.selrelin.bsboxsim.customviews;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import com.selrelin.bsboxsim.MainActivity;
import com.selrelin.bsboxsim.R;
import com.selrelin.bsboxsim.support.BattleResultItem;
import com.selrelin.bsboxsim.support.ResourceRetriever;
import com.selrelin.bsboxsim.support.TextRetriever;

public class BattleResult3V3ItemView extends View
{
    MainActivity act;

    /**
     * Fixed pixel size used both for the bitmap from getSummaryBitmap and by onMeasure; every
     * hard-coded rectangle below assumes these values.
     */
    int vWidth, vHeight;
    BattleResultItem resultItem;
    /**
     * Outline width as a fraction of a label box's height, about one twelfth, so a 27 pixel box
     * gets a stroke of 27 × 0.0833 ≈ 2.25 pixels.
     */
    public float shadowThickness = 0.083333333f;

    /**
     * Shared by every label: drawTextWithBoundary overwrites the text size of all three paints and
     * the colour of textPaint on each call, so no label may rely on values left by an earlier one.
     */
    public Paint textPaint, strokePaint, shadowPaint, backgroundPaint;
    public Bitmap bit_background, bit_icon1, bit_icon2, bit_icon3, bit_icon4, bit_icon5, bit_icon6;

    /**
     * The player, both team mates and all three opponents in resultItem must be non-null, since
     * each one's brawler icon is decoded here.
     */
    public BattleResult3V3ItemView(Activity a, BattleResultItem item)
    {
        super(a);
        act = (MainActivity) a;
        resultItem = item;

        vWidth = 1036;
        vHeight = 189;

        Typeface tf = Typeface.createFromAsset(act.getAssets(), "fonts/lilitaone_regular.ttf");
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(tf);
        textPaint.setColor(0xFFFFFFFF);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setTypeface(tf);
        strokePaint.setColor(0xFF000000);
        strokePaint.setStyle(Paint.Style.STROKE);
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setTypeface(tf);
        shadowPaint.setColor(0xFF000000);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Resources res = a.getResources();

        // Decoded once here and reused by every getSummaryBitmap call, in the order player, two
        // team mates, then three opponents, matching the six slots drawn left to right.
        bit_background = BitmapFactory.decodeResource(res, R.drawable.battle_result_3v3_item_background);
        bit_icon1 = BitmapFactory.decodeResource(res, ResourceRetriever.getBrawlerSmallIconWithName(resultItem.player.brawlerName));
        bit_icon2 = BitmapFactory.decodeResource(res, ResourceRetriever.getBrawlerSmallIconWithName(resultItem.teamMate1.brawlerName));
        bit_icon3 = BitmapFactory.decodeResource(res, ResourceRetriever.getBrawlerSmallIconWithName(resultItem.teamMate2.brawlerName));
        bit_icon4 = BitmapFactory.decodeResource(res, ResourceRetriever.getBrawlerSmallIconWithName(resultItem.opponent1.brawlerName));
        bit_icon5 = BitmapFactory.decodeResource(res, ResourceRetriever.getBrawlerSmallIconWithName(resultItem.opponent2.brawlerName));
        bit_icon6 = BitmapFactory.decodeResource(res, ResourceRetriever.getBrawlerSmallIconWithName(resultItem.opponent3.brawlerName));
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
    }

    public Bitmap getSummaryBitmap()
    {
        Bitmap bitmap = Bitmap.createBitmap(vWidth, vHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Rect tmp;
        // Icon slots are 119 pixels square on a 144 pixel pitch; the team's three end at x 434 and
        // the opponents' start at 601, leaving the middle gap for the result and the trophy
        // change.
        tmp = new Rect(27, 16, 146, 135);
        canvas.drawBitmap(bit_icon1, null, tmp, backgroundPaint);
        tmp = new Rect(171, 16, 290, 135);
        canvas.drawBitmap(bit_icon2, null, tmp, backgroundPaint);
        tmp = new Rect(315, 16, 434, 135);
        canvas.drawBitmap(bit_icon3, null, tmp, backgroundPaint);
        tmp = new Rect(601, 16, 720, 135);
        canvas.drawBitmap(bit_icon4, null, tmp, backgroundPaint);
        tmp = new Rect(745, 16, 864, 135);
        canvas.drawBitmap(bit_icon5, null, tmp, backgroundPaint);
        tmp = new Rect(889, 16, 1008, 135);
        canvas.drawBitmap(bit_icon6, null, tmp, backgroundPaint);

        // The background is drawn after the icons, so it covers them wherever it is opaque;
        // swapping the order would paint the icons over the background instead.
        tmp = new Rect(0, 0, vWidth, vHeight);
        canvas.drawBitmap(bit_background, null, tmp, backgroundPaint);

        // The player's own name is always white; each other name gets its own colour from
        // MainActivity.getRandomColor, fetched fresh before every call.
        drawTextWithBoundary(canvas, new Rect(15, 144, 159, 171), resultItem.player.playerName, 0.85f, 0xFFFFFFFF);
        int color = MainActivity.getRandomColor();
        drawTextWithBoundary(canvas, new Rect(159, 144, 303, 171), resultItem.teamMate1.playerName, 0.85f, color);
        color = MainActivity.getRandomColor();
        drawTextWithBoundary(canvas, new Rect(303, 144, 447, 171), resultItem.teamMate2.playerName, 0.85f, color);
        color = MainActivity.getRandomColor();
        drawTextWithBoundary(canvas, new Rect(589, 144, 733, 171), resultItem.opponent1.playerName, 0.85f, color);
        color = MainActivity.getRandomColor();
        drawTextWithBoundary(canvas, new Rect(733, 144, 877, 171), resultItem.opponent2.playerName, 0.85f, color);
        color = MainActivity.getRandomColor();
        drawTextWithBoundary(canvas, new Rect(877, 144, 1021, 171), resultItem.opponent3.playerName, 0.85f, color);

        // Trophy counts sit in a strip across the top of each icon slot; the level boxes further
        // down sit over each icon's bottom right corner.
        drawTextWithBoundary(canvas, new Rect(49, 16, 111, 38), String.valueOf(resultItem.player.trophy), 0.9f, 0xFFFFCC33);
        drawTextWithBoundary(canvas, new Rect(193, 16, 254, 38), String.valueOf(resultItem.teamMate1.trophy), 0.9f, 0xFFFFCC33);
        drawTextWithBoundary(canvas, new Rect(337, 16, 399, 38), String.valueOf(resultItem.teamMate2.trophy), 0.9f, 0xFFFFCC33);
        drawTextWithBoundary(canvas, new Rect(623, 16, 685, 38), String.valueOf(resultItem.opponent1.trophy), 0.9f, 0xFFFFCC33);
        drawTextWithBoundary(canvas, new Rect(767, 16, 829, 38), String.valueOf(resultItem.opponent2.trophy), 0.9f, 0xFFFFCC33);
        drawTextWithBoundary(canvas, new Rect(911, 16, 973, 38), String.valueOf(resultItem.opponent3.trophy), 0.9f, 0xFFFFCC33);

        drawTextWithBoundary(canvas, new Rect(114, 116, 143, 141), String.valueOf(resultItem.player.level), 0.85f, 0xFFFFFFFF);
        drawTextWithBoundary(canvas, new Rect(258, 116, 287, 141), String.valueOf(resultItem.teamMate1.level), 0.85f, 0xFFFFFFFF);
        drawTextWithBoundary(canvas, new Rect(402, 116, 431, 141), String.valueOf(resultItem.teamMate2.level), 0.85f, 0xFFFFFFFF);
        drawTextWithBoundary(canvas, new Rect(688, 116, 717, 141), String.valueOf(resultItem.opponent1.level), 0.85f, 0xFFFFFFFF);
        drawTextWithBoundary(canvas, new Rect(832, 116, 861, 141), String.valueOf(resultItem.opponent2.level), 0.85f, 0xFFFFFFFF);
        drawTextWithBoundary(canvas, new Rect(976, 116, 1005, 141), String.valueOf(resultItem.opponent3.level), 0.85f, 0xFFFFFFFF);

        String text_result;
        int text_color;
        // The text and its colour are chosen together, green for a victory and red for a defeat,
        // both drawn in one box over the middle gap.
        if (resultItem.victory)
        {
            text_result = TextRetriever.getString_Victory(act.language);
            text_color = 0xFF00FF00;
        }
        else
        {
            text_result = TextRetriever.getString_Defeat(act.language);
            text_color = 0xFFCC0000;
        }
        drawTextWithBoundary(canvas, new Rect(442, 8, 595, 46), text_result, 0.8f, text_color);

        String trophy_text;
        // A gain gets an explicit plus sign, a loss already carries its minus from the number, and
        // zero becomes an empty string that draws nothing visible: 12 gives +12, -8 gives -8.
        if (resultItem.trophyGain > 0)
        {
            trophy_text = "+" + resultItem.trophyGain;
        }
        else if (resultItem.trophyGain < 0)
        {
            trophy_text = "" + resultItem.trophyGain;
        }
        else
        {
            trophy_text = "";
        }
        drawTextWithBoundary(canvas, new Rect(458, 122, 524, 170), trophy_text, 0.75f, 0xFFFFFFFF);

        return bitmap;
    }

    /**
     * Fits text inside boundary by shrinking its size, centres it, and draws it in three passes
     * with the shared paints; scale sets the starting size as a share of the box height.
     */
    public void drawTextWithBoundary(Canvas canvas, Rect boundary, String text, float scale, int textColor)
    {
        int left = boundary.left;
        int right = boundary.right;
        int top = boundary.top;
        int bottom = boundary.bottom;
        int width = boundary.width();
        int height = boundary.height();

        // Starts one above the first size tried because the loop decrements before measuring: a 27
        // pixel high box at scale 0.85 gives (int) 23.95 = 23, so 22 is tried first.
        int size = (int) (1 + scale * height);
        int width_if_this_size;
        float ascent, descent;

        // shrink the text size until it fits the boundary width
        do
        {
            // Sizes fall one at a time until the measured width fits; the loop also stops once
            // size reaches 5, so very long text is drawn at size 5 even if still wider than the
            // box.
            --size;

            textPaint.setTextSize(size);
            strokePaint.setTextSize(size);
            shadowPaint.setTextSize(size);

            Rect mBounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), mBounds);

            width_if_this_size = mBounds.width();
            mBounds.height();

            ascent = textPaint.ascent();
            descent = textPaint.descent();
        }
        while (width_if_this_size > width && size>5);

        strokePaint.setStrokeWidth(shadowThickness * height);
        textPaint.setColor(textColor);

        // Centres horizontally with integer halves of the box and text widths; y places the middle
        // of the ascent-to-descent span at the box's vertical middle.
        float x = left + (width / 2) - (width_if_this_size / 2);
        float y = top + (height / 2) + ((-ascent-descent)/2);
        // The shadow drops by about 6/69 of the box height in whole pixels, for example 27 × 6 /
        // 69 = 2.
        int shadow_offset = height * 6 / 69;
        // Order matters: the shifted stroke forms the shadow, the unshifted stroke outlines the
        // glyphs, and the fill goes last so it covers the inner half of that outline.
        canvas.drawText(text, x, y + shadow_offset, strokePaint);
        canvas.drawText(text, x, y, strokePaint);
        canvas.drawText(text, x, y, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The incoming specs are ignored after the super call; the view always measures as the
        // fixed vWidth by vHeight.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(vWidth, vHeight);
    }

    public void clearMemory()
    {

    }
}
