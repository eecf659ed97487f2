/*
 * Declares no members and cannot be instantiated, because its private constructor throws.
 */
package com.telrovan.witbook.util;

/**
 * 网络工具类
 */

public class NetUtils {

    private NetUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }
}
