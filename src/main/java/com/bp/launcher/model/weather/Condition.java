/*
 * Holds the current temperature, text and condition code parsed from the weather reply.
 */
package com.bp.launcher.model.weather;

/** Today's weather condition. */
public class Condition {
    public int temperature;
    public String text;
    public int code;
}
