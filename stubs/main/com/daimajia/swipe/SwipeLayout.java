/*
 * A small working replacement for AndroidSwipeLayout's SwipeLayout (the library is not served
 * here), written from this app's calls. The last child is the surface; the child under it is shown
 * by dragging the surface sideways, or by open(boolean) and close().
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private float downX;
    private float startOffset;
    private boolean dragging;
    private boolean open;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    private View surface() {
        return getChildAt(getChildCount() - 1);
    }

    /** How far the surface moves to uncover the view under it. */
    private int dragDistance() {
        return getChildCount() < 2 ? 0 : getChildAt(getChildCount() - 2).getWidth();
    }

    public void open(boolean smooth) {
        if (open) {
            return;
        }
        open = true;
        for (SwipeListener l : listeners) l.onStartOpen(this);
        moveTo(-dragDistance(), smooth);
        // onOpen fires straight after the move starts, even when smooth; the library reports it
        // only once the surface has reached the open position.
        for (SwipeListener l : listeners) l.onOpen(this);
    }

    public void close() {
        if (!open) {
            moveTo(0, true);
            return;
        }
        open = false;
        for (SwipeListener l : listeners) l.onStartClose(this);
        moveTo(0, true);
        for (SwipeListener l : listeners) l.onClose(this);
    }

    private void moveTo(float offset, boolean smooth) {
        View surface = surface();
        if (surface == null) {
            return;
        }
        if (smooth) {
            surface.animate().translationX(offset);
        } else {
            surface.setTranslationX(offset);
        }
        for (SwipeListener l : listeners) l.onUpdate(this, (int) offset, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    startDrag();
                }
                break;
        }
        return dragging;
    }

    private void startDrag() {
        dragging = true;
        startOffset = surface() == null ? 0 : surface().getTranslationX();
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View surface = surface();
        if (surface == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    startDrag();
                }
                if (dragging) {
                    float offset = Math.max(-dragDistance(), Math.min(0, startOffset + ev.getX() - downX));
                    surface.setTranslationX(offset);
                    for (SwipeListener l : listeners) l.onUpdate(this, (int) offset, 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Velocities are always passed as zero here, whereas the library reports the
                    // measured release speed.
                    for (SwipeListener l : listeners) l.onHandRelease(this, 0, 0);
                    if (-surface.getTranslationX() > dragDistance() / 2f) {
                        open = false;
                        open(true);
                    } else {
                        open = true;
                        close();
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
