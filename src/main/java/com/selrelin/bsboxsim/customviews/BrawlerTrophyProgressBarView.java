/*
 * Builds a 364 by 58 trophy bar image with a head, a body that grows with progress, and a tail
 * placed right after the body. The constructor decodes the drawables and stores the size and
 * progress. getProgressBitmap paints a fresh bitmap from them on each call, and onMeasure reports
 * the fixed size. onDraw does nothing beyond View's default, so the bar is seen only through the
 * returned bitmap.
 */
package com.selrelin.bsboxsim.customviews;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.selrelin.bsboxsim.MainActivity;
import com.selrelin.bsboxsim.R;

public class BrawlerTrophyProgressBarView extends View {
    /**
     * Pixel size fixed in the constructor and shared by onMeasure and getProgressBitmap.
     */
    int viewWidth;
    int viewHeight;
    public float progress = 0f;
    public Paint backgroundPaint;
    MainActivity activity;
    public Bitmap bit_head;
    public Bitmap bit_body;
    public Bitmap bit_tail;
    public BrawlerTrophyProgressBarView(Activity a, float progress){
        super(a);

        // Throws ClassCastException when the activity is not a MainActivity.
        activity = (MainActivity)a;

        viewWidth = 364;

        viewHeight = 58;

        // Only getProgressBitmap reads this, so updates appear in the next bitmap built.
        this.progress = progress;

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Resources resources = a.getResources();
        bit_head = BitmapFactory.decodeResource(resources, R.drawable.brawler_list_item_trophy_progress_head);
        bit_body = BitmapFactory.decodeResource(resources, R.drawable.brawler_list_item_trophy_progress_head);
        bit_tail = BitmapFactory.decodeResource(resources, R.drawable.brawler_list_item_trophy_progress_tail);

    }

    @Override
    public void onDraw(Canvas canvas){
        super.onDraw(canvas);
    }

    public Bitmap getProgressBitmap(){
        Bitmap result = Bitmap.createBitmap(viewWidth , viewHeight , Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(result);

        int b_head_x1 = 0;
        int b_head_y1 = 0;
        int b_head_x2 = b_head_x1 + 15;
        int b_head_y2 = 58;

        int b_body_x1 = b_head_x2;
        int b_body_y1 = 0;
        // Full progress gives a 334-pixel body, since 15 + 334 + 15 = 364. At 0.5 the body ends at
        // 15 + 167 = 182 and the tail at 197. The int cast truncates, and values above 1 move the
        // tail off the right edge.
        int b_body_x2 = b_body_x1 + (int)(progress * 334);
        int b_body_y2 = 58;

        int b_tail_x1 = b_body_x2;
        int b_tail_y1 = 0;
        int b_tail_x2 = b_tail_x1 + 15;
        int b_tail_y2 = 58;


        Rect rHead = new Rect(b_head_x1 , b_head_y1 , b_head_x2 , b_head_y2);
        Rect rBody = new Rect(b_body_x1 , b_body_y1 , b_body_x2 , b_body_y2);
        Rect rTail = new Rect(b_tail_x1 , b_tail_y1 , b_tail_x2 , b_tail_y2);

        // Each whole bitmap is scaled into its rectangle, and the pieces meet edge to edge.
        tempCanvas.drawBitmap(bit_head , null ,rHead ,backgroundPaint);
        tempCanvas.drawBitmap(bit_body , null ,rBody ,backgroundPaint);
        tempCanvas.drawBitmap(bit_tail , null ,rTail ,backgroundPaint);

        return result;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Always reports 364 by 58, whatever the parent allows.
        setMeasuredDimension(viewWidth, viewHeight);
    }
}
