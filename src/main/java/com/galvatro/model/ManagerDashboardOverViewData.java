package com.galvatro.model;

public class ManagerDashboardOverViewData {
}
