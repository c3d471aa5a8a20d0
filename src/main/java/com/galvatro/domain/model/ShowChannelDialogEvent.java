/*
 * Carries a single Channel reference, null until assigned, with no behaviour of its own.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class ShowChannelDialogEvent implements Serializable {
    public Channel channel;
}
