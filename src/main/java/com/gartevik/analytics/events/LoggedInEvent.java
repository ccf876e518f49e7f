/*
 * Records a login under the LOGGED_IN event name and adds the login channel as a parameter. The
 * channel constants are the values callers are offered. The constructor accepts any string
 * unchanged.
 */
package com.gartevik.analytics.events;

import com.gartevik.analytics.Parameter;
import com.gartevik.analytics.Parameters;
import com.gartevik.analytics.ParametersProvider;
import com.gartevik.analytics.StringParameter;

import java.util.Map;

public class LoggedInEvent extends SimpleEvent {

    public static final String GOOGLE_CHANNEL = "gmail";
    public static final String FACEBOOK_CHANNEL = "facebook";
    public static final String EMAIL_CHANNEL = "email";

    private final String channel;

    public LoggedInEvent(String channel) {
        super(Events.LOGGED_IN);
        this.channel = channel;
    }

    @Override
    public Map<String, Parameter<?>> getParameters(ParametersProvider provider) {
        Map<String, Parameter<?>> parameterMap = super.getParameters(provider);
        // This writes into the map returned by super, so that map must be modifiable. Any entry
        // super already placed under "Channel" is replaced. The value is wrapped as non-sensitive.
        parameterMap.put(Parameters.LOGIN_CHANNEL, StringParameter.create(channel));
        return parameterMap;
    }
}
