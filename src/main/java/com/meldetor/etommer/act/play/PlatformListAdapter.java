/*
 * Adapts the owning TaskPlatformsAct's platforms list to list rows, reading that list anew on each
 * call so the count and rows follow its current contents.
 */
package com.meldetor.etommer.act.play;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.meldetor.etommer.R;

/**
 * 普通广告平台列表adapter
 */
class PlatformListAdapter extends BaseAdapter {

    final TaskPlatformsAct activity;

    PlatformListAdapter(TaskPlatformsAct act) {
        this.activity=act;
    }

    public PlatformItem getPlatform(int position){
        // Throws IndexOutOfBoundsException if position is outside the list.
        return activity.platforms.get(position);
    }

    @Override
    public int getCount() {
        return activity.platforms.size();
    }

    @Override
    public Object getItem(int position) {
        return getPlatform(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows can't be told apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row view is reused and only its title, description and icon are rewritten.
        if(view==null){
            view = activity.getLayoutInflater().inflate(R.layout.task_platformslist_item, null);
        }

        AQuery aq = new AQuery(view);
        aq.id(R.id.txt_title).text(getPlatform(position).getName());
        aq.id(R.id.txt_des).text(getPlatform(position).getDescription());
        aq.id(R.id.img_icon).image(getPlatform(position).getIcon());

        return view;
    }

}
