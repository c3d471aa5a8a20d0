/*
 * Declares no fields, so any object parsed into it carries no data.
 */
package com.galvatro.model;

public class RequiredHomeKeyResult {
}
