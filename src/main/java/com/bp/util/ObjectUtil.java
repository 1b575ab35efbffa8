/*
 * A null check wrapped as a static method.
 */
package com.bp.util;

public class ObjectUtil {

    public static boolean notNull(Object o) {
        return o != null;
    }
}
