/*
 * Maps error codes and throwables to ErrorMessage texts taken from string resources. Two static
 * tables hold the known client and server codes, and each lookup falls back to the generic string
 * of its kind. fromThrowable sorts a throwable by type: no network, a server error (whose codes go
 * to fromServerErrorCodes), another IO failure, or anything else. Every result is built by
 * message(), which resolves the text through the stored context.
 */
package com.gartevik.common;

import android.content.Context;

import com.gartevik.R;
import com.gartevik.network.NoNetworkException;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Looks error codes up in the app's string resources. Client codes are raised by the app itself
 * (validation, local failures); server codes come in the errorCodes of a response. An unknown code
 * gives the generic message of its kind.
 */
public class ErrorFactoryImpl implements ErrorFactory {

    /**
     * Filled once in the static block and only read after that; each entry maps a code string to a
     * string resource id.
     */
    private static final Map<String, Integer> CLIENT_ERRORS = new HashMap<>();
    private static final Map<String, Integer> SERVER_ERRORS = new HashMap<>();

    static {
        CLIENT_ERRORS.put("100000", R.string.error_client_100000);
        CLIENT_ERRORS.put("100022", R.string.error_client_100022);
        CLIENT_ERRORS.put("100023", R.string.error_client_100023);
        CLIENT_ERRORS.put("100024", R.string.error_client_100024);
        CLIENT_ERRORS.put("100091", R.string.error_client_100091);
        CLIENT_ERRORS.put("100101", R.string.error_client_100101);
        CLIENT_ERRORS.put("100102", R.string.error_client_100102);
        CLIENT_ERRORS.put("100103", R.string.error_client_100103);
        CLIENT_ERRORS.put("100104", R.string.error_client_100104);
        CLIENT_ERRORS.put("100105", R.string.error_client_100105);
        CLIENT_ERRORS.put("100106", R.string.error_client_100106);
        CLIENT_ERRORS.put("100107", R.string.error_client_100107);
        CLIENT_ERRORS.put("100109", R.string.error_client_100109);
        CLIENT_ERRORS.put("100110", R.string.error_client_100110);
        CLIENT_ERRORS.put("100113", R.string.error_client_100113);
        CLIENT_ERRORS.put("100114", R.string.error_client_100114);
        CLIENT_ERRORS.put("100115", R.string.error_client_100115);
        CLIENT_ERRORS.put("100116", R.string.error_client_100116);
        CLIENT_ERRORS.put("100117", R.string.error_client_100117);
        CLIENT_ERRORS.put("100118", R.string.error_client_100118);
        CLIENT_ERRORS.put("100301", R.string.error_client_100301);
        CLIENT_ERRORS.put("100401", R.string.error_client_100401);
        CLIENT_ERRORS.put("100403", R.string.error_client_100403);
        CLIENT_ERRORS.put("100404", R.string.error_client_100404);
        CLIENT_ERRORS.put("100405", R.string.error_client_100405);
        CLIENT_ERRORS.put("100406", R.string.error_client_100406);
        CLIENT_ERRORS.put("100421", R.string.error_client_100421);
        CLIENT_ERRORS.put("100431", R.string.error_client_100431);
        CLIENT_ERRORS.put("100432", R.string.error_client_100432);
        CLIENT_ERRORS.put("100433", R.string.error_client_100433);

        // This is the only server code with its own text, so any other server code ends in the
        // generic server message.
        SERVER_ERRORS.put("777955", R.string.error_server_777955);
    }

    private final Context context;

    public ErrorFactoryImpl(Context context) {
        this.context = context;
    }

    @Override
    public ErrorMessage fromClientErrorCode(String errorCode) {
        // A code missing from the table, or a null code, gives a null id here, and the generic
        // client message is used instead.
        Integer resId = CLIENT_ERRORS.get(errorCode);
        return message(resId != null ? resId : R.string.error_generic);
    }

    /**
     * The first code with a known message wins.
     */
    @Override
    public ErrorMessage fromServerErrorCodes(List<String> errorCodes) {
        // A null list is treated as empty. For example, ["1", "777955"] skips the first code
        // because it has no entry and returns the message for the second, while [] or null gives
        // error_server_generic.
        for (String errorCode : errorCodes != null ? errorCodes : Collections.<String>emptyList()) {
            Integer resId = SERVER_ERRORS.get(errorCode);
            if (resId != null) {
                return message(resId);
            }
        }
        return message(R.string.error_server_generic);
    }

    @Override
    public ErrorMessage fromThrowable(Throwable throwable) {
        // The checks run top to bottom, so a throwable that matches several branches takes the
        // first one. The two specific exception types must stay above the IOException branch to
        // keep their own messages if they are IOExceptions.
        if (throwable instanceof NoNetworkException) {
            return noNetworkErrorMessage();
        } else if (throwable instanceof ServerErrorException) {
            return fromServerErrorCodes(((ServerErrorException) throwable).getErrorCodes());
        } else if (throwable instanceof IOException) {
            return message(R.string.error_connection);
        }
        return message(R.string.error_generic);
    }

    @Override
    public ErrorMessage noNetworkErrorMessage() {
        return message(R.string.error_no_network);
    }

    /**
     * The text is resolved when the message is built, in whatever language the stored context has
     * at that moment.
     */
    private ErrorMessage message(int resId) {
        return new ErrorMessage(context.getString(resId));
    }
}
