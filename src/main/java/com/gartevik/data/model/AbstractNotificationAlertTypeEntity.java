/*
 * For one alert kind, whether the SMS, email and push channels are each enabled.
 */
package com.gartevik.data.model;

abstract class AbstractNotificationAlertTypeEntity {
    Integer id;

    boolean isSmsChannelEnabled;

    boolean isEmailChannelEnabled;

    boolean isPushChannelEnabled;

}
