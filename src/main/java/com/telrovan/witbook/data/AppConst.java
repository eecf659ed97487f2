/*
 * Declares a public class with no fields or methods.
 */
package com.telrovan.witbook.data;

public class AppConst {

}
