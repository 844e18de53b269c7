package app.anim;

/**
 * Blinks the colon: while started, each second's update shows it on even seconds and hides it on
 * odd ones. Stopped, the colon stays shown.
 */
public class SecondTicker {
    public interface Listener {
        void setColonVisible(boolean visible);
    }

    public Listener listener;
    public boolean started;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
        if (listener != null) {
            listener.setColonVisible(true);
        }
    }

    public void update(int second) {
        if (started && listener != null) {
            listener.setColonVisible(second % 2 == 0);
        }
    }

    public void release() {
        started = false;
        listener = null;
    }
}
