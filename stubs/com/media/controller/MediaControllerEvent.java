// Stand-in for the app maker's player module (com.media.controller, not published): the event
// AudioPlayerService posts on the default EventBus about its notification. On
// ACTION_ADD_PENDING_INTENT the app gives the controller the intent its notification opens;
// ACTION_CLOSE_NOTIFICATION says the notification and the player are gone.
package com.media.controller;

public class MediaControllerEvent {

    public enum MEDIA_CONTROLLER_ACTION {
        ACTION_ADD_PENDING_INTENT, ACTION_CLOSE_NOTIFICATION
    }

    public final MEDIA_CONTROLLER_ACTION action;
    public final MediaController controller;

    public MediaControllerEvent(MEDIA_CONTROLLER_ACTION action, MediaController controller) {
        this.action = action;
        this.controller = controller;
    }
}
