/*
 * Renders a fixed 383x58 horizontal progress bar into a bitmap from three decoded images: a 10 px
 * head, a body stretched in proportion to progress, and a 10 px tail placed right after the body.
 * progress is set by the constructor and read on each getProgressBitmap call. onMeasure reports
 * the fixed size, and onDraw adds nothing, so the bar is used only as a bitmap.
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

public class BattleResultTrophyProgressBarView extends View{

    MainActivity activity;

    /** Attributes */
    public float progress = 0;

    /** Display Size */
    int viewWidth, viewHeight;

    /** Display Painters */
    public Paint backgroundPaint;

    /** Display Bitmaps */
    public Bitmap bit_head, bit_body, bit_tail;

    public BattleResultTrophyProgressBarView(Activity activity, float progress) {
        super(activity);

        /** Setup activity */
        this.activity = (MainActivity) activity;

        /** Set Display View Size */
        viewWidth = 383;
        viewHeight = 58;

        /** Setup attributes */
        this.progress = progress;

        /** Set Image Filter */
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        /** Decode Images */
        Resources res = activity.getResources();

        bit_head = BitmapFactory.decodeResource(res, R.drawable.battle_result_trophy_progress_head);
        bit_body = BitmapFactory.decodeResource(res, R.drawable.battle_result_trophy_progress_head);
        bit_tail = BitmapFactory.decodeResource(res, R.drawable.battle_result_trophy_progress_tail);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    public Bitmap getProgressBitmap() {

        /** Create bitmap */
        Bitmap progressBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(progressBitmap);

        Rect rect_head = new Rect(0, 0, 10, 58);
        // The body spans x 10 to 10 + progress*363, truncated. At progress 0.5 the right edge is
        // 191 and the tail spans 191 to 201; at progress 1 the tail ends at 383, the full width.
        // Values outside 0..1 are not clamped.
        Rect rect_body = new Rect(10, 0, (int) (progress * (float) (373 - 10)) + 10, 58);
        Rect rect_tail = new Rect(rect_body.right, 0, rect_body.right + 10, 58);

        /** Draw head */
        canvas.drawBitmap(bit_head, null, rect_head, backgroundPaint);

        /** Draw body (stretched to the progress) */
        canvas.drawBitmap(bit_body, null, rect_body, backgroundPaint);

        /** Draw tail */
        canvas.drawBitmap(bit_tail, null, rect_tail, backgroundPaint);

        return progressBitmap;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(viewWidth, viewHeight);

    }

}
