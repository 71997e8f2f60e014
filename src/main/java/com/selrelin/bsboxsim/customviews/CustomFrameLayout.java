/*
 * Frame layout that changes to a press scale while touched and returns to a default scale when the
 * touch ends or is cancelled. The two-argument and three-argument constructors read the press
 * scale from styled attributes. onTouchEvent switches between the two scales by action, and the
 * two setters change the scales used by later touches.
 */
package com.selrelin.bsboxsim.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.selrelin.bsboxsim.R;

public class CustomFrameLayout extends FrameLayout {
    public float defaultScale = 1.0f;
    public float clickScaleX = 1.0f;
    public float clickScaleY = 1.0f;
    /**
     * This constructor leaves both press scales at 1.0, so a press shows no change until
     * changeClickScale is called.
     */
    public CustomFrameLayout(Context context) {
        super(context);
    }

    public CustomFrameLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyCustomAttributes,0,0);
        // Indexes 0 and 1 of MyCustomAttributes give the press scale on each axis. When unset,
        // they fall back to defaultScale, which is already 1.0 because field initializers run
        // before this body.
        clickScaleX = a.getFloat(0,defaultScale);
        clickScaleY = a.getFloat(1,defaultScale);
        a.recycle();

    }

    public CustomFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.MyCustomAttributes,defStyleAttr,0);
        clickScaleX = a.getFloat(0,defaultScale);
        clickScaleY = a.getFloat(1,defaultScale);
        a.recycle();
    }

    /**
     * Always returns true, so this view receives the rest of the gesture, including the ACTION_UP
     * or ACTION_CANCEL that restores the scale. Any other action, such as a move, keeps the
     * current scale.
     */
    public boolean onTouchEvent(MotionEvent ev){
        // super still runs for View's own touch handling, and its return value is discarded.
        super.onTouchEvent(ev);
        final int action = ev.getActionMasked();
        float x = ev.getX();
        float y = ev.getY();

        if( action == MotionEvent.ACTION_DOWN){
            setScaleX(clickScaleX);
            setScaleY(clickScaleY);


        }else if ( action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL){
            setScaleX(defaultScale);
            setScaleY(defaultScale);
        }
        return true;
    }

    /**
     * Takes effect on the next ACTION_DOWN, so a press already in progress keeps its current
     * scale.
     */
    public void changeClickScale(float scale){
        this.clickScaleX = scale;
        this.clickScaleY = scale;
    }

    /**
     * Only the release branch reads this, so the view's current scale stays as it is until the
     * next up or cancel event.
     */
    public void changeDefaultScale(float scale){
        this.defaultScale = scale;
    }


}
