package com.cn.yb.dialog.listdialog;

/**
 * Bound of ItemClickCallback's list argument, which the dialogs always pass as null.
 */
public class ListItemBean {
}
