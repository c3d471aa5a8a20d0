package com.galvatro.data.constant;

/**
 * Codes shown to the user with a failure message (EdDataUtility.generateErrorCodeMessage), so
 * that support can tell which step of the sign-in flow failed.
 */
public class ErrorCode {
    public static final int ACCESS_TOKEN_API_FAILURE = 1001;
    public static final int GET_USER_INFO_API_SUCCESS = 1002;
    public static final int GET_USER_INFO_API_FAILURE = 1003;
    public static final int JOIN_URL_MOBILE_API_FAILURE = 1004;
}
