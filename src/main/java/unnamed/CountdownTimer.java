/*
 * Counts down from totalSeconds once a second on a daemon Timer, sending COUNTDOWN_MESSAGE to the
 * given Handler on each tick so the receiver can read getRemaining on its own thread. start resets
 * the count and replaces the timer. stop cancels the timer, sets the count to zero and sends one
 * last message.
 */
package unnamed;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

public class CountdownTimer
{
    Handler      handler;
    public boolean running;
    public AtomicInteger remaining;

    public CountdownTimer(Handler handler)
    {
        remaining = new AtomicInteger(totalSeconds);
        this.handler = handler;
    }

    public void start()
    {
        running = true;
        remaining = new AtomicInteger(totalSeconds);
        timer = new Timer(true);
        task = new CountdownTask(this);
        timer.schedule(task, 0, 1000);
    }

    public void stop()
    {
        running = false;
        // Only an active timer causes the final zero message, so stop on an idle instance just
        // clears the state.
        if (timer != null) {
            timer.cancel();
            remaining.set(0);
            handler.sendEmptyMessage(COUNTDOWN_MESSAGE);
        }
        timer = null;
        task = null;
    }

    private Timer     timer;
    private TimerTask task;

    public final int totalSeconds = 60;
    static int COUNTDOWN_MESSAGE = 60;

    public int getRemaining()
    {
        return remaining.get();
    }
}
