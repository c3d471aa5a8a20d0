/*
 * Wraps one InnerChannelCreationParameters under the field name channel.
 */
package com.galvatro.model;

public class CreateOrEditChannelParameters {
    public InnerChannelCreationParameters channel;
}
