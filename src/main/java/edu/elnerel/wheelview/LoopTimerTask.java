/*
 * Runs repeatedly on a Timer to animate a fling on a LoopView. Each tick moves totalScrollY by
 * velocity/100 pixels and lowers the speed by 20. Redraw and snap requests go through
 * loopView.handler rather than touching the view from the timer thread. When the speed drops to 20
 * or less, the task cancels its timer and asks for a smooth scroll onto the nearest item.
 */
package edu.elnerel.wheelview;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 惯性滑动的定时器
 */
final class LoopTimerTask extends TimerTask {

    final float initialVelocity;
    final LoopView loopView;
    final Timer timer;
    float velocity;

    LoopTimerTask(LoopView loopView, float velocity, Timer timer) {
        this.loopView = loopView;
        this.initialVelocity = velocity;
        this.timer = timer;
        // Integer.MAX_VALUE marks that the first run has not yet clamped initialVelocity.
        this.velocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (velocity == Integer.MAX_VALUE) {
            // Caps the fling at 2000 either way. For example, 3500 becomes 2000, -4000 becomes
            // -2000, and -500 stays -500.
            if (Math.abs(initialVelocity) > 2000F) {
                if (initialVelocity > 0.0F) {
                    velocity = 2000F;
                } else {
                    velocity = -2000F;
                }
            } else {
                velocity = initialVelocity;
            }
        }

        if (Math.abs(velocity) >= 0.0F && Math.abs(velocity) <= 20F) {
            timer.cancel();
            loopView.handler.sendEmptyMessage(MessageHandler.WHAT_SMOOTH_SCROLL);
            return;
        }

        // Example: a velocity of 2000 moves 20 px per tick, and -500 moves the scroll back by 5
        // px.
        loopView.totalScrollY -= (int) ((velocity * 10F) / 1000F);

        if (!loopView.isLoop) {
            float itemHeight = loopView.lineSpacing * loopView.textHeight;

            // Without looping, totalScrollY is pinned between the first item (-positon*itemHeight)
            // and the last ((size-1-positon)*itemHeight). Hitting a bound sets the speed to ±40,
            // which the step below cuts to ±20, so the next tick ends the fling.
            if (loopView.totalScrollY <= (int) (-loopView.positon * itemHeight)) {
                velocity = 40F;
                loopView.totalScrollY = (int) (-loopView.positon * itemHeight);
            } else if (loopView.totalScrollY >= (int) ((loopView.arrayList.size() - 1 - loopView.positon) * itemHeight)) {
                loopView.totalScrollY = (int) ((loopView.arrayList.size() - 1 - loopView.positon) * itemHeight);
                velocity = -40F;
            }
        }

        if (velocity < 0.0F) {
            velocity += 20F;
        } else {
            velocity -= 20F;
        }

        loopView.handler.sendEmptyMessage(MessageHandler.WHAT_INVALIDATE_LOOP_VIEW);
    }
}
