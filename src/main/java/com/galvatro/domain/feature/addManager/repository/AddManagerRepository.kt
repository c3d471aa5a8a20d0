/*
 * Contract used by the manager use cases: getManager yields a ManagerModel, and addManager takes a
 * user id and yields a ResponseResult.
 */
package com.galvatro.domain.feature.addManager.repository

import com.galvatro.domain.model.ManagerModel
import com.galvatro.domain.model.ResponseResult

import rx.Single

interface AddManagerRepository {

    fun getManager(): Single<ManagerModel>?

    fun addManager(userId:Int):Single<ResponseResult>?
}
