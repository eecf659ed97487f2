package com.telrovan.witbook.util;

/**
 * Tools for IO streams
 * IO 流工具类
 */
public class IOUtils {

}
