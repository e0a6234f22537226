/*
 * Declares an empty class with no fields or methods.
 */
package com.caldelio.zedaxis;

public class DataBindingInfo {
}
