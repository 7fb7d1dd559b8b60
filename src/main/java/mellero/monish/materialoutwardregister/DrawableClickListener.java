package mellero.monish.materialoutwardregister;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Touch listeners that react to a tap on one compound drawable of a TextView.
 */
public class DrawableClickListener {

    /**
     * Calls onDrawableClick when a touch ends on the right compound drawable (the mic icon);
     * every other touch is left to the view.
     */
    public abstract static class RightDrawableClickListener implements View.OnTouchListener {
        private final TextView view;

        public RightDrawableClickListener(TextView view) {
            this.view = view;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Drawable drawable = view.getCompoundDrawables()[2];
            if (drawable != null && event.getAction() == MotionEvent.ACTION_UP
                    && event.getX() >= view.getWidth() - view.getPaddingRight() - drawable.getBounds().width()) {
                return onDrawableClick();
            }
            return false;
        }

        public abstract boolean onDrawableClick();
    }
}
