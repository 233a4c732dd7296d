/*
 * Declares a public class with no members.
 */
package com.txf.ui_mvplibrary.app;

public class UIConstant {
}
