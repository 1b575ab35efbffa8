/*
 * Holds the city, the coordinates and the icon URL prefix parsed from the location reply.
 */
package com.bp.launcher.model.weather;

/** The server's api/location answer: where the weather is asked for and where its icons live. */
public class LocationModel {
    public String city;
    public double lat;
    public double lon;
    public String iconUrlPrefix;
}
