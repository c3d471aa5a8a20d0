/*
 * Classifies cards and file mime types by comparing their string fields against fixed type names.
 * It also maps each card to a list view type number, a default colour, an icon or a localized type
 * label. Every member is static and the class holds no state, so calls need no particular order.
 * Most predicates return false for a null card before reading any field and compare
 * case-insensitively, while the switch-based colour, icon and label methods match strings exactly.
 * The predicates are reused inside the view type, label and preview methods, and several short
 * methods at the end simply delegate to earlier ones.
 */
package com.galvatro.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Static helpers only; callers use the class name and no instance state is shared between calls.
 */
public class CardTypeUtil {

    /**
     * True only for a media card whose template is video; the card type check keeps a
     * video-template card of any other type out.
     */
    public static boolean isMediaVideo(Card card) {
        return card != null && "media".equalsIgnoreCase(card.cardType) && "video".equalsIgnoreCase(card.templateType);
    }

    public static boolean isVideoMimeType(String mimeType) {
        if (mimeType == null) return false;
        // These are whole-value matches ignoring case, not prefix tests: "video/mp4" and
        // "video/quicktime" pass, while "video/webm" returns false.
        return "video/mp4".equalsIgnoreCase(mimeType) || "video/quicktime".equalsIgnoreCase(mimeType) || "video/".equalsIgnoreCase(mimeType);
    }

    public static boolean isModerated(Card card) {
        // Both "moderate" and "moderated" count as moderated registration; a card without training
        // details is not moderated.
        return card != null && card.trainingDetails != null && ("moderate".equalsIgnoreCase(card.trainingDetails.registrationType) || "moderated".equalsIgnoreCase(card.trainingDetails.registrationType));
    }

    public static boolean isPublished(Card card) {
        // Only the state "draft" counts as unpublished, so a null state or any other word yields
        // true for a non-null card.
        return card != null && !"draft".equalsIgnoreCase(card.state);
    }

    public static boolean isJourney(Card card) {
        return card != null && "journey".equalsIgnoreCase(card.cardType);
    }

    public static boolean isTrainingEnded(Card card) {
        // A training without an end date is never treated as ended; whether the date has passed is
        // left to DateTimeUtil.isDatePassed.
        return card != null && card.trainingDetails != null && card.trainingDetails.endDate != null && DateTimeUtil.isDatePassed(card.trainingDetails.endDate);
    }

    public static boolean isCourse(Card card) {
        return card != null && "course".equalsIgnoreCase(card.cardType);
    }

    public static boolean isLastRegistrationDatePassed(Card card) {
        // The date is read with a pattern that has milliseconds and a literal Z suffix, and it is
        // judged in the training's own time zone. A missing date means this method reports the
        // deadline as not passed.
        return card != null && card.trainingDetails != null && card.trainingDetails.lastRegistrationDate != null &&
                DateTimeUtil.isLiveEventPassedAtZone(card.trainingDetails.lastRegistrationDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", card.trainingDetails.timeZone);
    }

    public static String toEclId(String id) {
        // This is plain string concatenation: "42" gives "ECL-42", and a null id gives "ECL-null"
        // rather than failing.
        return "ECL-" + id;
    }

    public static boolean isTrainingVilt(Card card) {
        // Requires both the training card type and the vilt template; isViltTemplate below checks
        // the template alone, whatever the card type.
        return card != null && "training".equalsIgnoreCase(card.cardType) && "vilt".equalsIgnoreCase(card.templateType);
    }

    public static boolean isRegistrationPending(Card card) {
        // The three registration-state checks read the same nested registrations object and differ
        // only in the expected word, matched ignoring case. A null registrations object makes all
        // three false.
        return card != null && card.trainingDetails != null && card.trainingDetails.registrations != null
                && "Pending".equalsIgnoreCase(card.trainingDetails.registrations.state);
    }

    public static boolean isViltTemplate(Card card) {
        return card != null && "vilt".equalsIgnoreCase(card.templateType);
    }

    public static boolean isRegistrationApproved(Card card) {
        return card != null && card.trainingDetails != null && card.trainingDetails.registrations != null
                && "Approved".equalsIgnoreCase(card.trainingDetails.registrations.state);
    }

    public static boolean isRegistrationRejected(Card card) {
        return card != null && card.trainingDetails != null && card.trainingDetails.registrations != null
                && "Rejected".equalsIgnoreCase(card.trainingDetails.registrations.state);
    }

    public static boolean isRegistrationFull(Card card) {
        // A limit of 0 means no limit, so such a training is never full. With a limit of 20, a
        // count of 20 or 21 is full and 19 is not.
        return card != null && card.trainingDetails != null && card.trainingDetails.registrationLimit != 0 && card.trainingDetails.registrationsCount >= card.trainingDetails.registrationLimit;
    }

    public static boolean isMediaFile(Card card) {
        // Each media predicate requires card type "media" and then tests one template name, so a
        // card is matched by at most one of them.
        return card != null && "media".equalsIgnoreCase(card.cardType) && "file".equalsIgnoreCase(card.templateType);
    }

    public static boolean isMediaLink(Card card) {
        return card != null && "media".equalsIgnoreCase(card.cardType) && "link".equalsIgnoreCase(card.templateType);
    }

    public static boolean isMediaText(Card card) {
        return card != null && "media".equalsIgnoreCase(card.cardType) && "text".equalsIgnoreCase(card.templateType);
    }

    public static boolean isMediaImage(Card card) {
        return card != null && "media".equalsIgnoreCase(card.cardType) && "image".equalsIgnoreCase(card.templateType);
    }

    public static boolean isMediaAudio(Card card) {
        return card != null && "media".equalsIgnoreCase(card.cardType) && "audio".equalsIgnoreCase(card.templateType);
    }

    public static boolean isWeekly(Card card) {
        // Looks only at the template, so a card of any type with the weekly template passes.
        return card != null && "weekly".equalsIgnoreCase(card.templateType);
    }

    public static boolean isPack(Card card) {
        return card != null && "pack".equalsIgnoreCase(card.cardType);
    }

    public static boolean isSupportedCardType(Card card) {
        // A missing card type is unsupported even though the template might be set.
        if (card == null || card.cardType == null) {
            return false;
        }
        // Every name here is accepted by card type alone, ignoring case, except "training", which
        // also needs the vilt template. For example, a "Quiz" card passes, while a training card
        // with template "weekly" does not.
        return "media".equalsIgnoreCase(card.cardType)
                || ("training".equalsIgnoreCase(card.cardType) && "vilt".equalsIgnoreCase(card.templateType))
                || "pack".equalsIgnoreCase(card.cardType)
                || "pathway".equalsIgnoreCase(card.cardType)
                || "poll".equalsIgnoreCase(card.cardType)
                || "video_stream".equalsIgnoreCase(card.cardType)
                || "journey".equalsIgnoreCase(card.cardType)
                || "course".equalsIgnoreCase(card.cardType)
                || "group".equalsIgnoreCase(card.cardType)
                || "quiz".equalsIgnoreCase(card.cardType)
                || "project".equalsIgnoreCase(card.cardType)
                || "User".equalsIgnoreCase(card.cardType)
                || "SearchChannel".equalsIgnoreCase(card.cardType)
                || "scorm".equalsIgnoreCase(card.cardType)
                || "article".equalsIgnoreCase(card.cardType)
                || "audio".equalsIgnoreCase(card.cardType)
                || "insight".equalsIgnoreCase(card.cardType)
                || "book".equalsIgnoreCase(card.cardType)
                || "video".equalsIgnoreCase(card.cardType)
                || "vilt".equalsIgnoreCase(card.cardType)
                || "image".equalsIgnoreCase(card.cardType)
                || "file".equalsIgnoreCase(card.cardType)
                || "text".equalsIgnoreCase(card.cardType);
    }

    /**
     * The kind of file a mime type names: "video", "image", "audio", "document" or, for anything
     * else (or null), "file".
     */
    public static String getFileType(String mimeType) {
        // The order of the tests decides overlaps. "image/svg+xml" also satisfies
        // isDocumentMimeType, but the image test runs first, so it returns "image". A null type
        // fails every test and returns "file".
        if (isVideoMimeType(mimeType)) {
            return "video";
        } else if (isImageMimeType(mimeType)) {
            return "image";
        } else if (isAudioMimeType(mimeType)) {
            return "audio";
        } else if (isDocumentMimeType(mimeType)) {
            return "document";
        }
        return "file";
    }

    public static boolean isImageMimeType(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        // These are case-sensitive substring tests, so "image/jpeg; name=a.jpg" passes while
        // "image/webp" and "IMAGE/PNG" do not.
        return mimeType.contains("image/png")
                || mimeType.contains("image/jpeg")
                || mimeType.contains("image/gif")
                || mimeType.contains("image/svg+xml");
    }

    public static boolean isExcelMimeType(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        // Older Excel type names match through "excel", and the newer spreadsheet format matches
        // through the openxml fragment.
        return mimeType.contains("excel") ||
                mimeType.contains("openxmlformats-officedocument.spreadsheetml");
    }

    public static boolean isDocumentMimeType(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        // This is a broad substring match. Any value containing "document" counts, which includes
        // the openxml word-processing type, and so do zip archives, Excel types and SVG. Only the
        // test order in getFileType keeps SVG out of "document".
        return mimeType.contains("application/pdf") ||
                mimeType.contains("presentation") ||
                mimeType.contains("powerpoint") ||
                mimeType.contains("document") ||
                mimeType.contains("image/svg+xml") ||
                mimeType.contains("excel") ||
                mimeType.contains("openxmlformats-officedocument.spreadsheetml")
                || mimeType.contains("application/zip")
                || mimeType.contains("application/msword");
    }

    public static boolean isPdfMimeType(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        // Unlike the substring tests, the whole value must equal "application/pdf" ignoring case.
        // A value with parameters appended fails here but still passes isDocumentMimeType.
        return mimeType.equalsIgnoreCase("application/pdf");
    }

    public static boolean isPresentationMimeType(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        // Matches the newer "presentation" format names and the older "powerpoint" ones through
        // case-sensitive substrings.
        return mimeType.contains("presentation") || mimeType.contains("powerpoint");
    }

    public static boolean isWordMimeType(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        // Only the older Word type name matches here; the openxml word-processing type is caught
        // by isDocumentMimeType instead.
        return mimeType.contains("application/msword");
    }

    public static boolean isSimpleVideoStream(Card card) {
        // Only video_stream cards with the "simple" template match; other stream templates return
        // false.
        return card != null && "video_stream".equalsIgnoreCase(card.cardType) && "simple".equalsIgnoreCase(card.templateType);
    }

    public static boolean isQuiz(Card card) {
        return card != null && "quiz".equalsIgnoreCase(card.cardType);
    }

    public static boolean isProject(Card card) {
        return card != null && "project".equalsIgnoreCase(card.cardType);
    }

    public static boolean isScorm(Card card) {
        return card != null && "scorm".equalsIgnoreCase(card.cardType);
    }

    public static boolean isPrivate(Card card) {
        // A null card is not private; any non-null card whose isPublic flag is false is private.
        return card != null && !card.isPublic;
    }

    /** A file card whose file the app can show: a PDF, an image or a document. */
    public static boolean isPreviewableFile(Card card) {
        // Only the first attached file decides and later files are ignored. A null mime type fails
        // all three checks, so the result is false.
        if (card != null && card.filestack != null && !card.filestack.isEmpty() && card.filestack.get(0) != null) {
            String mimeType = card.filestack.get(0).mimetype;
            return isPdfMimeType(mimeType) || isImageMimeType(mimeType) || isDocumentMimeType(mimeType);
        }
        return false;
    }

    /** A private card: only its author marks it complete. */
    public static boolean isAuthorOnlyCard(Card card) {
        // Delegates entirely to isPrivate; no author or user is consulted here.
        return isPrivate(card);
    }

    /** A pathway or journey is completed through its cards, not marked complete itself. */
    public static boolean isNonCompletableCard(Card card) {
        // isPathway covers both "pack" and "pathway", so all three card types return true.
        return isPathway(card) || isJourney(card);
    }

    public static boolean isPdfFile(Card card) {
        // Only the first file is read, and its mime type must be exactly a PDF type as
        // isPdfMimeType requires.
        if (card != null && card.filestack != null && card.filestack.size() > 0) {
            return isPdfMimeType(card.filestack.get(0).mimetype);
        }
        return false;
    }

    public static boolean hasAudioFile(Card card) {
        if (card != null && card.filestack != null && card.filestack.size() > 0) {
            // Applies to the first file the same case-sensitive "audio/" substring rule as
            // isAudioMimeType.
            return card.filestack.get(0).mimetype != null && card.filestack.get(0).mimetype.contains("audio/");
        }
        return false;
    }

    public static boolean isAudioMimeType(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        // Any value containing "audio/" passes, such as "audio/mpeg" or "audio/mp4"; the match is
        // case-sensitive.
        return mimeType.contains("audio/");
    }

    public static boolean isAudioTemplate(Card card) {
        // This is a template-only test, unlike isMediaAudio, which also requires card type
        // "media".
        return card != null && "audio".equalsIgnoreCase(card.templateType);
    }

    public static boolean isProgressiveUnlocking(Card card) {
        return card != null && "progressive_unlocking".equalsIgnoreCase(card.templateType);
    }

    public static boolean isAssessmentPoll(Card card) {
        // The assessment flag splits polls, so every non-null poll card is matched by exactly one
        // of isAssessmentPoll and isSurveyPoll.
        return (card != null && "poll".equalsIgnoreCase(card.cardType)) && (card.isAssessment);
    }

    public static boolean isSurveyPoll(Card card) {
        return (card != null && "poll".equalsIgnoreCase(card.cardType)) && (!card.isAssessment);
    }

    public static boolean isVideoPoll(Card card) {
        // The first file must be a video by isVideoMimeType's exact list. A poll with no files, or
        // with a null first entry, is not a video poll.
        return card != null && card.filestack != null
                && "poll".equalsIgnoreCase(card.cardType)
                && card.filestack.size() > 0 && card.filestack.get(0) != null
                && isVideoMimeType(card.filestack.get(0).mimetype);
    }

    public static boolean isRolePlay(Card card) {
        return card != null && "role_play".equalsIgnoreCase(card.templateType);
    }

    public static boolean isTrainingCard(Card card) {
        return card != null && "training".equalsIgnoreCase(card.cardType);
    }

    /** A card whose content is a linked resource (an address to open). */
    public static boolean isLinkedContent(Card card) {
        // An empty original URL counts as no link, the same as a missing link object.
        return card != null && card.link != null && card.link.originalUrl != null && !card.link.originalUrl.isEmpty();
    }

    /** A card that comes from an external content source. */
    public static boolean isExternalContent(Card card) {
        // An empty external id counts as none, so only a non-empty id marks external content.
        return card != null && card.externalId != null && !card.externalId.isEmpty();
    }

    /** A training's attendee list can be shown: the training takes registrations. */
    public static boolean isAttendeeListEnabled(Card card) {
        // A positive limit is required: 0 gives false, as do trainings without details.
        return card != null && card.trainingDetails != null && card.trainingDetails.registrationLimit > 0;
    }

    public static boolean isLocked(Card card) {
        return card != null && card.locked;
    }

    public static boolean isFeatureDisabledForSource(Card card) {
        return card != null && card.markFeatureDisabledForSource;
    }

    public static boolean isInaccessible(Card card) {
        // The card itself must be non-null because its accessible field is read unchecked. When
        // text is present, only "true" in any case means accessible, so "false", "no" or "1" all
        // make the card inaccessible. Without text, the card is treated as accessible.
        if (PresentationUtility.hasText(card.accessible)) {
            boolean accessible;
            try {
                accessible = Boolean.parseBoolean(card.accessible);
            } catch (Exception e) {
                return false;
            }
            return !accessible;
        }
        return false;
    }

    public static boolean isAuthoredBy(Card card, User user) {
        // Compares the author's id with the user's id; a null card, author or user gives false.
        return card != null && card.author != null && user != null && card.author.id == user.id;
    }

    public static boolean isContributor(Card card, User user) {
        // A linear scan that returns on the first id match; a null card, list or user, or an empty
        // list, gives false.
        if (card != null && card.contributors != null && user != null) {
            for (User current : card.contributors) {
                if (current.id == user.id) {
                    return true;
                }
            }
        }
        return false;
    }

    // Returns the list view type number for the card at the given position.
    public static int getCardViewType(int position, List<Card> data) {
        // The data list must be non-null and the position within range, since get throws
        // otherwise. The item's type field decides first, then its templateType and cardType.
        Card currentCard = data.get(position);
        String type = currentCard.type;
        // The calendar header is checked before every other type so it always gets its own number.
        if ("calendar_header".equalsIgnoreCase(type)) {
            return 13;
        }
        // The first match wins, so an item whose type is "video" yields 4 whatever its card type
        // says.
        if ("User".equalsIgnoreCase(type)) {
            return 8;
        } else if ("Channel".equalsIgnoreCase(type) || "SearchChannel".equalsIgnoreCase(type)) {
            return 9;
        } else if ("SearchCourse".equalsIgnoreCase(type)) {
            return 10;
        } else if ("group".equalsIgnoreCase(type)) {
            return 15;
        } else if ("pathway".equalsIgnoreCase(type)) {
            return 1;
        } else if ("text".equalsIgnoreCase(type)) {
            return 5;
        } else if ("file".equalsIgnoreCase(type)) {
            return 7;
        } else if ("video".equalsIgnoreCase(type)) {
            return 4;
        } else if ("audio".equalsIgnoreCase(type)) {
            return 11;
        } else if ("image".equalsIgnoreCase(type)) {
            return 17;
        } else if ("vilt".equalsIgnoreCase(type)) {
            return 16;
        } else if ("book".equalsIgnoreCase(type)) {
            // This is reached only when the type matched none of the names above. A vilt template
            // then wins over card type, and quiz and project card types are mapped before the
            // "Card" check, so they apply to any remaining type.
            return 2;
        } else if ("vilt".equalsIgnoreCase(currentCard.templateType)) {
            return 16;
        } else if ("quiz".equalsIgnoreCase(currentCard.cardType)) {
            return 19;
        } else if ("project".equalsIgnoreCase(currentCard.cardType)) {
            return 20;
        } else if ("Card".equalsIgnoreCase(type)) {
            // Generic cards are resolved by card type and, for media, by template. For example, a
            // "Card" item with card type "poll" yields 18 when isAssessment is true and 6 when it
            // is false.
            if ("pack".equalsIgnoreCase(currentCard.cardType) || "pathway".equalsIgnoreCase(currentCard.cardType)) {
                return 1;
            } else if ("poll".equalsIgnoreCase(currentCard.cardType)) {
                return currentCard.isAssessment ? 18 : 6;
            } else if ("video_stream".equalsIgnoreCase(currentCard.cardType)) {
                return 3;
            } else if ("journey".equalsIgnoreCase(currentCard.cardType)) {
                return 12;
            } else if ("media".equalsIgnoreCase(currentCard.cardType) && currentCard.templateType != null) {
                if ("text".equalsIgnoreCase(currentCard.templateType)) {
                    return 5;
                } else if ("image".equalsIgnoreCase(currentCard.templateType)) {
                    return 17;
                } else if ("link".equalsIgnoreCase(currentCard.templateType)) {
                    return 2;
                } else if ("video".equalsIgnoreCase(currentCard.templateType)) {
                    return 4;
                } else if ("file".equalsIgnoreCase(currentCard.templateType)) {
                    // Files are scanned in order, and the first audio or video mime type decides.
                    // For example, [application/pdf, video/mp4] gives 4 and [audio/mpeg,
                    // video/mp4] gives 11; when there is no audio or video file the result is 7.
                    if (currentCard.filestack != null && currentCard.filestack.size() > 0) {
                        for (Filestack current : currentCard.filestack) {
                            if (isAudioMimeType(current.mimetype)) {
                                return 11;
                            } else if (isVideoMimeType(current.mimetype)) {
                                return 4;
                            }
                        }
                        return 7;
                    }
                    return 7;
                } else if ("audio".equalsIgnoreCase(currentCard.templateType)) {
                    // Under the audio template, attached files win over a link. A link counts when
                    // its original URL is non-null, even if empty, and with neither files nor link
                    // the result is 14.
                    if (currentCard.filestack != null && currentCard.filestack.size() > 0) {
                        return 11;
                    } else if (currentCard.link != null && currentCard.link.originalUrl != null) {
                        return 2;
                    } else {
                        return 14;
                    }
                } else {
                    // Other media templates use the same file scan as the file template, falling
                    // back to 7 when there are no files or none of them is audio or video.
                    if (currentCard.filestack != null && currentCard.filestack.size() > 0) {
                        for (Filestack current : currentCard.filestack) {
                            if (isAudioMimeType(current.mimetype)) {
                                return 11;
                            } else if (isVideoMimeType(current.mimetype)) {
                                return 4;
                            }
                        }
                    }
                    return 7;
                }
            } else if ("course".equalsIgnoreCase(currentCard.cardType)) {
                return 2;
            }  else if ("scorm".equalsIgnoreCase(currentCard.cardType)) {
                return 2;
            } else if ("article".equalsIgnoreCase(currentCard.cardType)) {
                return 2;
            } else if ("text".equalsIgnoreCase(currentCard.cardType)) {
                return 5;
            } else if ("file".equalsIgnoreCase(currentCard.cardType)) {
                // Card type "file" repeats the media-file scan, so its first audio or video file
                // decides and 7 is the fallback.
                if (currentCard.filestack != null && currentCard.filestack.size() > 0) {
                    for (Filestack current : currentCard.filestack) {
                        if (isAudioMimeType(current.mimetype)) {
                            return 11;
                        } else if (isVideoMimeType(current.mimetype)) {
                            return 4;
                        }
                    }
                }
                return 7;
            } else if ("video".equalsIgnoreCase(currentCard.cardType)) {
                return 4;
            } else if ("audio".equalsIgnoreCase(currentCard.cardType)) {
                return 11;
            } else if ("image".equalsIgnoreCase(currentCard.cardType)) {
                return 17;
            } else if ("vilt".equalsIgnoreCase(currentCard.cardType)) {
                return 16;
            } else if ("book".equalsIgnoreCase(currentCard.cardType)) {
                return 2;
            } else {
                return 14;
            }
        } else if ("progress".equalsIgnoreCase(type)) {
            // Progress items get 0; empty views and every unmatched type get 14.
            return 0;
        } else if ("empty_view".equalsIgnoreCase(type)) {
            return 14;
        }
        return 14;
    }

    public static ArrayList<String> getAllCardTypes() {
        // Builds a new list on each call, so callers may change the result without affecting later
        // calls.
        ArrayList<String> currentList = new ArrayList<>();
        currentList.add("article");
        currentList.add("poll");
        currentList.add("video");
        currentList.add("insight");
        currentList.add("course");
        currentList.add("video_stream");
        currentList.add("pack_draft");
        currentList.add("pack");
        currentList.add("pathway");
        currentList.add("media");
        currentList.add("journey");
        currentList.add("training");
        currentList.add("vilt");
        currentList.add("project");
        currentList.add("quiz");
        currentList.add("scorm");
        currentList.add("text");
        currentList.add("image");
        currentList.add("file");
        currentList.add("audio");
        currentList.add("audio");
        currentList.add("document");
        currentList.add("book");
        currentList.add("mkp_ilt");
        currentList.add("competency_diagnostic");
        currentList.add("assessment");
        currentList.add("collection");
        return currentList;
    }

    public static ArrayList<String> getFilterCardTypes() {
        // A new list per call, in the insertion order shown; this is a smaller set than
        // getAllCardTypes.
        ArrayList<String> currentList = new ArrayList<>();
        currentList.add("media");
        currentList.add("poll");
        currentList.add("course");
        currentList.add("training");
        currentList.add("vilt");
        currentList.add("project");
        currentList.add("quiz");
        currentList.add("scorm");
        return currentList;
    }

    public static ArrayList<String> getSearchCardTypes() {
        // A new list per call; it also includes "document" and "media", which the article list
        // below leaves out.
        ArrayList<String> currentList = new ArrayList<>();
        currentList.add("article");
        currentList.add("poll");
        currentList.add("video");
        currentList.add("insight");
        currentList.add("course");
        currentList.add("video_stream");
        currentList.add("quiz");
        currentList.add("text");
        currentList.add("document");
        currentList.add("book");
        currentList.add("audio");
        currentList.add("media");
        currentList.add("training");
        currentList.add("vilt");
        currentList.add("project");
        currentList.add("quiz");
        currentList.add("scorm");
        return currentList;
    }

    public static ArrayList<String> getArticleCardTypes() {
        ArrayList<String> currentList = new ArrayList<>();
        currentList.add("article");
        currentList.add("poll");
        currentList.add("video");
        currentList.add("insight");
        currentList.add("training");
        currentList.add("vilt");
        currentList.add("project");
        currentList.add("quiz");
        currentList.add("scorm");
        return currentList;
    }

    public static ArrayList<String> getContentCardTypes() {
        ArrayList<String> currentList = new ArrayList<>();
        currentList.add("media");
        currentList.add("pack");
        currentList.add("video_stream");
        currentList.add("article");
        currentList.add("insight");
        currentList.add("training");
        currentList.add("vilt");
        currentList.add("project");
        currentList.add("quiz");
        currentList.add("scorm");
        return currentList;
    }

    public static ArrayList<String> getPollMediaCardTypes() {
        ArrayList<String> currentList = new ArrayList<>();
        currentList.add("poll");
        currentList.add("media");
        currentList.add("training");
        currentList.add("vilt");
        currentList.add("project");
        currentList.add("quiz");
        return currentList;
    }

    public static ArrayList<String> getPathwayCardTypes() {
        // A new list per call; getCourseCardTypes returns the same three types plus "scorm".
        ArrayList<String> currentList = new ArrayList<>();
        currentList.add("pack");
        currentList.add("course");
        currentList.add("journey");
        return currentList;
    }

    public static ArrayList<String> getCourseCardTypes() {
        ArrayList<String> currentList = new ArrayList<>();
        currentList.add("pack");
        currentList.add("course");
        currentList.add("journey");
        currentList.add("scorm");
        return currentList;
    }

    public static boolean isUpcomingStream(Card card) {
        // The status is compared ignoring case, and only for video_stream cards that carry stream
        // details.
        return card != null && "video_stream".equalsIgnoreCase(card.cardType) && card.videoStream != null &&
                "upcoming".equalsIgnoreCase(card.videoStream.status);
    }

    public static int getDefaultCardTypeColor(Context context, Card readableCard) {
        // The switch uses exact, case-sensitive labels, so "Article" falls to the default. Any
        // exception inside is caught and logged through Timber only when EdDataConstant.enableFlag
        // is set, and then primaryColorDark is returned.
        try {
            if (readableCard != null && readableCard.cardType != null) {
                switch (readableCard.cardType) {
                    case "article":
                        return ContextCompat.getColor(context, R.color.app_link_icon_default_color);
                    case "media":
                        // The audio, file, text and link templates each have a colour, and any
                        // other template uses the file colour.
                        if (readableCard.templateType != null) {
                            switch (readableCard.templateType) {
                                case "audio":
                                    return ContextCompat.getColor(context, R.color.media_thumbnail_default_background_color);
                                case "file":
                                    return ContextCompat.getColor(context, R.color.app_file_icon_default_color);
                                case "text":
                                    return ContextCompat.getColor(context, R.color.app_text_icon_default_color);
                                case "link":
                                    return ContextCompat.getColor(context, R.color.app_link_icon_default_color);
                                default:
                                    return ContextCompat.getColor(context, R.color.app_file_icon_default_color);
                            }
                        }
                        // a media card without template type falls through to the poll colours
                    case "poll":
                        // Assessment polls share the quiz colour, and other polls get the poll
                        // colour.
                        return readableCard.isAssessment ? ContextCompat.getColor(context, R.color.app_quiz_icon_default_color) :
                                ContextCompat.getColor(context, R.color.app_poll_icon_default_color);
                    case "video_stream":
                        return ContextCompat.getColor(context, R.color.primaryColorDark);
                    case "pack":
                        return ContextCompat.getColor(context, R.color.app_pathway_icon_default_color);
                    case "journey":
                        return ContextCompat.getColor(context, R.color.app_journey_icon_default_color);
                    case "training":
                        return ContextCompat.getColor(context, R.color.app_vilt_icon_default_color);
                    case "course":
                        return ContextCompat.getColor(context, R.color.app_course_icon_default_color);
                    default:
                        return ContextCompat.getColor(context, R.color.primaryColorDark);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Error in getDefaultCardTypeColor : " + e.getMessage());
        }
        return ContextCompat.getColor(context, R.color.primaryColorDark);

    }

    public static Drawable getCardTypeDefaultIcon(Context context, Card readableCard) {
        try {
            // A null card or card type gets the general placeholder. Matching is exact on card
            // type, and then on template for media cards.
            if (readableCard == null || readableCard.cardType == null) {
                return ContextCompat.getDrawable(context, R.drawable.ic_card_image_placeholder);
            } else {
                switch (readableCard.cardType) {
                    case "article":
                        return ContextCompat.getDrawable(context, R.drawable.ic_app_link_card_default_icon);
                    case "poll":
                        return ContextCompat.getDrawable(context, R.drawable.ic_app_poll_card_default_icon);
                    case "quiz":
                        return ContextCompat.getDrawable(context, R.drawable.ic_app_quiz_card_default_icon);
                    case "video_stream":
                        return ContextCompat.getDrawable(context, R.drawable.broken_video_image);
                    case "pack":
                        return ContextCompat.getDrawable(context, R.drawable.ic_app_pathway_default_icon);
                    case "journey":
                        return ContextCompat.getDrawable(context, R.drawable.ic_app_journey_default_icon);
                    case "training":
                        return ContextCompat.getDrawable(context, R.drawable.ic_vilt_placeholder);
                    case "course":
                        return ContextCompat.getDrawable(context, R.drawable.ic_app_course_default_icon);
                    case "media":
                        // A media card without a template shows the file icon, as does any
                        // unlisted template.
                        if (readableCard.templateType == null) {
                            return ContextCompat.getDrawable(context, R.drawable.ic_app_file_type_card_icon);
                        }
                        switch (readableCard.templateType) {
                            case "audio":
                                return ContextCompat.getDrawable(context, R.drawable.ic_headphone);
                            case "text":
                                return ContextCompat.getDrawable(context, R.drawable.ic_app_text_card_default_icon);
                            case "file":
                                return ContextCompat.getDrawable(context, R.drawable.ic_app_file_type_card_icon);
                            case "link":
                                return ContextCompat.getDrawable(context, R.drawable.ic_app_link_card_default_icon);
                            default:
                                return ContextCompat.getDrawable(context, R.drawable.ic_app_file_type_card_icon);
                        }
                    default:
                        return ContextCompat.getDrawable(context, R.drawable.ic_card_image_placeholder);
                }
            }
        } catch (Exception e) {
            // As in the colour method, the error is logged only when EdDataConstant.enableFlag is
            // set, and the general placeholder is returned.
            if (EdDataConstant.enableFlag)
                Timber.e("Error in getCardTypeDefaultIcon : " + e.getMessage());
        }
        return ContextCompat.getDrawable(context, R.drawable.ic_card_image_placeholder);

    }


    public static Drawable getSubCardTypeDefaultIcon(Context context, Card readableCard) {
        try {
            // Only video streams and media cards with audio or video templates get their own
            // sub-card icons. Everything else, including null input and any caught exception, gets
            // the image placeholder.
            if (readableCard == null || readableCard.cardType == null) {
                return ContextCompat.getDrawable(context, R.drawable.ic_sub_card_view_image_placeholder);
            } else {
                switch (readableCard.cardType) {
                    case "video_stream":
                        return ContextCompat.getDrawable(context, R.drawable.ic_sub_card_view_video_placeholder);
                    case "media":
                        if (readableCard.templateType == null) {
                            return ContextCompat.getDrawable(context, R.drawable.ic_sub_card_view_image_placeholder);
                        }
                        switch (readableCard.templateType) {
                            case "audio":
                                return ContextCompat.getDrawable(context, R.drawable.ic_sub_card_view_audio_placeholder);
                            case "video":
                                return ContextCompat.getDrawable(context, R.drawable.ic_sub_card_view_video_placeholder);
                            default:
                                return ContextCompat.getDrawable(context, R.drawable.ic_sub_card_view_image_placeholder);
                        }
                    default:
                        return ContextCompat.getDrawable(context, R.drawable.ic_sub_card_view_image_placeholder);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Error in getSubCardTypeDefaultIcon : " + e.getMessage());
        }
        return ContextCompat.getDrawable(context, R.drawable.ic_sub_card_view_image_placeholder);
    }

    public static boolean isCompleted(Card card) {
        // The completion state is compared ignoring case with the Assignment constants; a null
        // state makes all three checks false.
        return card != null && Assignment.TYPE_COMPLETED.equalsIgnoreCase(card.completionState);
    }

    public static boolean isInitialized(Card card) {
        return card != null && Assignment.TYPE_INITIALIZED.equalsIgnoreCase(card.completionState);
    }

    public static boolean isStarted(Card card) {
        return card != null && Assignment.TYPE_STARTED.equalsIgnoreCase(card.completionState);
    }

    public static String getCardTypeLabel(Context context, Card readableCard, Organization myOrg) {
        // Gives the full-length label, because isCompact is passed as false.
        return buildCardTypeLabel(context, readableCard, false, myOrg);
    }

    public static String buildCardTypeLabel(Context context, Card readableCard, boolean isCompact, Organization myOrg) {
        // The card's own readableCardType is used unless the card is null, lacks it, is a media
        // audio card, or is a draft that is not role play. In those cases the label is built from
        // card type and template instead. For example, a draft pack card gets the pathway draft
        // label even when readableCardType is set.
        if (readableCard == null || readableCard.readableCardType == null || isMediaAudio(readableCard) || ("draft".equalsIgnoreCase(readableCard.state) && !CardTypeUtil.isRolePlay(readableCard))) {
            if (readableCard != null && readableCard.cardType != null) {
                switch (readableCard.cardType) {
                    case "video_stream":
                        // Role play wins first, then compact mode. Otherwise the stream status
                        // picks the label, matched exactly and case-sensitively: "past" shows
                        // ended, "live" shows live and "upcoming" shows scheduled. A missing
                        // stream, a null status or any other value shows ended.
                        return CardTypeUtil.isRolePlay(readableCard) ? context.getString(R.string.pyp_label) : isCompact ? context.getString(R.string.video_stream_label)
                                : readableCard.videoStream != null ? (readableCard.videoStream.status != null ? (readableCard.videoStream.status.equals("past")
                                ? context.getString(R.string.stream_ended_status) : (readableCard.videoStream.status.equals("live") ?
                                context.getString(R.string.stream_live_status) : (readableCard.videoStream.status.equals("upcoming") ?
                                context.getString(R.string.stream_scheduled_status) : context.getString(R.string.stream_ended_status)))) :
                                context.getString(R.string.stream_ended_status)) : context.getString(R.string.stream_ended_status);
                    case "media":
                        if (readableCard.templateType != null) {
                            switch (readableCard.templateType) {
                                case "text":
                                    return context.getString(R.string.screen_label_text);
                                case "audio":
                                    return context.getString(R.string.podcast_text);
                                case "file":
                                    return context.getString(R.string.screen_label_file);
                                case "link":
                                    return context.getString(R.string.screen_label_article);
                                case "video":
                                    return context.getString(R.string.screen_label_video);
                                case "image":
                                    return context.getString(R.string.screen_label_image);
                                default:
                                    // Unlisted templates, and media cards without a template,
                                    // return the raw word "media" rather than a resource string.
                                    return "media";
                            }
                        }
                        return "media";
                    case "pack":
                        // The state is compared ignoring case, so a draft pack gets the pathway
                        // draft label and any other state gets the plain pathway label.
                        return "draft".equalsIgnoreCase(readableCard.state) ? context.getString(R.string.pathway_draft_label) : context.getString(R.string.screen_label_pathway);
                    case "journey":
                        return "draft".equalsIgnoreCase(readableCard.state) ? context.getString(R.string.journey_draft_label) : context.getString(R.string.screen_label_journey);
                    case "training":
                        return context.getString(R.string.vilt_label);
                    case "quiz":
                        return context.getString(R.string.screen_label_quiz);
                    case "poll":
                        // Assessment polls are labelled as quizzes, and other polls as polls.
                        return readableCard.isAssessment ? context.getString(R.string.screen_label_quiz) : context.getString(R.string.poll);
                    case "course":
                    case "scorm":
                        return context.getString(R.string.screen_label_course);
                    case "project":
                        return context.getString(R.string.screen_label_project);
                    default:
                        // Other card types, and a null card or card type, give an empty string.
                        return "";
                }
            } else {
                return "";
            }
        } else {
            // When the organization enables content type standardization, readableCardType is
            // first mapped through the organization's standard label. Either way, the result then
            // passes through the localized label lookup.
            String readableCardTypeLabel = myOrg != null && myOrg.isContentTypeStandardizationEnable ? PresentationUtility.getOrganizationStandardLabel(readableCard.readableCardType, myOrg) : readableCard.readableCardType;
            return GetStringIdForDefaultLabel.getInstance().getLocalizedLabel(context, readableCardTypeLabel);
        }
    }

    public static String getSkillLevelLabel(Context context, Card readableCard, Organization mOrganization) {
        String skillLevelLabel;
        // Both readableCard and mOrganization must be non-null because they are read unchecked.
        // The result is empty unless a skill level is set and enabledBIA is on.
        if (readableCard.skillLevel != null && mOrganization.enabledBIA) {
            skillLevelLabel = PresentationUtility.resolveRelativeUrl(readableCard.skillLevel);
        } else {
            return "";
        }
        // Matching is exact and case-sensitive. The three known levels go through the
        // organization's custom skill label, which is given the app's own string for that level,
        // and any other value is returned as resolved.
        switch (skillLevelLabel) {
            case "beginner":
                return OrganizationUtil.getOrgCustomLabelForSkillLevel(context, mOrganization, context.getResources().getString(R.string.beginner_radio_text));
            case "intermediate":
                return OrganizationUtil.getOrgCustomLabelForSkillLevel(context, mOrganization, context.getResources().getString(R.string.intermediate_radio_text));
            case "advanced":
                return OrganizationUtil.getOrgCustomLabelForSkillLevel(context, mOrganization, context.getResources().getString(R.string.advanced_radio_text));
            default:
                return skillLevelLabel;
        }
    }

    /** A pathway card ("pack", or "pathway"). */
    public static boolean isPathway(Card card) {
        return card != null && ("pack".equalsIgnoreCase(card.cardType) || "pathway".equalsIgnoreCase(card.cardType));
    }

    public static boolean isAuthor(Card card, User user) {
        // Gives the same result as isAuthoredBy, including false for any null argument.
        return isAuthoredBy(card, user);
    }

    public static boolean isTextCard(Card card) {
        return isMediaText(card);
    }

    public static boolean isImageCard(Card card) {
        return isMediaImage(card);
    }

    public static boolean isVideoCard(Card card) {
        return isMediaVideo(card);
    }

    public static boolean isAudio(String mimeType) {
        return isAudioMimeType(mimeType);
    }

    /** A poll that is not an assessment (see isSurveyPoll). */
    public static boolean isPollCard(Card card) {
        return isSurveyPoll(card);
    }

    public static boolean isAssessmentCard(Card card) {
        return isAssessmentPoll(card);
    }

    public static boolean isCollaborator(Card card, User user) {
        // Gives the same result as isContributor: an id match anywhere in the contributor list.
        return isContributor(card, user);
    }

    public static boolean isLockedContent(Card card) {
        return isLocked(card);
    }

    public static boolean isVideoStreamCard(Card card) {
        // Matches any video_stream card, whatever its template or status, unlike
        // isSimpleVideoStream and isUpcomingStream.
        return card != null && "video_stream".equalsIgnoreCase(card.cardType);
    }

    public static boolean isArticleCard(Card card) {
        return card != null && "article".equalsIgnoreCase(card.cardType);
    }

    public static boolean isMediaCard(Card card) {
        // Matches media cards of any template; the isMedia predicates above narrow this down by
        // template.
        return card != null && "media".equalsIgnoreCase(card.cardType);
    }
}
