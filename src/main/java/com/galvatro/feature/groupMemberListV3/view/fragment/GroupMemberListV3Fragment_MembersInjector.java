/*
 * Fills the injectable fields of a GroupMemberListV3Fragment from two providers: the event bus and
 * the presenter.
 */
package com.galvatro.feature.groupMemberListV3.view.fragment;

import com.galvatro.feature.groupMemberListV3.presenter.GroupMemberListV3Presenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class GroupMemberListV3Fragment_MembersInjector implements MembersInjector<GroupMemberListV3Fragment> {
    private final Provider<EventBus> eventBusProvider;

    private final Provider<GroupMemberListV3Presenter> presenterProvider;

    public GroupMemberListV3Fragment_MembersInjector(Provider<EventBus> eventBusProvider,
                                                     Provider<GroupMemberListV3Presenter> presenterProvider) {
        this.eventBusProvider = eventBusProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<GroupMemberListV3Fragment> create(
            Provider<EventBus> eventBusProvider,
            Provider<GroupMemberListV3Presenter> presenterProvider) {
        return new GroupMemberListV3Fragment_MembersInjector(eventBusProvider, presenterProvider);
    }

    @Override
    public void injectMembers(GroupMemberListV3Fragment instance) {
        // Rejects null up front so the error names the cause, not a later field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Event bus is assigned before the presenter; each call asks both providers again, so
        // injecting twice may replace either field with a different instance.
        instance.mEventBus = eventBusProvider.get();
        instance.mGroupMemberListV3Presenter = presenterProvider.get();
    }
}
