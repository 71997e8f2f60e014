/*
 * Relative layout that takes a press scale, read from styled attributes, on ACTION_DOWN and
 * returns to 1.0 on release or cancel. resetScale restores 1.0 from code.
 */
package com.selrelin.bsboxsim.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.selrelin.bsboxsim.R;

public class CustomRelativeLayout extends RelativeLayout {
    public float clickScaleX = 1.0f;
    public float clickScaleY = 1.0f;
    /**
     * With no attributes, both press scales stay at 1.0 and touches cause no visible scaling.
     */
    public CustomRelativeLayout(Context context) {
        super(context);
    }

    public CustomRelativeLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyCustomAttributes,0,0);
        // Indexes 0 and 1 of MyCustomAttributes give the press scale per axis, with 1.0 when an
        // attribute is missing.
        clickScaleX = a.getFloat(0,1.0f);
        clickScaleY = a.getFloat(1,1.0f);
        a.recycle();

    }

    public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Same reads as the two-argument constructor, except that defStyleAttr lets a theme
        // attribute supply default values.
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.MyCustomAttributes,defStyleAttr,0);
        clickScaleX = a.getFloat(0,1.0f);
        clickScaleY = a.getFloat(1,1.0f);
        a.recycle();
    }

    /**
     * Always consumes the event so ACTION_UP arrives and resets the scale, as ACTION_CANCEL does.
     * Actions other than DOWN, UP and CANCEL leave it unchanged.
     */
    public boolean onTouchEvent(MotionEvent ev){
        // View's own handling still runs, but what it returns is not used.
        super.onTouchEvent(ev);
        final int action = ev.getActionMasked();
        float x = ev.getX();
        float y = ev.getY();

        if( action == MotionEvent.ACTION_DOWN){
            setScaleX(clickScaleX);
            setScaleY(clickScaleY);


        }else if ( action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL){
            setScaleX(1.0f);
            setScaleY(1.0f);
        }
        return true;
    }

    /**
     * Restores 1.0 on both axes without a touch event. The press scale fields stay unchanged, so
     * the next ACTION_DOWN applies them again.
     */
    public void resetScale(){
        setScaleX(1.0f);
        setScaleY(1.0f);
    }
}
