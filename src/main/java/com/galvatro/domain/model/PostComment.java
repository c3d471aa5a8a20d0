/*
 * Serializable comment body: the message and its attached file ids, held as strings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class PostComment implements Serializable {
    public List<String> file_ids;
    public String message;
}
