/*
 * Builds a 199 by 58 profile trophy bar image with a head, a body whose width follows progress,
 * and a tail placed after the body. The constructor decodes the images and stores the fixed size
 * and the progress. getProgressBitmap paints a new bitmap from those values on every call, and
 * onMeasure reports the same size. onDraw defers entirely to View, so the bar is visible only
 * through the returned bitmap.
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

public class ProfileTrophyProgressBarView extends View {
    int viewWidth;
    int viewHeight;
    public float progress = 0f;
    public Paint backgroundPaint;
    MainActivity activity;
    public Bitmap bit_head;
    public Bitmap bit_body;
    public Bitmap bit_tail;
    public ProfileTrophyProgressBarView(Activity a, float progress){
        super(a);

        // Throws ClassCastException for any activity other than a MainActivity.
        activity = (MainActivity)a;

        viewWidth = 199;

        viewHeight = 58;

        // Only getProgressBitmap reads this value, on each call.
        this.progress = progress;

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Resources resources = a.getResources();
        bit_head = BitmapFactory.decodeResource(resources, R.drawable.profile_trophy_bar_progress_head);
        bit_body = BitmapFactory.decodeResource(resources, R.drawable.profile_trophy_bar_progress_head);
        bit_tail = BitmapFactory.decodeResource(resources, R.drawable.profile_trophy_bar_progress_tail);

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
        // The literal 58 duplicates viewHeight, so a height change needs every y2 updated too.
        int b_head_y2 = 58;

        int b_body_x1 = b_head_x2;
        int b_body_y1 = 0;
        // The body reaches 169 pixels at progress 1, so 15 + 169 + 15 = 199. At 0.5 the product
        // 84.5 truncates to 84, so the body ends at 99 and the tail at 114. Progress above 1
        // pushes the tail past the edge.
        int b_body_x2 = b_body_x1 + (int)(progress * 169);
        int b_body_y2 = 58;

        int b_tail_x1 = b_body_x2;
        int b_tail_y1 = 0;
        int b_tail_x2 = b_tail_x1 + 15;
        int b_tail_y2 = 58;


        Rect rHead = new Rect(b_head_x1 , b_head_y1 , b_head_x2 , b_head_y2);
        Rect rBody = new Rect(b_body_x1 , b_body_y1 , b_body_x2 , b_body_y2);
        Rect rTail = new Rect(b_tail_x1 , b_tail_y1 , b_tail_x2 , b_tail_y2);

        // Each bitmap is scaled whole into its rectangle, and the three pieces meet edge to edge.
        tempCanvas.drawBitmap(bit_head , null ,rHead ,backgroundPaint);
        tempCanvas.drawBitmap(bit_body , null ,rBody ,backgroundPaint);
        tempCanvas.drawBitmap(bit_tail , null ,rTail ,backgroundPaint);

        return result;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Always reports 199 by 58, ignoring what super measured.
        setMeasuredDimension(viewWidth, viewHeight);
    }
}
