/*
 * Maps the placement keys that callers use to ad unit ids read from string resources. The ids are
 * loaded when the holder object is first used and can be read again with reloadPlacements.
 * getPlacementId is a fixed lookup over those cached values.
 */
package com.ad.adlib.manager

import com.soldetec.business.resource.ResourceStrings
import com.xiaoxian.adlib.R

class PlacementIds {
    object PlacementIdHolder {
        /**
         * Each id is read through ResourceStrings once, when the object initialises, so the
         * resources must be readable the first time the holder is used.
         */
        private var splashId: String = ResourceStrings.getString(R.string.ad_placement_splash_a)

        private var bigNormalId: String = ResourceStrings.getString(R.string.ad_placement_big_normal_a)
        private var bigNewUserId: String = ResourceStrings.getString(R.string.ad_placement_big_new_user_a)

        private var videoNormalId: String = ResourceStrings.getString(R.string.ad_placement_video_normal_a)
        private var videoNewUserId: String = ResourceStrings.getString(R.string.ad_placement_video_new_user_a)
        private var videoNewUserHongbaoId: String = ResourceStrings.getString(R.string.ad_placement_video_new_user_hongbao_a)
        private var insertNormalId: String = ResourceStrings.getString(R.string.ad_placement_insertnormal_a)
        private var insertSmallId: String = ResourceStrings.getString(R.string.ad_placement_insertsmall_a)
        private var insertSmall2Id: String = ResourceStrings.getString(R.string.ad_placement_insertsmall2_a)

        /**
         * Reads each id again from the same resource keys as the initial values, picking up
         * whatever ResourceStrings returns now.
         */
        fun reloadPlacements(level: String) {
            splashId = ResourceStrings.getString(R.string.ad_placement_splash_a)

            bigNormalId = ResourceStrings.getString(R.string.ad_placement_big_normal_a)
            bigNewUserId = ResourceStrings.getString(R.string.ad_placement_big_new_user_a)

            videoNormalId = ResourceStrings.getString(R.string.ad_placement_video_normal_a)
            videoNewUserId = ResourceStrings.getString(R.string.ad_placement_video_new_user_a)
            videoNewUserHongbaoId =
                ResourceStrings.getString(R.string.ad_placement_video_new_user_hongbao_a)
            insertNormalId = ResourceStrings.getString(R.string.ad_placement_insertnormal_a)
            insertSmallId = ResourceStrings.getString(R.string.ad_placement_insertsmall_a)
            insertSmall2Id = ResourceStrings.getString(R.string.ad_placement_insertsmall2_a)
        }

        /**
         * An unknown or null key returns an empty string rather than throwing. For example,
         * "insertsmall2" gives insertSmall2Id, while "insert" gives "".
         */
        fun getPlacementId(placement: String?): String {
            // Keys are matched exactly and are case-sensitive.
            return when (placement) {
                "open" -> splashId
                "bigxrhb" -> bigNewUserId
                "bignormal" -> bigNormalId
                "insertnormal" -> insertNormalId
                "insertsmall" -> insertSmallId
                "insertsmall2" -> insertSmall2Id
                "rewardvideonormal" -> videoNormalId
                "rewardvideoxrfl" ->videoNewUserId
                "rewardvideoxrhb" -> videoNewUserHongbaoId
                else -> ""
            }
        }
    }
}
