package com.galvatro.data.feature.jciSumtotal.entity;

import com.galvatro.domain.model.JciSumTotalAccessTokenInfo;
import com.galvatro.domain.model.JciSumTotalActivityDetail;

/**
 * Maps the SumTotal network models to the domain ones. A null input gives null.
 */
public class JciSumTotalMapper {

    public static JciSumTotalAccessTokenInfo transformAccessTokenInfo(com.galvatro.model.JciSumTotalAccessTokenInfo accessTokenInfo) {
        // Both classes have no fields yet, so only the presence of a reply is carried over.
        return accessTokenInfo == null ? null : new JciSumTotalAccessTokenInfo();
    }

    public static JciSumTotalActivityDetail transformActivityDetail(com.galvatro.model.JciSumTotalActivityDetail activityDetail) {
        JciSumTotalActivityDetail detail = null;
        if (activityDetail != null) {
            detail = new JciSumTotalActivityDetail();
            detail.cbtLaunchMethodId = activityDetail.cbtLaunchMethodId;
            detail.launchUrl = activityDetail.launchUrl;
        }
        return detail;
    }
}
