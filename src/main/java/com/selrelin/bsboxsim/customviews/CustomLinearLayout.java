package com.selrelin.bsboxsim.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.selrelin.bsboxsim.R;

/**
 * Linear layout that takes the pressed scale on ACTION_DOWN and returns to 1.0 on ACTION_UP or
 * ACTION_CANCEL.
 */
public class CustomLinearLayout extends LinearLayout {
    public float clickScaleX = 1.0f;
    public float clickScaleY = 1.0f;
    public CustomLinearLayout(Context context) {
        super(context);
    }

    /**
     * Attribute indexes 0 and 1 hold the pressed X and Y scale, and both default to 1.0.
     */
    public CustomLinearLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyCustomAttributes,0,0);
        clickScaleX = a.getFloat(0,1.0f);
        clickScaleY = a.getFloat(1,1.0f);
        a.recycle();

    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.MyCustomAttributes,defStyleAttr,0);
        clickScaleX = a.getFloat(0,1.0f);
        clickScaleY = a.getFloat(1,1.0f);
        a.recycle();
    }

    /**
     * Returns true regardless of what super returned, so the up or cancel event reaches this view
     * and undoes the press scale. Moves keep the pressed scale.
     */
    public boolean onTouchEvent(MotionEvent ev){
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
}
