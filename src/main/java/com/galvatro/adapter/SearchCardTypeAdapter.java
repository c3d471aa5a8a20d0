package com.galvatro.adapter;

import com.galvatro.model.SmartSearchCard;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

import timber.log.Timber;

/**
 * SearchCardTypeAdapter class is used to parse the JsonElement to SmartSearchCard. Search results
 * come from several sources whose values don't always have the same JSON type, so each field is
 * bound on its own: a value that doesn't fit its field is skipped and logged instead of failing
 * the whole result list.
 */
public class SearchCardTypeAdapter implements JsonDeserializer<SmartSearchCard> {

    @Override
    public SmartSearchCard deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || !json.isJsonObject()) {
            return null;
        }
        JsonObject jsonObject = json.getAsJsonObject();
        SmartSearchCard card = new SmartSearchCard();
        for (Field field : SmartSearchCard.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            SerializedName serializedName = field.getAnnotation(SerializedName.class);
            String key = serializedName != null ? serializedName.value() : field.getName();
            JsonElement value = jsonObject.get(key);
            if (value == null && serializedName != null) {
                for (String alternate : serializedName.alternate()) {
                    value = jsonObject.get(alternate);
                    if (value != null) {
                        break;
                    }
                }
            }
            if (value == null || value.isJsonNull()) {
                continue;
            }
            try {
                Object bound = context.deserialize(value, field.getGenericType());
                if (bound != null) {
                    field.set(card, bound);
                }
            } catch (RuntimeException | IllegalAccessException e) {
                Timber.e("Exception caught in SearchCardTypeAdapter for " + key + " :- " + e.getMessage());
            }
        }
        return card;
    }
}
