/*
 * Reads a team hours JSON object into TeamCLCHours: three string header fields plus a "data" part
 * that maps slot names to integer arrays. Unlike the other adapters, any failure inside the parse
 * is logged and rethrown as JsonParseException. The Gson call therefore fails instead of receiving
 * a partial object. A null input returns null, and a non-object input throws from getAsJsonObject
 * before the try.
 */
package com.galvatro.adapter;

import com.galvatro.model.CLCHoursSlot;
import com.galvatro.model.TeamCLCHours;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * TeamCLCHoursTypeAdapter class is used to parse the JsonElement to TeamCLCHours
 */
public class TeamCLCHoursTypeAdapter implements JsonDeserializer<TeamCLCHours> {


    /**
     * deserialize method parses the JsonElement and returns the TeamCLCHours
     *
     * @param json
     * @param typeOfT
     * @param context
     * @throws JsonParseException
     */
    @Override
    public TeamCLCHours deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        JsonObject oJsonObject = null;
        TeamCLCHours teamCLCHours = null;
        if (json != null) {
            oJsonObject = json.getAsJsonObject();
        }

        try {
            if (oJsonObject != null) {
                teamCLCHours = new TeamCLCHours();

                // All four keys must be present: an absent key gives null and the calls below
                // throw and the whole parse fails.
                JsonElement type = oJsonObject.get("type");
                JsonElement fromDate = oJsonObject.get("from_date");
                JsonElement toDate = oJsonObject.get("to_date");

                // A JSON null leaves the field null; only a present, non-null value is converted.
                if (!type.isJsonNull()) {
                    teamCLCHours.type = type.getAsString();
                }
                if (!fromDate.isJsonNull()) {
                    teamCLCHours.fromDate = fromDate.getAsString();
                }

                if (!toDate.isJsonNull()) {
                    teamCLCHours.toDate = toDate.getAsString();
                }

                JsonElement dataJsonElement = oJsonObject.get("data");
                // An array-shaped data value, such as [], gives an empty slot list and its
                // elements are not read. A primitive or JsonNull matches neither branch and leaves
                // cLCHoursSlotList unset.
                if (dataJsonElement.isJsonArray()) {
                    teamCLCHours.cLCHoursSlotList = new ArrayList<>();
                } else if (dataJsonElement.isJsonObject()) {

                    JsonObject jsonElement = null;
                    if (!dataJsonElement.isJsonNull()) {
                        jsonElement = dataJsonElement.getAsJsonObject();
                    }

                    if (jsonElement != null) {
                        List<CLCHoursSlot> cLCHoursSlotList = new ArrayList<>();
                        for (Map.Entry<String, JsonElement> dataEntry : jsonElement.entrySet()) {
                            // Each value must be an array; anything else throws and fails the
                            // whole parse.
                            JsonArray slotsArray = dataEntry.getValue().getAsJsonArray();
                            CLCHoursSlot hoursSlot = new CLCHoursSlot();
                            // Slots follow the object's entry order. For example,
                            // {"morning":[1,2]} yields a slot named morning with [1, 2].
                            hoursSlot.slotName = dataEntry.getKey();
                            // An empty array leaves slotList null rather than an empty list.
                            if (slotsArray.isJsonArray() && slotsArray.size() > 0) {
                                hoursSlot.slotList = new ArrayList<>();
                                for (JsonElement slotElement : slotsArray) {
                                    // Non-numeric elements throw here and fail the whole parse.
                                    hoursSlot.slotList.add(slotElement.getAsInt());
                                }
                            }
                            cLCHoursSlotList.add(hoursSlot);
                        }
                        teamCLCHours.cLCHoursSlotList = cLCHoursSlotList;
                    }
                }

            }
        } catch (Exception oException) {
            Timber.e("Exception caught in TeamCLCHoursTypeAdapter ==>> %s ", oException.getMessage());
            // Wrapping keeps the original exception as the cause, so its stack trace survives in
            // the rethrown error.
            throw new JsonParseException(oException);
        }

        return teamCLCHours;
    }
}
