/*
 * Carries the timer tasks' requests onto the thread whose looper this handler was created on. Code
 * 1000 redraws the LoopView, 2000 runs LoopView.smoothScroll and 3000 calls onItemSelected.
 */
package edu.elnerel.wheelview;

import android.os.Handler;
import android.os.Message;

/**
 * 消息处理器
 */
final class MessageHandler extends Handler {

    public static final int WHAT_INVALIDATE_LOOP_VIEW = 1000;
    public static final int WHAT_SMOOTH_SCROLL = 2000;
    public static final int WHAT_ITEM_SELECTED = 3000;


    final LoopView loopView;

    MessageHandler(LoopView loopview) {
        this.loopView = loopview;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == WHAT_INVALIDATE_LOOP_VIEW) {
            loopView.invalidate();
        }
        
        // The three codes are distinct, so each message triggers at most one action even though
        // the redraw check stands apart.
        if (msg.what == WHAT_SMOOTH_SCROLL) {
            LoopView.smoothScroll(loopView);
        } else if (msg.what == WHAT_ITEM_SELECTED) {
            loopView.onItemSelected();
        } 
        super.handleMessage(msg);
    }

}
