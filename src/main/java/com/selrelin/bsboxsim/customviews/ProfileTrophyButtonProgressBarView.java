/*
 * Draws a 259 by 41 trophy button progress bar into a new bitmap from a 10-pixel head, a body
 * stretched by progress, and a 10-pixel tail. The constructor decodes the images and fixes the
 * size and progress. getProgressBitmap composes the image on each call, and onMeasure reports the
 * same fixed size. onDraw adds nothing to View's drawing, so the bar appears only through the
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

public class ProfileTrophyButtonProgressBarView extends View {
    int viewWidth;
    int viewHeight;
    public float progress = 0f;
    public Paint backgroundPaint;
    MainActivity activity;
    public Bitmap bit_head;
    public Bitmap bit_body;
    public Bitmap bit_tail;
    public ProfileTrophyButtonProgressBarView(Activity a, float progress){
        super(a);

        // The cast throws ClassCastException unless the activity is a MainActivity.
        activity = (MainActivity)a;

        viewWidth = 259;

        viewHeight = 41;

        // Read at bitmap build time only, so later changes show up in the next getProgressBitmap
        // call.
        this.progress = progress;

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Resources resources = a.getResources();
        bit_head = BitmapFactory.decodeResource(resources, R.drawable.trophy_button_trophy_progress_head);
        bit_body = BitmapFactory.decodeResource(resources, R.drawable.trophy_button_trophy_progress_body);
        bit_tail = BitmapFactory.decodeResource(resources, R.drawable.trophy_button_trophy_progress_tail);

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
        // Head and tail are 10 pixels wide here, narrower than the 15 used by the other bars in
        // this package.
        int b_head_x2 = b_head_x1 + 10;
        int b_head_y2 = 41;

        int b_body_x1 = b_head_x2;
        int b_body_y1 = 0;
        // The body spans 239 pixels at full progress, so 10 + 239 + 10 = 259. At 0.5 the product
        // 119.5 truncates to 119, so the body ends at 129 and the tail at 139.
        int b_body_x2 = b_body_x1 + (int)(progress * 239);
        int b_body_y2 = 41;

        int b_tail_x1 = b_body_x2;
        int b_tail_y1 = 0;
        int b_tail_x2 = b_tail_x1 + 10;
        int b_tail_y2 = 41;


        Rect rHead = new Rect(b_head_x1 , b_head_y1 , b_head_x2 , b_head_y2);
        Rect rBody = new Rect(b_body_x1 , b_body_y1 , b_body_x2 , b_body_y2);
        Rect rTail = new Rect(b_tail_x1 , b_tail_y1 , b_tail_x2 , b_tail_y2);

        // A null source rectangle scales each whole bitmap into its rectangle, and the pieces are
        // drawn left to right with no overlap.
        tempCanvas.drawBitmap(bit_head , null ,rHead ,backgroundPaint);
        tempCanvas.drawBitmap(bit_body , null ,rBody ,backgroundPaint);
        tempCanvas.drawBitmap(bit_tail , null ,rTail ,backgroundPaint);

        return result;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's specs are overridden with the fixed 259 by 41 size.
        setMeasuredDimension(viewWidth, viewHeight);
    }
}
