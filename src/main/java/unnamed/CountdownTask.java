/*
 * Timer tick for CountdownTimer. Each run takes one from the remaining count, notifies the
 * handler, and stops the timer when the count reaches zero.
 */
package unnamed;

import java.util.TimerTask;

class CountdownTask extends TimerTask
{
    final CountdownTimer owner;

    CountdownTask(CountdownTimer owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.remaining.getAndDecrement();
        owner.handler.sendEmptyMessage(CountdownTimer.COUNTDOWN_MESSAGE);
        if (owner.remaining.get() == 0) {
            owner.stop();
        }
    }

};
