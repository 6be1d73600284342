/*
 * Renders TaskBean rows for the task list. setTasks swaps in a new list and refreshes the view,
 * and getView fills the icon, title, remaining/total count, reward and status label, then greys or
 * restores the row by status. Status 2 means expired, 3 in progress and 4 done, while 0, 1 and -1
 * show no label. Each row's root view is cast to GraySettingLayout, so task_list_item must have it
 * as root.
 */
package com.meldetor.etommer.act.play;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.meldetor.etommer.R;
import com.meldetor.etommer.custom_v.GraySettingLayout;

import java.util.ArrayList;
import java.util.List;

public class TaskListAdapter extends BaseAdapter{

    Context context;

    public TaskListAdapter(Context context) {
        this.context=context;
    }

    /**
     * Starts empty, so getCount is 0 before the first setTasks, and setTasks keeps the passed list
     * itself rather than a copy.
     */
    List<TaskBean> tasks=new ArrayList<TaskBean>();

    public TaskBean getTask(int position){
        return tasks.get(position);
    }

    public void setTasks(List<TaskBean> tasks){
        this.tasks=tasks;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return getTask(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        if(view==null){
            view=LayoutInflater.from(context).inflate(R.layout.task_list_item, null);
        }

        final TaskBean task=getTask(position);
        AQuery aq = new AQuery(view);

        // The task's image path is appended to a fixed host, and AQuery loads it with memory cache
        // off, file cache on, target width 100 and app_icon as fallback.
        aq.id(R.id.img_icon).image("http://www.appserver.example"+task.getImage(), false, true, 100, R.drawable.app_icon);
        aq.id(R.id.txt_title).text(task.getName());
        aq.id(R.id.txt_tasknum).text(task.getRemain() + " / " + task.getTotal());

        // Only statuses 2, 3 and 4 set and show the coloured label, while 0, 1 and -1 hide it.
        if(task.getStatus()==2){
            aq.id(R.id.txt_statue).textColorId(R.color.red);
            aq.id(R.id.txt_statue).text("已过期");
            aq.id(R.id.txt_statue).visibility(View.VISIBLE);
        }else if(task.getStatus()==3){
            aq.id(R.id.txt_statue).textColorId(R.color.txt_blue);
            aq.id(R.id.txt_statue).text("进行中");
            aq.id(R.id.txt_statue).visibility(View.VISIBLE);
        }else if(task.getStatus()==4){
            aq.id(R.id.txt_statue).textColorId(R.color.green);
            aq.id(R.id.txt_statue).text("已完成");
            aq.id(R.id.txt_statue).visibility(View.VISIBLE);
        }else if(task.getStatus()==1){
            aq.id(R.id.txt_awardnum).text("+" + task.getKeep_integral() + "积分");
            aq.id(R.id.txt_statue).visibility(View.GONE);
        }else if(task.getStatus()==0){
            aq.id(R.id.txt_awardnum).text("+" + task.getIntegral() + "积分");
            aq.id(R.id.txt_statue).visibility(View.GONE);
        }else if(task.getStatus()==-1){
            aq.id(R.id.txt_awardnum).text("+" + task.getIntegral() + "积分");
            aq.id(R.id.txt_statue).visibility(View.GONE);
        }
        // This overwrites any reward text set above. Status 1 shows keep_integral and every other
        // status shows integral, so a keep_integral of 20 shows +20积分.
        if(task.getStatus()==1){
            aq.id(R.id.txt_awardnum).text("+" + task.getKeep_integral() + "积分");
        }else{
            aq.id(R.id.txt_awardnum).text("+" + task.getIntegral() + "积分");
        }
        // The count shows only for status 0 and 1, and is otherwise INVISIBLE, so it still takes
        // its space.
        if(task.getStatus()==1||task.getStatus()==0){
            aq.id(R.id.txt_tasknum).visibility(View.VISIBLE);
            aq.id(R.id.txt_task_numtitle).visibility(View.VISIBLE);
        }else{
            aq.id(R.id.txt_tasknum).visibility(View.INVISIBLE);
            aq.id(R.id.txt_task_numtitle).visibility(View.INVISIBLE);
        }

        // Statuses 0, 1, 3 and -1 keep full colour, while 2, 4 and any other status are greyed.
        if(task.getStatus()==0||task.getStatus()==3||task.getStatus()==1||task.getStatus()==-1){
            ((GraySettingLayout)view).restoreColors();
        }else{
            ((GraySettingLayout)view).applyGray();
        }

        return view;
    }

}
