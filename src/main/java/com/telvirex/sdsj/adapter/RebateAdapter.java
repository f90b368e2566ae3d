/*
 * Lists rebate records, one row each, showing the validity period, the rebate balance and a status
 * label. The period is cut from the start and end time strings. The status code is mapped to one
 * of three fixed labels. Rows are recycled through `ViewHolder`.
 */
package com.telvirex.sdsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.RebateInfo;

import java.util.ArrayList;

public class RebateAdapter extends BaseAdapter
{
    private Context context;

    private ArrayList<RebateInfo> infoDetails;

    public RebateAdapter(Context context, ArrayList<RebateInfo> infoDetails)
    {
        this.context = context;
        this.infoDetails = infoDetails;
    }

    @Override
    public int getCount()
    {
        return infoDetails.size();
    }

    @Override
    public Object getItem(int position)
    {
        return infoDetails.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        if (convertView == null)
        {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.activity_rebate_listview_item, null);
            viewHolder = new ViewHolder();
            viewHolder.time = (TextView) convertView.findViewById(R.id.rebate_time);
            viewHolder.money = (TextView) convertView.findViewById(R.id.money);
            viewHolder.satuts = (TextView) convertView.findViewById(R.id.satuts);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RebateInfo info = infoDetails.get(position);
        // Takes the first eight characters of the start and end times, joined by "--"; either
        // string shorter than eight characters throws StringIndexOutOfBoundsException.
        StringBuilder sb = new StringBuilder(info.getValidStartTime().substring(0, 8)).append("--")
                .append(info.getValidEndTime().substring(0, 8));
        viewHolder.time.setText(sb.toString());
        // The balance string is shown as is, between a fixed prefix and the currency suffix.
        viewHolder.money.setText("返利：" + info.getBalance() + "元");
        String satus = info.getStatus();
        // "0" and "1" get their own labels; any other code, including an empty one, falls through
        // to the third label.
        if (satus.equals("0"))
        {
            viewHolder.satuts.setText("不可用");
        }
        else if (satus.equals("1"))
        {
            viewHolder.satuts.setText("未使用");
        }
        else
        {
            viewHolder.satuts.setText("已使用");
        }
        return convertView;
    }

    class ViewHolder
    {
        TextView time;

        TextView money;

        TextView satuts;
    }
}
