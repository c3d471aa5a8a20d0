/*
 * Wrapper holding a dial code list and a message.
 */
package com.galvatro.model;

import java.util.List;

public class DialCodeInnerModel {
    public List<DialCodeModel> dialcodes;
    public String message;
}
