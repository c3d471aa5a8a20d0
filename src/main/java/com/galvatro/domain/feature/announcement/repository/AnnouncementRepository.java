package com.galvatro.domain.feature.announcement.repository;

import com.galvatro.domain.model.AnnouncementDataModel;

import rx.Single;

/**
 * Repository of the announcement feature; implemented in the data layer.
 */
public interface AnnouncementRepository {

    Single<AnnouncementDataModel> getAnnouncements(boolean isActive, int scopeId, String scopeType, int offset, int limit);
}
