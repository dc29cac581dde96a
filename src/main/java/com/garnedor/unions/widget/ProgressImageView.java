/*
 * Image view that works as a progress indicator. start makes it visible and starts its animated
 * drawable if that drawable is not already running. stop halts a running animation and then hides
 * the view.
 */
package com.garnedor.unions.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class ProgressImageView extends AppCompatImageView {
    
    public ProgressImageView(Context context) {
        super(context);
    }
    
    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public ProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    
    public void start() {
        this.setVisibility(VISIBLE);
        // The drawable must implement Animatable. Any other drawable throws ClassCastException
        // here, and having no drawable makes the isRunning call throw NullPointerException.
        Animatable anim = (Animatable) this.getDrawable();
        if (!anim.isRunning()) {
            anim.start();
        }
    }
    
    public void stop() {
        Animatable anim = (Animatable) this.getDrawable();
        if (anim.isRunning()) {
            anim.stop();
        }
        this.setVisibility(GONE);
    }
}
