/*
 * Process-wide holder for one CountDownTimer that forwards each tick and the finish to a single
 * listener. getInstance creates the shared object on first use. startCountdown cancels any running
 * timer first, so this holder runs at most one countdown. reset cancels the timer, drops the
 * listener and clears the static instance, so the next getInstance builds a new manager.
 */
package app.login.verify;

import android.os.CountDownTimer;

public class CountdownManager {
    public static CountdownManager instance = null;

    public CountdownListener listener;
    public CountDownTimer timer;

    public static CountdownManager getInstance() {
        if (instance == null) {
            instance = new CountdownManager();
        }
        return instance;
    }

    public final void cancelTimer() {
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reset() {
        cancelTimer();
        listener = null;
        instance = null;
    }

    public void startCountdown(long seconds) {
        cancelTimer();
        if (seconds > 0) {
            // seconds * 1000 is the total time in milliseconds, with one tick each second; 60
            // gives 60000 ms. A zero or negative value only cancels the old timer.
            timer = new CountDownTimer(seconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (listener != null) {
                        listener.onTick(millisUntilFinished);
                    }
                }

                @Override
                public void onFinish() {
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            }.start();
        }
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    public interface CountdownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
