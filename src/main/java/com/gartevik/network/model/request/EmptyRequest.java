/*
 * A shared request instance with no fields, whose inherited toString yields {}.
 */
package com.gartevik.network.model.request;

public final class EmptyRequest extends BaseRequest {
    public static final EmptyRequest INSTANCE = new EmptyRequest();

    private EmptyRequest() {
    }
}
