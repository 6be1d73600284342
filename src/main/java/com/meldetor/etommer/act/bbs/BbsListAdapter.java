/*
 * Backs a list view of BBsBean rows. setBeans swaps in a whole list and refreshes the view, and
 * getView binds each row's status label, points, title, description and icon. Each row's share
 * area gets a BbsShareListener that holds the adapter and the row position.
 */
package com.meldetor.etommer.act.bbs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.meldetor.etommer.R;
import com.meldetor.etommer.custom_v.GraySettingLayout;

import java.util.ArrayList;
import java.util.List;

public class BbsListAdapter extends BaseAdapter{

	List<BBsBean> beans = new ArrayList<BBsBean>();
	Context context;
    ListView listView;

	public BbsListAdapter(Context context, ListView listView){
		this.context = context;
        this.listView = listView;
	}
	
	public BBsBean getBean(int pos){
		return beans.get(pos);
	}
	 
	/**
	 * Keeps the caller's list reference as the backing data and redraws every visible row.
	 */
	public void setBeans(List<BBsBean> beans){
		this.beans = beans; 
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return getBean(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		// A recycled row is reused as it stands, so each bind below must set visibility and colors
		// explicitly.
		if(convertView==null)
			v = LayoutInflater.from(context).inflate(R.layout.bbs_list_item, null);
		else v = convertView;

		BBsBean bean = getBean(position);
		AQuery query = new AQuery(v);
		// Status 0 and 4 show the repaste count in grey. Statuses 1, 2 and 3 show a fixed label in
		// red, grey or green.
		if(bean.getStatus() ==0 ||bean.getStatus()==4){
		query.id(R.id.txt_tasknum).text("浏览次数：" +bean.getRepaste());
		query.id(R.id.txt_tasknum).textColorId(R.color.grey);
		}else if(bean.getStatus() ==1){
			query.id(R.id.txt_tasknum).text("已过期");
			query.id(R.id.txt_tasknum).textColorId(R.color.red);
		}else if(bean.getStatus() ==2){
			query.id(R.id.txt_tasknum).text("已结束");
			query.id(R.id.txt_tasknum).textColorId(R.color.grey);
		}else if(bean.getStatus() ==3){
			query.id(R.id.txt_tasknum).text("已完成");
			query.id(R.id.txt_tasknum).textColorId(R.color.green);
		}
		if(bean.getStatus() ==4)
			query.id(R.id.txt_statue).visibility(View.VISIBLE);
		else query.id(R.id.txt_statue).visibility(View.GONE);
		query.id(R.id.txt_awardnum).text("+" + bean.getIntegral()+"积分");
		query.id(R.id.txt_title).text(bean.getName());
		query.id(R.id.txt_des).text(bean.getDescription());
		// The image path is appended to the fixed site host. AQuery skips the memory cache, keeps
		// a file cache and targets a width of 100.
		query.id(R.id.img_icon).image("http://www.taskly.example" + bean.getImage(), false, true, 100, 0);
        query.id(R.id.wrapper_zhuanfa).clicked(new BbsShareListener(this, position));

        // The row root must be a GraySettingLayout or this cast throws. Every status other than 0
        // and 4 greys the whole row.
        if(bean.getStatus() ==0 ||bean.getStatus()==4)
            ((GraySettingLayout)v).restoreColors();
        else ((GraySettingLayout)v).applyGray();

		return v;
	}

}
