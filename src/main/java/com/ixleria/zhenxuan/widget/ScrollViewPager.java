/*
 * ViewPager whose swiping is switched off by default and controlled by setScroll. When scrolling
 * is off, it never intercepts touches, so child views keep them, and it consumes any touch that
 * reaches it without turning pages.
 */
package com.ixleria.zhenxuan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class ScrollViewPager extends ViewPager {
    public ScrollViewPager(@NonNull Context context) {
        super(context);
    }

    /**
     * 默认不可滚动
     */
    public boolean scrollEnabled=false;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        // Returning false leaves the event with the touched child, such as buttons or lists inside
        // a page.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(scrollEnabled) {
            return super.onTouchEvent(ev);
        }
        // Returning true still claims the gesture, so it does not fall through to views behind the
        // pager.
        return true;
    }

    public void setScroll(boolean enabled){
        scrollEnabled = enabled;
    }

    public ScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
