/*
 * Carries the parts of a deep link: its Uri, tab name, structure id and channel view-all type,
 * plus two flags marking the kind of link.
 */
package com.galvatro.domain.model;

import android.net.Uri;

import java.io.Serializable;

public class DeepLinkExtraPayload implements Serializable {
    public Uri uri;
    public String tabName;
    public String structureId;
    public boolean isCurateChannelDeepLink;
    public String channelViewAllType;
    public boolean isChannelViewAllTypeDeepLink;
}
