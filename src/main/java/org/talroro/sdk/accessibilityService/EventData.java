package org.talroro.sdk.accessibilityService;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One recorded inline step: how to find its view again (content description, texts, resource id,
 * view and activity class) and what to show there. The finding part is read from the step's
 * step_settings JSON; the step's own fields are copied in by the player.
 */
public class EventData implements Serializable {

    public String content_desc;
    public ArrayList<String> textList = new ArrayList<>();
    public String resourceId;
    public String viewClassName;
    public String activityClassName;

    public String stepTitle;
    public String stepDescription;
    public String audioUrl;
    public String image_message_step;
    /**
     * "top" or "bottom"; null reads as "top".
     */
    public String message_position;
    /**
     * Seconds before the next step plays on its own; 0 waits for the user.
     */
    public int delay;

    public String tour_id;
    public String application_id;
    public String step_id;
    public String step_order;
}
