// Stand-in for the waiting-dots library, which no registry here serves: a TextView
// that shows ".", "..", "..." in turn while playing and nothing once stopped.
package pl.tajchert.waitingdots;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class DotsTextView extends TextView {

    private static final int PERIOD = 300;
    private int dots;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            dots = dots % 3 + 1;
            setText("...".substring(0, dots));
            postDelayed(this, PERIOD);
        }
    };

    public DotsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showAndPlay() {
        removeCallbacks(step);
        post(step);
    }

    public void hideAndStop() {
        removeCallbacks(step);
        dots = 0;
        setText("");
    }
}
