/*
 * Draws the 27 entries of LETTERS in equal bands down its height and maps each touch's y position
 * to one of them. dispatchTouchEvent stores that index in choose and calls invalidate(), and
 * onDraw colours the entry at choose, so the highlight follows the finger. The listener and the
 * popup TextView are both optional and are told only when the index changes to one in range.
 * Lifting or cancelling resets choose to -1 and hides the popup.
 */
package com.ralrobex.wenzheng.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical letter index A-Z and #. Touching or sliding over it reports the letter under the finger
 * and shows it in the TextView given to setTextView while the finger is down.
 */
public class SideBar extends View {
    /**
     * Both onDraw and dispatchTouchEvent split the height by this array's length, so adding an
     * entry narrows every band.
     */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Optional popup; while it is null, touches only update the highlight and the listener.
     */
    private TextView mTextDialog;
    private final Paint paint = new Paint();
    /**
     * Index of the letter under the finger, -1 when not touched.
     */
    private int choose = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        // 12sp converted to pixels for this screen's density, so the letters keep the same
        // apparent size on every device.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Each letter gets an equal band; for example, a 540 px tall bar gives 540 / 27 = 20 px
        // per letter.
        float singleHeight = height * 1f / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // With choose at -1 no index matches, so every letter is drawn in the grey.
            paint.setColor(i == choose ? Color.parseColor("#2a86c8") : Color.parseColor("#666666"));
            float xPos = width / 2f - paint.measureText(LETTERS[i]) / 2f;
            // Centres the text vertically in band i. ascent is negative, so subtracting (descent +
            // ascent) / 2 moves the baseline down by half the glyph height from the band centre,
            // which lies at 10 px for letter 0 when bands are 20 px.
            float yPos = singleHeight * i + singleHeight / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Uses the same split as onDraw: y = 205 in a 540 px bar gives 205 / 540 * 27 = 10.25,
        // truncated to 10, which is K. A finger dragged past the bottom gives 27 or more and is
        // skipped below.
        int c = (int) (event.getY() / getHeight() * LETTERS.length);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
        } else if (c != choose && c >= 0 && c < LETTERS.length) {
            // Reporting only when c differs from choose means sliding inside one band calls the
            // listener once, not on every move event.
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[c]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(LETTERS[c]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
            choose = c;
        }
        // Redraws after every event, including the reset on release, so the highlight clears when
        // the finger lifts.
        invalidate();
        // Consuming every event from ACTION_DOWN on keeps the moves of that gesture coming to this
        // view.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
