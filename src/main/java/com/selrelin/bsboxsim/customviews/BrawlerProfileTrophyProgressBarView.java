/*
 * Composes a 335 by 58 trophy progress bar bitmap from a head, a body stretched by progress, and a
 * tail. The constructor decodes the three images and records the fixed size and the progress.
 * getProgressBitmap builds a new bitmap from those values on each call, and onMeasure reports the
 * same fixed size. onDraw only defers to View, so the bar is visible only through the returned
 * bitmap.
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

public class BrawlerProfileTrophyProgressBarView extends View {

    int viewWidth;
    int viewHeight;
    public float progress = 0f;
    public Paint backgroundPaint;
    MainActivity activity;
    public Bitmap bit_head;
    public Bitmap bit_body;
    public Bitmap bit_tail;


    public BrawlerProfileTrophyProgressBarView(Activity a, float progress){
        super(a);
        // The cast fails with ClassCastException for any activity that is not a MainActivity.
        activity = (MainActivity)a;

        viewWidth = 335;
        viewHeight = 58;

        // Not applied until getProgressBitmap runs, and it is re-read on every call.
        this.progress = progress;

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);


        Resources resources = a.getResources();
        bit_head = BitmapFactory.decodeResource(resources, R.drawable.brawler_profile_trophy_bar_progress_head);
        bit_body = BitmapFactory.decodeResource(resources, R.drawable.brawler_profile_trophy_bar_progress_head);
        bit_tail = BitmapFactory.decodeResource(resources, R.drawable.brawler_profile_trophy_bar_progress_tail);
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
        // The 58 matches viewHeight by hand, and all three y2 values must change together with it.
        int b_head_y2 = 58;

        int b_body_x1 = b_head_x2;
        int b_body_y1 = 0;
        // The body reaches 305 pixels at progress 1, so 15 + 305 + 15 = 335 fills the width. At
        // 0.5 the product 152.5 truncates to 152, so the body ends at 167 and the tail at 182.
        int b_body_x2 = b_body_x1 + (int)(progress * 305);
        int b_body_y2 = 58;

        int b_tail_x1 = b_body_x2;
        int b_tail_y1 = 0;
        int b_tail_x2 = b_tail_x1 + 15;
        int b_tail_y2 = 58;


        Rect rHead = new Rect(b_head_x1 , b_head_y1 , b_head_x2 , b_head_y2);
        Rect rBody = new Rect(b_body_x1 , b_body_y1 , b_body_x2 , b_body_y2);
        Rect rTail = new Rect(b_tail_x1 , b_tail_y1 , b_tail_x2 , b_tail_y2);


        // With a null source rectangle, each bitmap is scaled whole into its rectangle, in order
        // head, body, tail.
        tempCanvas.drawBitmap(bit_head , null ,rHead ,backgroundPaint);
        tempCanvas.drawBitmap(bit_body , null ,rBody ,backgroundPaint);
        tempCanvas.drawBitmap(bit_tail , null ,rTail ,backgroundPaint);

        return result;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Fixed size wins over the parent's measure specs.
        setMeasuredDimension(viewWidth, viewHeight);
    }
}
