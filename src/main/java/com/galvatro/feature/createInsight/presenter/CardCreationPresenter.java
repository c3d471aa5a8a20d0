/*
 * Connects the card-creation screen to its use cases. Each public request method starts one use
 * case with a new inner subscriber. When a result or error comes back, the subscriber reads the
 * current view field and passes the outcome to the view only if one is attached. Results are shown
 * only after setView has attached a view; once the view is set to null, callbacks have no visible
 * effect. The insight and retryCount fields are shared between postInsight and
 * CreateCardSubscriber, so a failed post can be sent again automatically.
 */
package com.galvatro.feature.createInsight.presenter;

import android.content.Context;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.exception.UnknownException;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.CreateNewResource;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.interactor.VerifyDuplicateLinkCardCreationUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.EditSmartbiteParameters;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.Resource;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.createInsight.view.CardCreationView;

import javax.annotation.Nullable;
import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class CardCreationPresenter {

    private final CreateInsight createInsightUseCase;
    private final UploadImageFile uploadImageFileUseCase;
    private final GetCard getCardUseCase;
    private final CreateNewResource createNewResourceUseCase;
    private final GetFileResource getFileResourceUseCase;
    private final PublishPathway publishPathwayUseCase;
    private final EditSmartbite editSmartbiteUseCase;
    private final VerifyDuplicateLinkCardCreationUseCase verifyDuplicateLinkUseCase;

    /**
     * Public and reassigned by setView; each callback copies it into a local first, so the null
     * check and the call that follows both use the same reference.
     */
    public CardCreationView view;
    /**
     * Taken from the view in setView and kept when a null view is set later;
     * GetLinkMetaDataSubscriber uses it to load string resources.
     */
    private Context context;
    /**
     * The last insight given to postInsight, kept so that CreateCardSubscriber can send the same
     * object again after a failure.
     */
    private PostInsight insight;
    /**
     * Counts consecutive failed insight posts. It goes back to 0 when a post succeeds or when the
     * fourth failure is reported to the view: the first post plus three retries.
     */
    private int retryCount = 0;


    @Inject
    public CardCreationPresenter(CreateInsight createInsight,
                                 UploadImageFile uploadImageFile,
                                 GetCard getCard,
                                 CreateNewResource createNewResource,
                                 GetFileResource getFileResource,
                                 PublishPathway publishPathway,
                                 EditSmartbite editSmartbiteUseCase,
                                 VerifyDuplicateLinkCardCreationUseCase verifyDuplicateLinkCardCreationUseCase){
        this.createInsightUseCase = createInsight;
        this.uploadImageFileUseCase = uploadImageFile;
        this.getCardUseCase = getCard;
        this.createNewResourceUseCase = createNewResource;
        this.getFileResourceUseCase = getFileResource;
        this.publishPathwayUseCase = publishPathway;
        this.editSmartbiteUseCase = editSmartbiteUseCase;
        this.verifyDuplicateLinkUseCase = verifyDuplicateLinkCardCreationUseCase;
    }

    public void onStop() {
    }

    /**
     * Turns the bundled exception into display text through ErrorMessageFactory, using the view's
     * own context; nothing happens when no view is attached.
     */
    private void showError(ErrorBundle errorBundle) {
        CardCreationView viewer = this.view;
        if (viewer != null) {
            String errorMessage = ErrorMessageFactory.create(viewer.getContext(), errorBundle.getException());
            viewer.showMessage(errorMessage);
        }
    }

    /**
     * The URL is both sent to the check and stored in the subscriber, so the view receives the
     * result together with the exact URL it asked about.
     */
    public void checkDuplicateLink(String url, int containerId, int containerType) {
        verifyDuplicateLinkUseCase.verifyDuplicateLink(new LinkCardDuplicateCheckSubscriber(url), url, containerId, containerType);
    }


    /**
     * Each call replaces the stored insight, including calls from the retry path, and attaches a
     * new CreateCardSubscriber; retryCount is left as it is here and changed only by that
     * subscriber.
     */
    public void postInsight(PostInsight insight) {
        this.insight = insight;
        createInsightUseCase.postInsight(new CreateCardSubscriber(), insight);
    }

    /**
     * Unsubscribes every use case this presenter holds, so a later result from any of them no
     * longer reaches the subscribers.
     */
    public void cancelRequests() {

        if (createInsightUseCase != null) {
            createInsightUseCase.unsubscribe();
        }
        if (uploadImageFileUseCase != null) {
            uploadImageFileUseCase.unsubscribe();
        }
        if (getCardUseCase != null) {
            getCardUseCase.unsubscribe();
        }
        if (createNewResourceUseCase != null) {
            createNewResourceUseCase.unsubscribe();
        }
        if(getFileResourceUseCase != null){
            getFileResourceUseCase.unsubscribe();
        }
        if (publishPathwayUseCase != null) {
            publishPathwayUseCase.unsubscribe();
        }
        if (editSmartbiteUseCase != null) {
            editSmartbiteUseCase.unsubscribe();
        }
        if(verifyDuplicateLinkUseCase !=null){
            verifyDuplicateLinkUseCase.unsubscribe();
        }
    }

    /**
     * Does nothing when card is null, so the view gets no status update in that case; otherwise
     * the edit targets card.id and carries smartBite as the new content.
     */
    public void editSmartbite(PostInsight smartBite, Card card) {
        if (card != null) {
            EditSmartbiteParameters params = new EditSmartbiteParameters();
            params.card = smartBite;
            editSmartbiteUseCase.execute(new EditSmartBiteSubscriber(), card.id, params);
        }
    }

    /**
     * Always passes true and a null last argument to loadCard; the card goes to showCreatedCard
     * and errors go to showError.
     */
    public void getCard(String slug, int cardSource) {
        getCardUseCase.loadCard(new CardSubscriber(), slug,
                true, cardSource, null);
    }

    public void fetchFileStackMetaData(String url, String fileName){
        createInsightUseCase.getFilestackMetaData(new FileStackMetaDataSubscriber(fileName), url);
    }

    /**
     * The subscriber stores negotiationDialogData, not url, in its url field and passes that value
     * back to showResource.
     */
    public void fetchLinkMetaData(String url, String negotiationDialogData, boolean isLink) {
        createNewResourceUseCase.getLinkMetaData(new GetLinkMetaDataSubscriber(negotiationDialogData), url, isLink);
    }

    public void hideLoading(){
        CardCreationView view = this.view;
        if(view != null){
            view.hideLoading();
        }
    }

    /**
     * A null view leaves the earlier context in place.
     */
    public void setView(@Nullable CardCreationView view) {
        this.view = view;
        if(view !=null) {
            this.context = view.getContext();
        }
    }

    public void showLoading() {
        CardCreationView view = this.view;
        if (view != null) {
            view.showLoading();
        }
    }

    public void onStart() {
    }

    public final class CardSubscriber extends SingleSubscriber<Card> {
        private CardSubscriber() {
        }
        @Override
        public void onSuccess(Card card) {
            CardCreationView viewer = CardCreationPresenter.this.view;
            if (viewer != null) {
                viewer.showCreatedCard(card);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Logging depends on the data-layer flag, but the user-facing message goes through
            // showError either way.
            if (EdDataConstant.enableFlag) Timber.e("CardSubscriber onError ==>> " + e.getMessage());
            CardCreationPresenter.this.showError(new DefaultErrorBundle((Exception) e));
        }
    }

    public final class CreateCardSubscriber extends SingleSubscriber<Card> {

        private CreateCardSubscriber() {

        }

        @Override
        public void onSuccess(Card card) {
            // A success ends the run of failures, so the next failure starts counting from zero
            // again.
            CardCreationPresenter.this.retryCount = 0;
            CardCreationView viewer = CardCreationPresenter.this.view;
            if (viewer != null) {
                viewer.hideLoading();
                viewer.updateCardStatus(card, true);
            }
        }

        @Override
        public void onError(Throwable e) {
            try {
                // retry posting the insight up to three times before reporting failure
                if (CardCreationPresenter.this.retryCount < 3) {
                    // Example: the first, second and third failures see counts 0, 1 and 2 and each
                    // sends the insight again; the fourth sees 3 and takes the else branch.
                    CardCreationPresenter.this.retryCount++;
                    if (CardCreationPresenter.this.insight != null &&
                            !CardCreationPresenter.this.insight.message.isEmpty()) {
                        // Sends the same object again through postInsight, which attaches a new
                        // subscriber, so the next failure comes back here with the raised count;
                        // nothing is sent when the insight is null or its message is empty.
                        CardCreationPresenter.this.postInsight(CardCreationPresenter.this.insight);
                    }
                } else {
                    // Resetting before notifying the view lets the next post the user starts get
                    // its full three retries.
                    CardCreationPresenter.this.retryCount = 0;
                    CardCreationView viewer = CardCreationPresenter.this.view;
                    if (viewer != null) {
                        viewer.updateCardStatus(null, false);
                        viewer.hideLoading();
                    }
                }
            }catch(Exception ex){
                // Any exception raised during the retry or the view update is only logged, so it
                // does not leave this callback.
                if(EdDataConstant.enableFlag)
                    Timber.e("Exception caught in CardCreationPresenter CreateCardSubscriber ==> : "+ex.getMessage());
            }
        }

    }

    /**
     * Reports an edit through updateCardStatus in the same way CreateCardSubscriber reports a
     * creation, but a failure is reported at once with no retry.
     */
    public final class EditSmartBiteSubscriber extends SingleSubscriber<Card> {

        private EditSmartBiteSubscriber() {

        }

        @Override
        public void onSuccess(Card card) {
            CardCreationView viewer = CardCreationPresenter.this.view;
            if (viewer != null) {
                viewer.hideLoading();
                viewer.updateCardStatus(card, true);
            }
        }

        @Override
        public void onError(Throwable e) {
            if(EdDataConstant.enableFlag)
                Timber.e("Exception caught in CardCreationPresenter EditSmartBiteSubscriber ==> : "+e.getMessage());
            CardCreationView viewer = CardCreationPresenter.this.view;
            if (viewer != null) {
                viewer.updateCardStatus(null, false);
                viewer.hideLoading();
            }
        }

    }

    /**
     * Keeps the file name given to fetchFileStackMetaData, so the view can match the metadata to
     * its file.
     */
    public class FileStackMetaDataSubscriber extends SingleSubscriber<Filestack> {

        public String fileName;

        public FileStackMetaDataSubscriber(String fileName) {
           this.fileName = fileName;
        }

        @Override
        public void onSuccess(Filestack filestack) {
            CardCreationView viewer = CardCreationPresenter.this.view;
            if (viewer != null) {
                viewer.showFilestack(filestack, fileName);
            }
        }

        @Override
        public void onError(Throwable e) {
            // A failure is only logged; the view is not told and the loading indicator is left as
            // it is.
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in FileStackMetaDataSubscriber %s",e.getMessage());
        }
    }


    /**
     * Keeps the checked URL so that showInsight receives it along with the result.
     */
    public final class LinkCardDuplicateCheckSubscriber extends SingleSubscriber<Insight> {

        public String linkUrl;

            public LinkCardDuplicateCheckSubscriber(String url) {
                this.linkUrl = url;
            }

            @Override
            public void onSuccess(Insight insight) {
                CardCreationView viewer = CardCreationPresenter.this.view;
                if (viewer != null) {
                    viewer.showInsight(insight, linkUrl);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (EdDataConstant.enableFlag)
                    Timber.e("LinkCardDuplicateCheckSubscriber onError ==>> " + e.getMessage());
                CardCreationPresenter.this.showError(new DefaultErrorBundle((Exception) e));
            }
        }

        /**
         * Every outcome ends in showResource: on success with the resource and no message, on
         * failure with null and an optional display message.
         */
        public final class GetLinkMetaDataSubscriber extends SingleSubscriber<Resource> {

            public String url;

            public GetLinkMetaDataSubscriber(String url) {
                this.url = url;
            }

            @Override
            public void onSuccess(Resource resource) {
                CardCreationView viewer = CardCreationPresenter.this.view;
                if (viewer != null) {
                    viewer.showResource(resource, url, null);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only an UnknownException whose message matches the unauthorised-link string
                // resource, ignoring case, gets the display message; any other error, or a missing
                // message or context, gives a null message.
                if(e instanceof UnknownException){
                    if(e.getMessage() != null && CardCreationPresenter.this.context != null &&
                            e.getMessage().equalsIgnoreCase
                                    (CardCreationPresenter.this.context.getResources().getString(R.string.create_link_unauthorised_error_msg))){
                        CardCreationView viewer = CardCreationPresenter.this.view;
                        if (viewer != null) {
                            viewer.showResource(null, url, CardCreationPresenter.this.context.getResources()
                                    .getString(R.string.create_link_unauthorised_error_display_msg));
                        }
                    }else{
                        CardCreationView viewer = CardCreationPresenter.this.view;
                        if (viewer != null) {
                            viewer.showResource(null, url, null);
                        }
                    }

                }else {
                    CardCreationView viewer = CardCreationPresenter.this.view;
                    if (viewer != null) {
                        viewer.showResource(null, url, null);
                    }
                }
            }
        }
}
