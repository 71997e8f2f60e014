/*
 * Renders one record of a six-player game as a fixed 1036 by 300 pixel image. The constructor
 * decodes the background and the icons of the first six entries of bigGamePlayerList, so that list
 * needs at least six entries. getSummaryBitmap paints the icons, the background over them, then
 * names, trophies, levels, survival time and token gain into a new bitmap on each call. Every
 * label passes through drawTextWithBoundary, which shrinks text to fit its box and draws it with
 * shadow and outline through shared paints.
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

public class BattleResultBigGameItemView extends View
{
    MainActivity act;

    int vWidth, vHeight;
    BattleResultItem resultItem;
    public float shadowThickness = 0.083333333f;

    public Paint textPaint, strokePaint, shadowPaint, backgroundPaint;
    public Bitmap bit_background, bit_icon1, bit_icon2, bit_icon3, bit_icon4, bit_icon5, bit_icon6;

    public BattleResultBigGameItemView(Activity a, BattleResultItem item)
    {
        super(a);
        act = (MainActivity) a;
        resultItem = item;

        vWidth = 1036;
        vHeight = 300;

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

        bit_background = BitmapFactory.decodeResource(res, R.drawable.battle_result_biggame_item_background);
        // Icons follow list order, so index 0 fills the separate left slot and indices 1 to 5 fill
        // the row on the right.
        bit_icon1 = BitmapFactory.decodeResource(res, ResourceRetriever.getBrawlerSmallIconWithName(resultItem.bigGamePlayerList.get(0).brawlerName));
        bit_icon2 = BitmapFactory.decodeResource(res, ResourceRetriever.getBrawlerSmallIconWithName(resultItem.bigGamePlayerList.get(1).brawlerName));
        bit_icon3 = BitmapFactory.decodeResource(res, ResourceRetriever.getBrawlerSmallIconWithName(resultItem.bigGamePlayerList.get(2).brawlerName));
        bit_icon4 = BitmapFactory.decodeResource(res, ResourceRetriever.getBrawlerSmallIconWithName(resultItem.bigGamePlayerList.get(3).brawlerName));
        bit_icon5 = BitmapFactory.decodeResource(res, ResourceRetriever.getBrawlerSmallIconWithName(resultItem.bigGamePlayerList.get(4).brawlerName));
        bit_icon6 = BitmapFactory.decodeResource(res, ResourceRetriever.getBrawlerSmallIconWithName(resultItem.bigGamePlayerList.get(5).brawlerName));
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
        // Slot 0 stands apart at x 46; slots 1 to 5 are 126 pixels wide on a 142 pixel pitch
        // starting at x 291.
        tmp = new Rect(46, 95, 172, 221);
        canvas.drawBitmap(bit_icon1, null, tmp, backgroundPaint);
        tmp = new Rect(291, 95, 417, 221);
        canvas.drawBitmap(bit_icon2, null, tmp, backgroundPaint);
        tmp = new Rect(433, 95, 559, 221);
        canvas.drawBitmap(bit_icon3, null, tmp, backgroundPaint);
        tmp = new Rect(575, 95, 701, 221);
        canvas.drawBitmap(bit_icon4, null, tmp, backgroundPaint);
        tmp = new Rect(717, 95, 843, 221);
        canvas.drawBitmap(bit_icon5, null, tmp, backgroundPaint);
        tmp = new Rect(859, 95, 985, 221);
        canvas.drawBitmap(bit_icon6, null, tmp, backgroundPaint);

        // Drawn after the icons, so it covers them wherever it is opaque.
        tmp = new Rect(0, 0, vWidth, vHeight);
        canvas.drawBitmap(bit_background, null, tmp, backgroundPaint);

        for (int i=0;i<6;++i)
        {
            int color;
            // The entry whose name equals act.userName is drawn white and every other name in a
            // random colour; playerName must be non-null for the equals call.
            if (!resultItem.bigGamePlayerList.get(i).playerName.equals(act.userName))
            {
                color = MainActivity.getRandomColor();
            }
            else
            {
                color = 0xFFFFFFFF;
            }
            if (i==0)
            {
                drawTextWithBoundary(canvas, new Rect(38,237,180,268), resultItem.bigGamePlayerList.get(i).playerName, 0.825f, color);
            }
            else
            {
                // Boxes 1 to 5 are 142 pixels wide and touch each other, for example i = 2 gives
                // 425 to 567; entry 0 has its own box under the left slot.
                drawTextWithBoundary(canvas, new Rect(142*(i-1)+283,237,142*(i)+283,268), resultItem.bigGamePlayerList.get(i).playerName, 0.825f, color);
            }
        }

        for (int i=0;i<6;++i)
        {
            if (i==0)
            {
                drawTextWithBoundary(canvas, new Rect(77,95,132,117), String.valueOf(resultItem.bigGamePlayerList.get(i).trophy), 0.9f, 0xFFFFCC33);
            }
            else
            {
                // Trophy boxes are 55 pixels wide along each slot's top edge; i = 1 gives 322 to
                // 377, starting 31 pixels right of that slot's left edge at 291.
                int m = 142*(i-1)+322;
                drawTextWithBoundary(canvas, new Rect(m,95,m+55,117), String.valueOf(resultItem.bigGamePlayerList.get(i).trophy), 0.9f, 0xFFFFCC33);
            }
        }

        for (int i=0;i<6;++i)
        {
            if (i==0)
            {
                drawTextWithBoundary(canvas, new Rect(133,199,172,221), String.valueOf(resultItem.bigGamePlayerList.get(i).level), 0.9f, 0xFFFFFFFF);
            }
            else
            {
                // Level boxes are 39 pixels wide at each slot's bottom right; i = 3 gives 662 to
                // 701, ending on that slot's right edge.
                int m = 142*(i-1)+378;
                drawTextWithBoundary(canvas, new Rect(m,199,m+39,221), String.valueOf(resultItem.bigGamePlayerList.get(i).level), 0.9f, 0xFFFFFFFF);
            }
        }

        // Minutes and seconds are joined without padding, so 3 and 7 become 3m7s before
        // TextRetriever places them in the language's phrase.
        String str = TextRetriever.getString_SurvivedFor(act.language, resultItem.bigGameMin+"m"+resultItem.bigGameSec+"s");
        drawTextWithBoundary(canvas, new Rect(210,7,826,56), str, 0.825f, 0xFFFFFFFF);

        // The token gain is always prefixed with a plus sign, whatever its value.
        str = "+"+resultItem.normalTokenGain;
        drawTextWithBoundary(canvas, new Rect(873,3,975,57), str, 0.85f, 0xFFFFFFFF);

        return bitmap;
    }

    /**
     * Shrinks text until its measured width fits boundary, centres it, then draws a dropped stroke
     * as shadow, an outline and the fill, in that order, so the fill lands on top.
     */
    public void drawTextWithBoundary(Canvas canvas, Rect boundary, String text, float scale, int textColor)
    {
        int left = boundary.left;
        int right = boundary.right;
        int top = boundary.top;
        int bottom = boundary.bottom;
        int width = boundary.width();
        int height = boundary.height();

        // Starts one above the first size tried since the loop decrements first: a 31 pixel name
        // box at scale 0.825 gives (int) 26.575 = 26, so 25 is tried first.
        int size = (int) (1 + scale * height);
        int width_if_this_size;
        float ascent, descent;

        // shrink the text size until it fits the boundary width
        do
        {
            // The loop ends once the text fits or size reaches 5, so overly long text is drawn at
            // size 5 regardless of width.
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

        float x = left + (width / 2) - (width_if_this_size / 2);
        float y = top + (height / 2) + ((-ascent-descent)/2);
        // For a 31 pixel box the shadow drops 31 × 6 / 69 = 2 pixels, while the stroke set above
        // is about 2.6 pixels wide.
        int shadow_offset = height * 6 / 69;
        canvas.drawText(text, x, y + shadow_offset, strokePaint);
        canvas.drawText(text, x, y, strokePaint);
        canvas.drawText(text, x, y, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The specs are overridden: the view always measures as the fixed vWidth by vHeight.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(vWidth, vHeight);
    }

    public void clearMemory()
    {

    }
}
