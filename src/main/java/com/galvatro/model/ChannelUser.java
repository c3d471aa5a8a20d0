package com.galvatro.model;

public class ChannelUser {
}
