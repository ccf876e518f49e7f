/*
 * Provider identity with a code, a name and size-keyed logo URLs, used for car rental companies
 * and insurance providers. It has the same shape as Airline, and its setter likewise keeps the
 * given map rather than a copy.
 */
package com.gartevik.network.model.common;

import java.util.Map;

/**
 * Logos are keyed by size, e.g. "200x200", with the URL as value.
 */
public class Company {

    private String code;
    private String name;
    private Map<String, String> logos;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Map<String, String> getLogos() {
        return logos;
    }

    public void setLogos(Map<String, String> logos) {
        this.logos = logos;
    }
}
