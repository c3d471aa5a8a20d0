package com.galvatro.util;

import android.content.Context;
import android.text.format.Formatter;
import android.widget.TextView;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ConferencingTimeZoneList;
import com.galvatro.domain.model.Followers;
import com.galvatro.domain.model.GroupCarouselsTab;
import com.galvatro.domain.model.LanguageListEntity;
import com.galvatro.domain.model.LanguageListItemsEntity;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * Data helpers of the screens: the bundled language lists, file sizes for display, random
 * numbers, and de-duplicated channel lists.
 */
public final class DataUtils {

    private static final SecureRandom RANDOM = new SecureRandom();

    private DataUtils() {
    }

    /**
     * The language list bundled as the raw JSON resource; null when it can't be read.
     */
    public static LanguageListEntity getLanguageList(Context context, int rawResourceId) {
        if (context == null) {
            return null;
        }
        try (InputStream input = context.getResources().openRawResource(rawResourceId);
             Reader reader = new InputStreamReader(input, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, LanguageListEntity.class);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getLanguageList ==>> %s", e.getMessage());
            }
            return null;
        }
    }

    /**
     * The picker options (time zones or conferencing tools) of a raw JSON resource; null for no
     * context or an unreadable file.
     */
    public static ConferencingTimeZoneList readTimeZoneList(Context context, int rawResourceId) {
        if (context == null) {
            return null;
        }
        try (InputStream input = context.getResources().openRawResource(rawResourceId);
             Reader reader = new InputStreamReader(input, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, ConferencingTimeZoneList.class);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in readTimeZoneList ==>> %s", e.getMessage());
            }
            return null;
        }
    }

    /**
     * Saves and applies the user's language when it is one of the offered languages.
     */
    public static void updateSelectedLanguage(Context context, String serverLanguageCode, List<LanguageListItemsEntity> languages) {
        if (context == null || serverLanguageCode == null || languages == null) {
            return;
        }
        for (LanguageListItemsEntity language : languages) {
            if (language != null && serverLanguageCode.equalsIgnoreCase(language.serverLanguageCode)) {
                TranslationUtil.saveLanguage(context, language.serverLanguageCode);
                TranslationUtil.applyLanguageConfiguration(context);
                return;
            }
        }
    }

    /**
     * Shows the size in bytes in short form ("1.2 MB").
     */
    public static void setFileSize(Context context, TextView textView, long sizeInBytes) {
        if (context != null && textView != null) {
            textView.setText(Formatter.formatShortFileSize(context, sizeInBytes));
        }
    }

    /**
     * A random number from 0 to bound, both included; 0 for a negative bound.
     */
    public static int randomInt(int bound) {
        return bound <= 0 ? 0 : RANDOM.nextInt(bound + 1);
    }

    /**
     * The channels without nulls and without repeats of an id, in their order.
     */
    public static ArrayList<Channel> filterList(List<Channel> channels) {
        if (channels == null) {
            return null;
        }
        ArrayList<Channel> filtered = new ArrayList<>();
        Set<Integer> ids = new HashSet<>();
        for (Channel channel : channels) {
            if (channel != null && ids.add(channel.id)) {
                filtered.add(channel);
            }
        }
        return filtered;
    }

    /**
     * The items without nulls and without repeats, in their order. Cards, users and teams count
     * as repeats when their ids match; other items when they are equal.
     */
    public static <T> ArrayList<T> removeDuplicates(List<T> items) {
        if (items == null) {
            return null;
        }
        ArrayList<T> filtered = new ArrayList<>();
        Set<Object> keys = new HashSet<>();
        for (T item : items) {
            if (item != null && keys.add(identityOf(item))) {
                filtered.add(item);
            }
        }
        return filtered;
    }

    private static Object identityOf(Object item) {
        if (item instanceof Card) {
            String id = ((Card) item).id;
            return id != null ? "card:" + id : item;
        } else if (item instanceof User) {
            return "user:" + ((User) item).id;
        } else if (item instanceof TeamListItem) {
            return "team:" + ((TeamListItem) item).id;
        }
        return item;
    }

    public static ArrayList<User> removeDuplicateUsers(List<User> users) {
        return removeDuplicates(users);
    }

    public static ArrayList<TeamListItem> removeDuplicateTeams(List<TeamListItem> teams) {
        return removeDuplicates(teams);
    }

    public static ArrayList<Card> distinctCards(List<Card> cards) {
        return removeDuplicates(cards);
    }

    /** Position of the card with the same id in the list, or -1. */
    public static int indexOfCard(List<Card> cards, Card card) {
        if (cards != null && card != null && card.id != null) {
            for (int i = 0; i < cards.size(); i++) {
                Card item = cards.get(i);
                if (item != null && card.id.equals(item.id)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** The ids of the cards, in their order (cards without an id are skipped). */
    public static ArrayList<String> getCardIds(List<Card> cards) {
        ArrayList<String> ids = new ArrayList<>();
        if (cards != null) {
            for (Card card : cards) {
                if (card != null && card.id != null) {
                    ids.add(card.id);
                }
            }
        }
        return ids;
    }

    public static ArrayList<Card> removeDuplicateCards(List<Card> cards) {
        return removeDuplicates(cards);
    }

    /**
     * The followers after the user followed (added once, counted) or unfollowed (removed by id,
     * counted) the channel.
     */
    public static Followers updateFollowersList(Followers followers, boolean following, User user) {
        if (user == null) {
            return followers;
        }
        Followers updated = followers != null ? followers : new Followers();
        List<User> list = updated.followers != null ? new ArrayList<>(updated.followers) : new ArrayList<>();
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            User follower = list.get(i);
            if (follower != null && follower.id == user.id) {
                index = i;
                break;
            }
        }
        if (following && index < 0) {
            list.add(0, user);
            updated.total = updated.total + 1;
        } else if (!following && index >= 0) {
            list.remove(index);
            updated.total = Math.max(0, updated.total - 1);
        }
        updated.followers = list;
        return updated;
    }

    public static Followers updateFollowerList(Followers followers, boolean following, User user) {
        return updateFollowersList(followers, following, user);
    }

    public static ArrayList<String> toCardIdList(List<Card> cards) {
        return getCardIds(cards);
    }

    /** A new list with the same items (null for null). */
    public static <T> ArrayList<T> copyList(List<T> items) {
        return items != null ? new ArrayList<>(items) : null;
    }

    public static ArrayList<String> getCardIdList(List<Card> cards) {
        return getCardIds(cards);
    }

    public static ArrayList<TeamListItem> removeDuplicateTeamListItems(List<TeamListItem> teams) {
        return removeDuplicates(teams);
    }

    public static <T> ArrayList<T> makeDistinct(List<T> items) {
        return removeDuplicates(items);
    }

    public static <T> ArrayList<T> distinctList(List<T> items) {
        return removeDuplicates(items);
    }

    /**
     * The group's carousel tabs in display order: a new list sorted by ascending index (stable);
     * null gives an empty list.
     */
    public static List<GroupCarouselsTab> getOrderedCarouselTabs(List<GroupCarouselsTab> tabs) {
        List<GroupCarouselsTab> ordered = new ArrayList<>();
        if (tabs != null) {
            for (GroupCarouselsTab tab : tabs) {
                if (tab != null) {
                    ordered.add(tab);
                }
            }
            Collections.sort(ordered, (first, second) -> Integer.compare(first.index, second.index));
        }
        return ordered;
    }

    /**
     * The visible carousel tabs, in their order, nulls dropped; never null.
     */
    public static List<GroupCarouselsTab> filterCarouselTabs(List<GroupCarouselsTab> tabs) {
        List<GroupCarouselsTab> visibleTabs = new ArrayList<>();
        if (tabs != null) {
            for (GroupCarouselsTab tab : tabs) {
                if (tab != null && tab.visible) {
                    visibleTabs.add(tab);
                }
            }
        }
        return visibleTabs;
    }

    /**
     * The assigned cards of one page: each assignment's card in order, carrying its assignment
     * (null assignments and cards skipped); never null.
     */
    public static List<Card> toCardList(AssignmentCollection assignmentCollection) {
        List<Card> cards = new ArrayList<>();
        if (assignmentCollection != null && assignmentCollection.assignments != null) {
            for (Assignment assignment : assignmentCollection.assignments) {
                if (assignment != null && assignment.assignable != null) {
                    assignment.assignable.assignment = assignment;
                    cards.add(assignment.assignable);
                }
            }
        }
        return cards;
    }

    /**
     * A freshly loaded user merged with the one held: the loaded user's values win, and every
     * field it leaves empty (null) keeps the held user's value, as do the session's own uid and
     * current flag, which no loaded user carries. A null held user gives the loaded one.
     */
    public static User mergeUser(User current, User loaded) {
        if (current == null || loaded == null) {
            return loaded != null ? loaded : current;
        }
        for (java.lang.reflect.Field field : User.class.getFields()) {
            if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) || java.lang.reflect.Modifier.isFinal(field.getModifiers())) {
                continue;
            }
            try {
                if (!field.getType().isPrimitive() && field.get(loaded) == null) {
                    field.set(loaded, field.get(current));
                }
            } catch (IllegalAccessException e) {
                Timber.e("mergeUser: %s", e.getMessage());
            }
        }
        if (loaded.uid == 0) loaded.uid = current.uid;
        if (loaded.current == 0) loaded.current = current.current;
        return loaded;
    }

    /** The user's basic info merged into the user (see mergeUser). */
    public static User mergeUserInfo(User user, User userInfo) {
        return mergeUser(user, userInfo);
    }

    /** The two lists hold the same elements, in any order; null counts as empty. */
    public static boolean isEqualList(List<String> first, List<String> second) {
        List<String> a = first != null ? new ArrayList<>(first) : new ArrayList<>();
        List<String> b = second != null ? new ArrayList<>(second) : new ArrayList<>();
        Collections.sort(a, (x, y) -> String.valueOf(x).compareTo(String.valueOf(y)));
        Collections.sort(b, (x, y) -> String.valueOf(x).compareTo(String.valueOf(y)));
        return a.equals(b);
    }

    /** The pathway has sub-cards. */
    public static boolean hasPathwayCards(Card card) {
        return card != null && card.packData != null && !card.packData.isEmpty();
    }

    /** The journey has a section holding cards. */
    public static boolean hasJourneyCards(Card card) {
        if (card != null && card.journeySection != null) {
            for (com.galvatro.domain.model.JourneySection section : card.journeySection) {
                if (section != null && ((section.cardList != null && !section.cardList.isEmpty())
                        || (section.packData != null && !section.packData.isEmpty()))) {
                    return true;
                }
            }
        }
        return false;
    }
}
