package com.galvatro.draggablePanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * The floating video panel: a top view (the player) over a bottom view (its details), each a
 * fragment. A tap on the top view maximizes the panel when allowed. The bottom and right margins
 * are kept for the minimized position (dragging to minimize is not part of this panel).
 *
 * <p>Set-up order: setFragmentManager, setTopFragment, setBottomFragment, sizes and margins, then
 * initializeView() (attach the fragments), maximize() and o() (lay out with the set sizes).
 */
public class DraggablePanel extends LinearLayout {


    private FragmentManager fragmentManager;
    private Fragment topFragment;
    private String topFragmentTag;
    private Fragment bottomFragment;
    private String bottomFragmentTag;
    private int topViewHeight;
    private int topFragmentMarginBottom;
    private int topFragmentMarginRight;
    private boolean clickToMaximizeEnabled;
    private boolean maximized;
    private DraggableListener draggableListener;
    private FrameLayout topView;
    private FrameLayout bottomView;

    public DraggablePanel(Context context) {
        this(context, null);
    }

    public DraggablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setTopFragment(Fragment fragment, String tag) {
        topFragment = fragment;
        topFragmentTag = tag;
    }

    public void setBottomFragment(Fragment fragment, String tag) {
        bottomFragment = fragment;
        bottomFragmentTag = tag;
    }

    public void setTopViewHeight(int height) {
        topViewHeight = height;
    }

    public void setTopFragmentMarginBottom(int margin) {
        topFragmentMarginBottom = margin;
    }

    public void setTopFragmentMarginRight(int margin) {
        topFragmentMarginRight = margin;
    }

    public void setClickToMaximizeEnabled(boolean enabled) {
        clickToMaximizeEnabled = enabled;
    }

    public void setDraggableListener(DraggableListener listener) {
        draggableListener = listener;
    }

    /**
     * Attaches the top and bottom fragments in two containers of the panel.
     */
    public void initializeView() {
        removeAllViews();
        topView = new FrameLayout(getContext());
        topView.setId(View.generateViewId());
        bottomView = new FrameLayout(getContext());
        bottomView.setId(View.generateViewId());
        addView(topView, new LayoutParams(LayoutParams.MATCH_PARENT,
                topViewHeight > 0 ? topViewHeight : LayoutParams.WRAP_CONTENT));
        addView(bottomView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        topView.setOnClickListener(v -> {
            if (!maximized && clickToMaximizeEnabled) {
                maximize();
            }
        });
        if (fragmentManager != null) {
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (topFragment != null) {
                transaction.replace(topView.getId(), topFragment, topFragmentTag);
            }
            if (bottomFragment != null) {
                transaction.replace(bottomView.getId(), bottomFragment, bottomFragmentTag);
            }
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Maximizes the panel: the top view at full size over the visible bottom view.
     */
    public void maximize() {
        maximized = true;
        if (topView != null) {
            topView.setScaleX(1f);
            topView.setScaleY(1f);
            topView.setTranslationX(0f);
            topView.setTranslationY(0f);
        }
        if (bottomView != null) {
            bottomView.setVisibility(VISIBLE);
        }
        if (draggableListener != null) {
            draggableListener.onMaximized();
        }
    }

    /**
     * Lays the panel out again with the set top view height and margins.
     */
    public void o() {
        if (topView != null && topViewHeight > 0) {
            LayoutParams params = (LayoutParams) topView.getLayoutParams();
            params.height = topViewHeight;
            topView.setLayoutParams(params);
        }
        requestLayout();
    }
}
