/*
 * Routes the app to its screens. Each public function builds an Intent for one activity, puts its
 * arguments in as extras under string keys, starts the activity from the given Context, and sets
 * the enter and exit animation pair. Opening a card goes through openCardNavigation. It first asks
 * SessionManagerService to fetch the card's progress, and only when that succeeds does
 * openCardByType pick a detail screen from the card type, template type, first file MIME type and
 * direct-play flag. Many public names are aliases that forward to openCardNavigation,
 * openPathwayJourneyDetail, openChannelDetail or the share-assign functions. No state is kept
 * between calls; transitions and result codes are set by casting the context to Activity, so
 * callers pass an Activity.
 */
package com.galvatro.navigator

import de.greenrobot.event.EventBus
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardCreationSetting
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.DeepLinkExtraPayload
import com.galvatro.domain.model.EdPostInsightNotification
import com.galvatro.domain.model.PostInsight
import com.galvatro.domain.model.PostTo
import com.galvatro.domain.model.Resource
import com.galvatro.domain.model.TaxonomyTopics
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.addSkills.view.activity.AddSkillActivity
import com.galvatro.feature.addSmartBiteToPathway.view.activity.AddSmartBiteToPathwayActivity
import com.galvatro.feature.articleDetailV2.view.activity.ArticleDetailV2Activity
import com.galvatro.feature.cardCreation.view.activity.EditLiveStreamActivity
import com.galvatro.feature.cardCreation.view.activity.LinkCardCreationActivity
import com.galvatro.feature.cardCreation.view.activity.PollCreationActivity
import com.galvatro.feature.cardCreation.view.activity.QuizCreationActivity
import com.galvatro.feature.cardCreation.view.activity.TextCardCreationActivity
import com.galvatro.feature.cardCreation.view.activity.UploadCardCreationActivity
import com.galvatro.feature.cardcompletionUI.view.activity.CardCompletionActivity
import com.galvatro.feature.channelDetail.view.activity.ChannelDetailActivity
import com.galvatro.feature.channelDetailV2.view.activity.ChannelDetailActivityV2
import com.galvatro.feature.comment.view.activity.CommentActivity
import com.galvatro.feature.createChannel.view.activity.ContentTopicsActivity
import com.galvatro.feature.createInsight.view.activity.CardCreationActivity
import com.galvatro.feature.createInsight.view.activity.CardCreationSettingV2Activity
import com.galvatro.feature.createInsight.view.activity.PostInsightActivity
import com.galvatro.feature.createLiveEventCard.view.activity.CreateLiveEventActivity
import com.galvatro.feature.createPathway.view.activity.AddSmartCardListActivity
import com.galvatro.feature.createPathway.view.activity.CreatePathwayV2Activity
import com.galvatro.feature.createPathway.view.activity.DynamicPathwayActivity
import com.galvatro.feature.createPodcast.view.activity.CreatePodcastActivity
import com.galvatro.feature.createPodcast.view.activity.PodcastPreviewScreenActivity
import com.galvatro.feature.curate.view.activity.CurateChannelContentActivity
import com.galvatro.feature.editLinkPreview.view.activity.EditLinkPreviewActivity
import com.galvatro.feature.editSmartbite.view.activity.EditSmartBiteActivity
import com.galvatro.feature.fileCardDetailV2.views.FileCardDetailV2Activity
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.groupList.view.activity.GroupListV3Activity
import com.galvatro.feature.homeV2.view.activity.HorizontalCarouselViewAllActivity
import com.galvatro.feature.jciSumtotal.view.activity.RenderJciSumTotalContentActivity
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.mkpCourseDetail.view.activity.MKPCourseDetailActivity
import com.galvatro.feature.myLearningPlan.view.activity.MyLearningPlanActivity
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity
import com.galvatro.feature.pathwayDetailV2.PathwayJourneyDetailV2Activity
import com.galvatro.feature.podcastDetailV2.view.activity.PodcastDetailV2Activity
import com.galvatro.feature.pollQuizDetailV2.view.activity.PollQuizDetailV2Activity
import com.galvatro.feature.projectDetailV2.view.activity.ProjectDetailV2Activity
import com.galvatro.feature.pypDetailV2.view.activity.PYPDetailV2Activity
import com.galvatro.feature.quiz.view.activity.MultiQuestionQuizConsumptionActivity
import com.galvatro.feature.quiz.view.activity.MultiQuestionQuizDetailActivity
import com.galvatro.feature.repotIt.view.activity.ReportItActivity
import com.galvatro.feature.searchSmartCard.view.activity.SearchSmartCardV3Activity
import com.galvatro.feature.shareAssignV2.view.activity.ShareAssignCardToIndividualGroupV2Activity
import com.galvatro.feature.shareAssignV2.view.activity.ShareAssignCardV2Activity
import com.galvatro.feature.shareassign.view.activity.ShareAssignCardActivity
import com.galvatro.feature.textAndImageDetailV2.view.activity.TextAndImageDetailV2Activity
import com.galvatro.feature.userAssignmentList.view.activity.UserAssignmentListActivity
import com.galvatro.feature.videoDetailV2.view.activity.VideoDetailV2Activity
import com.galvatro.feature.videoStreamDetailV2.view.activity.VideoStreamDetailV2Activity
import com.galvatro.feature.viltDetailV2.view.activity.VILTDetailV2Activity
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.VideoUtil
import com.galvatro.util.kotlinExtensions.isNotNull

import javax.inject.Inject
import javax.inject.Singleton

import rx.SingleSubscriber

import timber.log.Timber

/**
 * An injectable singleton whose class body adds no instance members of its own. Every navigation
 * function shown sits in the companion object, so callers use them without holding this instance.
 */
@Singleton
class CardNavigator @Inject constructor() : BaseNavigator() {


    companion object {

        /**
         * Opens MKP course detail by card id. openCardByType sends a course card here when its
         * templateType is mkp_ilt or proctored_assessment. A null context starts nothing.
         */
        @JvmStatic
        private fun openMkpCourseDetail(context: Context?, cardId: String, screenType: String?) {
            if (context != null) {
                val intent = MKPCourseDetailActivity.createIntent(context)
                intent.putExtra("card_id", cardId)
                intent.putExtra("screen_type", screenType)
                // The activity is started first and the animation pair is set right after, because
                // overridePendingTransition applies to the transition just requested. The cast
                // requires the context to be an Activity; most functions below repeat this step
                // and rule.
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * Common target of journey and pack cards and of many public aliases, such as
         * openPathwayDetail, navigateToJourney, navigateToPathway and the id-based openCardDetail
         * forms. cardId may be null and is put as it is.
         */
        @JvmStatic
        private fun openPathwayJourneyDetail(
            context: Context?,
            cardId: String?,
            screenType: String?,
            deepLinkExtraPayload: DeepLinkExtraPayload?
        ) {
            if (context != null) {
                val intent = PathwayJourneyDetailV2Activity.createIntent(context)
                intent.putExtra("card_id", cardId)
                intent.putExtra("screen_type", screenType)
                // sub_card_id is added only when a payload exists, its structureId is non-null,
                // and PresentationUtility.hasText accepts it; otherwise the intent carries no
                // sub-card key. For example, navigateToPathway passes a null payload, so its
                // intent never has sub_card_id.
                if (deepLinkExtraPayload.isNotNull() && deepLinkExtraPayload?.structureId.isNotNull() && PresentationUtility.hasText(
                        deepLinkExtraPayload?.structureId
                    )
                ) {
                    intent.putExtra("sub_card_id", deepLinkExtraPayload?.structureId)
                }
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * Polls and single-question quizzes share this screen, and is_quiz_card tells it which one
         * it shows. For a poll card openCardByType passes card.isAssessment; for a quiz with
         * exactly one question it passes true.
         */
        @JvmStatic
        private fun openPollQuizDetail(
            context: Context?,
            cardId: String,
            screenType: String?,
            isQuizCard: Boolean
        ) {
            if (context != null) {
                val intent = PollQuizDetailV2Activity.createIntent(context)
                intent.putExtra("card_id", cardId)
                intent.putExtra("screen_type", screenType)
                intent.putExtra("is_quiz_card", isQuizCard)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        // Opens the detail screen that matches the card's type and template type.
        @JvmStatic
        private fun openCardByType(
            context: Context?,
            card: Card,
            user: User?,
            screenType: String?,
            assignmentId: String?,
            deepLinkExtraPayload: DeepLinkExtraPayload? = null
        ) {
            // A null cardType becomes "", which matches no branch of the when. Such a card, like
            // any unlisted type string, opens nothing, and the call returns without a sign.
            val cardType = if (card.cardType.isNotNull()) card.cardType else ""
            // The type match is exact and case-sensitive, as with any String when. Only the
            // template checks in the course branch ignore case.
            when (cardType) {
                "journey",
                "pack" -> openPathwayJourneyDetail(context, card.id, screenType, deepLinkExtraPayload)
                "course" -> {
                    // Both template names are compared ignoring case, so a template type of
                    // "MKP_ILT" also goes to MKP course detail. This check runs before
                    // resourceGroup is looked at.
                    if ("mkp_ilt".equals(card.templateType, ignoreCase = true) || "proctored_assessment".equals(
                            card.templateType, ignoreCase = true
                        )
                    ) {
                        openMkpCourseDetail(context, card.id, screenType)
                    } else {
                        // Other course cards need a resourceGroup to open a course screen. Without
                        // one they fall back to article detail by card id.
                        if (card.resourceGroup.isNotNull()) {
                            // The androidNewCourseUi feature flag for the user's organization
                            // chooses between the new and old course screens. With a null user the
                            // && stops before the flag is read, so the old detailed course opens.
                            if (user.isNotNull() && PresentationUtility.isFeatureEnabled(
                                    context,
                                    "androidNewCourseUi",
                                    user?.organizationId ?: 0
                                )
                            ) {
                                CourseNavigator.openNewDetailedCourse(
                                    context,
                                    card.resourceGroup,
                                    screenType
                                )
                            } else {
                                CourseNavigator.openDetailedCourse(
                                    context,
                                    card.resourceGroup,
                                    screenType
                                )
                            }
                        } else {
                            openArticleDetail(context, card.id, screenType)
                        }
                    }
                }
                "article" -> openArticleDetail(context, card.id, screenType)
                "project" -> openProjectDetail(context, card.id, screenType)
                "poll" -> openPollQuizDetail(
                    context,
                    card.id,
                    screenType,
                    card.isAssessment
                )
                "quiz" -> {
                    // Example: a quiz with exactly 1 question opens the poll/quiz screen with
                    // is_quiz_card set to true. A quiz with 3 questions, with 0 questions, or with
                    // a null quiz or question list opens multi-question quiz detail.
                    if (card.quiz.isNotNull() && card.quiz.quizQuestions.isNotNull() && card.quiz.quizQuestions.size == 1) {
                        openPollQuizDetail(context, card.id, screenType, true)
                    } else {
                        openMultiQuestionQuizDetail(context, screenType, card.id)
                    }
                }
                "video_stream" -> {
                    // The role-play test comes first. A role-play stream therefore never reaches
                    // the live or recording branches below, even when its status is live.
                    if (CardTypeUtil.isRolePlay(
                            card
                        )
                    ) {
                        // Direct playback needs isNeedToPlayDirectVideo and the whole chain
                        // videoStream, recording and hlsLocation to be non-null. If any link is
                        // missing, the PYP detail screen opens by id instead.
                        if (card.isNeedToPlayDirectVideo && card.videoStream.isNotNull() && card.videoStream.recording.isNotNull() && card.videoStream.recording.hlsLocation.isNotNull()) {
                            VideoUtil.startVideoPlayer(
                                context,
                                card.videoStream.recording.hlsLocation,
                                card.message,
                                card.id,
                                user
                            )
                        } else {
                            openPypDetail(context, card.id, screenType)
                        }
                    } else if (card.videoStream.isNotNull() && "live".equals(
                            card.videoStream.status,
                            ignoreCase = true
                        ) && card.isNeedToPlayDirectVideo
                    ) {
                        // Without a user the organization id falls back to 0, as in
                        // VideoNavigator.openVideoStream.
                        VideoNavigator.navigateToViewVideoStream(
                            context,
                            card,
                            user?.organizationId ?: 0,
                            user
                        )
                    } else if (card.isNeedToPlayDirectVideo && card.videoStream.isNotNull() && card.videoStream.recording.isNotNull() && card.videoStream.recording.hlsLocation.isNotNull()) {
                        // Reached only by a stream that is not live (or has no videoStream status
                        // match) and has the direct-play flag and a recorded HLS location. A live
                        // stream with the flag set is handled by the branch above even when it
                        // also has a recording.
                        VideoUtil.startVideoPlayer(
                            context,
                            card.videoStream.recording.hlsLocation,
                            card.message,
                            card.id,
                            user
                        )
                    } else {
                        // Every other stream opens the stream detail screen, including a live
                        // stream whose direct-play flag is off and a recorded one without an HLS
                        // location.
                        openVideoStreamDetail(context, card.id, screenType)
                    }
                }
                "media" -> when (card.templateType) {
                    "file" -> {
                        // The MIME type of the first filestack entry decides between the podcast
                        // screen, video playback or detail, and the file detail screen. A null or
                        // empty filestack always opens file detail.
                        if (card.filestack != null && card.filestack.size > 0) {
                            for (filestack in card.filestack) {
                                if (CardTypeUtil.isAudioMimeType(filestack.mimetype)) {
                                    openPodcastDetail(context, card.id, screenType)
                                } else if (CardTypeUtil.isVideoMimeType(filestack.mimetype)) {
                                    // A video MIME type plays in place only when
                                    // isNeedToPlayDirectVideo is set and VideoUtil.hasVideo(card)
                                    // agrees. Otherwise the video detail screen opens by card id.
                                    if (card.isNeedToPlayDirectVideo && VideoUtil.hasVideo(
                                            card
                                        )
                                    ) {
                                        VideoUtil.playCardVideo(context, card, user)
                                    } else {
                                        openVideoDetail(context, card.id, screenType)
                                    }
                                } else {
                                    openFileCardDetail(context, card.id, screenType)
                                }
                                break
                            }
                        } else {
                            openFileCardDetail(context, card.id, screenType)
                        }
                    }
                    "image",
                    "text" -> openTextAndImageDetail(context, card.id, screenType)
                    "video" -> if (card.isNeedToPlayDirectVideo && VideoUtil.hasVideo(
                            card
                        )
                    ) {
                        // Same direct-play rule as for a file card with a video MIME type: play in
                        // place when the flag is set and VideoUtil.hasVideo agrees, otherwise
                        // video detail.
                        VideoUtil.playCardVideo(context, card, user)
                    } else {
                        openVideoDetail(context, card.id, screenType)
                    }
                    "audio" -> if (card.filestack.isNotNull() && card.filestack.size > 0) {
                        // An audio card with at least one filestack entry opens podcast detail.
                        // Without one, a link with an originalUrl opens article detail. A card
                        // with neither opens nothing, and so does any media templateType not
                        // listed here.
                        openPodcastDetail(context, card.id, screenType)
                    } else if (card.link.isNotNull() && card.link.originalUrl.isNotNull()) {
                        openArticleDetail(context, card.id, screenType)
                    }
                    "link" -> openArticleDetail(context, card.id, screenType)
                    else -> {
                    }
                }
                "training" -> openViltDetail(context, card.id, screenType)
                "scorm" -> openArticleDetail(context, card.id, screenType)
            }
        }

        /**
         * Article detail by id. It serves article, link and scorm cards, audio cards that have
         * only a link, and course cards without a resourceGroup.
         */
        @JvmStatic
        private fun openArticleDetail(context: Context?, cardId: String, screenType: String?) {
            if (context != null) {
                val intent = ArticleDetailV2Activity.createIntent(context)
                intent.putExtra("card_id", cardId)
                intent.putExtra("screen_type", screenType)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * VILT detail by card id, used by openCardByType for training cards.
         */
        @JvmStatic
        private fun openViltDetail(context: Context?, cardId: String, screenType: String?) {
            if (context != null) {
                val intent = VILTDetailV2Activity.createIntent(context)
                intent.putExtra("card_id", cardId)
                intent.putExtra("screen_type", screenType)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * Video detail by card id. Media video cards and video-MIME file cards come here when they
         * are not played in place.
         */
        @JvmStatic
        private fun openVideoDetail(context: Context?, cardId: String, screenType: String?) {
            if (context != null) {
                val intent = VideoDetailV2Activity.createIntent(context)
                intent.putExtra("card_id", cardId)
                intent.putExtra("screen_type", screenType)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * Stream detail by card id. Its intent comes from newIntent, not createIntent as for most
         * other screens.
         */
        @JvmStatic
        private fun openVideoStreamDetail(context: Context?, cardId: String, screenType: String?) {
            if (context != null) {
                val intent = VideoStreamDetailV2Activity.newIntent(context)
                intent.putExtra("card_id", cardId)
                intent.putExtra("screen_type", screenType)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * Pathway detail by id. It forwards cardId, screenType and the deep-link payload to
         * openPathwayJourneyDetail, which decides on sub_card_id.
         */
        @JvmStatic
        fun openPathwayDetail(
            context: Context?,
            cardId: String?,
            screenType: String,
            scrollToJourneySection: Boolean,
            user: User?,
            pathwayId: String?,
            deepLinkExtraPayload: DeepLinkExtraPayload?
        ) {
            openPathwayJourneyDetail(context, cardId, screenType, deepLinkExtraPayload)
        }

        /**
         * Copies all extras from bundle and adds screen_type, then starts for a result with
         * request code 114. openSearchSmartCard uses the same request code, and closeWithResult
         * sets 114 as a result code. bundle must be non-null; the !! throws NullPointerException
         * otherwise.
         */
        @JvmStatic
        fun openDynamicPathway(context: Context?, bundle: Bundle?, screenType: String?) {
            if (context != null) {
                val intent = DynamicPathwayActivity.createIntent(context)
                // putExtras copies every key of the bundle. A screen_type key inside the bundle is
                // then replaced by the putExtra on the next line.
                intent?.putExtras(bundle!!)
                intent?.putExtra("screen_type", screenType)
                (context as Activity).startActivityForResult(
                    intent,
                    114
                )
                context.overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * Starts only when both context and resource are non-null. The resource travels as a
         * Serializable under edit_link_resource, and the screen starts for a result with request
         * code 118.
         */
        @JvmStatic
        fun openEditLinkPreview(context: Context?, resource: Resource?) {
            if (context != null && resource.isNotNull()) {
                val intent = EditLinkPreviewActivity.createIntent(context)
                val bundle = Bundle()
                bundle.putSerializable("edit_link_resource", resource)
                intent.putExtras(bundle)
                // With CLEAR_TOP and SINGLE_TOP, if EditLinkPreviewActivity is already in the
                // task, the screens above it close and that instance receives the intent in
                // onNewIntent instead of a new copy being made.
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                (context as Activity).startActivityForResult(intent, 118)
                context.overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * Opens live-stream editing. isEditMode goes to createIntent, and the remaining arguments
         * become extras: card id, creation type, notification, media path, uri and the video-file
         * flag.
         */
        @JvmStatic
        fun openEditLiveStream(
            context: Context?,
            cardId: String?,
            cardCreationType: String?,
            screenType: String?,
            edPostInsightNotification: EdPostInsightNotification?,
            isEditMode: Boolean,
            imageOrVideoPath: String?,
            uri: Uri?,
            isVideoFile: Boolean?
        ) {
            if (context != null) {
                var intent = EditLiveStreamActivity.createIntent(context, isEditMode)
                intent?.putExtra("card_creation_type", cardCreationType)
                intent?.putExtra("screen_type", screenType)
                intent?.putExtra("postInsightFromOutSide", edPostInsightNotification)
                intent?.putExtra("card_id", cardId)
                intent?.putExtra("screen_type", screenType)
                intent?.putExtra("image_path", imageOrVideoPath)
                // The Uri is stored in its string form, so the reading side gets a String, not a
                // Uri. A null uri stores a null string.
                intent?.putExtra("uri", uri?.toString())
                intent?.putExtra("video_type_file", isVideoFile)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * Uses the keys cardId and screen_name rather than card_id and screen_type. It starts for
         * a result with request code 103, the same code openAddSmartBiteToPathway uses.
         */
        @JvmStatic
        fun openEditSmartBite(context: Context?, cardId: String?, screenName: String?) {
            if (context != null) {
                val intent = EditSmartBiteActivity.getStartIntent(context)
                intent.putExtra("cardId", cardId)
                intent.putExtra("screen_name", screenName)
                (context as Activity).startActivityForResult(intent, 103)
                context.overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * File card detail by id. openCardByType reaches it for file cards whose first filestack
         * entry is neither audio nor video, and for file cards with no filestack.
         */
        @JvmStatic
        fun openFileCardDetail(context: Context?, cardId: String?, screenType: String?) {
            if (context != null) {
                val intent = FileCardDetailV2Activity.createIntent(context)
                intent.putExtra("card_id", cardId)
                intent.putExtra("screen_type", screenType)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * tabType defaults to null and is put even then, so the group list gets a null tab_type
         * extra when no tab is given.
         */
        @JvmStatic
        fun openGroupList(context: Context?, screenType: String?, tabType: String? = null) {
            if (context != null) {
                val intent = GroupListV3Activity.newIntent(context)
                intent.putExtra("screen_type", screenType)
                intent.putExtra("tab_type", tabType)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * The four carousel strings go under their own horizontal_carousel_tab_* keys; any of them
         * may be null.
         */
        @JvmStatic
        fun openHorizontalCarouselViewAll(
            context: Context?,
            carouselTabName: String?,
            carouselLabel: String?,
            translationDisplayLabel: String?,
            carouselUrl: String?
        ) {
            if (context != null) {
                val intent = HorizontalCarouselViewAllActivity.getCallingIntent(context)
                intent.putExtra("horizontal_carousel_tab_type", carouselTabName)
                intent.putExtra("horizontal_carousel_tab_label", carouselLabel)
                intent.putExtra("horizontal_carousel_tab_translation_label", translationDisplayLabel)
                intent.putExtra("horizontal_carousel_tab_url", carouselUrl)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * The section number is stored under card_position, the key openPathwayConsumption also
         * uses for its section number. The section id goes under journey_section_id.
         */
        @JvmStatic
        fun openJourneyConsumption(
            context: Context?,
            cardId: String?,
            sectionNumber: Int,
            sectionId: String?,
            screenType: String?
        ) {
            if (context != null) {
                val intent = JourneyConsumptionV2Activity.createIntent(context)
                intent.putExtra("card_id", cardId)
                intent.putExtra("card_position", sectionNumber)
                intent.putExtra("journey_section_id", sectionId)
                intent.putExtra("screen_type", screenType)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * Link card creation. isEditMode is handed to createIntent; the notification goes under
         * postInsightFromOutSide. Poll, quiz and text creation use the same set of keys.
         */
        @JvmStatic
        fun openLinkCardCreation(
            context: Context?,
            cardId: String?,
            cardCreationType: String?,
            screenType: String?,
            edPostInsightNotification: EdPostInsightNotification?,
            isEditMode: Boolean
        ) {
            if (context != null) {
                val intent = LinkCardCreationActivity.createIntent(context, isEditMode)
                intent.putExtra("card_creation_type", cardCreationType)
                intent.putExtra("screen_type", screenType)
                intent.putExtra("postInsightFromOutSide", edPostInsightNotification)
                intent.putExtra("card_id", cardId)
                intent.putExtra("screen_type", screenType)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * Starts the learning plan with no extras.
         */
        @JvmStatic
        fun openMyLearningPlan(context: Context?) {
            if (context != null) {
                context.startActivity(MyLearningPlanActivity.createIntent(context))
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * Opens quiz answering at a given question. questionIndex is stored under
         * multi_quiz_question_index, with is_retry, context_type and pathway_or_journey_id beside
         * it.
         */
        @JvmStatic
        fun openMultiQuestionQuizConsumption(
            context: Context?,
            cardId: String?,
            questionIndex: Int,
            isRetry: Boolean,
            contextType: String?,
            pathwayOrJourneyId: String?
        ) {
            if (context != null) {
                val intent = MultiQuestionQuizConsumptionActivity.createIntent(context)
                intent.putExtra("card_id", cardId)
                intent.putExtra("multi_quiz_question_index", questionIndex)
                intent.putExtra("is_retry", isRetry)
                intent.putExtra("context_type", contextType)
                intent.putExtra("pathway_or_journey_id", pathwayOrJourneyId)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * Multi-question quiz detail. openCardByType uses it for every quiz card that does not
         * have exactly one question.
         */
        @JvmStatic
        fun openMultiQuestionQuizDetail(context: Context?, screenType: String?, cardId: String?) {
            if (context != null) {
                val intent = MultiQuestionQuizDetailActivity.newIntent(context)
                intent.putExtra("screen_type", screenType)
                intent.putExtra("card_id", cardId)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * PYP detail by id. openCardByType falls back to it for role-play streams that cannot play
         * directly.
         */
        @JvmStatic
        fun openPypDetail(context: Context?, cardId: String?, screenType: String?) {
            if (context != null) {
                val intent = PYPDetailV2Activity.createIntent(context)
                intent.putExtra("card_id", cardId)
                intent.putExtra("screen_type", screenType)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * Pathway consumption from a given section. The section number goes under card_position.
         */
        @JvmStatic
        fun openPathwayConsumption(
            context: Context?,
            cardId: String?,
            sectionNumber: Int,
            screenType: String?
        ) {
            if (context != null) {
                val intent = PathwayConsumptionV2Activity.createIntent(context)
                intent.putExtra("card_id", cardId)
                intent.putExtra("card_position", sectionNumber)
                intent.putExtra("screen_type", screenType)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * Takes the id from card. A null card gives a null card_id extra rather than stopping the
         * call.
         */
        @JvmStatic
        fun openPathwayCardDetail(
            context: Context?,
            card: Card?,
            assignmentId: String?,
            screenType: String,
            user: User?,
            deepLinkExtraPayload: DeepLinkExtraPayload?
        ) {
            openPathwayJourneyDetail(context, card?.id, screenType, deepLinkExtraPayload)
        }

        /**
         * Podcast detail by id. openCardByType uses it for audio-MIME file cards and for audio
         * cards with a filestack.
         */
        @JvmStatic
        fun openPodcastDetail(context: Context?, cardId: String?, screenType: String?) {
            if (context != null) {
                val intent = PodcastDetailV2Activity.createIntent(context)
                intent.putExtra("card_id", cardId)
                intent.putExtra("screen_type", screenType)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * Opens the preview of a recorded or imported audio file. The file path, import flag,
         * screen type and card id (under cardId) become extras; the calling screen may then be
         * finished.
         */
        @JvmStatic
        fun openPodcastPreview(
            context: Context?,
            recordedFilePath: String?,
            isAudioImportFromPhone: Boolean,
            screenType: String?,
            cardId: String?
        ) {
            if (context != null) {
                val intent = PodcastPreviewScreenActivity.createIntent(context)
                intent.putExtra("recorded_file_path", recordedFilePath)
                intent.putExtra("import_from_phone", isAudioImportFromPhone)
                intent.putExtra("screen_type", screenType)
                intent.putExtra("cardId", cardId)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
                // The calling Activity is finished unless screenType equals one of these two
                // values, ignoring case. For example, "EDIT_PATHWAY_REQUEST" keeps it open, while
                // "create_pathway_screen" or a null screenType finishes it, since equals with null
                // gives false.
                if (!"bottom_sheet_edit_screen".equals(
                        screenType,
                        ignoreCase = true
                    ) && !"edit_pathway_request".equals(screenType, ignoreCase = true)
                ) {
                    context.finish()
                }
            }
        }

        /**
         * Poll creation, with the same extra keys as link and text creation. isEditMode goes to
         * createIntent.
         */
        @JvmStatic
        fun openPollCreation(
            context: Context?,
            cardId: String?,
            cardCreationType: String?,
            screenType: String?,
            edPostInsightNotification: EdPostInsightNotification?,
            isEditMode: Boolean
        ) {
            if (context != null) {
                val intent = PollCreationActivity.createIntent(context, isEditMode)
                intent.putExtra("card_creation_type", cardCreationType)
                intent.putExtra("screen_type", screenType)
                intent.putExtra("postInsightFromOutSide", edPostInsightNotification)
                intent.putExtra("card_id", cardId)
                intent.putExtra("screen_type", screenType)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * Project detail by id, built by newIntent. openCardByType uses it for project cards.
         */
        @JvmStatic
        fun openProjectDetail(context: Context?, cardId: String?, screenType: String?) {
            if (context != null) {
                val intent = ProjectDetailV2Activity.newIntent(context)
                intent.putExtra("card_id", cardId)
                intent.putExtra("screen_type", screenType)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * Quiz creation, with the same extra keys as poll creation. isEditMode goes to
         * createIntent.
         */
        @JvmStatic
        fun openQuizCreation(
            context: Context?,
            cardId: String?,
            cardCreationType: String?,
            screenType: String?,
            edPostInsightNotification: EdPostInsightNotification?,
            isEditMode: Boolean
        ) {
            if (context != null) {
                val intent = QuizCreationActivity.createIntent(context, isEditMode)
                intent.putExtra("card_creation_type", cardCreationType)
                intent.putExtra("screen_type", screenType)
                intent.putExtra("postInsightFromOutSide", edPostInsightNotification)
                intent.putExtra("card_id", cardId)
                intent.putExtra("screen_type", screenType)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * Passes only card_id. openSumTotalLogin forwards here.
         */
        @JvmStatic
        fun openRenderJciSumTotal(context: Context?, cardId: String?) {
            if (context != null) {
                var intent = RenderJciSumTotalContentActivity.createIntent(context)
                intent?.putExtra("card_id", cardId)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * Same pattern as openDynamicPathway: bundle must be non-null, screen_type is set after
         * the copy, and the screen starts for a result with request code 114.
         */
        @JvmStatic
        fun openSearchSmartCard(context: Context?, bundle: Bundle?, screenType: String?) {
            if (context != null) {
                val intent = SearchSmartCardV3Activity.createIntent(context)
                intent?.putExtras(bundle!!)
                intent?.putExtra("screen_type", screenType)
                (context as Activity).startActivityForResult(
                    intent,
                    114
                )
                context.overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * Returns at once when card or sessionManagerService is null. A null context is checked
         * only later, when the progress result arrives.
         */
        @JvmStatic
        fun openCardNavigation(
            context: Context?,
            card: Card?,
            screenType: String?,
            user: User?,
            assignmentId: String?,
            sessionManagerService: SessionManagerService?
        ) {
            if (card == null || sessionManagerService == null) {
                return
            }
            try {
                // Navigation waits for fetchCardProgress. onSuccess opens the card whatever
                // Boolean it receives (true, false or null); onError opens nothing. With no user,
                // uid 0 is sent.
                sessionManagerService.fetchCardProgress(object :
                    SingleSubscriber<Boolean>() {
                    override fun onError(error: Throwable) {
                        if (EdDataConstant.enableFlag)
                            // The error is logged only when EdDataConstant.enableFlag is set;
                            // otherwise the failure leaves no trace and no screen opens.
                            Timber.e("executed onError of the Addcard %s", error.message)
                    }

                    override fun onSuccess(isAddedToCache: Boolean?) {
                        if (context != null) {
                            // This path passes no deep-link payload, so a pathway or journey
                            // opened here never gets sub_card_id.
                            openCardByType(context, card, user, screenType, assignmentId)
                        }
                    }
                }, card, user?.uid ?: 0)

            } catch (exp: Exception) {
                // Only exceptions thrown synchronously while calling fetchCardProgress land here.
                // Failures delivered to the subscriber go to onError instead.
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in cardNavigation: %s", exp.message)
            }
        }

        /**
         * Always opens the older ShareAssignCardActivity. The card id and screen type go in a
         * nested Bundle under card_bundle, not as top-level extras.
         */
        @JvmStatic
        fun openShareAssignCard(context: Context?, cardId: String?, screenType: String?) {
            if (context != null) {
                val intent = ShareAssignCardActivity.createIntent(context)
                Bundle().apply {
                    putSerializable("cardId", cardId)
                    putString("screen_type", screenType)
                }.also {
                    intent.putExtra("card_bundle", it)
                }
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * Ends the current screen with result code 114 and an empty Intent. The caller's
         * onActivityResult then sees that code with no data extras.
         */
        @JvmStatic
        fun closeWithResult(context: Context?) {
            if (context != null) {
                val intent = Intent()
                (context as Activity).setResult(114, intent)
                context.overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
                context.finish()
            }
        }

        /**
         * Like openShareAssignCard, but for the individual and group screen. The nested
         * card_bundle also carries postTo under post_to_screen.
         */
        @JvmStatic
        fun openShareAssignToIndividualGroup(
            context: Context?,
            cardId: String?,
            postTo: PostTo?,
            screenType: String?,
            mLoggedInUser: User?
        ) {
            if (context != null) {
                val intent = ShareAssignCardToIndividualGroupV2Activity.createIntent(context)
                Bundle().apply {
                    putSerializable("cardId", cardId)
                    putSerializable("post_to_screen", postTo)
                    putString("screen_type", screenType)
                }.also {
                    intent.putExtra("card_bundle", it)
                }
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * Picks the share-assign screen by a LaunchDarkly flag for the user. Both screens get the
         * same nested card_bundle, holding cardId and screen_type.
         */
        @JvmStatic
        fun openShareAssign(
            context: Context?,
            cardId: String?,
            screenType: String?,
            mLoggedInUser: User?
        ) {
            if (context != null) {
                // When isMobilePicassoShareAssignModuleEnabled is true, ShareAssignCardV2Activity
                // opens; when it is false, ShareAssignCardActivity opens.
                val intent =
                    if (LaunchDarklyManager.isMobilePicassoShareAssignModuleEnabled(
                            context,
                            mLoggedInUser
                        )
                    ) {
                        ShareAssignCardV2Activity.createIntent(context)
                    } else {
                        val outDatedIntent = ShareAssignCardActivity.createIntent(context)
                        outDatedIntent
                    }
                Bundle().apply {
                    putSerializable("cardId", cardId)
                    putString("screen_type", screenType)
                }.also {
                    intent.putExtra("card_bundle", it)
                }
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * Wraps skillList in a TaxonomyTopics under add_skill_data, then starts AddSkillActivity
         * for a result with request code 120. CLEAR_TOP and SINGLE_TOP reuse an instance already
         * in the task.
         */
        @JvmStatic
        fun openSkillSelection(context: Context?, skillList: List<Topic>?, screenType: String?) {
            if (context != null) {
                val intent = AddSkillActivity.createIntent(context)
                val taxonomyTopics = TaxonomyTopics()
                taxonomyTopics.addSkillList = skillList
                val bundle = Bundle()
                bundle.putSerializable("add_skill_data", taxonomyTopics)
                intent.putExtra("screen_type", screenType)
                intent.putExtras(bundle)
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                (context as Activity).startActivityForResult(intent, 120)
                context.overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * Text and image detail by id. openCardByType uses it for media cards with the image or
         * text template.
         */
        @JvmStatic
        fun openTextAndImageDetail(context: Context?, cardId: String?, screenType: String?) {
            if (context != null) {
                val intent = TextAndImageDetailV2Activity.newIntent(context)
                intent.putExtra("card_id", cardId)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * Uses the keys cardId and smartbite_screen_type, and starts for a result with request
         * code 103, the same code as openEditSmartBite.
         */
        fun openAddSmartBiteToPathway(context: Context?, cardId: String?, screenType: String?) {
            if (context != null) {
                val intent = AddSmartBiteToPathwayActivity.createIntent(context)
                intent.putExtra("cardId", cardId)
                intent.putExtra("smartbite_screen_type", screenType)
                (context as Activity).startActivityForResult(intent, 103)
                context.overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * Text card creation, with the same extra keys as link, poll and quiz creation. isEditMode
         * goes to createIntent.
         */
        @JvmStatic
        fun openTextCardCreation(
            context: Context?,
            cardId: String?,
            cardCreationType: String?,
            screenType: String?,
            edPostInsightNotification: EdPostInsightNotification?,
            isEditMode: Boolean
        ) {
            if (context != null) {
                val intent = TextCardCreationActivity.createIntent(context, isEditMode)
                intent.putExtra("card_creation_type", cardCreationType)
                intent.putExtra("screen_type", screenType)
                intent.putExtra("postInsightFromOutSide", edPostInsightNotification)
                intent.putExtra("card_id", cardId)
                intent.putExtra("screen_type", screenType)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * isCuratorChannel must be non-null; the !! throws NullPointerException otherwise. The
         * card and flags go to createIntent, and the other arguments become extras.
         */
        @JvmStatic
        fun openSmartCardList(
            context: Context?,
            cardCreationType: String?,
            card: Card?,
            isCardEditable: Boolean,
            cardCreationSetting: CardCreationSetting?,
            postInsight: PostInsight?,
            isCuratorChannel: Boolean?
        ) {
            if (context != null) {
                val intent = AddSmartCardListActivity.createIntent(
                    context,
                    card,
                    isCardEditable, isCuratorChannel!!
                )
                val bundle = Bundle()
                // postInsight and cardCreationSetting are Serializable extras. The card and the
                // flags are put in by createIntent.
                bundle.putSerializable("post_insight", postInsight)
                bundle.putSerializable("create_card_settings", cardCreationSetting)
                intent.putExtras(bundle)
                intent.putExtra("card_creation_type", cardCreationType)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }

        }


        /**
         * Upload card creation, with the same extras as openEditLiveStream. The intent comes from
         * buildIntent with isEditMode.
         */
        @JvmStatic
        fun openUploadCardCreation(
            context: Context?,
            cardId: String?,
            cardCreationType: String?,
            screenType: String?,
            edPostInsightNotification: EdPostInsightNotification?,
            isEditMode: Boolean,
            imageOrVideoPath: String?,
            uri: Uri?,
            isVideoFile: Boolean?
        ) {
            if (context != null) {
                val intent = UploadCardCreationActivity.buildIntent(context, isEditMode)
                intent?.putExtra("card_creation_type", cardCreationType)
                intent?.putExtra("screen_type", screenType)
                intent?.putExtra("postInsightFromOutSide", edPostInsightNotification)
                intent?.putExtra("card_id", cardId)
                intent?.putExtra("screen_type", screenType)
                intent?.putExtra("image_path", imageOrVideoPath)
                intent?.putExtra("uri", uri?.toString())
                intent?.putExtra("video_type_file", isVideoFile)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * Starts the assignment list with no extras.
         */
        @JvmStatic
        fun openUserAssignmentList(context: Context?) {
            if (context != null) {
                context.startActivity(UserAssignmentListActivity.newIntent(context))
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }


        /**
         * Opens only when the card exists and its id passes PresentationUtility.hasText and has a
         * length above 0. The whole Card is passed under card, not only its id.
         */
        @JvmStatic
        fun openComments(context: Context?, card: Card?) {
            if (context != null && card != null && PresentationUtility.hasText(card.id) && card.id.length > 0) {
                var intent = CommentActivity.createIntent(context)
                intent?.putExtra("card", card)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }


        /**
         * The card id goes under cardId, not card_id as for the detail screens. The badge flag
         * goes under is_badge_need_to_show.
         */
        @JvmStatic
        fun openCardCompletion(
            context: Context?,
            cardId: String?,
            screenType: String?,
            isBadgeNeedToShow: Boolean
        ) {
            if (context != null) {
                val intent = CardCompletionActivity.createIntent(context)
                intent.putExtra("cardId", cardId)
                intent.putExtra("screen_type", screenType)
                intent.putExtra("is_badge_need_to_show", isBadgeNeedToShow)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }


        /**
         * Starts card creation without a card id or edit mode, passing the creation type,
         * notification and optional media path, uri and video flag.
         */
        @JvmStatic
        fun openCardCreation(
            context: Context?,
            cardCreationType: String?,
            screenType: String?,
            edPostInsightNotification: EdPostInsightNotification?,
            imageOrVideoPath: String?,
            uri: Uri?,
            isVideoFile: Boolean?
        ) {
            if (context != null) {
                val intent = CardCreationActivity.createIntent(context)
                intent?.putExtra("card_creation_type", cardCreationType)
                intent?.putExtra("screen_type", screenType)
                intent?.putExtra("postInsightFromOutSide", edPostInsightNotification)
                intent?.putExtra("image_path", imageOrVideoPath)
                intent?.putExtra("uri", uri?.toString())
                intent?.putExtra("video_type_file", isVideoFile)
                // NEW_TASK with CLEAR_TOP: if a CardCreationActivity already exists in the task,
                // the screens above it close; without SINGLE_TOP, a standard-mode instance is
                // finished and created anew.
                intent?.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * Creation settings. card, isCardEditable and parentScreenName go to newIntent; the
         * settings object travels as a Serializable under create_card_settings.
         */
        @JvmStatic
        fun openCardCreationSettings(
            context: Context?,
            cardCreationType: String?,
            card: Card?,
            isCardEditable: Boolean,
            cardCreationSetting: CardCreationSetting?,
            parentScreenName: String?,
            user: User?,
            screenType: String?
        ) {
            if (context != null) {
                val intent =
                    CardCreationSettingV2Activity.newIntent(
                        context,
                        card,
                        isCardEditable,
                        parentScreenName
                    )
                val bundle = Bundle()
                bundle.putSerializable("create_card_settings", cardCreationSetting)
                intent.putExtras(bundle)
                intent.putExtra("screen_type", screenType)
                intent.putExtra("card_creation_type", cardCreationType)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * Same extras as openCardCreationSettings. The flag chooses between a plain start and a
         * start for a result.
         */
        @JvmStatic
        fun openCardCreationSettingsForResult(
            context: Context?,
            cardCreationType: String?,
            card: Card?,
            isCardEditable: Boolean,
            cardCreationSetting: CardCreationSetting?,
            parentScreenName: String?,
            user: User?,
            screenType: String?,
            isStartActivityForResult: Boolean
        ) {
            if (context != null) {
                val intent =
                    CardCreationSettingV2Activity.newIntent(
                        context,
                        card,
                        isCardEditable,
                        parentScreenName
                    )
                val bundle = Bundle()
                bundle.putSerializable("create_card_settings", cardCreationSetting)
                intent.putExtras(bundle)
                intent.putExtra("screen_type", screenType)
                intent.putExtra("card_creation_type", cardCreationType)
                // For a result, CLEAR_TOP and SINGLE_TOP are added and request code 115 is used.
                // The animation pair below is set in both cases.
                if (isStartActivityForResult) {
                    intent?.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
                    (context as Activity)?.startActivityForResult(
                        intent,
                        115
                    )
                } else {
                    context.startActivity(intent)
                }
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * Like openCardCreationSettings, but it also carries postInsight under post_insight and
         * the Parcelable Selection under video_selection.
         */
        @JvmStatic
        fun openCardCreationSettingsWithSelection(
            context: Context?,
            cardCreationType: String?,
            card: Card?,
            isCardEditable: Boolean,
            cardCreationSetting: CardCreationSetting?,
            postInsight: PostInsight?,
            parentScreenName: String?,
            user: User?,
            mVideoSelection: Selection?,
            screenType: String?
        ) {
            if (context != null) {
                val intent =
                    CardCreationSettingV2Activity.newIntent(
                        context,
                        card,
                        isCardEditable,
                        parentScreenName
                    )
                val bundle = Bundle()
                bundle.putSerializable("post_insight", postInsight)
                bundle.putSerializable("create_card_settings", cardCreationSetting)
                bundle.putParcelable("video_selection", mVideoSelection)
                intent.putExtras(bundle)
                intent.putExtra("screen_type", screenType)
                intent.putExtra("card_creation_type", cardCreationType)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }

        }

        /**
         * Opens reporting. The card id, the optional Comment and the screen type become extras.
         */
        @JvmStatic
        fun openReportIt(
            context: Context?,
            cardId: String?,
            comment: Comment?,
            screenType: String?
        ) {
            if (context != null) {
                var intent = ReportItActivity.createIntent(context)
                intent?.putExtra("card_id", cardId)
                intent?.putExtra("comment", comment)
                intent?.putExtra("screen_type", screenType)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * A null context does nothing. When LaunchDarklyManager.isPicassoEnabled is true,
         * openChannelDetailV1 runs; when it is false, openChannelDetailV2 runs.
         */
        @JvmStatic
        fun openChannel(
            context: Context?,
            channel: Channel?,
            channelID: Int,
            screenType: String?,
            deepLinkExtraPayload: DeepLinkExtraPayload? = null,
            user: User?
        ) {
            if (context != null) {
                if (LaunchDarklyManager.isPicassoEnabled(context, user)) {
                    openChannelDetailV1(context, channel, channelID, screenType, deepLinkExtraPayload)
                } else {
                    openChannelDetailV2(context, channel, channelID, screenType, deepLinkExtraPayload)
                }
            }
        }

        /**
         * A null channel opens nothing. Otherwise channel.id serves as the channel id and no
         * deep-link payload is passed.
         */
        @JvmStatic
        fun openChannelDetail(context: Context?, channel: Channel?, screenType: String?, user: User?) {
            if (channel != null) {
                openChannel(context, channel, channel.id, screenType, null, user)
            }
        }

        /**
         * Opens curation for a channel id; the id goes to createIntent and no other extras are
         * added.
         */
        @JvmStatic
        fun openCurateChannelContent(context: Context?, channelId: Int) {
            if (context != null) {
                context.startActivity(CurateChannelContentActivity.createIntent(context, channelId))
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * Puts the Channel under Channels together with channel_id, channel_screen_type and
         * deeplink_extra_payload. openChannelDetailV2 uses the same keys.
         */
        @JvmStatic
        fun openChannelDetailV1(
            context: Context?,
            channel: Channel?,
            channelID: Int,
            screenType: String?,
            deepLinkExtraPayload: DeepLinkExtraPayload?
        ) {
            if (context != null) {
                val intent = ChannelDetailActivity.getStartIntent(context)
                intent.putExtra("Channels", channel)
                intent.putExtra("channel_id", channelID)
                intent.putExtra("channel_screen_type", screenType)
                intent.putExtra("deeplink_extra_payload", deepLinkExtraPayload)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }

        }

        /**
         * Same four extras as openChannelDetailV1; only the activity, built by newIntent, differs.
         */
        @JvmStatic
        fun openChannelDetailV2(
            context: Context?,
            channel: Channel?,
            channelID: Int,
            screenType: String?,
            deepLinkExtraPayload: DeepLinkExtraPayload?
        ) {
            if (context != null) {
                val intent = ChannelDetailActivityV2.newIntent(context)
                intent.putExtra("Channels", channel)
                intent.putExtra("channel_id", channelID)
                intent.putExtra("channel_screen_type", screenType)
                intent.putExtra("deeplink_extra_payload", deepLinkExtraPayload)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }

        }

        /**
         * Same wrapping as openSkillSelection (a TaxonomyTopics under add_skill_data), but it
         * opens ContentTopicsActivity with request code 121.
         */
        @JvmStatic
        fun openContentTopics(context: Context?, skillList: List<Topic>?, screenType: String?) {
            if (context != null) {
                val intent = ContentTopicsActivity.createIntent(context)
                val taxonomyTopics = TaxonomyTopics()
                taxonomyTopics.addSkillList = skillList
                val bundle = Bundle()
                bundle.putSerializable("add_skill_data", taxonomyTopics)
                intent.putExtra("screen_type", screenType)
                intent.putExtras(bundle)
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                (context as Activity).startActivityForResult(intent, 121)
                context.overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * The selected card ids go in as a string ArrayList under smartcard_id_list. This screen
         * and openCreateLiveEvent use the up_in enter animation instead of the usual one.
         */
        @JvmStatic
        fun openPostInsight(
            context: Context?,
            addId: String?,
            addType: String?,
            selectedCardIdCollection: ArrayList<String>?,
            screenType: String?
        ) {
            if (context != null) {
                val intent = PostInsightActivity.createIntent(context)
                intent.putExtra("addId", addId)
                intent.putExtra("addType", addType)
                intent.putExtra("screen_type", screenType)
                val bundle = Bundle()
                bundle.putStringArrayList("smartcard_id_list", selectedCardIdCollection)
                intent.putExtras(bundle)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_up_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * isEditRequest goes to createIntent; card_id and screen_type become extras.
         */
        @JvmStatic
        fun openCreateLiveEvent(context: Context?, cardId: String?, screenType: String?, isEditRequest: Boolean
        ) {
            if (context != null) {
                val intent = CreateLiveEventActivity.createIntent(context, isEditRequest)
                intent.putExtra("screen_type", screenType)
                intent.putExtra("card_id", cardId)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_up_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * The card id and request type go under cardId and request_type.
         */
        @JvmStatic
        fun openCreatePathway(context: Context?, cardId: String?, requestType: String?, user: User?) {
            if (context != null) {
                var intent = CreatePathwayV2Activity.createIntent(context)
                intent?.putExtra(
                    "cardId",
                    cardId
                )
                intent?.putExtra(
                    "request_type",
                    requestType
                )
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }

        }


        /**
         * After a card is deleted: the lists showing it hear of it by an UpdateCardEvent
         * (DELETE_EVENT) and drop it.
         */
        @JvmStatic
        fun navigateToCardDeleted(context: Context?, card: Card?) {
            // A null card posts no event. The event goes to EventBus's default instance, so only
            // subscribers registered there receive it.
            if (card != null) {
                EventBus.getDefault().post(UpdateCardEvent().also {
                    it.card = card
                    it.cardUpdateState = UpdateCardEvent.CardUpdateState.DELETE_EVENT
                })
            }
        }

        /**
         * Back to the pathway editor that opened a creation screen: the editor comes to the front
         * and the screens above it close (the new card reaches it by the PathwayCardEvent).
         */
        @JvmStatic
        fun navigateBackToPathway(activity: Activity) {
            val intent = Intent(activity, CreatePathwayV2Activity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            activity.startActivity(intent)
            // finish comes after startActivity, so the current screen leaves the back stack. The
            // transition set after it gives the closing screen the up_out animation.
            activity.finish()
            activity.overridePendingTransition(
                R.anim.activity_transition_stay_still,
                R.anim.activity_transition_up_out
            )
        }

        /**
         * Opens podcast creation with screen_type. It then finishes the caller only when
         * screenType equals create_pathway_screen, ignoring case; a null screenType keeps the
         * caller open.
         */
        @JvmStatic
        fun openCreatePodcast(context: Context?, screenType: String?) {
            if (context != null) {
                val intent = CreatePodcastActivity.createIntent(context)
                intent.putExtra("screen_type", screenType)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
                if ("create_pathway_screen".equals(
                        screenType,
                        ignoreCase = true
                    )
                ) {
                    context.finish()
                }
            }
        }


        /** Opens the card's detail screen once its progress is fetched (see openCardNavigation). */
        @JvmStatic
        fun openCardDetail(
            context: Context?,
            card: Card?,
            screenType: String?,
            user: User?,
            assignmentId: String?,
            sessionManagerService: SessionManagerService?
        ) {
            openCardNavigation(context, card, screenType, user, assignmentId, sessionManagerService)
        }

        /**
         * Alias of openCard and of the six-argument openCardDetail: it waits on the progress fetch
         * before opening.
         */
        @JvmStatic
        fun navigateToCardDetail(
            context: Context?,
            card: Card?,
            screenType: String?,
            user: User?,
            assignmentId: String?,
            sessionManagerService: SessionManagerService?
        ) {
            openCardNavigation(context, card, screenType, user, assignmentId, sessionManagerService)
        }

        /**
         * Same path as navigateToCardDetail, through openCardNavigation.
         */
        @JvmStatic
        fun openCard(
            context: Context?,
            card: Card?,
            screenType: String?,
            user: User?,
            assignmentId: String?,
            sessionManagerService: SessionManagerService?
        ) {
            openCardNavigation(context, card, screenType, user, assignmentId, sessionManagerService)
        }

        /** A card reached through a deep link: its detail screen, with the linked sub-card for pathways and journeys. */
        @JvmStatic
        fun openCardDetail(
            context: Context?,
            card: Card?,
            orgId: Int,
            deepLinkExtraPayload: DeepLinkExtraPayload?,
            user: User?
        ) {
            // The deep-link path skips the progress fetch and opens at once, with screenType set
            // to EdDataConstant.DEEPLINK_SCREEN_TYPE and no assignment id. The payload reaches
            // openPathwayJourneyDetail for journey and pack cards.
            if (context != null && card != null) {
                openCardByType(context, card, user, EdDataConstant.DEEPLINK_SCREEN_TYPE, null, deepLinkExtraPayload)
            }
        }

        /**
         * The card of this id, in the detail screen that loads a card by its id (as the other id
         * forms here); orgId is not needed by that screen.
         */
        @JvmStatic
        fun openCardDetail(
            context: Context?,
            cardId: String?,
            orgId: Int,
            deepLinkExtraPayload: DeepLinkExtraPayload?,
            screenType: String?
        ) {
            openPathwayJourneyDetail(context, cardId, screenType, deepLinkExtraPayload)
        }

        /** The card's detail screen, opened straight away. */
        @JvmStatic
        fun openCardDetail(context: Context?, card: Card?) {
            if (context != null && card != null) {
                // Opens at once with no user and no screen type. Course cards therefore get the
                // old course screen, and live streams get organization id 0.
                openCardByType(context, card, null, null, null)
            }
        }

    

        /**
         * Another alias of openCardNavigation, so the card opens only after its progress fetch
         * succeeds.
         */
        @JvmStatic
        fun navigateToCard(
            context: Context?,
            card: Card?,
            screenType: String?,
            user: User?,
            assignmentId: String?,
            sessionManagerService: SessionManagerService?
        ) {
            openCardNavigation(context, card, screenType, user, assignmentId, sessionManagerService)
        }

        /**
         * Same as navigateToCard: a wait on the progress fetch, then openCardByType.
         */
        @JvmStatic
        fun navigateToCardDetails(
            context: Context?,
            card: Card?,
            screenType: String?,
            user: User?,
            assignmentId: String?,
            sessionManagerService: SessionManagerService?
        ) {
            openCardNavigation(context, card, screenType, user, assignmentId, sessionManagerService)
        }

        /** The channel's detail screen (see openChannelDetail). */
        @JvmStatic
        fun navigateToChannel(context: Context?, channel: Channel?, screenType: String?, user: User?) {
            openChannelDetail(context, channel, screenType, user)
        }

        /**
         * Alias of openChannelDetail: a null channel opens nothing.
         */
        @JvmStatic
        fun navigateToChannelDetail(context: Context?, channel: Channel?, screenType: String?, user: User?) {
            openChannelDetail(context, channel, screenType, user)
        }

        /** The pathway/journey screen of the card; the position in the list is not passed on. */
        @JvmStatic
        fun navigateToPathway(context: Context?, cardId: String?, cardPosition: Int, screenType: String?) {
            openPathwayJourneyDetail(context, cardId, screenType, null)
        }

        /**
         * Same as navigateToPathway: pathway or journey detail by id, with no deep-link payload.
         */
        @JvmStatic
        fun navigateToPathwayDetail(context: Context?, cardId: String?, cardPosition: Int, screenType: String?) {
            openPathwayJourneyDetail(context, cardId, screenType, null)
        }

        /** A journey or pathway by id (see openPathwayDetail). */
        @JvmStatic
        fun navigateToJourney(
            context: Context?,
            cardId: String?,
            screenType: String?,
            scrollToJourneySection: Boolean,
            user: User?,
            pathwayId: String?,
            deepLinkExtraPayload: DeepLinkExtraPayload?
        ) {
            openPathwayJourneyDetail(context, cardId, screenType, deepLinkExtraPayload)
        }

        /**
         * Id-based alias that forwards cardId, screenType and the payload to
         * openPathwayJourneyDetail.
         */
        @JvmStatic
        fun navigateToCardDetails(
            context: Context?,
            cardId: String?,
            screenType: String?,
            scrollToJourneySection: Boolean,
            user: User?,
            pathwayId: String?,
            deepLinkExtraPayload: DeepLinkExtraPayload?
        ) {
            openPathwayJourneyDetail(context, cardId, screenType, deepLinkExtraPayload)
        }

        /**
         * Same forwarding as navigateToJourney: pathway or journey detail with the payload's
         * sub-card when present.
         */
        @JvmStatic
        fun openCardDetail(
            context: Context?,
            cardId: String?,
            screenType: String?,
            scrollToJourneySection: Boolean,
            user: User?,
            pathwayId: String?,
            deepLinkExtraPayload: DeepLinkExtraPayload?
        ) {
            openPathwayJourneyDetail(context, cardId, screenType, deepLinkExtraPayload)
        }

        /** Share/assign screen of the card (see openShareAssign). */
        @JvmStatic
        fun openShareScreen(context: Context?, cardId: String?, screenType: String?, user: User?) {
            openShareAssign(context, cardId, screenType, user)
        }

        /**
         * Forwards to openShareAssignCard, so it always opens the older share-assign screen,
         * whatever the LaunchDarkly flag.
         */
        @JvmStatic
        fun openCardShare(context: Context?, cardId: String?, cardPosition: Int, screenType: String?) {
            openShareAssignCard(context, cardId, screenType)
        }

        /** The SumTotal sign-in for a card served from SumTotal (see openRenderJciSumTotal). */
        @JvmStatic
        fun openSumTotalLogin(context: Context?, cardId: String?) {
            openRenderJciSumTotal(context, cardId)
        }

    

        /**
         * Pathway or journey detail by id, with no deep-link payload.
         */
        @JvmStatic
        fun navigatePathwayCardActivityV3(context: Context?, cardId: String?, cardPosition: Int, screenType: String?) {
            openPathwayJourneyDetail(context, cardId, screenType, null)
        }

        /**
         * Pathway or journey detail with the payload's sub-card, as in navigateToJourney.
         */
        @JvmStatic
        fun navigatePathwayJourneyCardActivityV3(
            context: Context?,
            cardId: String?,
            screenType: String?,
            scrollToJourneySection: Boolean,
            user: User?,
            pathwayId: String?,
            deepLinkExtraPayload: DeepLinkExtraPayload?
        ) {
            openPathwayJourneyDetail(context, cardId, screenType, deepLinkExtraPayload)
        }

    

        /**
         * Alias of openChannelDetail, like navigateToChannel and navigateToChannelDetail.
         */
        @JvmStatic
        fun navigateToChannelDetails(context: Context?, channel: Channel?, screenType: String?, user: User?) {
            openChannelDetail(context, channel, screenType, user)
        }

    }

}
