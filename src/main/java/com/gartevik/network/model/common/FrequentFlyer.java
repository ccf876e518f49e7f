/*
 * Loyalty membership given as a membership number and the program it belongs to, both plain
 * strings that stay null until set.
 */
package com.gartevik.network.model.common;

public class FrequentFlyer {

    private String number;
    private String program;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getProgram() {
        return program;
    }

    public void setProgram(String program) {
        this.program = program;
    }
}
