package com.galvatro.domain.model;

import java.io.Serializable;

public class ProjectSubmissionDetail implements Serializable {
}
