/*
 * Holds a list of Card objects under the name videos.
 */
package com.galvatro.model;

import java.util.List;

public class DiscoverVideoStreamModel {
    public List<Card> videos;
}
