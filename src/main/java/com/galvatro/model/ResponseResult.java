/*
 * Response that carries only a status string.
 */
package com.galvatro.model;

public class ResponseResult {
    public String status;
}
