/*
 * Rows are described by an immutable value object assembled through its nested Builder: callers
 * chain setters and call build(), and the private constructor copies every Builder field into a
 * final field. The getters return those values unchanged, except getAdapter, which narrows the
 * stored adapter to a MiniCardAdapter. A second group of fields has no setter or constructor
 * assignment, so their getters always report Java defaults. Each built instance is fixed, and one
 * Builder can go on to build further instances with different values.
 */
package com.galvatro.feature.bigAndMinCardV5.builder;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter;
import com.galvatro.feature.curate.interfaces.CurateContentCardActionListener;

/**
 * Everything one card row needs to bind itself: the card and its view holder, the adapter and
 * position it sits at, the signed-in user and organisation, the screen it is shown on, the
 * colours and the listeners of the big-card or mini-card list. Built by the card adapters for
 * each bind and handed to the matching Bind...UI class.
 */
public class ConfigureBuilder {

    /**
     * Final and assigned only in the constructor, so none of these references can be replaced
     * after build(); whether the objects they point to can change is up to those types.
     */
    private final Context context;
    /**
     * Held as any adapter type; only getAdapter decides whether it is a mini-card adapter.
     */
    private final RecyclerView.Adapter<?> adapter;
    private final RecyclerView.ViewHolder viewHolder;
    private final Card card;
    private final int position;
    /**
     * Both listeners are kept independently, and each is null unless its setter was called. The
     * big-card binders here read getListener and the mini-card binders read getMiniCardListener.
     */
    private final BigCardListener bigCardListener;
    private final MiniCardListener miniCardListener;
    private final String screenType;
    private final User currentUser;
    private final Organization organization;
    /**
     * Unset colours differ: themeColor reads 0 as a primitive, while colorOrgPrimary is boxed and
     * reads null.
     */
    private final int themeColor;
    private final Integer colorOrgPrimary;
    private final int journeySectionIndex;
    private final boolean contentCurationEnabled;
    private final CurateContentCardActionListener curateContentCardActionListener;
    private final boolean userPostedContent;

    /**
     * Not given by the adapters: these keep their defaults (no shared view pool, no event label,
     * no option or question limit, the default poll display mode, not a channel card, no
     * "posted by" line).
     */
    private RecyclerView.RecycledViewPool recyclerViewPool;
    /**
     * Like the pool above, these are never assigned in this class: contextLabel reads null, the
     * three ints read 0 and both flags read false.
     */
    private String contextLabel;
    private int optionLimit;
    private int questionLimit;
    private int displayMode;
    private boolean channelCard;
    private boolean showPostedBy;

    /**
     * Private, so build() is the only way in. Because each field is copied, setter calls made on
     * the Builder afterwards do not reach an instance already built.
     */
    private ConfigureBuilder(Builder builder) {
        this.context = builder.context;
        this.adapter = builder.adapter;
        this.viewHolder = builder.viewHolder;
        this.card = builder.card;
        this.position = builder.position;
        this.bigCardListener = builder.bigCardListener;
        this.miniCardListener = builder.miniCardListener;
        this.screenType = builder.screenType;
        this.currentUser = builder.currentUser;
        this.organization = builder.organization;
        this.themeColor = builder.themeColor;
        this.colorOrgPrimary = builder.colorOrgPrimary;
        this.journeySectionIndex = builder.journeySectionIndex;
        this.contentCurationEnabled = builder.contentCurationEnabled;
        this.curateContentCardActionListener = builder.curateContentCardActionListener;
        this.userPostedContent = builder.userPostedContent;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The mini-card adapter the row belongs to; null when the row is in a big-card list.
     */
    public MiniCardAdapter getAdapter() {
        // instanceof is false for null, so an unset adapter yields null, and so does a big-card
        // adapter.
        return adapter instanceof MiniCardAdapter ? (MiniCardAdapter) adapter : null;
    }

    public RecyclerView.ViewHolder getViewHolder() {
        return viewHolder;
    }

    public Card getCard() {
        return card;
    }

    /**
     * Reads 0 when setPosition was never called, which cannot be told apart from the first row.
     */
    public int getPosition() {
        return position;
    }

    /**
     * The big-card list's listener.
     */
    public BigCardListener getListener() {
        return bigCardListener;
    }

    public MiniCardListener getMiniCardListener() {
        return miniCardListener;
    }

    public String getScreenType() {
        return screenType;
    }

    public User getUser() {
        return currentUser;
    }

    public Organization getOrganization() {
        return organization;
    }

    public int getThemeColor() {
        return themeColor;
    }

    /**
     * The organisation's primary colour given by the mini-card list; null when not given.
     */
    public Integer getColorOrgPrimary() {
        // Unboxing this to int when it is null throws NullPointerException, so callers check for
        // null first.
        return colorOrgPrimary;
    }

    public int getJourneySectionIndex() {
        // Reads -1 when the setter was never called, the Builder's starting value.
        return journeySectionIndex;
    }

    public boolean isContentCurationEnabled() {
        return contentCurationEnabled;
    }

    public CurateContentCardActionListener getCurateContentCardActionListener() {
        return curateContentCardActionListener;
    }

    public boolean isUserPostedContent() {
        return userPostedContent;
    }

    public RecyclerView.RecycledViewPool getRecyclerViewPool() {
        return recyclerViewPool;
    }

    public String getContextLabel() {
        return contextLabel;
    }

    public int getOptionLimit() {
        return optionLimit;
    }

    public int getQuestionLimit() {
        return questionLimit;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public boolean isChannelCard() {
        return channelCard;
    }

    /**
     * Always false, as showPostedBy is never assigned.
     */
    public boolean getShowPostedBy() {
        return showPostedBy;
    }

    /**
     * Every setter stores its argument as given, with no validation, and returns the same Builder
     * so calls chain; build() accepts any subset of values set.
     */
    public static class Builder {
        private Context context;
        private RecyclerView.Adapter<?> adapter;
        private RecyclerView.ViewHolder viewHolder;
        private Card card;
        private int position;
        private BigCardListener bigCardListener;
        private MiniCardListener miniCardListener;
        private String screenType;
        private User currentUser;
        private Organization organization;
        private int themeColor;
        private Integer colorOrgPrimary;
        /**
         * The only field with a non-default start; the other ints start at 0, booleans at false
         * and references at null.
         */
        private int journeySectionIndex = -1;
        private boolean contentCurationEnabled;
        private CurateContentCardActionListener curateContentCardActionListener;
        private boolean userPostedContent;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setAdapter(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setViewHolder(RecyclerView.ViewHolder viewHolder) {
            this.viewHolder = viewHolder;
            return this;
        }

        public Builder setCard(Card card) {
            this.card = card;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setBigCardListener(BigCardListener bigCardListener) {
            this.bigCardListener = bigCardListener;
            return this;
        }

        public Builder setMiniCardListener(MiniCardListener miniCardListener) {
            this.miniCardListener = miniCardListener;
            return this;
        }

        public Builder setScreenType(String screenType) {
            this.screenType = screenType;
            return this;
        }

        public Builder setCurrentUser(User currentUser) {
            this.currentUser = currentUser;
            return this;
        }

        public Builder setOrganization(Organization organization) {
            this.organization = organization;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        /**
         * Accepts null, which getColorOrgPrimary then returns unchanged.
         */
        public Builder setColorOrgPrimary(Integer colorOrgPrimary) {
            this.colorOrgPrimary = colorOrgPrimary;
            return this;
        }

        public Builder setJourneySectionIndex(int journeySectionIndex) {
            this.journeySectionIndex = journeySectionIndex;
            return this;
        }

        public Builder setContentCurationEnabled(boolean contentCurationEnabled) {
            this.contentCurationEnabled = contentCurationEnabled;
            return this;
        }

        public Builder setCurateContentCardActionListener(CurateContentCardActionListener listener) {
            this.curateContentCardActionListener = listener;
            return this;
        }

        public Builder setUserPostedContent(boolean userPostedContent) {
            this.userPostedContent = userPostedContent;
            return this;
        }

        /**
         * Each call creates a new instance from the Builder's current values, so the Builder can
         * be reused for the next row.
         */
        public ConfigureBuilder build() {
            return new ConfigureBuilder(this);
        }
    }
}
