package com.torronex.common.utils.util;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * 命名定时器：回调在主线程执行
 */
public class ITimer {

    public interface ITimerOutListener {
        void UMTimeOut(String nTimerID);
    }

    private static ITimer instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> timers = new HashMap<>();

    public static ITimer getInstance() {
        if (instance == null) {
            synchronized (ITimer.class) {
                if (instance == null) {
                    instance = new ITimer();
                }
            }
        }
        return instance;
    }

    /**
     * Fires listener.UMTimeOut(id) every intervalMs, count times; a count of 0 or less repeats
     * until stopTimer(id). Starting an id that is running replaces that timer.
     */
    public synchronized void startTimer(final String id, final long intervalMs, final int count, final ITimerOutListener listener) {
        stopTimer(id);
        Runnable tick = new Runnable() {
            private int remaining = count;

            @Override
            public void run() {
                synchronized (ITimer.this) {
                    if (timers.get(id) != this) {
                        return;
                    }
                    if (remaining > 0 && --remaining == 0) {
                        timers.remove(id);
                    }
                }
                if (listener != null) {
                    listener.UMTimeOut(id);
                }
                synchronized (ITimer.this) {
                    if (timers.get(id) == this) {
                        handler.postDelayed(this, intervalMs);
                    }
                }
            }
        };
        timers.put(id, tick);
        handler.postDelayed(tick, intervalMs);
    }

    public synchronized void stopTimer(String id) {
        Runnable tick = timers.remove(id);
        if (tick != null) {
            handler.removeCallbacks(tick);
        }
    }
}
