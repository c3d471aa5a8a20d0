package com.galvatro.model;

public class ManagerAssignmentModel {
}
