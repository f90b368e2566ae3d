/*
 * Lists the seat classes of one flight. Each row shows the discount against the flight's standard
 * price, the reduction, the rebate, the price and the remaining ticket count. Tapping a row's
 * seat-code view calls `update`, which marks that single row in `seletedStatusArray` and redraws.
 * The marked row shows its description and info icon, while the other rows hide them.
 */
package com.telvirex.sdsj.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.FlightInfo;
import com.telvirex.sdsj.entity.SeatInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SeatsAdapter extends BaseAdapter
{
    private Context context;

    private FlightInfo flightInfo;

    private ArrayList<SeatInfo> seatInfos;

    /**
     * Public flags indexed like `seatInfos` and sized once at construction; after any `update`, at
     * most one entry is true.
     */
    public boolean[] seletedStatusArray;

    private SpannableStringBuilder s2;

    public SeatsAdapter(Context context, FlightInfo flightInfo)
    {
        this.context = context;
        this.seatInfos = flightInfo.getSeatInfos();
        this.flightInfo = flightInfo;
        this.seletedStatusArray = new boolean[seatInfos.size()];
    }

    @Override
    public int getCount()
    {
        return seatInfos.size();
    }

    @Override
    public Object getItem(int position)
    {
        return seatInfos.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        if (convertView == null)
        {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.seat_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.dec=(TextView) convertView.findViewById(R.id.seat_dec);
            viewHolder.DecountImg = (TextView) convertView
                    .findViewById(R.id.discount_img);
            viewHolder.name = (TextView) convertView.findViewById(R.id.seat_name);
            viewHolder.ticketNumber = (TextView) convertView
                    .findViewById(R.id.ticket_number);
            viewHolder.seatLayout = convertView.findViewById(R.id.seat_item_layout);
            viewHolder.seatDes = (TextView) convertView.findViewById(R.id.seat_des);
            viewHolder.mRealPrice = (TextView) convertView.findViewById(R.id.seat_real_price);
            viewHolder.rate=(TextView) convertView.findViewById(R.id.seat_rate);
            viewHolder.info_img=(ImageView) convertView.findViewById(R.id.info_img);
            convertView.setTag(viewHolder);
            
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SeatInfo seatInfo = seatInfos.get(position);
        // Both prices arrive as strings; a non-numeric value throws NumberFormatException here on
        // every bind.
        double standPrice = Double.parseDouble(flightInfo.getStandardPrice());
        double pmPrice = Double.parseDouble(seatInfo.getPmPrice());
        // This is the ratio in tenths, e.g. price 650 against standard 1000 gives 6.5. With a
        // standard price of 0, the result is Infinity (or NaN if the price is also 0); both fail
        // the `< 10` test and get the full-price label.
        double percent = pmPrice / standPrice * 10;
        DecimalFormat df = new DecimalFormat("0.0");
        // The format keeps one decimal place, e.g. 8.333 becomes "8.3".
        String discount = df.format(percent);
        // Below 10, the number is followed by the discount string resource; 10 or more, meaning at
        // or above the standard price, shows the fixed full-price text instead.
        if (percent < 10)
        {
            discount = discount + context.getString(R.string.discount);
        }
        else
        {
            discount = "全价";
        }
        viewHolder.DecountImg.setText(seatInfo.getSeatCode());
        viewHolder.DecountImg.setTag(seatInfo);
        // A new listener is set on every bind, so a recycled view always refers to the position it
        // is showing now.
        viewHolder.DecountImg.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Selects this row only; tapping an already selected row keeps it selected rather
                // than collapsing it.
                update(position);
            }
        });
        viewHolder.name.setText(seatInfo.getSeatName() + discount);
        String decmoney=seatInfo.getDecmoney();
        // An empty or "0" reduction shows "0元". Any other value keeps only the part before the
        // first dot, e.g. "35.50" becomes "35元" and "0.0" becomes "0元".
        if(decmoney.equals("")||decmoney.equals("0")){
        	viewHolder.dec.setText("0元");
        }else{
        	String[] arrary=decmoney.split("\\.");
        	decmoney=arrary[0]+"元";
        	viewHolder.dec.setText(decmoney);
        }
        
        viewHolder.rate.setText(seatInfo.getRebateMoney()+"元");
        flightInfo.getStandardPrice();
        viewHolder.mRealPrice.setText(context.getResources().getString(R.string.yuan)+seatInfo.getPmPrice());
        // Counts above 9 show a capped label; `parseInt` throws NumberFormatException if the count
        // is not an integer string.
        if(Integer.parseInt(seatInfo.getTicketNumber())>9){
        	viewHolder.ticketNumber.setText("余票>9"+context.getResources().getString(R.string.zhang));
        }else{
        // Counts from 0 to 9 are shown exactly, with the unit resource appended afterwards.
        String ticketNum = "余票="+seatInfo.getTicketNumber();
        viewHolder.ticketNumber.setText(ticketNum);
        viewHolder.ticketNumber.append(context.getResources().getString(R.string.zhang));
        }
        viewHolder.seatDes.setText(seatInfo.getRoleDesc());
        // The description and info icon are shown only for the row flagged by `update`; they use
        // GONE otherwise, so other rows stay compact.
        if (seletedStatusArray[position])
        {
            viewHolder.seatDes.setVisibility(View.VISIBLE);
            viewHolder.info_img.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.seatDes.setVisibility(View.GONE);
            viewHolder.info_img.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder
    {
        TextView DecountImg;

        TextView name;
        TextView dec;
        TextView ticketNumber;

        TextView seatDes;

        TextView mRealPrice;
        
        TextView rate;

        View seatLayout;

        ImageView info_img;
    }

    public void update(int position)
    {
        // Marks only `position`, e.g. `update(1)` on three seats gives [false,true,false]; an
        // index outside the range clears every flag.
        for (int i = 0, length = seletedStatusArray.length; i < length; i++)
        {
            if (i == position)
            {
                seletedStatusArray[i] = true;
            }
            else
            {
                seletedStatusArray[i] = false;
            }
        }
        // Redraws so every visible row is rebound against the new flags.
        super.notifyDataSetChanged();
    }
}
