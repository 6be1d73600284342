/*
 * Declares a final class with no fields or methods.
 */
package com.cn.yb.dialog;

public final class DialogUtils {
}
