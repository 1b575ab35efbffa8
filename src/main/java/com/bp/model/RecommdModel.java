/*
 * Gson fills these fields from one api/recommend entry.
 */
package com.bp.model;

/** An app recommended on exit (api/recommend). */
public class RecommdModel {
    public String pkgName;
    public String name;
    public String iconPath;
    public String recomPath;
}
