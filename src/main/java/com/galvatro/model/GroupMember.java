package com.galvatro.model;

public class GroupMember {
}
