/*
 * Backs a list of withdrawal period choices with the owning ConversionAct's timeOptions list,
 * which RateListCallback fills from the server. Each row shows the option's label, its rate as a
 * percentage, and a filled or hollow circle for its checked flag. Because the adapter reads the
 * shared list on every call, anyone who changes timeOptions must call notifyDataSetChanged for the
 * rows to follow.
 */
package com.meldetor.etommer.act;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetor.etommer.R;

class ApplyTimeAdapter extends BaseAdapter {
    final ConversionAct conversionAct;

    ApplyTimeAdapter(ConversionAct conversionAct) {
        this.conversionAct = conversionAct;
    }

    @Override
    public int getCount() {
        // The count always matches the shared list, so an empty list gives no rows.
        return conversionAct.timeOptions.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public ApplyTimeItem getItemAt(int position) {
        return conversionAct.timeOptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are not used to tell rows apart; every row reports 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        // Recycled rows are reused, so both the icon and the texts are set on every call to
        // overwrite the previous item's values.
        if (convertView == null) {
            convertView = conversionAct.getLayoutInflater().inflate(
                    R.layout.item_conversion_applytime, null);
        }
        TextView txt_title = (TextView) convertView
                .findViewById(R.id.txt_title);
        TextView txt_des = (TextView) convertView
                .findViewById(R.id.txt_des);
        ImageView img_checked = (ImageView) convertView
                .findViewById(R.id.img_checked);
        ApplyTimeItem item = getItemAt(position);
        if (item.isChecked()) {
            img_checked.setImageResource(R.drawable.circle_green_c);
        } else {
            img_checked.setImageResource(R.drawable.circle_solid_gray);
        }
        // rate is a fraction, shown rounded to the nearest whole percent: 0.29 shows 29%.
        txt_des.setText("收益 x " + Math.round(item.getRate() * 100) + "%");
        txt_title.setText(item.getLabel());
        return convertView;
    }
}
