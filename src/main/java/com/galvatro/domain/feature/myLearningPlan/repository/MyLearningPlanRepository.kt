/*
 * Declares the data operations that the My Learning Plan use cases depend on: paged, filtered and
 * sorted queries that each return an RxJava Single, or null. The use cases forward their arguments
 * here unchanged and handle scheduling and subscription themselves. Callers must therefore match
 * each method's parameter order exactly.
 */
package com.galvatro.domain.feature.myLearningPlan.repository

import com.galvatro.domain.model.AssignmentCollection
import com.galvatro.domain.model.Card

import java.util.ArrayList

import rx.Single

interface MyLearningPlanRepository {
    /**
     * Takes a single state string, while getMlpAssignments takes a list of states. Date filters
     * come as from/to String pairs.
     */
    fun fetchCompletedAssignments(limit: Int, offset: Int, pullToRefresh: Boolean, state: String?, yearFilter: String?,
                                  query: String?, assignmentPriorities: ArrayList<String>?, cardTypes: ArrayList<String>?,
                                  assignedFromDate: String?, assignedToDate: String?, startedFromDate: String?, startedToDate: String?,
                                  dueFromDate: String?, dueToDate: String?, completedFromDate: String?, completedToDate: String?,
                                  multiAssignmentsFlow: Boolean, orderBy:String?, sortBy:String?): Single<AssignmentCollection>?
    fun getMlpAssignments(limit: Int, offset: Int, pullToRefresh: Boolean, states: ArrayList<String>?, yearFilter: String?, query: String?, orderBy:String?, sortBy:String?, mlpPeriod: String?, assignmentPriorities: ArrayList<String>?, cardTypes: ArrayList<String>?,
                          assignedFromDate: String?, assignedToDate: String?, startedFromDate: String?, startedToDate: String?, dueFromDate: String?, dueToDate: String?,
                          completedFromDate: String?, completedToDate: String?, multiAssignmentsFlow: Boolean):Single<AssignmentCollection>?
    fun getSharedCards(limit: Int, offset: Int, pullToRefresh: Boolean, sharedType:String?,yearFilter: String?,query: String?,orderBy:String?,sortBy:String?):Single<AssignmentCollection>?
    fun getAssignmentsForCard(states: java.util.ArrayList<String>?, yearFilter: String?, orderBy:String?, sortBy:String?, cardId:String?, multiAssignmentsFlow: Boolean):Single<AssignmentCollection>?
    fun getBookmarkedCards(limit: Int, offset: Int, contentType: java.util.ArrayList<String>?, yearFilter: String?,
                           query: String?, orderBy: String?, sortBy: String?, bookmarkedFromDate: String?,
                           bookmarkedToDate: String?, startedFromDate: String?, startedToDate: String?): Single<List<Card>>?

}
