/*
 * Holds one row of the ad platform list (name, icon resource id and description), set through
 * setters and read by PlatformListAdapter.
 */
package com.meldetor.etommer.act.play;

/**
 * 普通广告平台列表 item bean
 */
class PlatformItem {

    final TaskPlatformsAct activity;
    String name;
    /**
     * Drawable resource id, which the adapter passes to AQuery's image call.
     */
    int icon;
    String description;

    PlatformItem(TaskPlatformsAct act) {
        this.activity=act;
    }

    public String getName() {
        return name;
    }

    public void setIcon(final int icon) {
        this.icon = icon;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public int getIcon() {
        return icon;
    }
}
