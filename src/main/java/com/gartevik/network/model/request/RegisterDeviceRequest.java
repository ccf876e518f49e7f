package com.gartevik.network.model.request;

import com.gartevik.network.model.common.Device;

/**
 * Carries the device whose push token the server should register.
 */
public class RegisterDeviceRequest extends BaseRequest {

    private Device device;

    /**
     * The device is left null here. setDevice has to be called for the request to name a device.
     */
    public RegisterDeviceRequest() {
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }
}
