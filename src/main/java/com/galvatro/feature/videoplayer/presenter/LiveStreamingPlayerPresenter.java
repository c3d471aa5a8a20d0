/*
 * For the requests built in this class, work runs on the io scheduler and results come back on the
 * Android main thread. Each result goes to whichever view is still attached: detachView() only
 * silences results, while release() is what cancels work. Card loads share one
 * CompositeSubscription. The speed test and the channel and team loads each keep their own
 * Subscription, so a new request can cancel just its predecessor. Comments, suggestions, team
 * membership and stream join/leave go through the use cases' execute(), and release() calls
 * unsubscribe() on those use cases. Like and follow return Singles that the caller subscribes to
 * and cancels itself.
 */
package com.galvatro.feature.videoplayer.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.streaming.interactor.JoinVideoStreaming;
import com.galvatro.domain.feature.streaming.interactor.LeaveVideoStreaming;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.feature.videoplayer.view.EndScreenOverviewView;
import com.galvatro.feature.videoplayer.view.VideoStreamingPlayerView;
import com.galvatro.util.NetworkUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Presenter of the live-stream viewer and of the end-of-stream overview: loads the stream's card,
 * its comments and mention suggestions, likes it, follows its channel, shows channel and team
 * details, joins/leaves the stream and measures the download speed for the playback quality.
 * The viewer attaches a VideoStreamingPlayerView, the overview an EndScreenOverviewView.
 */
@PerActivity
public class LiveStreamingPlayerPresenter {

    /** How many mention suggestions one query asks for. */
    private static final int MENTION_SUGGESTION_LIMIT = 10;
    /** The speed test reads at most this many bytes of the test file. */
    private static final int SPEED_TEST_MAX_BYTES = 1024 * 1024;

    private final GetCard getCard;
    private final GetCardCommentList cardCommentList;
    private final GetUserSuggestionList userSuggestionList;
    private final LikeCard likeCard;
    private final FollowChannel followChannel;
    private final UnFollowChannel unFollowChannel;
    private final GetChannelInfoUseCase channelInfoUseCase;
    private final GetGroupDetailsUseCase groupDetailsUseCase;
    private final JoinLeaveGroupUseCase joinLeaveGroupUseCase;
    private final JoinVideoStreaming joinVideoStreaming;
    private final LeaveVideoStreaming leaveVideoStreaming;

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * One slot per request type: starting a new request unsubscribes the previous one, so at most
     * one speed test, one channel load and one team load are pending.
     */
    private Subscription speedTestSubscription;
    private Subscription channelDetailsSubscription;
    private Subscription teamDetailsSubscription;

    /**
     * Either view, both or neither may be attached at a time, so every callback null-checks the
     * view before using it.
     */
    private VideoStreamingPlayerView view;
    private EndScreenOverviewView endScreenView;

    @Inject
    public LiveStreamingPlayerPresenter(@Named("getCard") GetCard getCard,
                                        @Named("cardCommentList") GetCardCommentList cardCommentList,
                                        @Named("getUserSelectionList") GetUserSuggestionList userSuggestionList,
                                        @Named("likeCard") LikeCard likeCard,
                                        @Named("followChannel") FollowChannel followChannel,
                                        @Named("unFollowChannel") UnFollowChannel unFollowChannel,
                                        @Named("getChannelInfoUseCase") GetChannelInfoUseCase channelInfoUseCase,
                                        GetGroupDetailsUseCase groupDetailsUseCase,
                                        JoinLeaveGroupUseCase joinLeaveGroupUseCase,
                                        @Named("joinVideoStreaming") JoinVideoStreaming joinVideoStreaming,
                                        @Named("leaveVideoStreaming") LeaveVideoStreaming leaveVideoStreaming) {
        this.getCard = getCard;
        this.cardCommentList = cardCommentList;
        this.userSuggestionList = userSuggestionList;
        this.likeCard = likeCard;
        this.followChannel = followChannel;
        this.unFollowChannel = unFollowChannel;
        this.channelInfoUseCase = channelInfoUseCase;
        this.groupDetailsUseCase = groupDetailsUseCase;
        this.joinLeaveGroupUseCase = joinLeaveGroupUseCase;
        this.joinVideoStreaming = joinVideoStreaming;
        this.leaveVideoStreaming = leaveVideoStreaming;
    }

    /**
     * Replaces any earlier player view but leaves an attached overview view in place.
     */
    public void attachView(VideoStreamingPlayerView view) {
        this.view = view;
    }

    /**
     * Only loadStream reports to the overview view; every other request reports to the player view
     * alone.
     */
    public void attachView(EndScreenOverviewView endScreenView) {
        this.endScreenView = endScreenView;
    }

    /**
     * Results that arrive later are dropped; pending requests are cancelled by release().
     */
    public void detachView() {
        this.view = null;
        this.endScreenView = null;
    }

    /**
     * Loads the stream's card (always from the server) and hands it to the attached view.
     */
    public void loadStream(String cardId, int uid) {
        // A null id returns before any loading indicator is shown, so neither view gets a
        // callback.
        if (cardId == null) {
            return;
        }
        // Both attached views get the same loading state and card, so one call serves the viewer
        // and the overview.
        if (view != null) {
            view.showLoading();
        }
        if (endScreenView != null) {
            endScreenView.showLoading();
        }
        // Earlier loads are not cancelled, so with two loads in flight the view shows whichever
        // finishes last. Adding the load to subscriptions is what lets release() stop it.
        subscriptions.add(getCard.getCard(cardId, true, uid, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<Card>() {
                    @Override
                    public void onSuccess(Card card) {
                        if (view != null) {
                            view.hideLoading();
                            view.showCard(card);
                        }
                        if (endScreenView != null) {
                            endScreenView.hideLoading();
                            endScreenView.showCard(card);
                        }
                    }

                    // On failure the player view gets the error, while the overview shows its
                    // empty state instead.
                    @Override
                    public void onError(Throwable error) {
                        if (view != null) {
                            view.hideLoading();
                            view.showError(error);
                        }
                        if (endScreenView != null) {
                            endScreenView.hideLoading();
                            endScreenView.showEmptyState();
                        }
                    }
                }));
    }

    /**
     * Downloads (part of) the file at url and reports the measured speed as a playback quality.
     * A running test is replaced by the new one.
     */
    public void runDownloadSpeedTest(final String url) {
        // Cancelling first stops a slower earlier test from delivering a stale quality after the
        // new one starts.
        if (speedTestSubscription != null) {
            speedTestSubscription.unsubscribe();
        }
        // fromCallable runs the blocking download on the io scheduler. Any exception it throws,
        // such as a failed connection or an HTTP error status from getInputStream(), arrives in
        // onError.
        speedTestSubscription = Single.fromCallable(() -> measureDownloadBitsPerSecond(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<Long>() {
                    @Override
                    public void onSuccess(Long bitsPerSecond) {
                        if (view != null) {
                            view.showQuality(NetworkUtil.getIrisUpLinkSpeedStatus(bitsPerSecond));
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (view != null) {
                            view.showError(error);
                        }
                    }
                });
    }

    private static long measureDownloadBitsPerSecond(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // openConnection() does not connect yet, so connecting, sending the request, receiving
        // headers and reading the body all fall inside the timed span.
        long start = System.nanoTime();
        long bytes = 0;
        try (InputStream inputStream = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            int read;
            // The cap is checked before each read, so a partial read that leaves the total just
            // under 1,048,576 can push it over by up to 8,191 bytes. A body shorter than the cap
            // is read to its end, and an empty body yields 0.
            while (bytes < SPEED_TEST_MAX_BYTES && (read = inputStream.read(buffer)) != -1) {
                bytes += read;
            }
        } finally {
            connection.disconnect();
        }
        // Clamping to at least 1 ns prevents division by zero if the clock has not advanced.
        long elapsedNanos = Math.max(1L, System.nanoTime() - start);
        // Bytes × 8 gives bits, and × 10^9 / nanoseconds gives bits per second. Example: 1,048,576
        // bytes in 500,000,000 ns → 8,388,608 × 10^9 / 5 × 10^8 = 16,777,216 bits/s. Multiplying
        // before dividing keeps precision, and with the capped byte count the product (about 8.4 ×
        // 10^15) stays far below Long.MAX_VALUE.
        return bytes * 8L * 1_000_000_000L / elapsedNanos;
    }

    /**
     * Stops the speed test and every pending request of this presenter.
     */
    public void release() {
        // Unlike detachView(), this stops work. The use-case unsubscribe() calls cover requests
        // started through execute(), which never enter subscriptions.
        if (speedTestSubscription != null) {
            speedTestSubscription.unsubscribe();
        }
        cancelChannelDetailsRequest();
        cancelTeamDetailsRequest();
        // clear() rather than unsubscribe() keeps the composite usable, so loadStream can still
        // add loads if the presenter is used again after release().
        subscriptions.clear();
        getCard.unsubscribe();
        cardCommentList.unsubscribe();
        userSuggestionList.unsubscribe();
        joinLeaveGroupUseCase.unsubscribe();
        joinVideoStreaming.unsubscribe();
        leaveVideoStreaming.unsubscribe();
    }

    public void fetchComments(String cardId, int offset, int limit, int uid, boolean isRefresh) {
        // The use case receives limit before offset, the reverse of this method's parameter order.
        cardCommentList.execute(new SingleSubscriber<List<Comment>>() {
            @Override
            public void onSuccess(List<Comment> comments) {
                if (view != null) {
                    view.showComments(comments);
                }
            }

            @Override
            public void onError(Throwable error) {
                // Failures are only logged, and only when EdDataConstant.enableFlag is set; the
                // view hears nothing.
                if (EdDataConstant.enableFlag) {
                    Timber.e("LiveStreamingPlayerPresenter#fetchComments onError ==>> %s", error.getMessage());
                }
            }
        }, cardId, limit, offset, uid, isRefresh);
    }

    /**
     * Users matching the text typed after "@" in a comment.
     */
    public void fetchMentionSuggestions(String query, boolean isRefresh) {
        // Each query asks for MENTION_SUGGESTION_LIMIT users, and errors are only logged, as in
        // fetchComments.
        userSuggestionList.execute(new SingleSubscriber<List<User>>() {
            @Override
            public void onSuccess(List<User> users) {
                if (view != null) {
                    view.showUsers(users);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("LiveStreamingPlayerPresenter#fetchMentionSuggestions onError ==>> %s", error.getMessage());
                }
            }
        }, MENTION_SUGGESTION_LIMIT, query, 0, isRefresh);
    }

    /**
     * The like request itself; the caller subscribes to it.
     */
    public Single<ResponseResult> likeContent(String cardId, String contentType) {
        // Not tracked here, so release() does not cancel it.
        return likeCard.buildUseCaseSingle(cardId, contentType);
    }

    public Single<ResponseResult> followChannel(int channelId, int uid) {
        // Like likeContent, the returned Single is not tracked by this presenter; the same holds
        // for unfollowChannel.
        return followChannel.followChannel(channelId, uid);
    }

    public Single<ResponseResult> unfollowChannel(int channelId, int uid) {
        return unFollowChannel.unfollow(channelId, uid);
    }

    /**
     * The channel's details for the channel sheet; a newer request replaces a pending one.
     */
    public void getChannelDetails(int channelId) {
        // Cancel before starting, so a late answer for a previous channel cannot replace the new
        // one.
        cancelChannelDetailsRequest();
        channelDetailsSubscription = channelInfoUseCase.getChannelInfo(String.valueOf(channelId), false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object channel) {
                        // The use case emits an untyped Object; anything other than a Channel is
                        // dropped silently, with no error shown.
                        if (view != null && channel instanceof Channel) {
                            view.showChannel((Channel) channel);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (view != null) {
                            view.showError(error);
                        }
                    }
                });
    }

    /**
     * Nulling the field makes repeated calls no-ops; release() also calls this.
     */
    public void cancelChannelDetailsRequest() {
        if (channelDetailsSubscription != null) {
            channelDetailsSubscription.unsubscribe();
            channelDetailsSubscription = null;
        }
    }

    /**
     * The team's details for the team sheet; a newer request replaces a pending one.
     */
    public void getTeamDetails(int teamId) {
        cancelTeamDetailsRequest();
        // The numeric team id is passed as text to the by-name request.
        teamDetailsSubscription = groupDetailsUseCase.createGroupDetailsByNameRequest(String.valueOf(teamId), false, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object team) {
                        // As with channels, a result that is not a TeamListItem is ignored without
                        // any callback.
                        if (view != null && team instanceof TeamListItem) {
                            view.showTeamMember((TeamListItem) team);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (view != null) {
                            view.showError(error);
                        }
                    }
                });
    }

    public void cancelTeamDetailsRequest() {
        if (teamDetailsSubscription != null) {
            teamDetailsSubscription.unsubscribe();
            teamDetailsSubscription = null;
        }
    }

    /**
     * Joins the team, or leaves it when isLeaveRequest; the view hears the team and whether the
     * user is now a member.
     */
    public void joinLeaveTeam(final TeamListItem team, final boolean isLeaveRequest) {
        // A null team is ignored without any view callback.
        if (team == null) {
            return;
        }
        // The use case gets !isLeaveRequest, meaning true to join, and on success the view gets
        // the same value as the new membership. Example: isLeaveRequest = true → false is sent →
        // showTeamStatus(team, false). The team reported is the object passed in, not one reloaded
        // from the server.
        joinLeaveGroupUseCase.executeJoinOrLeaveGroup(new SingleSubscriber<ResponseResult>() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                if (view != null) {
                    view.showTeamStatus(team, !isLeaveRequest);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (view != null) {
                    view.showError(error);
                }
            }
        }, team.id, !isLeaveRequest);
    }

    /**
     * Needs a card with a videoStream; otherwise nothing is sent. Only the stream id goes to the
     * use case, and leaveStream follows the same rule.
     */
    public void joinStream(Card card) {
        if (card != null && card.videoStream != null) {
            // A new subscriber per call, labelled so that a logged error names the action that
            // failed.
            joinVideoStreaming.execute(new StreamMembershipSubscriber("joinStream"), card.videoStream.id);
        }
    }

    public void leaveStream(Card card) {
        if (card != null && card.videoStream != null) {
            leaveVideoStreaming.execute(new StreamMembershipSubscriber("leaveStream"), card.videoStream.id);
        }
    }

    /**
     * Joining and leaving only tell the server; the screen needs no answer.
     */
    private static final class StreamMembershipSubscriber extends Subscriber<Object> {
        /**
         * Used only to label the log message.
         */
        private final String action;

        StreamMembershipSubscriber(String action) {
            this.action = action;
        }

        /**
         * Completion and results are ignored; only errors are logged, and only when
         * EdDataConstant.enableFlag is set.
         */
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.enableFlag) {
                Timber.e("LiveStreamingPlayerPresenter#%s onError ==>> %s", action, error.getMessage());
            }
        }

        @Override
        public void onNext(Object result) {
        }
    }
}
