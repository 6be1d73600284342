/*
 * Maps a tap on the platform list to the platform it opens, chosen only by row position. Position
 * 0 opens TaskListAct, 1 and 3 show offer walls from the DOW and Youmi SDKs, and 2 starts
 * DRActivity with a type extra of 1.
 */
package com.meldetor.etommer.act.play;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.dow.android.DOW;

import com.meldetor.etommer.custom_v.AdapterItemClickListener;
import com.meldetor.etommer.sanfangjieru.DRActivity;

import net.youmi.android.offers.OffersManager;

/**
 * 普通广告平台列表点击事件
 */
class PlatformItemClickListener extends AdapterItemClickListener {

    final TaskPlatformsAct activity;

    PlatformItemClickListener(TaskPlatformsAct act) {
        this.activity=act;
    }

    @Override
    public void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // Positions must follow the order of the activity's platforms list shown by the adapter,
        // and any other position does nothing.
        switch (position) {
            case 0:
                Intent intent = new Intent(activity.getActivity(), TaskListAct.class);
                activity.startActivity(intent);
                break;
            case 1:
                DOW.getInstance(activity.getActivity()).show(activity.getActivity());
                break;
            case 2:
                Intent dr=new Intent(activity.getActivity(), DRActivity.class);
                dr.putExtra("type", 1);
                activity.startActivity(dr);
                break;
            case 3:
                OffersManager.getInstance(activity.getActivity()).showOffersWall();
                break;
            default:
                break;
        }
    }
}
