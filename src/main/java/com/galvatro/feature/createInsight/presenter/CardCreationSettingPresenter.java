/*
 * Drives the card-creation settings screen. It starts card creation or editing, file metadata
 * lookups, badge queries and posts, and loads of organisation configuration, each with a new inner
 * subscriber. Each subscriber reads the view field again and acts only when a view is attached.
 * Most failures end in resetForm or hideLoading rather than a message. Creation and editing share
 * CreateCardSubscriber, so both report through showCard and showError.
 */
package com.galvatro.feature.createInsight.presenter;

import android.content.Context;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.createPathway.interactor.GetCustomPathwayBadgesUseCase;
import com.galvatro.domain.feature.createPathway.interactor.PathwayBadgeUseCase;
import com.galvatro.domain.feature.createPathway.interactor.PostCustomPathwayBadgeUseCase;
import com.galvatro.domain.feature.login.interactor.GetOrgConfigDetailUseCase;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.BucketInfoModel;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CredlyBadgeList;
import com.galvatro.domain.model.EditSmartbiteParameters;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.feature.createInsight.view.CardCreationSettingView;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class CardCreationSettingPresenter {

    private final CreateInsight createInsightUseCase;
    private final PathwayBadgeUseCase pathwayBadgeUseCase;
    private final GetCustomPathwayBadgesUseCase customPathwayBadgesUseCase;
    private PostCustomPathwayBadgeUseCase postCustomPathwayBadgeUseCase;
    private final EditSmartbite editSmartbiteUseCase;
    private GetOrgConfigDetailUseCase orgConfigDetailUseCase;

    /**
     * Public and assigned only through setView; setting it here does not capture a context.
     */
    public CardCreationSettingView view;
    private Context context;

    @Inject
    public CardCreationSettingPresenter(CreateInsight createInsight,
                                        PathwayBadgeUseCase getBadge,
                                        GetCustomPathwayBadgesUseCase getCustomPathwayBadges,
                                        PostCustomPathwayBadgeUseCase postCustomPathwayBadge,
                                        EditSmartbite editSmartbiteUseCase,
                                        GetOrgConfigDetailUseCase getOrgConfigDetailUseCase
    ) {
        this.createInsightUseCase = createInsight;
        this.pathwayBadgeUseCase = getBadge;
        this.customPathwayBadgesUseCase = getCustomPathwayBadges;
        this.postCustomPathwayBadgeUseCase = postCustomPathwayBadge;
        this.editSmartbiteUseCase = editSmartbiteUseCase;
        this.orgConfigDetailUseCase = getOrgConfigDetailUseCase;

    }

    public void onStop() {
    }

    /**
     * Keeps no copy of the card and has no retry: a single failure goes straight to showError.
     */
    public void createInsight(PostInsight card) {
        createInsightUseCase.postInsight(new CreateCardSubscriber(), card);
    }

    /**
     * Unsubscribes each of the six use cases, so pending results from any of them no longer reach
     * the subscribers.
     */
    public void cancelRequests() {

        if (createInsightUseCase != null) {
            createInsightUseCase.unsubscribe();
        }

        if (pathwayBadgeUseCase != null) {
            pathwayBadgeUseCase.unsubscribe();
        }

        if (customPathwayBadgesUseCase != null) {
            customPathwayBadgesUseCase.unsubscribe();
        }

        if (postCustomPathwayBadgeUseCase != null) {
            postCustomPathwayBadgeUseCase.unsubscribe();
        }

        if (orgConfigDetailUseCase != null) {
            orgConfigDetailUseCase.unsubscribe();
        }

        if (editSmartbiteUseCase != null) {
            editSmartbiteUseCase.unsubscribe();
        }
    }

    /**
     * The slug is passed to the edit use case as the card identifier, and the result comes back
     * through the same subscriber that createInsight uses.
     */
    public void editSmartbite(String slug, PostInsight card) {
        EditSmartbiteParameters params = new EditSmartbiteParameters();
        params.card = card;
        editSmartbiteUseCase.execute(new CreateCardSubscriber(), slug, params);
    }

    /**
     * The list goes to showCredlyBadges; a failure only hides the loading indicator.
     */
    public void getCredlyBadges() {
        customPathwayBadgesUseCase.getCredlyBadges(new GetCredlyBadgeSubscriber());
    }

    /**
     * The type argument is stored as the subscriber's fileName and passed back to showFilestack
     * unchanged.
     */
    public void fetchFileStackMetaData(String s, String type) {
        createInsightUseCase.getFilestackMetaData(new FileStackMetaDataSubscriber(type), s);
    }


    public void setView(@Nullable CardCreationSettingView view) {
        this.view = view;
    }

    public void onStart() {
    }

    public final class CreateCardSubscriber extends SingleSubscriber<Card> {

        private CreateCardSubscriber() {

        }

        @Override
        public void onSuccess(Card card) {
            CardCreationSettingView viewer = CardCreationSettingPresenter.this.view;
            if (viewer != null) {
                viewer.showCard(card);
            }
        }

        @Override
        public void onError(Throwable e) {
            CardCreationSettingView viewer = CardCreationSettingPresenter.this.view;
            // The e check keeps getMessage from being called on null; the message passed to
            // showError may itself still be null.
            if (viewer != null && e != null) {
                viewer.showError(e.getMessage());
            }
        }

    }

    public class FileStackMetaDataSubscriber extends SingleSubscriber<Filestack> {

        public String fileName;

        public FileStackMetaDataSubscriber(String fileName) {
            this.fileName = fileName;
        }

        @Override
        public void onSuccess(Filestack filestack) {
            CardCreationSettingView viewer = CardCreationSettingPresenter.this.view;
            if (viewer != null) {
                viewer.showFilestack(filestack, fileName);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in FileStackMetaDataSubscriber %s", e.getMessage());
            // Besides logging, a failure here hides the loading indicator, so the screen does not
            // stay in its loading state.
            CardCreationSettingView viewer = CardCreationSettingPresenter.this.view;
            if (viewer != null) {
                viewer.hideLoading();
            }
        }
    }

    public final class GetCredlyBadgeSubscriber extends
            SingleSubscriber<CredlyBadgeList> {

        private GetCredlyBadgeSubscriber() {
        }

        @Override
        public void onSuccess(CredlyBadgeList pathway) {
            CardCreationSettingView viewer = CardCreationSettingPresenter.this.view;
            if (viewer != null) {
                viewer.showCredlyBadges(pathway);
            }
        }

        @Override
        public void onError(Throwable e) {
            CardCreationSettingView viewer = CardCreationSettingPresenter.this.view;
            if (viewer != null) {
                viewer.hideLoading();
            }
        }
    }

    /**
     * Organisation details go to showOrganization; a failure resets the form.
     */
    public final class GetOrgConfigDetailSubscriber extends SingleSubscriber<Organization> {

        private GetOrgConfigDetailSubscriber() {
        }

        @Override
        public void onSuccess(Organization organization) {
            CardCreationSettingView viewer = CardCreationSettingPresenter.this.view;
            if (viewer != null) {
                viewer.showOrganization(organization);
            }
        }

        @Override
        public void onError(Throwable e) {
            CardCreationSettingView viewer = CardCreationSettingPresenter.this.view;
            if (viewer != null) {
                viewer.resetForm();
            }
        }
    }

    /**
     * The keys and platform type pass unchanged to the use case; results arrive in
     * GetOrgConfigDetailSubscriber.
     */
    public void getOrgConfigDetail(ArrayList<String> orgKeys, String platformType) {
        orgConfigDetailUseCase.execute(new GetOrgConfigDetailSubscriber(), orgKeys, platformType);
    }


    /**
     * All three arguments pass unchanged to the use case; the badge goes to showBadge and a
     * failure resets the form.
     */
    public void getPathwayBadge(int milestoneId, String accessToken, boolean isBadge) {
        pathwayBadgeUseCase.getPathwayBadge(new GetPathwayBadgeSubscriber(), milestoneId, accessToken, isBadge);
    }

    /*
     *   calling get Custom Pathway badge API
     */
    public void getCustomPathwayBadges(BucketInfoModel bucketInfoModel) {
        customPathwayBadgesUseCase.getUserBadges(new GetCustomPathwayBadgeSubscriber(), bucketInfoModel);
    }

    /**
     * The two flags are not used to build the request; the subscriber carries them and hands them
     * back with the posted badge in showUserBadges.
     */
    public void postCustomPathwayBadge(UserBadges userBadges, Boolean isCustomBadge, Boolean isCredlyBadge) {
        postCustomPathwayBadgeUseCase.postCustomBadge(new PostCustomPathwayBadgeSubscriber(isCustomBadge,isCredlyBadge), userBadges);
    }

    //------------Get Pathway Badge Subscriber---------------------

    public final class GetPathwayBadgeSubscriber extends
            SingleSubscriber<Badge> {

        private GetPathwayBadgeSubscriber() {
        }

        @Override
        public void onSuccess(Badge badge) {
            CardCreationSettingView viewer = CardCreationSettingPresenter.this.view;

            if (viewer != null) {
                viewer.showBadge(badge);
            }
        }

        @Override
        public void onError(Throwable e) {
            CardCreationSettingView viewer = CardCreationSettingPresenter.this.view;

            if (viewer != null) {
                viewer.resetForm();
            }
        }
    }

    /**
     * The whole list, empty or not, goes to showUserBadgeList; a failure resets the form.
     */
    public final class GetCustomPathwayBadgeSubscriber extends SingleSubscriber<List<UserBadges>> {

        private GetCustomPathwayBadgeSubscriber() {
        }

        @Override
        public void onSuccess(List<UserBadges> userBadges) {
            CardCreationSettingView viewer = CardCreationSettingPresenter.this.view;

            if (viewer != null) {
                viewer.showUserBadgeList(userBadges);
            }
        }

        @Override
        public void onError(Throwable e) {
            CardCreationSettingView viewer = CardCreationSettingPresenter.this.view;

            if (viewer != null) {
                viewer.resetForm();
            }
        }
    }

    public final class PostCustomPathwayBadgeSubscriber extends SingleSubscriber<UserBadges> {

        /**
         * flagOne holds isCustomBadge and flagTwo holds isCredlyBadge; they reach showUserBadges
         * in that order and may be null because they are boxed.
         */
        private Boolean flagOne;
        private Boolean flagTwo;

        public PostCustomPathwayBadgeSubscriber(Boolean isCustomBadge,Boolean isCredlyBadge) {
            this.flagOne = isCustomBadge;
            this.flagTwo = isCredlyBadge;
        }

        @Override
        public void onSuccess(UserBadges userBadges) {
            CardCreationSettingView viewer = CardCreationSettingPresenter.this.view;

            if (viewer != null) {
                viewer.showUserBadges(userBadges, flagOne, flagTwo);
            }
        }

        @Override
        public void onError(Throwable e) {
            CardCreationSettingView viewer = CardCreationSettingPresenter.this.view;
            if (viewer != null) {
                viewer.resetForm();
            }
        }
    }


}
