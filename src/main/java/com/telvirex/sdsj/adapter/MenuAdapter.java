/*
 * Binds a list of MenuInfo entries to rows inflated from a layout chosen by the caller, which must
 * contain a menu_name TextView. Each row keeps its holder in the plain view tag and its current
 * MenuInfo under OBJECT_KEY. A click handler can therefore read the entry straight from the view.
 */
package com.telvirex.sdsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.MenuInfo;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter {

    /**
     * setTag with a key needs an application resource id, so an existing anim resource id is used
     * as the key.
     */
    public static final int OBJECT_KEY = R.anim.popup_exit;

    private Context context;
    private ArrayList<MenuInfo> menuInfos;
    private int layoutId;

    public MenuAdapter(Context context, ArrayList<MenuInfo> menuInfos,
            int layoutId) {
        this.context = context;
        this.menuInfos = menuInfos;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return menuInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return menuInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(layoutId, null);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.menu_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MenuInfo menuInfo = menuInfos.get(position);
        // Written on every bind, because a recycled view would otherwise still carry the entry of
        // the row it last showed.
        convertView.setTag(OBJECT_KEY, menuInfo);
        holder.text.setText(menuInfo.getName());
        return convertView;
    }

    class ViewHolder {
        TextView text;
    }

}
