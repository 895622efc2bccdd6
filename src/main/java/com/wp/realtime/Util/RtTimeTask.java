/*
 * Wraps java.util.Timer so one TimerTask runs repeatedly on a daemon thread. start creates the
 * timer and schedules the task once, and stop cancels both. The stopped flag blocks a second start
 * because a cancelled TimerTask cannot be scheduled again.
 */
package com.wp.realtime.Util;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a TimerTask on its own background thread, first after delay ms and then every period ms
 * (fixed rate, so one-second ticks do not drift). A stopped instance cannot be restarted; create
 * a new one instead.
 */
public class RtTimeTask {

    private final TimerTask task;
    private final long delay;
    private final long period;
    private Timer timer;
    private boolean stopped;

    public RtTimeTask(TimerTask task, long delay, long period) {
        this.task = task;
        this.delay = delay;
        this.period = period;
    }

    public synchronized void start() {
        // Repeated start calls do nothing, so the task is never scheduled twice.
        if (timer != null || stopped) {
            return;
        }
        // A daemon thread does not keep the process alive.
        timer = new Timer("RtTimeTask", true);
        timer.scheduleAtFixedRate(task, delay, period);
    }

    public synchronized void stop() {
        stopped = true;
        // Cancelling the task as well as the timer also ends a run that was never scheduled, for
        // example when stop comes before start.
        task.cancel();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
