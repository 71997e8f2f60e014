/*
 * Renders a fixed 370x63 experience bar into a bitmap. Below full progress it draws a 15 px head,
 * a body stretched by progress and a 15 px tail. At progress 1.0 or more it instead draws only the
 * full-bar image across the whole bitmap. progress comes from the constructor and is read in
 * getProgressBitmap, and onMeasure reports the fixed size.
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

public class BoxObtainExpProgressBarView extends View{

    MainActivity activity;

    /** Attributes */
    public float progress = 0;

    /** Display Size */
    int viewWidth, viewHeight;

    /** Display Painters */
    public Paint backgroundPaint;

    /** Display Bitmaps */
    public Bitmap bit_head, bit_body, bit_tail, bit_full;

    public BoxObtainExpProgressBarView(Activity activity, float progress) {
        super(activity);

        /** Setup activity */
        this.activity = (MainActivity) activity;

        /** Set Display View Size */
        viewWidth = 370;
        viewHeight = 63;

        /** Setup attributes */
        this.progress = progress;

        /** Set Image Filter */
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        /** Decode Images */
        Resources res = activity.getResources();

        bit_head = BitmapFactory.decodeResource(res, R.drawable.box_obtain_power_points_exp_progress_head);
        bit_body = BitmapFactory.decodeResource(res, R.drawable.box_obtain_power_points_exp_progress_head);
        bit_tail = BitmapFactory.decodeResource(res, R.drawable.box_obtain_power_points_exp_progress_tail);
        bit_full = BitmapFactory.decodeResource(res, R.drawable.box_obtain_power_points_exp_progress_full);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    public Bitmap getProgressBitmap() {

        /** Create bitmap */
        Bitmap progressBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(progressBitmap);

        Rect rect_head = new Rect(0, 0, 15, 63);
        // The body's right edge is 15 + progress*340, truncated. At progress 0.25 it is 100, with
        // the tail at 100 to 115; just below 1.0 the tail ends at 369.
        Rect rect_body = new Rect(15, 0, (int) (progress * (float) (355 - 15)) + 15, 63);
        Rect rect_tail = new Rect(rect_body.right, 0, rect_body.right + 15, 63);

        Rect rect_full = new Rect(0, 0, viewWidth, viewHeight);

        // At 1.0 or more, the full image replaces the segmented bar entirely. Negative progress is
        // not checked and takes the segmented branch.
        if (progress < 1.0f){

            /** Draw head */
            canvas.drawBitmap(bit_head, null, rect_head, backgroundPaint);

            /** Draw body (stretched to the progress) */
            canvas.drawBitmap(bit_body, null, rect_body, backgroundPaint);

            /** Draw tail */
            canvas.drawBitmap(bit_tail, null, rect_tail, backgroundPaint);

        }
        else{

            /** Draw full bar */
            canvas.drawBitmap(bit_full, null, rect_full, backgroundPaint);

        }

        return progressBitmap;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(viewWidth, viewHeight);

    }

}
