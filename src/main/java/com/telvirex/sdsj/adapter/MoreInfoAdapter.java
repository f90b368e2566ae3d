/*
 * Shows rows that pair an icon with a title, taken from two parallel arrays given at construction.
 * Position n uses infos[n] as the title and infosLog[n] as a drawable resource id. The count comes
 * from infos alone, so infosLog must be at least as long, or binding throws
 * ArrayIndexOutOfBoundsException. Rows are inflated once, and their two child views are reached
 * again through a ViewHolder tag.
 */
package com.telvirex.sdsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvirex.sdsj.R;

public class MoreInfoAdapter extends BaseAdapter {
    
    private Context context;
    private String[] infos = null;
    /**
     * Drawable resource ids, one for each entry in infos at the same index.
     */
    private Integer[] infosLog = null;
    
    public MoreInfoAdapter(Context context, String[] infos,Integer[] infosLog){
        this.context = context;
        this.infos = infos;
        this.infosLog = infosLog;
    }

    @Override
    public int getCount() {
        return infos.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the title string at that position, not the icon id.
        return infos[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        ViewHolder viewHolder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.more_info_item, null);
            
            viewHolder = new ViewHolder();
            viewHolder.mLog = (ImageView) convertView.findViewById(R.id.more_item_log);
            viewHolder.mTitle = (TextView) convertView.findViewById(R.id.more_item_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mLog.setImageResource(infosLog[position]);
        viewHolder.mTitle.setText(infos[position]);
        return convertView;
    }
    
    class ViewHolder{
        ImageView mLog;
        TextView mTitle;
    }

}
