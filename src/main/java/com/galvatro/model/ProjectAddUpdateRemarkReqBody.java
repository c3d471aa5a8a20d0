/*
 * Request body with a single message string field.
 */
package com.galvatro.model;

public class ProjectAddUpdateRemarkReqBody {
    public String message;
}
