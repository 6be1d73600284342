/*
 * Describes one home grid entry as an icon resource id, a title string resource id and the class
 * name of the activity to open. It also keeps a reference to the adapter that created it.
 */
package com.meldetor.etommer.act;

public class FunctionItem {
    final FunctionAdapter adapter;
    int iconRes;
    int titleRes;
    /**
     * Must be a fully qualified class name, because it is passed straight to Class.forName.
     */
    String className;
    public FunctionItem(FunctionAdapter adapter) {
        this.adapter = adapter;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setClassName(String className) {
        this.className = className;
    }
    public int getTitleRes() {
        return titleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public String getClassName() {
        return className;
    }
}
