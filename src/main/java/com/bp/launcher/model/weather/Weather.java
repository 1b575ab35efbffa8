/*
 * Maps the weather reply onto fields whose names match its JSON keys, which is why one of them is
 * in snake case.
 */
package com.bp.launcher.model.weather;

import java.util.List;

/** The server's api/weather answer (Gson target). */
public class Weather {
    public List<Forecast> forecasts;
    public CurrentObservation current_observation;
    public WeatherLocation location;

    /**
     * Wraps the current condition, matching how it is nested in the reply.
     */
    public static class CurrentObservation {
        public Condition condition;
    }

    public static class WeatherLocation {
        public String city;
    }
}
