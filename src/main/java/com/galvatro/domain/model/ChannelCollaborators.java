/*
 * Wraps one Filtered bucket list for a channel's collaborators.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class ChannelCollaborators implements Serializable {
    public Filtered filtered;
}
