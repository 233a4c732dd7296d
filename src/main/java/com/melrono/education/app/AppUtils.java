/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.melrono.education.app;

public class AppUtils {
}
