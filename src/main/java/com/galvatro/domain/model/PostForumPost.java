package com.galvatro.domain.model;

import java.io.Serializable;

public class PostForumPost implements Serializable {
}
