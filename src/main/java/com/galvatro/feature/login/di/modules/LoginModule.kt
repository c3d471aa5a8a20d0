/*
 * Dagger module that builds the login use cases. Each provider passes the same three dependencies
 * (login repository, thread executor and post-execution thread) to the use case's constructor.
 * Because of @PerActivity, each use case is created once per component and then reused. Three
 * providers carry a @Named qualifier, so an injection site must use that exact name:
 * LoginToOrgPresenter, for example, asks for "loginToOrganization".
 */
package com.galvatro.feature.login.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.login.interactor.LoginToOrganization
import com.galvatro.domain.feature.login.interactor.LoginUser
import com.galvatro.domain.feature.login.interactor.LoginUserWithPassword
import com.galvatro.domain.feature.login.interactor.SendMagicLinkToLogin
import com.galvatro.domain.feature.login.repository.LoginUserRepository

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
class LoginModule {

    @PerActivity
    @Provides
    @Named("loginToOrganization")
    fun provideLoginToOrganizationUseCase(
        loginUserRepository: LoginUserRepository?, threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): LoginToOrganization {
        return LoginToOrganization(loginUserRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("loginUser")
    fun provideLoginUserRequestUseCase(
        loginUserRepository: LoginUserRepository?, threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): LoginUser {
        return LoginUser(loginUserRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("loginUserWithPassword")
    fun provideLoginUserWithPasswordUseCase(
        loginUserRepository: LoginUserRepository?, threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): LoginUserWithPassword {
        return LoginUserWithPassword(loginUserRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    fun provideSendMagicLinkToLoginUseCase(
        loginUserRepository: LoginUserRepository?, threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): SendMagicLinkToLogin {
        return SendMagicLinkToLogin(loginUserRepository, threadExecutor, postExecutionThread)
    }
}
