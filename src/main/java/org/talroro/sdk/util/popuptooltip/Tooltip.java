/*
 * The builder collects the anchor, content, root and options, and build checks the three required
 * views, constructs the tooltip and shows it at once. The constructor wraps the content and the
 * optional arrow in a vertical bubble, which sits inside a layer that fills the root. show adds
 * that layer hidden and posts place, which positions the bubble in root coordinates once sizes are
 * known and then reveals it. The next button, an inside click and an outside click all lead to
 * dismiss, which removes the layer and notifies the listener.
 */
package org.talroro.sdk.util.popuptooltip;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A tooltip drawn inside a root view, next to an anchor view: above it (position 1) or below it
 * (position 3), with an optional arrow toward the anchor. It stays until dismiss is called (by its
 * next button, or a click inside or outside when the builder allows it); the listener hears each
 * dismissal once.
 */
public class Tooltip {

    /**
     * place lays out POSITION_ABOVE above the anchor and any other value below it.
     */
    public static final int POSITION_ABOVE = 1;
    public static final int POSITION_BELOW = 3;

    public interface TooltipListener {
        void onDismissed();
    }

    /**
     * Margins in pixels: x from the anchor's left edge, y between anchor and tooltip; the third
     * value is the arrow's x offset inside the tooltip, -1 to centre it on the anchor.
     */
    public static class TooltipOffset {
        final int x;
        final int y;
        /**
         * A value of zero or more is used as given, and any negative value makes place centre the
         * arrow on the anchor.
         */
        final int arrowX;

        public TooltipOffset(int x, int y, int arrowX) {
            this.x = x;
            this.y = y;
            this.arrowX = arrowX;
        }
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private int position = POSITION_BELOW;
        private View contentView;
        private ViewGroup rootView;
        private View nextButton;
        private boolean showArrow;
        private boolean focusable;
        private boolean dismissOnClickOutside = true;
        private boolean dismissOnClickInside = true;
        private TooltipListener listener;
        /**
         * The default has no margins and a centred arrow.
         */
        private TooltipOffset offset = new TooltipOffset(0, 0, -1);

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView, int position) {
            this.anchorView = anchorView;
            this.position = position;
            return this;
        }

        public Builder contentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder rootView(ViewGroup rootView) {
            this.rootView = rootView;
            return this;
        }

        public Builder nextButton(View nextButton) {
            this.nextButton = nextButton;
            return this;
        }

        public Builder showArrow(boolean showArrow) {
            this.showArrow = showArrow;
            return this;
        }

        public Builder focusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder dismissOnClickOutside(boolean dismiss) {
            this.dismissOnClickOutside = dismiss;
            return this;
        }

        public Builder dismissOnClickInside(boolean dismiss) {
            this.dismissOnClickInside = dismiss;
            return this;
        }

        public Builder withListener(TooltipListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withOffset(TooltipOffset offset) {
            this.offset = offset;
            return this;
        }

        /**
         * Adds the tooltip to the root view at once.
         */
        public Tooltip build() {
            // The check runs before anything is added to the root, so a failed build leaves the
            // screen unchanged.
            if (anchorView == null || contentView == null || rootView == null) {
                throw new IllegalStateException("Tooltip needs an anchor, a content view and a root view");
            }
            Tooltip tooltip = new Tooltip(this);
            tooltip.show();
            return tooltip;
        }
    }

    private final Builder builder;
    private final FrameLayout outsideLayer;
    private final LinearLayout bubble;
    private boolean dismissed;

    private Tooltip(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        outsideLayer = new FrameLayout(context);
        bubble = new LinearLayout(context);
        bubble.setOrientation(LinearLayout.VERTICAL);
        bubble.setFocusable(builder.focusable);
        View arrow = null;
        if (builder.showArrow) {
            arrow = new View(context);
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(0xFFFFFFFF);
            arrow.setBackground(shape);
            arrow.setRotation(45f);
            // The arrow is 12 dp converted to pixels, so at density 3 it is 36 px square. Rotated
            // by 45 degrees, the white square shows a corner as its point.
            int size = (int) (12 * context.getResources().getDisplayMetrics().density);
            arrow.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        }
        // For a tooltip below the anchor the arrow goes before the content, so it sits on top and
        // points up at the anchor; otherwise it goes last. place finds the arrow by the same rule.
        if (arrow != null && builder.position == POSITION_BELOW) bubble.addView(arrow);
        // A view can have only one parent, so the content is detached from any earlier parent
        // before it is added.
        if (builder.contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) builder.contentView.getParent()).removeView(builder.contentView);
        }
        bubble.addView(builder.contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (arrow != null && builder.position != POSITION_BELOW) bubble.addView(arrow);
        if (builder.dismissOnClickInside) bubble.setOnClickListener(v -> dismiss());
        // A clickable bubble takes its own clicks, so they do not reach the outside layer and
        // dismiss it.
        if (builder.dismissOnClickOutside) bubble.setClickable(true);
        if (builder.nextButton != null) builder.nextButton.setOnClickListener(v -> dismiss());
        if (builder.dismissOnClickOutside) outsideLayer.setOnClickListener(v -> dismiss());
        // When outside dismissal is off, the layer is not clickable and does not take clicks.
        outsideLayer.setClickable(builder.dismissOnClickOutside);
        outsideLayer.addView(bubble, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void show() {
        // The layer fills the root, so a click anywhere outside the bubble lands on it.
        builder.rootView.addView(outsideLayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The bubble stays hidden until place runs. Posting place defers it until after the
        // pending layout, when the bubble's width and height are known.
        bubble.setVisibility(View.INVISIBLE);
        bubble.post(this::place);
    }

    /**
     * Places the bubble next to the anchor once both are measured, kept inside the root.
     */
    private void place() {
        Rect anchor = new Rect();
        builder.anchorView.getGlobalVisibleRect(anchor);
        Rect root = new Rect();
        builder.rootView.getGlobalVisibleRect(root);
        // For example, with the anchor's left at 300, the root's left at 0, no offset, a root 1080
        // wide and a bubble 900 wide, maxX is 180 and x is clamped from 300 to 180.
        int x = anchor.left - root.left + builder.offset.x;
        int maxX = Math.max(0, builder.rootView.getWidth() - bubble.getWidth());
        x = Math.max(0, Math.min(x, maxX));
        int y;
        if (builder.position == POSITION_ABOVE) {
            // Above the anchor, the bubble's bottom sits offset.y pixels above the anchor's top.
            y = anchor.top - root.top - bubble.getHeight() - builder.offset.y;
        } else {
            y = anchor.bottom - root.top + builder.offset.y;
        }
        // y is clamped like x, and if the bubble is taller than the root, y becomes 0.
        y = Math.max(0, Math.min(y, Math.max(0, builder.rootView.getHeight() - bubble.getHeight())));
        bubble.setX(x);
        bubble.setY(y);
        if (builder.showArrow) {
            View arrow = bubble.getChildAt(builder.position == POSITION_BELOW ? 0 : bubble.getChildCount() - 1);
            // Continuing the example, with the anchor's centre at 350 and a 36 px arrow, the arrow
            // starts at 350 - 0 - 180 - 18 = 152 px into the bubble, which puts its middle under
            // the anchor's centre.
            int arrowX = builder.offset.arrowX >= 0 ? builder.offset.arrowX
                    : anchor.centerX() - root.left - x - arrow.getWidth() / 2;
            arrow.setTranslationX(arrowX);
        }
        bubble.setVisibility(View.VISIBLE);
        if (builder.focusable) bubble.requestFocus();
    }

    /**
     * The tag goes on the layer added to the root, not on the bubble.
     */
    public void setTag(Object tag) {
        outsideLayer.setTag(tag);
    }


    public void dismiss() {
        // The flag turns repeated calls into no-ops, for example a next-button click followed by
        // an outside click, so the listener hears each tooltip once.
        if (dismissed) return;
        dismissed = true;
        // The layer is removed only if it still has a parent.
        ViewGroup parent = (ViewGroup) outsideLayer.getParent();
        if (parent != null) parent.removeView(outsideLayer);
        if (builder.listener != null) builder.listener.onDismissed();
    }
}
