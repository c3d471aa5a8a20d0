package com.galvatro.model;

public class ManagerDashboardModel {
}
