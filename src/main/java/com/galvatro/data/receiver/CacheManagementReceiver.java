/*
 * Writes the sizes and some contents of the static InMemoryCacheImpl caches to the Timber debug
 * log whenever this receiver gets a broadcast. onReceive logs the intent action and then calls
 * logCacheStats, which reads the user, card, comment and forum-post caches directly.
 */
package com.galvatro.data.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvatro.data.cache.impl.InMemoryCacheImpl;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import timber.log.Timber;

@Instrumented
public class CacheManagementReceiver extends BroadcastReceiver {
    public void logCacheStats() {
        try {
            Timber.d("Users: " + InMemoryCacheImpl.userCache.size());
            Timber.d("Smartbites: " + InMemoryCacheImpl.cardCache.size());
            Timber.d("Number of Smartbites (Comment): " + InMemoryCacheImpl.commentsCache.size());

            // Retrieve Cache Statistics and Log
            Set<Integer> ids = InMemoryCacheImpl.userCache.snapshot().keySet();
            // Each cached user is serialized to pretty-printed JSON through the New Relic Gson
            // wrapper and logged one at a time.
            for (Integer lid : ids) {
                Timber.d("LoggedIn users list ==>> ");
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                String json = GsonInstrumentation.toJson(gson, InMemoryCacheImpl.userCache.get(lid));
                Timber.d(json);
            }

            Map commentIDs = InMemoryCacheImpl.commentsCache.snapshot();
            // Keys are treated as String card ids and values as TreeMaps of comments; a value of
            // any other type throws here and ends logging at the catch below.
            for (String cid : (Set<String>) commentIDs.keySet()) {
                TreeMap comments = (TreeMap) commentIDs.get(cid);
                Timber.d("Smartbite ID: " + cid + "   Has Comments: " + comments.size());
            }
            Timber.d("Forum Posts: " + InMemoryCacheImpl.forumPostCache.size());
        } catch (Exception e) {
            Timber.e("Exception Caught " + e.getMessage());
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is only logged; every action leads to the same stats dump.
        String action = intent.getAction();
        Timber.d("Cache Management Receiver - onReceive");
        Timber.d("ACTION: " + action);
        logCacheStats();
    }
}
