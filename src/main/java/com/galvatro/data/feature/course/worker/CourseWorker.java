/*
 * Queues background jobs that save or clear a user's course data through WorkManager. Each save
 * method first stores its object or list with WorkManagerPayloadUtil under a key string. It then
 * builds input Data whose "tag" entry repeats that same string next to integer ids. Finally it
 * hands the Data, the WorkManager and a OneTimeWorkRequest builder for the matching job class to
 * WorkManagerRequestHolder. Both collaborators are field-injected, so they stay null until
 * injection has run.
 */
package com.galvatro.data.feature.course.worker;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.galvatro.data.feature.course.worker.job.ClearCourseWorker;
import com.galvatro.data.feature.course.worker.job.SaveCourseStructureInfoWorker;
import com.galvatro.data.feature.course.worker.job.SaveCourseWorker;
import com.galvatro.data.feature.course.worker.job.SaveLastAccessedCourseItemWorker;
import com.galvatro.data.feature.course.worker.job.SavePremiumContentWorker;
import com.galvatro.data.feature.course.worker.job.SavePromotionalCourseWorker;
import com.galvatro.data.workmanager.WorkManagerPayloadUtil;
import com.galvatro.data.workmanager.WorkManagerRequestHolder;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.CourseStructure;
import com.galvatro.domain.model.LastAccessedCourseItem;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.PromotionalCourse;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One instance per injector component, so every caller shares the same two injected collaborators.
 */
@Singleton
public class CourseWorker {

    /**
     * Public rather than private because field injection writes these fields directly from outside
     * the class.
     */
    @Inject public WorkManager mWorkManager;
    @Inject public WorkManagerRequestHolder mWorkManagerRequestHolder;

    /**
     * The injector creates the instance through this empty constructor; the fields are filled
     * afterwards, not here.
     */
    @Inject
    public CourseWorker() {
    }

    /**
     * The string "save course structure" is used as the payload key, as the "tag" value and as the
     * request name; keep all three in step, since the tag is the only value in the Data that
     * matches the stored payload's key.
     */
    public void saveCourseStructure(CourseStructure courseStructure, int cardId, int uid) {
        // The payload is already stored when the request below is enqueued.
        WorkManagerPayloadUtil
                .putPayload(courseStructure, "save course structure");
        Data inputData = new Data.Builder()
                .putString("tag",
                                "save course structure")
                .putInt("cardId", cardId)
                .putInt("uid", uid)
                .build();
        mWorkManagerRequestHolder.enqueueRequest(inputData,
                mWorkManager,"save course structure", new OneTimeWorkRequest.Builder(SaveCourseStructureInfoWorker.class));
    }

    /**
     * Takes a list, so putPayloadList is used instead of putPayload; courseType travels as a plain
     * string in the Data next to uid.
     */
    public void saveCourse(List<CourseMetaData> courseMetaData, int uid, String courseType) {
        WorkManagerPayloadUtil
                .putPayloadList(courseMetaData, "save course");
        Data inputData = new Data.Builder()
                .putString("tag",
                                "save course")
                .putInt("uid", uid)
                .putString("courseType", courseType)
                .build();
        mWorkManagerRequestHolder.enqueueRequest(inputData,
                mWorkManager,
                "save course",
                new OneTimeWorkRequest.Builder(SaveCourseWorker.class));
    }

    /**
     * Unlike the other methods it stores no payload and puts no "tag" in the Data, so the job
     * receives only uid.
     */
    public void clearCourse(int uid) {
        Data inputData = new Data.Builder()
                .putInt("uid", uid)
                .build();
        mWorkManagerRequestHolder.enqueueRequest(inputData,
                mWorkManager,
                "clear course",
                new OneTimeWorkRequest.Builder(ClearCourseWorker.class));
    }

    /**
     * Takes uid first and the list second, the reverse of saveCourse's order.
     */
    public void savePremiumContent(int uid, List<PremiumContent> premiumContentList) {
        WorkManagerPayloadUtil.putPayloadList(premiumContentList, "save premium content");
        Data inputData = new Data.Builder()
                .putString("tag",
                        "save premium content")
                .putInt("uid", uid)
                .build();
        mWorkManagerRequestHolder.enqueueRequest(inputData,
                mWorkManager,
                "save premium content",
                new OneTimeWorkRequest.Builder(SavePremiumContentWorker.class));
    }

    public void savePromotionalCourses(int uid, List<PromotionalCourse> promotionalCoursesList) {
        WorkManagerPayloadUtil.putPayloadList(promotionalCoursesList, "save promotional courses");
        Data inputData = new Data.Builder()
                .putString("tag",
                        "save promotional courses")
                .putInt("uid", uid)
                .build();
        mWorkManagerRequestHolder.enqueueRequest(inputData,
                mWorkManager,
                "save promotional courses",
                new OneTimeWorkRequest.Builder(SavePromotionalCourseWorker.class));
    }

    /**
     * The item goes through the payload store, while courseId and uid travel as ints in the Data.
     */
    public void setLastAccessedCourse(LastAccessedCourseItem item, int courseId, int uid) {
        WorkManagerPayloadUtil.putPayload(item, "set last access course");
        Data inputData = new Data.Builder()
                .putString("tag", "set last access course")
                .putInt("courseId", courseId)
                .putInt("uid", uid)
                .build();
        mWorkManagerRequestHolder.enqueueRequest(inputData, mWorkManager,
                "set last access course",
                new OneTimeWorkRequest.Builder(SaveLastAccessedCourseItemWorker.class));
    }
}
