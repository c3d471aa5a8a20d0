/*
 * List of PubNub channel names, held as strings.
 */
package com.galvatro.model;

import java.util.List;

public class PubnubChannel {
    public List<String> pubnubChannels;
}
