/*
 * Builds six single-digit number boxes in a centred row and links them with a text watcher and a
 * key listener on each box. A typed digit moves focus forward, and Delete in an empty box clears
 * the box before it and focuses that box. Any change that leaves all six boxes filled notifies the
 * listener. The settingValue flag mutes the watchers while clearValue empties the boxes itself.
 */
package com.galvatro.util.customviews;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A one-time-code field: one box per digit (six). Typing moves to the next box, deleting to the
 * previous one, and the listener is told once every box is filled.
 */
public class Pinview extends LinearLayout {

    private static final int PIN_LENGTH = 6;
    private static final int BOX_SIZE_DP = 40;
    private static final int BOX_MARGIN_DP = 4;

    public interface PinViewEventListener {
        void onDataEntered(Pinview pinview, boolean fromUser);
    }

    /**
     * Filled by index in the constructor; every other method assumes all six boxes exist.
     */
    private final EditText[] boxes = new EditText[PIN_LENGTH];
    private PinViewEventListener listener;
    /**
     * True only inside clearValue, so its own setText calls neither move focus nor fire the
     * listener.
     */
    private boolean settingValue;

    public Pinview(Context context) {
        this(context, null);
    }

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < PIN_LENGTH; i++) {
            // A final copy of i for the watcher and the key listener to capture.
            final int index = i;
            EditText box = new EditText(context);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setGravity(Gravity.CENTER);
            // Sizes in dp are turned into pixels: at density 2.0 a box is 80 px wide with an 8 px
            // margin on each side.
            LayoutParams params = new LayoutParams(Math.round(BOX_SIZE_DP * density), LayoutParams.WRAP_CONTENT);
            params.setMargins(Math.round(BOX_MARGIN_DP * density), 0, Math.round(BOX_MARGIN_DP * density), 0);
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (settingValue) {
                        return;
                    }
                    if (s.length() == 1 && index < PIN_LENGTH - 1) {
                        boxes[index + 1].requestFocus();
                    }
                    // Each box holds at most one character, so the value reaches length 6 only
                    // when every box has a digit. This fires on every change that leaves the field
                    // full, so changing a digit in a full field notifies again.
                    if (getValue().length() == PIN_LENGTH && listener != null) {
                        listener.onDataEntered(Pinview.this, true);
                    }
                }
            });
            box.setOnKeyListener((v, keyCode, event) -> {
                // Only a Delete press in a box that is already empty is handled here. In a box
                // that holds a digit, the default handling deletes it.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && boxes[index].getText().length() == 0 && index > 0) {
                    // Clearing the previous box runs its watcher with empty text, which neither
                    // moves focus nor notifies.
                    boxes[index - 1].setText("");
                    boxes[index - 1].requestFocus();
                    return true;
                }
                return false;
            });
            boxes[i] = box;
            addView(box, params);
        }
    }

    /**
     * The digits entered so far.
     */
    public String getValue() {
        StringBuilder value = new StringBuilder();
        for (EditText box : boxes) {
            value.append(box.getText());
        }
        return value.toString();
    }

    public void clearValue() {
        settingValue = true;
        for (EditText box : boxes) {
            box.setText("");
        }
        settingValue = false;
        boxes[0].requestFocus();
    }

    public void setPinViewEventListener(PinViewEventListener listener) {
        this.listener = listener;
    }

    public void enableInput() {
        setBoxesEnabled(true);
    }

    public void disableInput() {
        setBoxesEnabled(false);
    }

    private void setBoxesEnabled(boolean enabled) {
        for (EditText box : boxes) {
            box.setEnabled(enabled);
        }
    }

    /**
     * Focuses the first empty box.
     */
    public void requestPinFocus() {
        for (EditText box : boxes) {
            if (box.getText().length() == 0) {
                box.requestFocus();
                return;
            }
        }
        // Every box is filled, so focus lands on the last one.
        boxes[PIN_LENGTH - 1].requestFocus();
    }
}
