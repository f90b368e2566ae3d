/*
 * Lists prepaid recharge rules, one row each, showing the amount paid and the bonus, computed as
 * the credited amount minus the amount paid. The row at `selectedPosition` shows a check image;
 * the selection starts at 0, and setting it does not redraw. Observers are kept both by the base
 * class and in a local list, so `notifyObservers` can call `onChanged` on each of them directly.
 */
package com.telvirex.sdsj.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.PrepaidCardRules;

import java.util.ArrayList;

public class RulesAdapter extends BaseAdapter
{
    private ArrayList<PrepaidCardRules> rules;

    /**
     * Mirrors the observers registered with the base class; every access is synchronized on this
     * list.
     */
    private ArrayList<DataSetObserver> registerDataSetObservers;

    private Context mContext;

    private LayoutInflater mInflater;

    private int selectedPosition;

    public RulesAdapter(Context context, ArrayList<PrepaidCardRules> rules)
    {
        this.rules = rules;
        this.mContext = context;
        registerDataSetObservers = new ArrayList<DataSetObserver>();
        this.selectedPosition = 0;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer)
    {
        synchronized (registerDataSetObservers)
        {
            registerDataSetObservers.add(observer);
        }
        // The observer is added to the local list and also passed to the base class, so both
        // `notifyDataSetChanged` and `notifyObservers` reach it.
        super.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer)
    {
        synchronized (registerDataSetObservers)
        {
            registerDataSetObservers.remove(observer);
        }
        // Removal also goes to both lists, so the two stay in step.
        super.unregisterDataSetObserver(observer);
    }

    public void notifyObservers()
    {
        synchronized (registerDataSetObservers)
        {
            // Calls each registered observer directly while holding the lock, which has the same
            // effect as a base data-change notification.
            for (DataSetObserver observer : registerDataSetObservers)
            {
                observer.onChanged();
            }
        }
    }

    public int getSelectedPosition()
    {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition)
    {
        // Only stores the index; the caller must then call `notifyDataSetChanged` or
        // `notifyObservers` for the check image to move.
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount()
    {
        return rules.size();
    }

    @Override
    public Object getItem(int position)
    {
        return rules.get(position);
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
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.prepaid_rules_item, null);
            viewHolder.pay = (TextView) convertView.findViewById(R.id.pay_rule);
            viewHolder.recharge = (TextView) convertView
                    .findViewById(R.id.recharge_rule);
            viewHolder.ischeck = (ImageView) convertView
                    .findViewById(R.id.ischeck);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (position == selectedPosition)
        {
            viewHolder.ischeck.setVisibility(View.VISIBLE);
        }
        else
        {
            // INVISIBLE, not GONE, keeps the image's space, so the row layout does not shift when
            // the selection changes.
            viewHolder.ischeck.setVisibility(View.INVISIBLE);
        }
        PrepaidCardRules rule = rules.get(position);
        viewHolder.pay.setText("充值" + rule.getPayMoney() + "元");
        // Both strings are parsed as float, e.g. credited "120" and paid "100" give 20.0, shown as
        // "20.0" between the fixed texts; a non-numeric value throws NumberFormatException.
        float recharge = Float.parseFloat(rule.getAccMoney())
                - Float.parseFloat(rule.getPayMoney());
        viewHolder.recharge.setText("赠送" + recharge + "元");
        return convertView;
    }

    class ViewHolder
    {
        TextView pay;

        ImageView ischeck;

        TextView recharge;
    }

}
