/*
 * Fills the two injected fields of SearchSmartCardPicassoUIFragment, its EventBus and its
 * presenter, from Dagger providers. The fragment is created elsewhere, and injectMembers must run
 * on it before those fields are used. Each call pulls a fresh value from each provider.
 */
package com.galvatro.feature.searchSmartCard.view.fragment;

import com.galvatro.feature.searchSmartCard.presenter.SearchSmartCardPicassoUIPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import javax.inject.Provider;

public final class SearchSmartCardPicassoUIFragment_MembersInjector implements MembersInjector<SearchSmartCardPicassoUIFragment> {
    private final Provider<EventBus> eventBus;

    private final Provider<SearchSmartCardPicassoUIPresenter> presenter;

    public SearchSmartCardPicassoUIFragment_MembersInjector(Provider<EventBus> eventBus, Provider<SearchSmartCardPicassoUIPresenter> presenter) {
        this.eventBus = eventBus;
        this.presenter = presenter;
    }

    @Override
    public void injectMembers(SearchSmartCardPicassoUIFragment instance) {
        // A null fragment fails at once with a NullPointerException carrying this message, before
        // either provider is touched.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.mEventBus = eventBus.get();
        instance.mSearchSmartCardV3Presenter = presenter.get();
    }

    public static MembersInjector<SearchSmartCardPicassoUIFragment> create(Provider<EventBus> eventBus,
                                                                           Provider<SearchSmartCardPicassoUIPresenter> presenter) {
        return new SearchSmartCardPicassoUIFragment_MembersInjector(eventBus, presenter);
    }
}
