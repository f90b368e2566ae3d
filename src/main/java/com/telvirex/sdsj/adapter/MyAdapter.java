/*
 * Renders a forecast list from WeatherInfo entries, one row per entry. Each bind writes the
 * temperature, the weekday text and a date with its first five characters dropped. It also builds
 * three texts that join a label and a value, and a foreground span paints only the label prefix
 * grey. Row views are inflated once and reached again through a ViewHolder tag.
 */
package com.telvirex.sdsj.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.CityWhetherResult;
import com.telvirex.sdsj.entity.WeatherInfo;

import java.util.ArrayList;

class MyAdapter extends PagedAdapter {

    private final String SRN = "\r\n";
    private Context context;
    private ArrayList<WeatherInfo> infos;
    private CityWhetherResult whetherResult;

    public MyAdapter(Context context, ArrayList<WeatherInfo> infos,
            CityWhetherResult whetherResult) {
        this.context = context;
        this.infos = infos;
        this.whetherResult = whetherResult;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the WeatherInfo at it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.city_weather_listview_item,
                    null);

            viewHolder = new ViewHolder();
            viewHolder.temp = (TextView) convertView.findViewById(R.id.temp1);
            viewHolder.whether_info = (TextView) convertView
                    .findViewById(R.id.whether_info1);
            viewHolder.whether_info_fenli = (TextView) convertView
                    .findViewById(R.id.whether_fengli);
            viewHolder.whether_info_fenxiang = (TextView) convertView
                    .findViewById(R.id.whether_fengxiang);
            viewHolder.data_info = (TextView) convertView
                    .findViewById(R.id.data_info1);
            viewHolder.data = (TextView) convertView.findViewById(R.id.data1);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        int num = infos.size();
        if (position < num) {
            viewHolder.temp.setText(infos.get(position).getTemp());
            // The span covers characters 0 to 5, which is exactly the five-character prefix
            // "天气情况:". Only the label turns grey (rgb 93,93,93), and the weather value keeps the
            // view's own color.
            s2 = new SpannableStringBuilder("天气情况:"
                    + infos.get(position).getWeather());
            s2.setSpan(new ForegroundColorSpan(Color.rgb(93, 93, 93)), 0, 5,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.whether_info.setText(s2);
            // The prefix "风向:" is three characters, hence the span end of 3, and the same holds
            // for "风力:" below. Changing a prefix means changing its span end to match.
            s2 = new SpannableStringBuilder("风向:"
                    + infos.get(position).getWind());
            s2.setSpan(new ForegroundColorSpan(Color.rgb(93, 93, 93)), 0, 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.whether_info_fenxiang.setText(s2);
            s2 = new SpannableStringBuilder("风力:" + infos.get(position).getFl());
            s2.setSpan(new ForegroundColorSpan(Color.rgb(93, 93, 93)), 0, 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.whether_info_fenli.setText(s2);
            viewHolder.data_info.setText(infos.get(position).getXingqi());
            // Drops the first five characters of the date, so a ten-character value keeps
            // characters 5 to 9. A value shorter than five characters throws
            // StringIndexOutOfBoundsException.
            int lengh = infos.get(position).getData().length();
            viewHolder.data.setText(infos.get(position).getData().substring(5,
                    lengh));
        }

        return convertView;
    }

    private class ViewHolder {
        TextView temp;
        TextView whether_info;
        TextView whether_info_fenxiang;
        TextView whether_info_fenli;
        TextView data;
        TextView data_info;
    }
    /**
     * Reassigned three times in each bind; no text carries from one row to the next through it.
     */
    private SpannableStringBuilder s2;

}
