/*
 * Supplies the home page's grid of function entries: a fixed set of six items, each with an icon,
 * a title and the fully qualified name of the activity it opens. The list is built once in the
 * constructor. FunctionItemClickListener resolves the stored class name by reflection. Because of
 * that, renaming or moving a target activity without updating its string here makes its tap fail
 * with a logged ClassNotFoundException.
 */
package com.meldetor.etommer.act;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetor.etommer.R;

import java.util.ArrayList;
import java.util.List;

public class FunctionAdapter extends BaseAdapter {

    List<FunctionItem> items = new ArrayList<FunctionItem>();
    Context context;

    public FunctionAdapter(Context ctx) {
        this.context = ctx;
        // Items are added during construction, so the grid has its full contents as soon as the
        // adapter is set.
        addItems();
    }

    /**
     * 初始化界面条目
     */
    private void addItems() {
        // Items are created in one order but added below in another; the add calls alone decide
        // grid position.
        FunctionItem playItem = new FunctionItem(this);
        playItem.setIconRes(R.drawable.main_play);
        playItem.setTitleRes(R.string.main_play);
        playItem.setClassName("com.meldetor.etommer.act.play.TaskPlatformsAct");
        FunctionItem bbsItem = new FunctionItem(this);
        bbsItem.setIconRes(R.drawable.main_bbs);
        bbsItem.setTitleRes(R.string.main_bbs);
        bbsItem.setClassName("com.meldetor.etommer.act.bbs.BbsListAct");
        FunctionItem activityItem = new FunctionItem(this);
        activityItem.setIconRes(R.drawable.main_activity);
        activityItem.setTitleRes(R.string.main_activity);
        activityItem.setClassName("com.meldetor.etommer.act.activity.ActivityAct");
        FunctionItem taskItem = new FunctionItem(this);
        taskItem.setIconRes(R.drawable.main_task);
        taskItem.setTitleRes(R.string.main_task);
        taskItem.setClassName("com.meldetor.etommer.act.daytask.DayTask_Act");
        FunctionItem voteItem = new FunctionItem(this);
        voteItem.setIconRes(R.drawable.main_vote);
        voteItem.setTitleRes(R.string.main_vote);
        voteItem.setClassName("com.meldetor.etommer.act.vote.VotekListAct");
        FunctionItem moreItem = new FunctionItem(this);
        moreItem.setIconRes(R.drawable.main_more);
        moreItem.setTitleRes(R.string.more);
        moreItem.setClassName("com.meldetor.etommer.act.MoreAct");
        // Resulting positions: 0 play, 1 forum, 2 vote, 3 daily task, 4 activity, 5 more.
        items.add(playItem);
        items.add(bbsItem);
        items.add(voteItem);
        items.add(taskItem);
        items.add(activityItem);
        items.add(moreItem);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public FunctionItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0; the click listener uses the position instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        // Recycled cells are reused, and the icon and title are rebound on every call.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(
                    R.layout.main_home_fuction_item, null);
        }
        FunctionItem item = getItemAt(position);
        ImageView iv_icon = (ImageView) convertView
                .findViewById(R.id.img_main_fuction_item_ic);
        TextView txt_name = (TextView) convertView
                .findViewById(R.id.txt_main_fuction_item_name);

        iv_icon.setImageResource(item.getIconRes());
        // getTitleRes is a string resource id, so setText loads the localized text.
        txt_name.setText(item.getTitleRes());

        return convertView;
    }
}
