// Small working replacement for com.chauthai.swipereveallayout.SwipeRevealLayout (not served here):
// its first child stays behind, its second is dragged left to reveal it.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {
    private float downX;
    private boolean opened;
    Runnable onOpen;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View mainView() {
        return getChildAt(getChildCount() - 1);
    }

    private float dragX(MotionEvent event) {
        float start = opened ? -getChildAt(0).getWidth() : 0;
        return Math.max(-getChildAt(0).getWidth(), Math.min(0, start + event.getX() - downX));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                mainView().setTranslationX(dragX(event));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragX(event) < -getChildAt(0).getWidth() / 2f) open(); else close();
                break;
        }
        return true;
    }

    /**
     * Jumps straight to the open position in this stub, while the library's open and close take a
     * flag to animate.
     */
    public void open() {
        opened = true;
        mainView().setTranslationX(-getChildAt(0).getWidth());
        if (onOpen != null) onOpen.run();
    }

    public void close() {
        opened = false;
        mainView().setTranslationX(0);
    }

    public boolean isOpened() {
        return opened;
    }
}
