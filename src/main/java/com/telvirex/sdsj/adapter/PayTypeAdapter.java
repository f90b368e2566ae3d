/*
 * Shows payment products as rows with a name and a checkbox, with single selection kept in the
 * public `status` array. Unlike the channel list, nothing is selected at first: every flag starts
 * false. `update` selects one row and redraws. `getSelectedPayType` returns the flagged product,
 * or null until `update` has been called.
 */
package com.telvirex.sdsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.PayProduct;

import java.util.ArrayList;

public class PayTypeAdapter extends BaseAdapter
{
    private Context context;

    private ArrayList<PayProduct> payProducts;

    /**
     * Public and sized once at construction to the product count; there is no override that
     * resizes it, so it stays that length if the list changes later.
     */
    public boolean[] status;

    public PayTypeAdapter(Context context, ArrayList<PayProduct> payproducts)
    {
        this.context = context;
        this.payProducts = payproducts;
        this.status = new boolean[payProducts.size()];
    }

    @Override
    public int getCount()
    {
        return payProducts.size();
    }

    @Override
    public Object getItem(int position)
    {
        return payProducts.get(position);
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
            convertView = inflater.inflate(R.layout.pay_type_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) convertView
                    .findViewById(R.id.select_paytype_txt);
            viewHolder.check = (CheckBox) convertView
                    .findViewById(R.id.pay_type);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Checked state is taken from `status` on every bind, so a recycled row never keeps a
        // stale tick.
        viewHolder.check.setChecked(status[position]);
        viewHolder.name.setText(payProducts.get(position).getPayName());
        return convertView;
    }

    public void update(int position)
    {
        // Marks only `position`, e.g. `update(0)` on three rows gives [true,false,false]; a
        // position outside the range leaves every flag false.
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
        // Triggers a redraw so every visible checkbox is rebound from the new flags.
        super.notifyDataSetChanged();
    }

    public PayProduct getSelectedPayType()
    {
        // Scans from the start and returns the first flagged product; null if none is set.
        for (int i = 0, length = status.length; i < length; i++)
        {
            if (status[i])
            {
                return payProducts.get(i);
            }
        }
        return null;
    }

    class ViewHolder
    {
        TextView name;

        CheckBox check;
    }
}
