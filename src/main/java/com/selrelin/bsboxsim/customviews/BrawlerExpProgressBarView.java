/*
 * Produces a 330 by 59 progress bar bitmap from head, body and tail drawables, with the body
 * stretched in proportion to progress. Construction decodes the images and stores the size and
 * progress. Each getProgressBitmap call paints a new bitmap, and onMeasure reports the fixed size
 * whatever the parent's constraints. onDraw leaves drawing to View, so the bar appears only
 * through the bitmap the method returns.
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

public class BrawlerExpProgressBarView extends View {

    int viewWidth;
    int viewHeight;
    public float progress = 0f;
    public Paint backgroundPaint;
    MainActivity activity;
    public Bitmap bit_head;
    public Bitmap bit_body;
    public Bitmap bit_tail;



    public BrawlerExpProgressBarView(Activity a, float progress){
        super(a);
        // The cast throws ClassCastException when the activity is not a MainActivity.
        activity = (MainActivity)a;

        viewWidth = 330;
        viewHeight = 59;
        // Only read when a bitmap is built, so later assignments affect the next getProgressBitmap
        // call.
        this.progress = progress;
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Resources resources = a.getResources();
        bit_head = BitmapFactory.decodeResource(resources, R.drawable.brawler_list_item_progress_head);
        bit_body = BitmapFactory.decodeResource(resources, R.drawable.brawler_list_item_progress_head);
        bit_tail = BitmapFactory.decodeResource(resources, R.drawable.brawler_list_item_progress_tail);
    }

    @Override
    public void onDraw(Canvas canvas){
        super.onDraw(canvas);

    }

    public Bitmap getProgressBitmap(){
        // A new ARGB_8888 bitmap is allocated on every call, and nothing here keeps a reference to
        // it.
        Bitmap result = Bitmap.createBitmap(viewWidth , viewHeight , Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(result);
        int b_head_x1 = 0;
        int b_head_y1 = 0;
        int b_head_x2 = b_head_x1 + 15;
        // The literal 59 repeats viewHeight, so changing the view height means changing all three
        // y2 values as well.
        int b_head_y2 = 59;

        int b_body_x1 = b_head_x2;
        int b_body_y1 = 0;
        // Full progress gives 300 pixels of body, so 15 + 300 + 15 equals the 330 width. At 0.25
        // the body ends at 15 + 75 = 90 and the tail at 105. Truncation drops fractions, and
        // progress above 1 places the tail beyond the right edge.
        int b_body_x2 = b_body_x1 + (int)(progress * 300);
        int b_body_y2 = 59;

        int b_tail_x1 = b_body_x2;
        int b_tail_y1 = 0;
        int b_tail_x2 = b_tail_x1 + 15;
        int b_tail_y2 = 59;


        Rect rHead = new Rect(b_head_x1 , b_head_y1 , b_head_x2 , b_head_y2);
        Rect rBody = new Rect(b_body_x1 , b_body_y1 , b_body_x2 , b_body_y2);
        Rect rTail = new Rect(b_tail_x1 , b_tail_y1 , b_tail_x2 , b_tail_y2);

        tempCanvas.drawBitmap(bit_head , null ,rHead ,backgroundPaint);
        tempCanvas.drawBitmap(bit_body , null ,rBody ,backgroundPaint);
        tempCanvas.drawBitmap(bit_tail , null ,rTail ,backgroundPaint);

        return result;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reports the fixed 330 by 59 size and overrides whatever super measured.
        setMeasuredDimension(viewWidth, viewHeight);
    }
}
