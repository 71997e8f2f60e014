/*
 * Renders a 385 by 41 experience bar into a new bitmap in one of two looks. Below full progress it
 * lays a head, a stretched body and a tail from left to right. At full progress or more it
 * stretches a single full-bar image over the whole area. The constructor decodes all four images
 * and fixes the size and progress, getProgressBitmap composes the result on demand, and onMeasure
 * reports the fixed size. onDraw contributes nothing beyond View's default drawing.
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

public class BrawlerProfileExpProgressBarView extends View {

    int viewWidth;
    int viewHeight;
    public float progress = 0f;
    public Paint backgroundPaint;
    MainActivity activity;
    public Bitmap bit_head;
    public Bitmap bit_body;
    public Bitmap bit_tail;
    public Bitmap bit_full;


    public BrawlerProfileExpProgressBarView(Activity a, float progress){
        super(a);

        // Throws ClassCastException unless the activity is a MainActivity.
        activity = (MainActivity)a;

        viewWidth = 385;
        viewHeight = 41;

        // Read only inside getProgressBitmap, where it decides both the body width and which look
        // is drawn.
        this.progress = progress;

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Resources resources = a.getResources();
        bit_head = BitmapFactory.decodeResource(resources, R.drawable.brawler_profile_exp_bar_progress_head);
        bit_body = BitmapFactory.decodeResource(resources, R.drawable.brawler_profile_exp_bar_progress_head);
        bit_tail = BitmapFactory.decodeResource(resources, R.drawable.brawler_profile_exp_bar_progress_tail);
        bit_full = BitmapFactory.decodeResource(resources,R.drawable.brawler_profile_exp_bar_progress_full);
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
        int b_head_y2 = 41;

        int b_body_x1 = b_head_x2;
        int b_body_y1 = 0;
        // 355 is the body span at full progress, since 15 + 355 + 15 = 385. At 0.4 the body ends
        // at 15 + 142 = 157 and the tail at 172.
        int b_body_x2 = b_body_x1 + (int)(progress * 355);
        int b_body_y2 = 41;

        int b_tail_x1 = b_body_x2;
        int b_tail_y1 = 0;
        int b_tail_x2 = b_tail_x1 + 15;
        int b_tail_y2 = 41;

        // The full-bar rectangle takes viewWidth and viewHeight directly, while the pieces use the
        // literal 41, so only this rectangle follows a change to the view size.
        int f_x1 = 0;
        int f_y1 = 0;
        int f_x2 = viewWidth;
        int f_y2 = viewHeight;

        Rect rHead = new Rect(b_head_x1 , b_head_y1 , b_head_x2 , b_head_y2);
        Rect rBody = new Rect(b_body_x1 , b_body_y1 , b_body_x2 , b_body_y2);
        Rect rTail = new Rect(b_tail_x1 , b_tail_y1 , b_tail_x2 , b_tail_y2);
        Rect rFull = new Rect(f_x1, f_y1 , f_x2 , f_y2);

        // Progress of exactly 1.0 or more takes the full image. A value just below it, such as
        // 0.999, still draws the pieces, with the body ending at 15 + 354 = 369 and the tail at
        // 384.
        if(progress < 1.0f){
            tempCanvas.drawBitmap(bit_head , null ,rHead ,backgroundPaint);
            tempCanvas.drawBitmap(bit_body , null ,rBody ,backgroundPaint);
            tempCanvas.drawBitmap(bit_tail , null ,rTail ,backgroundPaint);
        }else{
            tempCanvas.drawBitmap(bit_full , null, rFull, backgroundPaint);
        }


        return result;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view always measures 385 by 41 and ignores the parent's specs.
        setMeasuredDimension(viewWidth, viewHeight);
    }
}
