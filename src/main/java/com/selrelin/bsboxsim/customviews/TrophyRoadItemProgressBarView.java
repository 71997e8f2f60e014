/*
 * Renders a horizontal progress bar as a 394×64 bitmap by stretching three images: a fixed 6 px
 * head, a body whose width scales with progress, and a 6 px tail placed right after the body. The
 * constructor stores the progress and decodes the images, and getProgressBitmap assembles them.
 * The area right of the tail stays transparent.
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

public class TrophyRoadItemProgressBarView extends View {

    MainActivity activity;

    int viewWidth;
    int viewHeight;
    /**
     * Fraction of the body to fill. A value of 1 makes head + body + tail span exactly 6 + 382 + 6
     * = 394 px, the full bitmap width.
     */
    public float progress = 0.0f;

    public Paint backgroundPaint;

    public Bitmap bit_head;
    public Bitmap bit_body;
    public Bitmap bit_tail;

    public TrophyRoadItemProgressBarView(Activity activity, float progress) {
        super(activity);

        this.activity = (MainActivity) activity;

        viewWidth = 394;
        viewHeight = 64;
        this.progress = progress;

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Resources res = activity.getResources();
        bit_head = BitmapFactory.decodeResource(res, R.drawable.trophy_road_progress_head);
        bit_body = BitmapFactory.decodeResource(res, R.drawable.trophy_road_progress_body);
        bit_tail = BitmapFactory.decodeResource(res, R.drawable.trophy_road_progress_tail);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public Bitmap getProgressBitmap() {
        Bitmap generatedBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas generatedCanvas = new Canvas(generatedBitmap);

        Rect rHead = new Rect(0, 0, 6, 64);

        int bodyMaxWidth = 382;
        // The cast truncates; for progress 0.5 the body is 191 px wide (6..197) and the tail sits
        // at 197..203. Progress 0 gives an empty body with the tail at 6..12.
        int bodyWidth = (int) (progress * bodyMaxWidth);

        Rect rBody = new Rect(6, 0, 6 + bodyWidth, 64);

        Rect rTail = new Rect(rBody.right, 0, rBody.right + 6, 64);

        generatedCanvas.drawBitmap(bit_head, null, rHead, backgroundPaint);
        generatedCanvas.drawBitmap(bit_body, null, rBody, backgroundPaint);
        generatedCanvas.drawBitmap(bit_tail, null, rTail, backgroundPaint);

        return generatedBitmap;
    }

    /**
     * Forces the fixed 394×64 size regardless of the parent's constraints.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
    }
}
