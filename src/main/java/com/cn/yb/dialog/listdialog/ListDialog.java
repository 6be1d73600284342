/*
 * Shows a list in a dialog built from the listitemdialog layout, with a title and a colored title
 * line. The constructor inflates the layout, keeps the ListView, registers a one-shot
 * FullLayoutListener that may shorten the list after the first layout, and sets the content. Rows
 * come from either a caller's BaseAdapter or a string array wrapped in StringArrayAdapter. Either
 * way a click reports to the ItemClickCallback and dismisses the dialog.
 */
package com.cn.yb.dialog.listdialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.yb.dialog.LayoutIds;
import com.cn.yb.dialog.StyleIds;
import com.cn.yb.dialog.ViewIds;

@SuppressLint("NewApi")
public class ListDialog extends Dialog {
    /**
     * Package-private so FullLayoutListener can measure it and find the title view inside it.
     */
    View contentView;
    ListView listView;
    /**
     * Read by FullLayoutListener: true subtracts two title heights from the list, false subtracts
     * one. Defaults to false.
     */
    boolean fullHeight;
    
    public ListDialog(Context context) {
        super(context, StyleIds.listdailog);
        this.contentView = LayoutInflater.from(context).inflate(LayoutIds.listitemdialog, null);
        this.listView = (ListView) this.contentView.findViewById(ViewIds.dialog_lsv);
        // Registered before setContentView so it sees the list's first layout pass; it removes
        // itself after that pass.
        this.listView.getViewTreeObserver().addOnGlobalLayoutListener(new FullLayoutListener(this));
        this.setContentView(this.contentView);
    }
    
    /**
     * Reads the ListView's current adapter, so setAdapter or setItems must be called first; after
     * setItems it returns the string at index i.
     */
    public Object getItem(int i) {
        return this.listView.getAdapter().getItem(i);
    }

    public void setAdapter(BaseAdapter adapter, ItemClickCallback callback) {
    	// Both the click listener and the adapter replace earlier ones, so a later setAdapter or
    	// setItems call fully switches the rows and the callback.
    	this.listView.setOnItemClickListener(new AdapterItemClickListener(this, callback));
    	this.listView.setAdapter(adapter);
    }
    
    public void setItems(String[] items, ItemClickCallback callback) {
    	this.listView.setOnItemClickListener(new ArrayItemClickListener(this, callback));
        this.listView.setAdapter(new StringArrayAdapter(this, items));
    }
    
    public void setTitleColor(int color) {
        // color arrives as a resource id and is resolved once, so the title text and the title
        // line always get the same color.
        color = this.getContext().getResources().getColor(color);
        ImageView line = (ImageView) this.contentView.findViewById(ViewIds.pub_dialog_title_line);
        ((TextView) this.contentView.findViewById(ViewIds.pub_dialog_title)).setTextColor(color);
        line.setBackgroundColor(color);
    }
    
    /**
     * Overridden so the title goes into pub_dialog_title inside the custom layout instead of
     * through the Dialog base title.
     */
    @Override
    public void setTitle(int title) {
        ((TextView) this.contentView.findViewById(ViewIds.pub_dialog_title)).setText(title);
    }
    
    /**
     * Same as setTitle(int) but takes the text directly.
     */
    @Override
    public void setTitle(CharSequence title) {
        ((TextView) this.contentView.findViewById(ViewIds.pub_dialog_title)).setText(title);
    }
}
