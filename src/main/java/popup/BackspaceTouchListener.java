package popup;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Makes a held backspace repeat: a press clicks once, and while the finger stays down it clicks
 * again after 500 ms and then every 50 ms.
 */
public final class BackspaceTouchListener implements View.OnTouchListener {
    private static final long INITIAL_DELAY = 500L;
    private static final long REPEAT_INTERVAL = 50L;

    private final View.OnClickListener clickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View downView;

    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            if (downView == null) {
                return;
            }
            clickListener.onClick(downView);
            handler.postDelayed(this, REPEAT_INTERVAL);
        }
    };

    public BackspaceTouchListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downView = view;
                view.setPressed(true);
                handler.removeCallbacks(repeat);
                clickListener.onClick(view);
                handler.postDelayed(repeat, INITIAL_DELAY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeat);
                view.setPressed(false);
                downView = null;
                return true;
            default:
                return false;
        }
    }
}
