package com.galvatro.feature.fileresource.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository

import dagger.Module
import dagger.Provides

import javax.inject.Named

/**
 * File resources: reading a stored file resource and uploading an image file.
 */
@Module
class FileResourceModule {
    @PerActivity
    @Provides
    @Named("getFileResource")
    fun provideGetFileResourceUseCase(fileResourceRepository: FileResourceRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): GetFileResource {
        return GetFileResource(fileResourceRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("uploadImage")
    fun provideUploadImageFileUseCase(fileResourceRepository: FileResourceRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): UploadImageFile {
        return UploadImageFile(fileResourceRepository, threadExecutor, postExecutionThread)
    }
}
