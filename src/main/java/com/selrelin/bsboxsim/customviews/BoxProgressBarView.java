/*
 * Builds a 294 by 86 progress bar image by stretching three decoded drawables, a head, a body and
 * a tail, side by side onto a new bitmap. The body's width follows the progress value. The
 * constructor decodes the drawables and stores progress, getProgressBitmap composes a fresh bitmap
 * on each call, and onMeasure reports the same fixed size. onDraw adds nothing to View's own
 * drawing, so the bar appears only through the returned bitmap.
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

public class BoxProgressBarView extends View {

    /**
     * Fixed pixel size set in the constructor, which both onMeasure and getProgressBitmap read.
     */
    int viewWidth;
    int viewHeight;
    public float progress = 0f;
    public Paint backgroundPaint;
    MainActivity activity;
    public Bitmap bit_head;
    public Bitmap bit_body;
    public Bitmap bit_tail;

    public BoxProgressBarView(Activity a, float progress){
        super(a);

        // The cast throws ClassCastException unless the activity passed in is a MainActivity.
        activity = (MainActivity)a;

        viewWidth = 294;
        viewHeight = 86;

        // Read only when getProgressBitmap runs, so a later change to this public field shows up
        // in the next bitmap built.
        this.progress = progress;

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Resources resources = a.getResources();
        bit_head = BitmapFactory.decodeResource(resources, R.drawable.box_button_bar_progress_head);
        bit_body = BitmapFactory.decodeResource(resources, R.drawable.box_button_bar_progress_body);
        bit_tail = BitmapFactory.decodeResource(resources, R.drawable.box_button_bar_progress_tail);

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
        int b_head_y2 = 86;

        int b_body_x1 = b_head_x2;
        int b_body_y1 = 0;
        // At full progress the body spans 264 pixels, so 15 + 264 + 15 fills the 294 width
        // exactly. At 0.5 the body runs from 15 to 147 and the tail from 147 to 162. The cast
        // truncates, and values above 1 push the tail past the bitmap edge.
        int b_body_x2 = b_body_x1 + (int)(progress * 264);
        int b_body_y2 = 86;

        int b_tail_x1 = b_body_x2;
        int b_tail_y1 = 0;
        int b_tail_x2 = b_tail_x1 + 15;
        int b_tail_y2 = 86;


        Rect rHead = new Rect(b_head_x1 , b_head_y1 , b_head_x2 , b_head_y2);
        Rect rBody = new Rect(b_body_x1 , b_body_y1 , b_body_x2 , b_body_y2);
        Rect rTail = new Rect(b_tail_x1 , b_tail_y1 , b_tail_x2 , b_tail_y2);

        // A null source rectangle scales each whole bitmap into its target rectangle, and the
        // three pieces meet edge to edge without overlap.
        tempCanvas.drawBitmap(bit_head , null ,rHead ,backgroundPaint);
        tempCanvas.drawBitmap(bit_body , null ,rBody ,backgroundPaint);
        tempCanvas.drawBitmap(bit_tail , null ,rTail ,backgroundPaint);

        return result;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's measure specs are ignored, so the view always reports 294 by 86.
        setMeasuredDimension(viewWidth, viewHeight);
    }
}
