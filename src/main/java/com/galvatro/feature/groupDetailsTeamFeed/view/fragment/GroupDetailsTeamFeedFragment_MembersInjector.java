/*
 * Fills the two injected fields of a GroupDetailsTeamFeedFragment from providers. The constructor,
 * or create, captures one provider for the event bus and one for the presenter. Each injectMembers
 * call asks both providers for a value and assigns the results. Whether repeated calls get the
 * same instances depends on how the providers are scoped.
 */
package com.galvatro.feature.groupDetailsTeamFeed.view.fragment;

import com.galvatro.feature.groupDetails.presenter.TeamFeedPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class GroupDetailsTeamFeedFragment_MembersInjector
        implements MembersInjector<GroupDetailsTeamFeedFragment> {
    private final Provider<EventBus> eventBusProvider;
    private final Provider<TeamFeedPresenter> presenterProvider;

    public GroupDetailsTeamFeedFragment_MembersInjector(
            Provider<EventBus> eventBusProvider,
            Provider<TeamFeedPresenter> presenterProvider) {
        this.eventBusProvider = eventBusProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<GroupDetailsTeamFeedFragment> create(
            Provider<EventBus> eventBusProvider,
            Provider<TeamFeedPresenter> presenterProvider) {
        return new GroupDetailsTeamFeedFragment_MembersInjector(eventBusProvider, presenterProvider);
    }

    @Override
    public void injectMembers(GroupDetailsTeamFeedFragment instance) {
        // A null fragment fails here, before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The event bus is assigned before the presenter.
        instance.mEventBus = eventBusProvider.get();
        instance.mGroupDetailsPresenter = presenterProvider.get();
    }
}
