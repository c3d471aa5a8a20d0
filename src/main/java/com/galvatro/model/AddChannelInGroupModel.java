package com.galvatro.model;

public class AddChannelInGroupModel {
}
