/*
 * Enum of access levels; Gson maps "Read" and "Write" to READ and WRITE.
 */
package com.gartevik.network.model.common;

import com.google.gson.annotations.SerializedName;

public enum AccessRight {

    @SerializedName("Read")
    READ,

    @SerializedName("Write")
    WRITE,

    UNKNOWN

}
