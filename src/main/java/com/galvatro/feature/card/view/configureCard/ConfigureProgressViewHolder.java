/*
 * Tints the spinner of a progress row in the list with the organization's primary color, which is
 * looked up from the user given at construction time. The context and user are fixed when the
 * object is built. Each call to tintProgress then reads both of them again.
 */
package com.galvatro.feature.card.view.configureCard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;

import com.galvatro.domain.model.User;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.util.PresentationUtility;

public class ConfigureProgressViewHolder {

    private Context context;
    private User user;

    public ConfigureProgressViewHolder(Context context, User user) {
        this.context = context;
        this.user = user;
    }

    public void tintProgress(ProgressViewHolder viewHolder) {
        // The spinner is forced into indeterminate mode first, because the color filter below is
        // applied to the indeterminate drawable only. It has no visible effect on a determinate
        // bar.
        viewHolder.mProgress.setIndeterminate(true);
        // When no user is set, organization id 0 is passed in place of a real one. SRC_IN keeps
        // the drawable's shape and alpha but replaces its pixels with the parsed color.
        viewHolder.mProgress.getIndeterminateDrawable().setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context,
                null != user ? user.organizationId : 0)), PorterDuff.Mode.SRC_IN);

    }
}
