/*
 * Holds a success flag, status and message strings, an id and a userId.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class ResponseResult implements Serializable {
    public int id;
    public String message;
    public String status;
    public boolean success;
    public int userId;
}
