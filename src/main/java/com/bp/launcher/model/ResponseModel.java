/*
 * Holds the server's reply envelope as parsed from JSON.
 */
package com.bp.launcher.model;

/** The server's envelope: code 0 is success, result is JSON text. */
public class ResponseModel {

    /**
     * Starts at -1, so a reply without a code field is not counted as success.
     */
    public int code = -1;
    public String msg;
    public String result;

    public boolean success() {
        return code == 0;
    }
}
