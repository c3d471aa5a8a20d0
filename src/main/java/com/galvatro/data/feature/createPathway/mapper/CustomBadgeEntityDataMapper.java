package com.galvatro.data.feature.createPathway.mapper;

import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.model.BucketInfoModel;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.model.CustomBadgeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a pathway's custom badges: the bucket the badge images are read from, and the badges found
 * there.
 */
public class CustomBadgeEntityDataMapper {

    /** The bucket request; null stays null. */
    public static com.galvatro.model.BucketInfoModel toBucketInfoModel(BucketInfoModel model) {
        if (model == null) {
            return null;
        }
        com.galvatro.model.BucketInfoModel result = new com.galvatro.model.BucketInfoModel();
        result.bucketName = model.bucketName;
        result.bucketRegion = model.bucketRegion;
        return result;
    }

    /** The badges of the bucket's content, in order; never null. */
    public static List<UserBadges> toUserBadgesList(CustomBadgeModel badgeModel) {
        List<UserBadges> badges = new ArrayList<>();
        if (badgeModel != null && badgeModel.data != null) {
            for (com.galvatro.model.UserBadges badge : badgeModel.data) {
                UserBadges mapped = UserEntityDataMapper.toUserBadgesItem(badge);
                if (mapped != null) {
                    badges.add(mapped);
                }
            }
        }
        return badges;
    }
}
