package com.galvatro.domain.model;

import java.io.Serializable;

public class Notification implements Serializable {
}
