/*
 * Turns a statistics JSON object into MDIndividualStats by walking its top-level keys and filling
 * one part per recognised key. Those parts are skills passport counts, assignment counts and a
 * list of learning hour filters. Keys match case-insensitively, and unrecognised keys are skipped.
 * Any exception inside the walk is logged and swallowed, and the method returns whatever was
 * filled before the failure. A null input returns null, while a non-object input throws from
 * getAsJsonObject, which runs before the try.
 */
package com.galvatro.adapter;

import com.galvatro.model.AssignmentStats;
import com.galvatro.model.DateRangeLearningHrs;
import com.galvatro.model.LearningHoursFilter;
import com.galvatro.model.MDIndividualStats;
import com.galvatro.model.SkillsPassportStats;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * LearningHrsTypeAdapter class is used to parse the JsonElement to MDIndividualStats
 */
public class LearningHrsTypeAdapter implements JsonDeserializer<MDIndividualStats> {

    /**
     * deserialize method parses the JsonElement and returns the MDIndividualStats
     *
     * @param json
     * @param typeOfT
     * @param context
     * @return MDIndividualStats
     * @throws JsonParseException
     */
    @Override
    public MDIndividualStats deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        JsonObject oJsonObject = null;
        // Stays null unless the input is an object, so callers must handle a null result.
        MDIndividualStats mdStatistics = null;
        if (json != null) {
            oJsonObject = json.getAsJsonObject();
        }

        try {
            if (oJsonObject != null) {
                mdStatistics = new MDIndividualStats();
                // The list is filled only inside the learning_hrs branch and attached to the
                // result there.
                List<LearningHoursFilter> learningHrsList = new ArrayList<>();
                for (Map.Entry<String, JsonElement> entrySet : oJsonObject.entrySet()) {
                    // equalsIgnoreCase means "Skills_Passport_Stats", for example, also matches.
                    if (entrySet.getKey().equalsIgnoreCase("skills_passport_stats")) {

                        // A non-object value is skipped without logging, leaving
                        // skillsPassportStats unset.
                        if (entrySet.getValue().isJsonObject()) {
                            JsonObject skillPassport = entrySet.getValue().getAsJsonObject();
                            JsonElement badge = skillPassport.get("badge");
                            JsonElement skill = skillPassport.get("skill");
                            JsonElement certificate = skillPassport.get("certificate");
                            SkillsPassportStats skillsPassportStats = new SkillsPassportStats();
                            // All three counts must be present and numeric. A missing one is null
                            // here and throws, and the outer catch then abandons the rest of the
                            // walk.
                            skillsPassportStats.badge = badge.getAsInt();
                            skillsPassportStats.skill = skill.getAsInt();
                            skillsPassportStats.certificate = certificate.getAsInt();
                            mdStatistics.skillsPassportStats = skillsPassportStats;
                        }

                    } else if (entrySet.getKey().equalsIgnoreCase("assignment_stats")) {

                        // As with the skills branch, a non-object value is skipped and
                        // assignmentStats stays unset.
                        if (entrySet.getValue().isJsonObject()) {
                            JsonObject assignmentStatObject = entrySet.getValue().getAsJsonObject();
                            JsonElement overdue_count = assignmentStatObject.get("overdue_count");
                            JsonElement assigned_count = assignmentStatObject.get("assigned_count");
                            JsonElement due_in_two_weeks_count = assignmentStatObject.get("due_in_two_weeks_count");
                            AssignmentStats assignmentStats = new AssignmentStats();
                            assignmentStats.overdueCount = overdue_count.getAsInt();
                            assignmentStats.assignedCount = assigned_count.getAsInt();
                            assignmentStats.dueInTwoWeeksCount = due_in_two_weeks_count.getAsInt();
                            mdStatistics.assignmentStats = assignmentStats;
                        }

                    } else if (entrySet.getKey().equalsIgnoreCase("learning_hrs")) {

                        // Unlike the two branches above, a non-object value here throws and ends
                        // the walk through the outer catch.
                        JsonObject learningObject = entrySet.getValue().getAsJsonObject();
                        if (learningObject != null) {

                            // Each key becomes one filter. For example, {"week":{"d1":2.5}} gives
                            // a filter named week holding one entry with date "d1" and hrs "2.5".
                            for (Map.Entry<String, JsonElement> finalLearningHrsList : learningObject.entrySet()) {

                                LearningHoursFilter learningHoursFilter = new LearningHoursFilter();
                                learningHoursFilter.filterName = finalLearningHrsList.getKey();
                                List<DateRangeLearningHrs> dateRangeLearningList = new ArrayList<>();
                                // Each filter's value must be an object mapping dates to hours;
                                // anything else throws.
                                JsonObject finalElement = finalLearningHrsList.getValue().getAsJsonObject();

                                for (Map.Entry<String, JsonElement> dateLearningHrsList : finalElement.entrySet()) {

                                    DateRangeLearningHrs dateRangeLearningHrs = new DateRangeLearningHrs();
                                    dateRangeLearningHrs.date = dateLearningHrsList.getKey();
                                    // toString keeps the raw JSON text. The number 2.5 becomes
                                    // "2.5", but a JSON string value is stored with its
                                    // surrounding quote characters.
                                    dateRangeLearningHrs.hrs = dateLearningHrsList.getValue().toString();
                                    dateRangeLearningList.add(dateRangeLearningHrs);
                                }
                                learningHoursFilter.dateRangeLearningHrsList = dateRangeLearningList;
                                learningHrsList.add(learningHoursFilter);
                            }

                        }
                        // An empty learning_hrs object gives an empty list here rather than null.
                        mdStatistics.learningHoursFilterList = learningHrsList;
                    }
                }
            }
        } catch (Exception oException) {
            // After a failure, mdStatistics is returned partly filled rather than null.
            Timber.e("Exception caught in LearningHrsTypeAdapter ==>> %s ", oException.getMessage());
        }

        return mdStatistics;
    }
}
