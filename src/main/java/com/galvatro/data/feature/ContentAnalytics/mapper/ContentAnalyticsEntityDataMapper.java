/*
 * Converts content-analytics models from the com.galvatro.model package into their domain
 * counterparts by copying fields one by one. mapPathwayJourneyAnalyticsDetail builds on
 * mapPathwayJourneyInnerInfoList, calling it once for pathways and once for journeys. The methods
 * are static and keep no state, and each returns null for null input rather than an empty object.
 */
package com.galvatro.data.feature.ContentAnalytics.mapper;

import com.galvatro.domain.model.ContentAnalyticCount;
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail;
import com.galvatro.domain.model.PathwayJourneyInnerInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Entity data mapper for entity ContentAnalytics
 */
public class ContentAnalyticsEntityDataMapper {


    /**
     * Injectable constructor so the mapper can be supplied by dependency injection; the mapping
     * methods are static and need no instance.
     */
    @Inject
    public ContentAnalyticsEntityDataMapper() {
    }

    /**
     * Mapper for ContentAnalyticCount
     *
     * @param contentAnalyticCount Entity
     * @return Domain
     */
    public static ContentAnalyticCount mapContentAnalyticCount(
            final com.galvatro.model.ContentAnalyticCount contentAnalyticCount) {
        // Despite its name, this local holds the domain object; it stays null when the input is
        // null, so callers get null rather than an empty count.
        ContentAnalyticCount contentAnalyticCountEntity = null;
        if (contentAnalyticCount != null) {
            contentAnalyticCountEntity = new ContentAnalyticCount();

            // The nine count fields are copied one to one with no conversion; a field added to
            // either model must be copied here too or this mapper leaves it unset.
            contentAnalyticCountEntity.bookmarksCount = contentAnalyticCount.bookmarksCount;
            contentAnalyticCountEntity.commentsCount = contentAnalyticCount.commentsCount;
            contentAnalyticCountEntity.likesCount = contentAnalyticCount.likesCount;
            contentAnalyticCountEntity.viewsCount = contentAnalyticCount.viewsCount;
            contentAnalyticCountEntity.completesCount = contentAnalyticCount.completesCount;
            contentAnalyticCountEntity.assignedCount = contentAnalyticCount.assignedCount;
            contentAnalyticCountEntity.correctAnswers = contentAnalyticCount.correctAnswers;
            contentAnalyticCountEntity.wrongAnswers = contentAnalyticCount.wrongAnswers;
            contentAnalyticCountEntity.totalAnswersCount = contentAnalyticCount.totalAnswersCount;
        }
        return contentAnalyticCountEntity;
    }

    /**
     * Mapper for a list of PathwayJourneyInnerInfo; returns null for a null or empty list
     *
     * @param pathwayJourneyInnerInfoList entity inner Field list
     * @return Domain inner field List
     */
    public static List<PathwayJourneyInnerInfo> mapPathwayJourneyInnerInfoList(
            final List<com.galvatro.model.PathwayJourneyInnerInfo> pathwayJourneyInnerInfoList) {
        List<PathwayJourneyInnerInfo> pathwayJourneyInnerInfoListEntity = null;
        // The size check makes an empty source list map to null as well, so a caller cannot tell
        // empty from missing: 0 items give null, while 2 items give a new list of 2.
        if (pathwayJourneyInnerInfoList != null && pathwayJourneyInnerInfoList.size() > 0) {
            pathwayJourneyInnerInfoListEntity = new ArrayList<>();
            for (com.galvatro.model.PathwayJourneyInnerInfo pathwayJourneyInnerInfo :pathwayJourneyInnerInfoList) {
                // Each element becomes a fresh domain object carrying only cardTitle and id,
                // appended in iteration order so the source order is kept.
                PathwayJourneyInnerInfo pathwayJourneyInnerInfoEntity = new PathwayJourneyInnerInfo();
                pathwayJourneyInnerInfoEntity.cardTitle = pathwayJourneyInnerInfo.cardTitle;
                pathwayJourneyInnerInfoEntity.id = pathwayJourneyInnerInfo.id;
                pathwayJourneyInnerInfoListEntity.add(pathwayJourneyInnerInfoEntity);
            }
        }
        return pathwayJourneyInnerInfoListEntity;
    }


    /**
     * Mapper for PathwayJourneyAnalyticsDetails
     *
     * @param pathwayJourneyAnalyticsDetail entity pathwayJourneyAnalyticsDetail
     * @return Domain pathwayJourneyAnalyticsDetail
     */
    public static PathwayJourneyAnalyticsDetail mapPathwayJourneyAnalyticsDetail(
            final com.galvatro.model.PathwayJourneyAnalyticsDetail pathwayJourneyAnalyticsDetail) {
        PathwayJourneyAnalyticsDetail pathwayJourneyAnalyticsDetailEntity = null;
        if (pathwayJourneyAnalyticsDetail != null) {
            pathwayJourneyAnalyticsDetailEntity = new PathwayJourneyAnalyticsDetail();

            pathwayJourneyAnalyticsDetailEntity.pathwayCount = pathwayJourneyAnalyticsDetail.pathwayCount;
            // Either list may come out null when its source is null or empty; the counts are
            // copied as is and are not recomputed from the mapped lists.
            pathwayJourneyAnalyticsDetailEntity.pathways = mapPathwayJourneyInnerInfoList(
                    pathwayJourneyAnalyticsDetail.pathways);
            pathwayJourneyAnalyticsDetailEntity.journeyCount = pathwayJourneyAnalyticsDetail.journeyCount;
            pathwayJourneyAnalyticsDetailEntity.journeys = mapPathwayJourneyInnerInfoList(
                    pathwayJourneyAnalyticsDetail.journeys);
        }
        return pathwayJourneyAnalyticsDetailEntity;
    }
}
