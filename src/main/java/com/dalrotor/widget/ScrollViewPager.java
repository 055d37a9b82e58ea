/*
 * A ViewPager whose swiping is off by default. While scrollEnabled is false it never intercepts
 * touches, so its pages still get them, and it swallows touches that reach it without changing
 * page. setScroll turns normal swiping back on.
 */
package com.dalrotor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class ScrollViewPager extends ViewPager {

    public boolean scrollEnabled = false;

    public ScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public ScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onTouchEvent(ev);
        }
        // Returning true claims the gesture so it does not fall through to views behind the pager.
        return true;
    }

    public void setScroll(boolean enabled) {
        this.scrollEnabled = enabled;
    }
}
