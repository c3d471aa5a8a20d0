/*
 * Hands the text selection menu's cut, copy and paste actions to a listener after the field has
 * carried them out.
 */
package com.galvatro.util.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit field that tells its listener when the user cuts, copies or pastes through the text
 * selection menu.
 */
public class CutCopyPasteEditText extends AppCompatEditText {

    public interface OnCutCopyPasteListener {
        void onCut();

        void onCopy();

        void onPaste();
    }

    private OnCutCopyPasteListener listener;

    public CutCopyPasteEditText(Context context) {
        super(context);
    }

    public CutCopyPasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CutCopyPasteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCutCopyPasteListener(OnCutCopyPasteListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // super runs first, so the clipboard or the text has already changed when the listener
        // hears of it. Its result is returned unchanged, and the listener is told even when super
        // did not consume the item.
        boolean consumed = super.onTextContextMenuItem(id);
        if (listener != null) {
            if (id == android.R.id.cut) {
                listener.onCut();
            } else if (id == android.R.id.copy) {
                listener.onCopy();
            } else if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
                listener.onPaste();
            }
        }
        return consumed;
    }
}
