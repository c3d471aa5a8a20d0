/*
 * Supplies the sign-up, login and onboarding use cases that the sign-up screens inject. Every
 * provider builds its use case the same way, from a repository plus the shared ThreadExecutor and
 * PostExecutionThread, so work runs on the executor and results come back on the post-execution
 * thread. Each binding is @PerActivity, so one component reuses a single instance of each use
 * case. Most bindings carry a @Named qualifier that injection sites must repeat exactly. Two
 * bindings have no qualifier and resolve by type alone.
 */
package com.galvatro.feature.signup.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.login.interactor.LoginToOrganization
import com.galvatro.domain.feature.login.interactor.SendMagicLinkToLogin
import com.galvatro.domain.feature.login.repository.LoginUserRepository
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository
import com.galvatro.domain.feature.signup.interactor.GetAccessFromJoinUrl
import com.galvatro.domain.feature.signup.interactor.SignUpEmailAuthenticateToken
import com.galvatro.domain.feature.signup.interactor.SignUpUser
import com.galvatro.domain.feature.signup.interactor.SignUpUserConfirmationEmail
import com.galvatro.domain.feature.signup.interactor.UserSignupViaEmailUseCase
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
class SignUpModule {

    @PerActivity
    @Provides
    @Named("signUpUser")
    fun provideSignUpUserRequestUseCase(signUpUserRepository: SignUpUserRepository?,
                                             threadExecutor: ThreadExecutor?,
                                             postExecutionThread: PostExecutionThread?): SignUpUser {
        // The parameters are nullable and are passed on unchecked, so the constructor receives
        // whatever Dagger resolves for each type.
        return SignUpUser(signUpUserRepository, threadExecutor, postExecutionThread)
    }

    /**
     * The qualifier string does not follow the type name. Injection sites must use
     * "signUpWithEmail", not the class name.
     */
    @PerActivity
    @Provides
    @Named("signUpWithEmail")
    fun provideSignUpUserConfirmationEmailUseCase(signUpUserRepository: SignUpUserRepository?,
                                                       threadExecutor: ThreadExecutor?,
                                                       postExecutionThread: PostExecutionThread?): SignUpUserConfirmationEmail {
        return SignUpUserConfirmationEmail(signUpUserRepository, threadExecutor, postExecutionThread)
    }

    /**
     * This uses the same SignUpUserRepository as the two bindings above, but it is a separate
     * scoped use case, so the three never share an instance.
     */
    @PerActivity
    @Provides
    @Named("signUpWithAuthenticateToken")
    fun provideSignUpEmailAuthenticateTokenUseCase(signUpUserRepository: SignUpUserRepository?,
                                                        threadExecutor: ThreadExecutor?,
                                                        postExecutionThread: PostExecutionThread?): SignUpEmailAuthenticateToken {
        return SignUpEmailAuthenticateToken(signUpUserRepository, threadExecutor, postExecutionThread)
    }

    /**
     * This draws on LoginUserRepository rather than the sign-up repository, so that repository
     * must also be bound somewhere in this graph.
     */
    @PerActivity
    @Provides
    @Named("loginToOrganization")
    fun provideLoginToOrganizationUseCase(loginUserRepository: LoginUserRepository?,
                                               threadExecutor: ThreadExecutor?,
                                               postExecutionThread: PostExecutionThread?): LoginToOrganization {
        return LoginToOrganization(loginUserRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    fun provideSendMagicLinkToLoginUseCase(loginUserRepository: LoginUserRepository?, threadExecutor: ThreadExecutor?,
                                                postExecutionThread: PostExecutionThread?): SendMagicLinkToLogin {
        return SendMagicLinkToLogin(loginUserRepository, threadExecutor, postExecutionThread)
    }

    /**
     * This is the only provider that needs OnBoardingRepository, which must be reachable from the
     * component's modules or the application component.
     */
    @PerActivity
    @Provides
    @Named("getOnBoardingInitialData")
    fun provideGetOnBoardingInitialDataUseCase(onBoardingRepository: OnBoardingRepository?,
                                                    threadExecutor: ThreadExecutor?,
                                                    postExecutionThread: PostExecutionThread?): GetOnBoardingInitialData {
        return GetOnBoardingInitialData(onBoardingRepository, threadExecutor, postExecutionThread)
    }

    /**
     * This is also unqualified and resolves by type alone. A second GetAccessFromJoinUrl provider
     * without a qualifier would make Dagger report a duplicate binding.
     */
    @PerActivity
    @Provides
    fun provideGetAccessFromJoinUrlUseCase(signUpUserRepository: SignUpUserRepository?,
                                                threadExecutor: ThreadExecutor?,
                                                postExecutionThread: PostExecutionThread?): GetAccessFromJoinUrl {
        return GetAccessFromJoinUrl(signUpUserRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("userSignupViaEmailUseCase")
    fun provideUserSignupViaEmailUseCase(signUpUserRepository: SignUpUserRepository?,
                                         threadExecutor: ThreadExecutor?,
                                         postExecutionThread: PostExecutionThread?): UserSignupViaEmailUseCase {
        // This is built from the sign-up repository like SignUpUser. Callers select it by the
        // qualifier "userSignupViaEmailUseCase".
        return UserSignupViaEmailUseCase(
                signUpUserRepository, threadExecutor, postExecutionThread)
    }
}
