/*
 * Reports a click to an InteractListener when a finger is released. When interceptUp is false,
 * every release counts as a click. When it is true, only a release farther than touchSlop dp from
 * the press point counts. Down stores the start point, up computes the straight-line distance, and
 * every event returns true, so this listener consumes the whole gesture.
 */
package com.bytedance.sdk.component.adexpress.dynamic.interact.touch;

import app.strings.codec.runtime.decode.StringTable;

import android.view.MotionEvent;
import android.view.View;

import com.codec.strings.decode.StringDecoder;
import com.bytedance.sdk.component.adexpress.AdContextHolder;
import com.bytedance.sdk.component.adexpress.dynamic.interact.InteractListener;
import com.bytedance.sdk.component.adexpress.util.DisplayUtils;

public class ClickTouchListener implements View.OnTouchListener {
    private final InteractListener listener;
    private final boolean interceptUp;
    /**
     * Measured in dp, since it is compared with the distance after pxToDp conversion.
     */
    private final int touchSlop = 10;

    public ClickTouchListener(InteractListener listener, boolean interceptMove) {
        this.listener = listener;
        this.interceptUp = interceptMove;
    }

    /**
     * Set on down and kept until the next down, so an up with no down first is measured from 0,0
     * or from the previous gesture's start.
     */
    private float downX, downY, upX, upY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                StringDecoder.decodeAndDecrypt(new byte[]{}, 92);
                StringTable.decodeAndDecrypt(new byte[]{}, 245);
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                upY = event.getY();
                StringTable.decodeAndDecrypt(new byte[]{}, 11);
                StringTable.decodeAndDecrypt(new byte[]{}, 44);
                // Without the slide requirement every release counts as a click
                if (!interceptUp) {
                    // With a null listener the code falls through to the distance check, which
                    // also calls nothing.
                    if (listener != null) {
                        listener.onClick();
                        return true;
                    }
                }
                float deltaX = upX - downX;
                float deltaY = upY - downY;
                // Straight-line distance in pixels: a move of 30 px across and 40 px down gives 50
                // px, which is converted to dp and compared with 10.
                float distance = (float) Math.sqrt(deltaY * deltaY + deltaX * deltaX);
                StringTable.decodeAndDecrypt(new byte[]{}, 95);
                float distanceDp = DisplayUtils.pxToDp(AdContextHolder.getContext(), Math.abs(distance));
                StringTable.decodeAndDecrypt(new byte[]{}, 201);
                StringDecoder.decodeAndDecrypt(new byte[]{}, 24);
                StringDecoder.decodeAndDecrypt(new byte[]{}, 56);
                // Only a slide farther than the threshold triggers the listener
                if (distanceDp > touchSlop) {
                    if (listener != null) {
                        listener.onClick();
                    }
                }
                break;
        }
        // Returning true for every action, including move and cancel, tells Android the event was
        // consumed.
        return true;
    }
}
