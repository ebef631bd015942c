/*
 * Stand-in for the maker's common UI library (com.fenrorex.moui.common), which no registry serves:
 * emptiness tests for any object.
 */
package com.fenrorex.moui.common.utils;

import java.util.Collection;
import java.util.Map;

public class EmptyUtils {

    /**
     * True for null, and for an empty text, collection or map.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
