package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class UpdateNotificationSettings implements Serializable {
    public List<PollOption> options;
}
