/*
 * Turns a PersonInfoDetialBean into label/value rows for a ListView. setDetail stores the bean,
 * rebuilds the rows and notifies the view; until it is called, rows is empty and getCount is 0.
 * Each row is a two-element array, with the label at index 0 and the value at index 1, drawn into
 * the simple item layout.
 */
package com.meldetor.etommer.act.person;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.meldetor.etommer.R;

import java.util.ArrayList;
import java.util.List;

public class PersonInfoDetailAdapter extends BaseAdapter {

    /**
     * Read by buildRows; it is null until setDetail is called.
     */
    PersonInfoDetialBean detail;
    Context context;
    /**
     * Holds seven rows after any setDetail call, in the order buildRows adds them.
     */
    List<String[]> rows;

    public PersonInfoDetailAdapter(Context context) {
        super();
        rows = new ArrayList<>();
        this.context = context;
    }

    /**
     * Requires detail to be non-null. Rows are cleared first, so each rebuild yields exactly seven
     * rows instead of appending.
     */
    private void buildRows() {
        rows.clear();
        // the id row is built but not listed
        String[] id = {"id", detail.getId() + ""};
        String[] nickname = {"昵称", detail.getNickname()};
        String[] sex = {"性别", detail.getSex()};
        String[] birthday = {"生日", detail.getBirthday()};
        String[] address = {"地址", detail.getAddress()};
        String[] profession = {"职业", detail.getProfession()};
        String[] marriage = {"婚姻状况", detail.getMarriage()};
        String[] education = {"学历状况", detail.getEducation()};
        rows.add(nickname);
        rows.add(sex);
        rows.add(birthday);
        rows.add(address);
        rows.add(profession);
        rows.add(marriage);
        rows.add(education);
    }

    /**
     * The location callback and the profession picker pass the same edited bean back in here to
     * redraw the list.
     */
    public void setDetail(PersonInfoDetialBean detail) {
        this.detail = detail;
        buildRows();
        // Without this notification the ListView would keep drawing the old rows.
        notifyDataSetChanged();
    }

    public String[] getRow(int position) {
        return rows.get(position);
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return getRow(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_simple, null);
        }
        String[] row = getRow(position);
        AQuery query = new AQuery(convertView);
        query.id(R.id.txt_title).text(row[0]);
        query.id(R.id.txt_content).text(row[1]);
        // The arrow is hidden for a row labelled "id" and shown otherwise. It is set in both
        // branches because a recycled view keeps its previous visibility.
        if (row[0].equals("id")) {
            query.id(R.id.img_arrow_r).visibility(View.INVISIBLE);
        } else {
            query.id(R.id.img_arrow_r).visibility(View.VISIBLE);
        }
        return convertView;
    }

}
