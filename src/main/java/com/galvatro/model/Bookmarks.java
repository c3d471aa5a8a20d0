/*
 * One page of bookmarked cards together with the total count.
 */
package com.galvatro.model;

import java.util.List;

public class Bookmarks {
  public List<Card> cards;
  public int total;
}
