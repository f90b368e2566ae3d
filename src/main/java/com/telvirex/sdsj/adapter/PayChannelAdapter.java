/*
 * Shows payment channels as checkbox rows where exactly one row is marked selected through the
 * parallel `status` array, and the first row is selected by default. A row whose channel has
 * promotion flag "1" also shows a button, and tapping it opens the single shared dialog with that
 * channel's promotion subject and message. Calling `update` moves the selection to one row and
 * redraws. Calling `notifyDataSetChanged` resizes `status` to the current list and resets the
 * selection to the first row. `getSelectedPayChannel` reads the selection back.
 */
package com.telvirex.sdsj.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.PayChannel;

import java.util.ArrayList;

public class PayChannelAdapter extends BaseAdapter
{
    private Context context;

    private ArrayList<PayChannel> payChannels;

    private AlertDialog.Builder builder;

    /**
     * Selection flags indexed like `payChannels`; after construction, `update` or a reset, at most
     * one entry is true.
     */
    private boolean[] status;

    public PayChannelAdapter(Context context,
            ArrayList<PayChannel> payChannels)
    {
        this.context = context;
        this.payChannels = payChannels;
        // Length is fixed to the list size at this moment, so if the list grows,
        // `notifyDataSetChanged` must be called before rows are drawn, or `status[position]` in
        // `getView` goes out of range.
        status = new boolean[payChannels.size()];
        if (payChannels.size() > 0)
        {
            status[0] = true;
        }
        // One builder is shared by every promotion button; its positive button only dismisses, and
        // title and message are overwritten on each tap.
        builder = new AlertDialog.Builder(context);
        builder.setPositiveButton(R.string.software_enter,
                new DialogInterface.OnClickListener()
                {

                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
        builder.create();
    }

    @Override
    public int getCount()
    {
        return payChannels.size();
    }

    @Override
    public Object getItem(int position)
    {
        return payChannels.get(position);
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
            convertView = inflater.inflate(R.layout.pay_channel_list_item,
                    null);
            viewHolder = new ViewHolder();
            viewHolder.name = (CheckBox) convertView
                    .findViewById(R.id.pay_channel);
            viewHolder.promotion = (Button) convertView
                    .findViewById(R.id.show_promotion);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The checked state comes from `status` rather than the checkbox itself, because a
        // recycled row still holds the previous row's state.
        viewHolder.name.setChecked(status[position]);
        viewHolder.name.setText(payChannels.get(position).getChannelName());
        // Only the exact string "1" shows the button; any other value hides it with GONE so the
        // row collapses its space.
        if (payChannels.get(position).getIsPromotion().equals("1"))
        {
            viewHolder.promotion.setVisibility(View.VISIBLE);
            // The tag carries the channel so the listener reads the row's current channel even
            // after the view is recycled for another position.
            viewHolder.promotion.setTag(payChannels.get(position));
            viewHolder.promotion.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    PayChannel channel = (PayChannel) v.getTag();
                    builder.setTitle(channel.getPromotionSubject());
                    builder.setMessage(channel.getPromotionMsg());
                    // `show` builds a new dialog from the builder each time, using the title and
                    // message just set.
                    builder.show();
                }
            });
        }
        else
        {
            viewHolder.promotion.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder
    {
        CheckBox name;

        Button promotion;
    }

    public void update(int position)
    {
        // Sets only `position` true, e.g. `update(2)` on four rows gives [false,false,true,false];
        // an out-of-range position clears all flags, so `getSelectedPayChannel` then returns null.
        for (int i = 0, length = status.length; i < length; i++)
        {
            if (i == position)
            {
                status[i] = true;
            }
            else
            {
                status[i] = false;
            }
        }
        // Calls the base method directly, bypassing the override below, which would otherwise
        // discard the new selection and reselect row 0.
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged()
    {
        // A fresh array drops any user selection, so every data change brings the default back to
        // row 0 and keeps the array length matched to the list.
        status = new boolean[payChannels.size()];
        if (payChannels.size() > 0)
        {
            status[0] = true;
        }
        super.notifyDataSetChanged();
    }

    public PayChannel getSelectedPayChannel()
    {
        // Returns the first flagged channel; returns null for an empty list or when no flag is
        // set.
        for (int i = 0, length = status.length; i < length; i++)
        {
            if (status[i])
            {
                return payChannels.get(i);
            }
        }
        return null;
    }
}
