/*
 * Declares no fields, so any instance carries no data.
 */
package com.galvatro.model;

public class SearchTopicDomain {
}
