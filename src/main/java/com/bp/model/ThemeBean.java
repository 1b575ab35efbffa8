/*
 * Store theme passed whole as an Intent extra; a fixed serialVersionUID keeps compatible class
 * changes deserialisable.
 */
package com.bp.model;

import java.io.Serializable;

/** A theme of the store (api/theme), passed to ThemeDetailActivity as "theme_info". */
public class ThemeBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public String pkgName;
    public String name;
    public String previewPath;
    public String desc;

    public ThemeBean() {
    }
}
