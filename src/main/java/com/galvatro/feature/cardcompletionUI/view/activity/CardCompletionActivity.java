/*
 * Shows a completion screen for a journey or pathway card, then optionally a badge-earned screen
 * with a share button. onCreate starts a chain of fetches: user, then organization, then card.
 * Each step starts the next from its success or error callback, so later steps see what earlier
 * ones stored. Once the card is loaded, showCardInfo plays the completion animation. When that
 * ends, the badge animation plays if the card has badging and the intent asked for the badge. The
 * badge animation's start callback fills in the badge views.
 */
package com.galvatro.feature.cardcompletionUI.view.activity;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class CardCompletionActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate so the anonymous subscribers and listeners can pass it
     * where a Context is needed, or cast it to Activity for the status bar call.
     */
    private Context context;

    @BindView(R.id.rl_cardCompletionV2_badgeContainer)
    public RelativeLayout mBadgeContainer;
    @BindView(R.id.iv_cardCompletionV2_backArrow)
    public AppCompatImageButton mBackArrowView;
    @BindView(R.id.iv_cardCompletionV2_badgeImage)
    public AppCompatImageView mBadgeImage;
    @BindView(R.id.tv_cardCompletionV2_badgeName)
    public AppCompatTextView mBadgeName;
    @BindView(R.id.tv_cardCompletionV2_congratulationText)
    public AppCompatTextView mCongratulationViewTV;
    @BindView(R.id.tv_cardCompletionV2_completionTypeText)
    public AppCompatTextView mCardCompletionTypeTV;
    @BindView(R.id.iv_cardCompletionV2_shareBadgeButton)
    public AppCompatButton mShareBadgeButton;
    @BindView(R.id.iv_cardCompletionV2_youHaveEarnedBadgeImage)
    public AppCompatTextView mYouHaveEarnedBadgeTV;
    @BindView(R.id.lottieAnimation_badgeEarnAnimation)
    public LottieAnimationView mBadgeEarnLottieAnimationView;
    @BindView(R.id.lottieAnimation_completionView)
    public LottieAnimationView mCompletionLottieAnimationView;

    @BindString(R.string.congratulations)
    public String mCongratulationString;

    @BindString(R.string.you_ve_completed_this_pathway)
    public String mPathwayCompleteString;

    @BindString(R.string.you_ve_completed_this_journey)
    public String mJourneyCompleteString;

    @BindString(R.string.yeh_label)
    public String mYeyLabel;

    @Inject
    public ShareBadgePresenter mShareBadgePresenter;
    /**
     * The fields from here to mCard are filled by onCreate and the load chain, and are read later
     * by the animation callbacks and the share handler.
     */
    private String mCardId;
    private boolean mShouldShowBadge;
    private Unbinder mUnbinder;
    private User mCurrentUser;
    private Organization mOrganization;
    private Card mCard;

    /**
     * Sets no extras. onCreate reads "cardId" and "is_badge_need_to_show", so a caller must add
     * them; without a card id no card is fetched and the screen is never populated.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, CardCompletionActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before any view work so mShareBadgePresenter is set before the share
        // button or onDestroy can use it.
        getApplicationComponent().inject(this);
        setContentView(R.layout.activity_card_completion);
        // Binding must follow setContentView, because the bound views only exist once the layout
        // is inflated.
        mUnbinder = ButterKnife.bind(this);
        context = this;
        mCardId = getIntent().getStringExtra("cardId");
        // An absent extra gives false, so the badge stage is skipped unless the caller opts in.
        mShouldShowBadge = getIntent().getBooleanExtra("is_badge_need_to_show", false);
        // Every later step, including the back arrow listener and both animations, hangs off this
        // call.
        loadUser();
    }

    private void loadUser() {
        // Without a session manager service the chain stops here, and neither organization nor
        // card is loaded.
        if (null != mSessionManagerService) {
            mSessionManagerService.fetchList(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    mCurrentUser = user;
                // Tint the status bar with the organization's header color
                int orgId = 0;
                if(mCurrentUser != null) orgId = mCurrentUser.organizationId;
                ActionBarUtil.setStatusBarColor((Activity) context, Color.parseColor(PresentationUtility.getOrgHeaderColorFromPrefs(context,orgId)));
                loadOrganization();
            }
                @Override
                public void onError(Throwable throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to get user from session manager %s", throwable.getMessage());
                    }
                    // loadOrganization needs mCurrentUser. When the user fetch fails, that stays
                    // null and loadOrganization goes straight to loading the card.
                    loadOrganization();
                }
            });
        }
    }

    private void loadOrganization() {
        // The organization is fetched by the user's organizationId, so it needs a user. With no
        // user, or no service, it moves straight on to the card, and mOrganization stays null.
        if (null != mSessionManagerService && null != mCurrentUser) {
            mSessionManagerService.fetchByCode(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization organization) {
                    mOrganization = organization;
                    loadCard();
                }
                @Override
                public void onError(Throwable throwable) {
                    // A failed organization fetch still shows the card; only the share button
                    // depends on mOrganization.
                    loadCard();
                }
            }, mCurrentUser.organizationId);
        } else {
            loadCard();
        }
    }

    private void loadCard() {
        // With a null card id nothing is fetched and showCardInfo is never called.
        if (null != mCardId && null != mSessionManagerService) {
            mSessionManagerService.fetchByHandle(new SingleSubscriber<Card>() {
                @Override
                public void onSuccess(Card card) {
                    mCard = card;
                    showCardInfo();
                }

                @Override
                public void onError(Throwable throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.d("inside onError in CardCompletionActivity while fetching card from cache : %s", throwable.toString());
                    }
                    // On error mCard stays null, so showCardInfo skips all card content and only
                    // wires the back arrow.
                    showCardInfo();
                }
            }, mCardId);
        }
    }

    private void showCardInfo() {
        if (null != mCard) {
            // Only "journey" and "pack" set the completion text; any other type keeps whatever
            // text the layout already has.
            if ("journey".equals(mCard.cardType)) {
                mCardCompletionTypeTV.setText(mJourneyCompleteString);
            } else if ("pack".equals(mCard.cardType)) {
                mCardCompletionTypeTV.setText(mPathwayCompleteString);
            }

            // Both branches set the same label and play the completion animation. The non-badge
            // branch first shows the completion views and hides the badge views, so only the
            // completion part is on screen.
            if(null != mCard.badging && mShouldShowBadge) {
                mCongratulationViewTV.setText(mYeyLabel);
                playCompletionAnimation();
            } else {
                mCongratulationViewTV.setText(mYeyLabel);
                setCompletionViewsVisibility(true);
                setBadgeViewsVisibility(false);
                playCompletionAnimation();
            }
        }
        // The back arrow only gets its listener here, after the card fetch finishes.
        mBackArrowView.setOnClickListener(view -> onBackClicked(view));
    }

    private void playCompletionAnimation() {
        mCompletionLottieAnimationView.setAnimation(R.raw.card_completed_animation);
        mCompletionLottieAnimationView.setRepeatCount(0);
        // Speed 0.6 plays the clip at 60% of normal rate, so it lasts about 1.67 times its natural
        // length. Repeat count 0 plays it once.
        mCompletionLottieAnimationView.setSpeed(0.6f);
        mCompletionLottieAnimationView.playAnimation();
        mCompletionLottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }
            @Override
            public void onAnimationEnd(Animator animator) {
                // The badge condition is checked again here because this callback decides whether
                // to move on to the badge stage. With badging and the flag, the completion views
                // are hidden and the badge animation starts; otherwise the badge views are hidden.
                if(null != mCard && null != mCard.badging && mShouldShowBadge) {
                    setCompletionViewsVisibility(false);
                    playBadgeEarnAnimation();
                } else {
                    setBadgeViewsVisibility(false);
                }
            }
            @Override
            public void onAnimationCancel(Animator animator) {
            }
            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    private void playBadgeEarnAnimation() {
        mBadgeEarnLottieAnimationView.setAnimation(R.raw.badge_earn_animation);
        mBadgeEarnLottieAnimationView.setRepeatCount(0);
        // The listener is added before playAnimation so it is in place when the animation begins.
        // Its start callback is what reveals the badge views.
        mBadgeEarnLottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if(null != mCard && null != mCard.badging && mShouldShowBadge) {
                    // setBadgeViewsVisibility(true) makes the share button visible. setBadgeInfo
                    // must run after it, because setBadgeInfo may hide the button again.
                    setBadgeViewsVisibility(true);
                    setBadgeInfo();
                } else {
                    setBadgeViewsVisibility(false);
                }
            }
            @Override
            public void onAnimationEnd(Animator animator) {
            }
            @Override
            public void onAnimationCancel(Animator animator) {
            }
            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        mBadgeEarnLottieAnimationView.playAnimation();
    }

    private void setBadgeInfo() {
        try{
            if ((null != mCard) && (null != mCard.badging)) {
                mCongratulationViewTV.setText(mCongratulationString);
                // The badge image URL is passed through ensureHttpsPrefix before loading, and the
                // current user, possibly null, goes along with it.
                ImageUtil.getInstance().loadImage(context, PresentationUtility.ensureHttpsPrefix(mCard.badging.imageUrl), mBadgeImage, true, mCurrentUser);
                if (null != mCard.badging.title && !mCard.badging.title.isEmpty()) {
                    mBadgeName.setText(mCard.badging.title);
                }

                // The share button stays only if there is a user, the user has an organization
                // home page, and the loaded organization allows badge sharing on LinkedIn. For
                // example, a user with a home page but a failed organization fetch (mOrganization
                // null) gets the button hidden.
                if (null == mCurrentUser || null == mCurrentUser.organizationHomePage || null==mOrganization || !mOrganization.isShareBadgesOnLinkedIn) {
                    mShareBadgeButton.setVisibility(View.GONE);
                } else {
                    mShareBadgeButton.setVisibility(View.VISIBLE);
                    mShareBadgeButton.setOnClickListener(view -> onShareBadgeClicked(view));
                }
            }
        }catch(Exception ex){
            Timber.e("Exception caught in setBadgeInfo ==>> %s ",ex.getMessage());
        }
    }

    /**
     * With a presenter, the share goes through shareBadge only when the badge identifier is
     * non-empty; without one, the tap is tracked through CleverTapUtil instead. In both cases
     * PresentationUtility.shareBadge then opens the share using the organization home page.
     */
    private void onShareBadgeClicked(View view) {
        if (mShareBadgePresenter != null) {
            if (mCard != null && mCard.badging != null && mCard.badging.identifier != null && !mCard.badging.identifier.isEmpty()) {
                mShareBadgePresenter.shareBadge(mCard, mCard.badging.identifier);
            }
        } else {
            CleverTapUtil.Companion.trackPostBadgeTapped(mCard, mCard.badging.identifier);
        }

        if (mCard != null && mCard.badging != null && mCard.badging.identifier != null && !mCard.badging.identifier.isEmpty()) {
            PresentationUtility.shareBadge(context, mCurrentUser.organizationHomePage, mCard.badging.identifier, mCurrentUser);
        } else if (mCard != null && mCard.badging != null) {
            // When the identifier is null or empty, the numeric badge id is used as a string
            // instead, e.g. id 42 is shared as "42".
            PresentationUtility.shareBadge(context, mCurrentUser.organizationHomePage, String.valueOf(mCard.badging.id), mCurrentUser);
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Hides or shows only the completion text and its animation; the congratulation text and back
     * arrow are not touched.
     */
    private void setCompletionViewsVisibility(Boolean visibility) {
        mCardCompletionTypeTV.setVisibility(visibility ? View.VISIBLE : View.GONE);
        mCompletionLottieAnimationView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    private void setBadgeViewsVisibility(Boolean visibility) {
        // Skips the whole update if any badge view is null, as happens after unbind in onDestroy,
        // when an animation callback can still arrive.
        if (mBadgeImage == null || mBadgeName == null || mYouHaveEarnedBadgeTV == null ||
                mShareBadgeButton == null || mBadgeEarnLottieAnimationView == null) {
            return;
        }
        if(visibility) {
            mBadgeImage.setVisibility(View.VISIBLE);
            mBadgeName.setVisibility(View.VISIBLE);
            mYouHaveEarnedBadgeTV.setVisibility(View.VISIBLE);
            mShareBadgeButton.setVisibility(View.VISIBLE);
            mBadgeEarnLottieAnimationView.setVisibility(View.VISIBLE);
        } else {
            mBadgeImage.setVisibility(View.GONE);
            mBadgeName.setVisibility(View.GONE);
            mYouHaveEarnedBadgeTV.setVisibility(View.GONE);
            mShareBadgeButton.setVisibility(View.GONE);
            mBadgeEarnLottieAnimationView.setVisibility(View.GONE);
        }
    }

    /**
     * The pending share request and both animations are cancelled before unbind, because unbind
     * clears the bound view fields that the cancel calls use.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mShareBadgePresenter != null)
            mShareBadgePresenter.cancelRequest();

        if (mCompletionLottieAnimationView != null)
            mCompletionLottieAnimationView.cancelAnimation();

        if (mBadgeEarnLottieAnimationView != null)
            mBadgeEarnLottieAnimationView.cancelAnimation();

        if (mUnbinder != null)
            mUnbinder.unbind();
    }
}
