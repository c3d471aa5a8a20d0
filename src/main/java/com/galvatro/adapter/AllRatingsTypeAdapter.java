package com.galvatro.adapter;

import com.galvatro.model.AllRatings;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;

import timber.log.Timber;

/**
 * AllRatingsTypeAdapter class is used to parse the JsonElement to AllRatings. The counts come
 * keyed by the number of stars, "1" to "5", which can't be Java field names; other keys are
 * skipped.
 */
public class AllRatingsTypeAdapter implements JsonDeserializer<AllRatings> {

    @Override
    public AllRatings deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || !json.isJsonObject()) {
            return null;
        }
        JsonObject jsonObject = json.getAsJsonObject();
        AllRatings allRatings = new AllRatings();
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            try {
                int count = entry.getValue().isJsonNull() ? 0 : entry.getValue().getAsInt();
                switch (entry.getKey()) {
                    case "1":
                        allRatings.one = count;
                        break;
                    case "2":
                        allRatings.two = count;
                        break;
                    case "3":
                        allRatings.three = count;
                        break;
                    case "4":
                        allRatings.four = count;
                        break;
                    case "5":
                        allRatings.five = count;
                        break;
                    default:
                        break;
                }
            } catch (RuntimeException e) {
                // A count that is not a number is skipped; the other counts are kept.
                Timber.e("Exception caught in AllRatingsTypeAdapter :- " + e.getMessage());
            }
        }
        return allRatings;
    }
}
