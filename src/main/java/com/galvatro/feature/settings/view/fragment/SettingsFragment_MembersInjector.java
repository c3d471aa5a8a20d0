/*
 * Fills a SettingsFragment's two injected fields, the download manager service and the presenter,
 * from providers captured at construction. The injector keeps no per-fragment state, so one
 * injector can serve many fragments. Each injectMembers call pulls fresh values from both
 * providers.
 */
package com.galvatro.feature.settings.view.fragment;

import com.galvatro.feature.settings.presenter.SettingsPresenter;
import com.galvatro.service.DownloadManagerService;

import dagger.MembersInjector;

import java.util.Objects;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {

    private final javax.inject.Provider<DownloadManagerService> downloadManagerServiceProvider;

    private final javax.inject.Provider<SettingsPresenter> settingsPresenterProvider;

    public SettingsFragment_MembersInjector(javax.inject.Provider<DownloadManagerService> downloadManagerServiceProvider,
                                            javax.inject.Provider<SettingsPresenter> settingsPresenterProvider) {
        this.downloadManagerServiceProvider = downloadManagerServiceProvider;
        this.settingsPresenterProvider = settingsPresenterProvider;
    }

    public static MembersInjector<SettingsFragment> create(
            javax.inject.Provider<DownloadManagerService> downloadManagerServiceProvider,
            javax.inject.Provider<SettingsPresenter> settingsPresenterProvider) {
        return new SettingsFragment_MembersInjector(downloadManagerServiceProvider,
                settingsPresenterProvider);
    }

    @Override
    public void injectMembers(SettingsFragment instance) {
        // A null fragment fails with NullPointerException before either provider is resolved.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // Both fields are assigned directly, so they must stay non-private and writable from this
        // package.
        instance.mDownloadManagerService = downloadManagerServiceProvider.get();
        instance.mSettingsPresenter = settingsPresenterProvider.get();
    }
}
