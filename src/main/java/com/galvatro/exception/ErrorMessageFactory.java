package com.galvatro.exception;

import android.content.Context;
import android.text.TextUtils;

import com.galvatro.R;
import com.galvatro.domain.exception.OfflineException;

/**
 * Turns an error of the lower layers into the message a screen shows: no connection gives the
 * check-your-connection text, an error that carries a message shows that message, and anything
 * else the generic one. With a null context only the error's own message (or an empty string) can
 * be given.
 */
public class ErrorMessageFactory {

    private ErrorMessageFactory() {
    }

    public static String create(Context context, Exception exception) {
        String ownMessage = exception != null ? exception.getMessage() : null;
        if (context == null) {
            return ownMessage != null ? ownMessage : "";
        }
        if (exception instanceof OfflineException) {
            return context.getString(R.string.please_check_your_internet_connection_and_try_again);
        }
        if (!TextUtils.isEmpty(ownMessage)) {
            return ownMessage;
        }
        return context.getString(R.string.something_went_wrong);
    }
}
