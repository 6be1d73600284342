/*
 * Opens the activity named by a tapped home grid item. Taps less than one second after the last
 * accepted one are ignored, and so are taps made while no access token exists, which show a
 * loading toast instead. The target class is found by name through Class.forName.
 */
package com.meldetor.etommer.act;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.meldetor.etommer.common.ActivityStarter;
import com.meldetor.etommer.custom_v.AdapterItemClickListener;
import com.meldetor.etommer.storage.SessionStore;

class FunctionItemClickListener extends AdapterItemClickListener {
    long lastClickTime;
    final HomeFragment fragment;
    FunctionItemClickListener(HomeFragment fragment) {
        // Starting the clock at construction also ignores taps in the first second after the
        // listener is created. Example: created at t=0, a tap at 600 ms is dropped, a tap at 1000
        // ms is accepted, and the next one must come at 2000 ms or later.
        lastClickTime = System.currentTimeMillis();
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(AdapterView<?> parent, View view,
                            int position, long id) {
        Class<?> targetClass = null;
        if (System.currentTimeMillis() >= lastClickTime + 1000) {
            lastClickTime = System.currentTimeMillis();
        } else
            return;
        // A null token means the session has not been set up yet, so no screen is opened.
        if (SessionStore.token == null) {
            Toast.makeText(fragment.getActivity(), "网络加载中...", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            targetClass = Class.forName(fragment.functionAdapter.getItemAt(position).getClassName());
            ActivityStarter.start(fragment.getActivity(), targetClass);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException nullPointerException) {}
    }
}
