/*
 * Maps Integer keys to lists of Integer values for the submitted answers.
 */
package com.galvatro.model;

import java.util.List;
import java.util.Map;

public class SubmittedAnswer {
    public Map<Integer,List<Integer>> submittedAnswers;
}
