/*
 * Timer task that snaps a LoopView onto targetIndex. The first tick turns the index gap into a
 * pixel distance. Each later tick moves totalScrollY up to 10 px toward it and posts a redraw.
 * Once less than 1 px remains, it cancels the timer and posts WHAT_SMOOTH_SCROLL.
 */
package edu.elnerel.wheelview;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 平滑滚动的滚动到中间位置
 */
final class MyTimerTask extends TimerTask {

    float remainingDistance;
    float scrollSpeed;
    final int targetIndex;
    final Timer timer;
    final LoopView loopView;


    MyTimerTask(LoopView loopview, int targetIndex, Timer timer) {
        this.loopView = loopview;
        this.targetIndex = targetIndex;
        this.timer = timer;
        // Integer.MAX_VALUE marks that the distance has not been computed yet.
        remainingDistance = Integer.MAX_VALUE;
        scrollSpeed = 0.0F;
    }

    @Override
    public final void run() {
        if (remainingDistance == Integer.MAX_VALUE) {
            remainingDistance = (targetIndex - LoopView.getCurrentIndex(loopView)) * loopView.lineSpacing * loopView.textHeight;
            if (targetIndex > LoopView.getCurrentIndex(loopView)) {
            	scrollSpeed = -1000F;
            } else {
            	scrollSpeed = 1000F;
            }
        }
        
        if (Math.abs(remainingDistance) < 1.0F) {
            timer.cancel();
            loopView.handler.sendEmptyMessage(MessageHandler.WHAT_SMOOTH_SCROLL);
            
        } else {
            // A speed of ±1000 gives a step of ±10 px. For example, target 3, current 1 and item
            // height 40 give a distance of 80 and steps of -10. If 5.7 px remain, the last step is
            // (int)-5.7 = -5, leaving 0.7, so the next tick stops.
            int next_step = (int) ((scrollSpeed * 10F) / 1000F);
            int scroy = next_step;
            
            if (Math.abs(remainingDistance) < Math.abs(next_step)) {
                scroy = (int) (-remainingDistance);
            }
            
            loopView.totalScrollY -= scroy;
            remainingDistance += scroy;
            loopView.handler.sendEmptyMessage(MessageHandler.WHAT_INVALIDATE_LOOP_VIEW);
        }
    }
}
