/*
 * Feeds a list of Item city records to a swipeable list view, one row per record. Each row has a
 * left part, as wide as its parent, that shows the city name and index. It also has a right part
 * whose width is fixed at construction and which acts as the delete area. A tap on that right part
 * goes through a CityRemoveClickListener to the registered OnItemActionListener, carrying the
 * row's position and displayed index. Rows are recycled through a view holder stored in each
 * view's tag.
 */
package com.fenbelix.app.weather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbelix.ajjj.R;
import com.fenbelix.android.util.Item;

import java.util.List;

// 数据适配器，将数据库数据重新组织后，交由ListView显示
public class CityAdapter extends BaseAdapter {
    private Context context;
    /**
     * Every element must be an Item, because getView casts each one. The adapter keeps the
     * caller's list reference, so refilling that same list and calling notifyDataSetChanged
     * updates the rows.
     */
    private List cities;
    /**
     * Width in pixels given to each row's right-hand delete area.
     */
    private int itemWidth = 0;
    private int selectedIndex = -1;
    /**
     * Kept package-visible so CityRemoveClickListener can read it; while it is null, taps on the
     * delete area do nothing.
     */
    OnItemActionListener actionListener = null;
    private ItemActionMarker actionMarker = null;

    public CityAdapter(Context context, List cities, int itemWidth) {
        this.context = null;
        this.itemWidth = 0;
        this.selectedIndex = -1;
        this.actionListener = null;
        this.actionMarker = null;
        this.context = context;
        this.cities = cities;
        this.itemWidth = itemWidth;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // Returns null, so callers read a row's data from its view holder instead, as
        // CityItemClickListener does.
        return null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CityViewHolder viewHolder = null;
        // A new row is inflated and its child views looked up only once; a recycled row reuses the
        // holder saved in its tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView =
                    inflater.inflate(R.layout.swipe_weather_selectcity_edit, parent, false);
            viewHolder = new CityViewHolder();
            //设置layout
            viewHolder.leftLayout = (RelativeLayout) convertView.findViewById(R.id.item_left_selectcity);
            viewHolder.rightLayout = (RelativeLayout) convertView.findViewById(R.id.item_right_selectcity);
            //设置资源
            viewHolder.cityNameText = (TextView) convertView.findViewById(R.id.tv_city);
            viewHolder.cityIdText = (TextView) convertView.findViewById(R.id.tv_id_selectcity);
            viewHolder.rightText = (TextView) convertView.findViewById(R.id.item_right_txt_selectcity);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CityViewHolder) convertView.getTag();
        }
        //设置宽度
        LinearLayout.LayoutParams leftParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        // Layout params are set on every call, recycled or not, so each row always has a
        // full-width left part and an itemWidth-wide right part.
        viewHolder.leftLayout.setLayoutParams(leftParams);
        LinearLayout.LayoutParams rightParams =
                new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        viewHolder.rightLayout.setLayoutParams(rightParams);
        //绑定数据
        Item city = (Item) cities.get(position);
        // The index is shown as text, and both click listeners read it back from this view, so
        // this text is how a row identifies its city.
        viewHolder.cityIdText.setText(String.valueOf(city.getIndex()));
        // Below, a fresh click listener is bound on every call so that a recycled row reports its
        // current position and holder.
        viewHolder.cityNameText.setText(city.getLabel());
        //事件绑定
        viewHolder.rightLayout.setOnClickListener(new CityRemoveClickListener(this,
                position, viewHolder));
        return convertView;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * 侧滑列表事件
     */
    public interface OnItemActionListener {
        // 删除
        void onItemAction(View view, int position, String account);
    }

    public interface ItemActionMarker {
    }

    /**
     * Holds a row's child views so that recycled rows skip the findViewById lookups.
     */
    static class CityViewHolder {
        RelativeLayout leftLayout;
        RelativeLayout rightLayout;
        TextView cityNameText;
        TextView cityIdText;
        TextView rightText;
    }
}
