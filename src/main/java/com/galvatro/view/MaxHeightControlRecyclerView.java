/*
 * Reads the cap from the layout once, keeps it in maxHeight, and applies it in each measure pass
 * while it is positive; setMaxHeight swaps the cap and asks for a new layout.
 */
package com.galvatro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that grows with its rows up to a maximum height (android:maxHeight or setMaxHeight, in
 * pixels) and scrolls beyond it; 0 means no limit.
 */
public class MaxHeightControlRecyclerView extends RecyclerView {

    private int maxHeight;

    public MaxHeightControlRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightControlRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        // Without the attribute this is 0, which turns the cap off.
        maxHeight = array.getDimensionPixelSize(0, 0);
        array.recycle();
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            // A parent allowing 1200 px with a 600 px cap gives AT_MOST 600, so three 100 px rows
            // measure 300 and ten rows stop at 600 and scroll; an UNSPECIFIED parent gives no
            // size, so the cap alone is used.
            int size = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED
                    ? maxHeight : Math.min(MeasureSpec.getSize(heightSpec), maxHeight);
            heightSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
