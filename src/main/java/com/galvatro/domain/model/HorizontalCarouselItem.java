/*
 * Describes one horizontal carousel: its labels, URL, total, loading state, carousel id and type,
 * and its cards or external course items.
 */
package com.galvatro.domain.model;

import java.util.List;

/**
 * Model class for Horizontal Carousel
 */

public class HorizontalCarouselItem {
    public String label;

    public String translationLabel;
    public String url;
    public String newTabNameForPicasso;
    public int total;
    public boolean isLoading;
    public List<Card> cardList;
    public int carouselId;
    public List<ExternalLMSCourseItem> courseItemList;
    public String carouselType;
}
