/*
 * Image view that scales to a press size on ACTION_DOWN and back to 1.0 on a move, release, cancel
 * or hover exit, so the pressed look lasts only until the first move event. The press size comes
 * from styled attributes, and resetScale restores 1.0 from code.
 */
package com.selrelin.bsboxsim.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.selrelin.bsboxsim.R;

public class CustomImageView extends ImageView {

    public float clickScaleX = 1.0f;
    public float clickScaleY = 1.0f;
    /**
     * Leaves both press scales at 1.0, so a press causes no visible change.
     */
    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyCustomAttributes,0,0);
        // Indexes 0 and 1 of MyCustomAttributes set the press scale per axis and default to 1.0
        // when absent.
        clickScaleX = a.getFloat(0,1.0f);
        clickScaleY = a.getFloat(1,1.0f);

        a.recycle();
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyCustomAttributes,defStyleAttr,0);
        clickScaleX = a.getFloat(0,1.0f);
        clickScaleY = a.getFloat(1,1.0f);
        a.recycle();
    }
    /**
     * Always returns true, so the view keeps receiving the gesture's later events that restore the
     * scale. super runs first for View's own handling, and its result is ignored.
     */
    public boolean onTouchEvent(MotionEvent ev){
        super.onTouchEvent(ev);
        final int action = ev.getActionMasked();

        if( action == MotionEvent.ACTION_DOWN){
            setScaleX(clickScaleX);
            setScaleY(clickScaleY);


        }else if ( action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_HOVER_EXIT ||
                    action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_CANCEL){
            setScaleX(1.0f);
            setScaleY(1.0f);
        }
        return true;
    }

    /**
     * Restores unit scale on both axes without waiting for a touch event, and leaves the press
     * scale fields unchanged.
     */
    public void resetScale(){
        setScaleX(1.0f);
        setScaleY(1.0f);
    }


}
