/*
 * Gson fills these fields from each api/more entry for MoreAppActivity's list.
 */
package com.bp.model;

/** An entry of the "more apps" list (api/more). */
public class ClassifyModel {
    public String pkgName;
    public String name;
    public String iconPath;
    public String desc;
}
