/*
 * Shows vehicle violation records (DetailInfo objects, as built by CarApi.searchWF) one row per
 * record, using the list_item_auto layout. getView inflates a row only when no recycled view is
 * offered and caches the row's text views in a ViewHolder stored as the view's tag. It then fills
 * those views from the record at that position and colours the status green or red. The adapter
 * keeps the caller's list itself, so changes to it appear only after notifyDataSetChanged.
 */
package com.fenbelix.ajjj.auto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenbelix.ajjj.R;
import com.fenbelix.android.util.DetailInfo;

import java.util.ArrayList;

public class AutoListAdapter extends BaseAdapter{

	private Context context; // 运行上下文
	private LayoutInflater inflater; // 视图容器

    /**
     * The constructor replaces this empty list with the caller's list.
     */
    private ArrayList items = new ArrayList(); // 数据列表
	
	public AutoListAdapter(Context context, ArrayList items) {
		
		this.inflater = LayoutInflater.from(context); 
		
		this.context = context;
		
		// The reference is kept rather than copied, so getCount and getView always read the
		// caller's current list.
		this.items = items;

	}
	
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id; records have no stable id here.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	
        ViewHolder holder = null;

        // A recycled row already carries its ViewHolder as a tag, so findViewById runs only once
        // for each inflated row.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_auto, null);
            
            holder.recordId   = (TextView) convertView.findViewById(R.id.xlist_auto_id); // 记录编号
            holder.dataFrom   = (TextView) convertView.findViewById(R.id.xlist_auto_dataFrom); // 数据来源
            holder.carNo      = (TextView) convertView.findViewById(R.id.xlist_auto_carNo); // 车牌号
            holder.action     = (TextView) convertView.findViewById(R.id.xlist_auto_action);
            holder.speed      = (TextView) convertView.findViewById(R.id.xlist_auto_speed);
            holder.wfTime     = (TextView) convertView.findViewById(R.id.xlist_auto_wfTime);
            holder.wfAddress  = (TextView) convertView.findViewById(R.id.xlist_auto_wfAddress);
            holder.retrieveUnit = (TextView) convertView.findViewById(R.id.xlist_auto_retrieveUnit);
            holder.status     = (TextView) convertView.findViewById(R.id.xlist_auto_status); // 状态
            holder.carSerialNo   = (TextView) convertView.findViewById(R.id.xlist_auto_carSerialNo); // 车辆识别代码
            holder.carType    = (TextView) convertView.findViewById(R.id.xlist_auto_carType); // 车辆类型
            
            convertView.setTag(holder);
            
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Any exception while filling the row, such as an item that is not a DetailInfo, is
        // printed. The row is then returned with whatever text it kept from its previous use.
        try{
        	
        	String status = ((DetailInfo) items.get(position)).getTitle();
        	// Status text equal to the literal "已处理" is shown in green2; any other value,
        	// including null, is shown in red.
        	holder.status.setTextColor("已处理".equals(status) ? context.getResources().getColor(R.color.green2) : context.getResources().getColor(R.color.red));
        	
        	System.out.println("list.size=" + items.size() + ", position=" + position);

        	// The getters mirror the mismatched setters used in CarApi.searchWF: phone holds
        	// dataFrom, email holds action, city holds speed, zip holds wfTime, country holds
        	// wfAddress, company holds retrieveUnit.
        	holder.recordId.setText(String.valueOf(((DetailInfo) items.get(position)).getName()));
        	holder.dataFrom.setText(((DetailInfo) items.get(position)).getPhone());
        	holder.carNo.setText(((DetailInfo) items.get(position)).getCarNo());
        	holder.action.setText(((DetailInfo) items.get(position)).getEmail());
        	holder.speed.setText(((DetailInfo) items.get(position)).getCity());
        	holder.wfTime.setText(((DetailInfo) items.get(position)).getZip());
        	holder.wfAddress.setText(((DetailInfo) items.get(position)).getCountry());
        	holder.retrieveUnit.setText(((DetailInfo) items.get(position)).getCompany());
        	holder.status.setText(status);
        	holder.carSerialNo.setText(((DetailInfo) items.get(position)).getCarSerialNo());
        	holder.carType.setText(((DetailInfo) items.get(position)).getCarType());

        }catch (Exception e) {
        	e.printStackTrace();
        }
        
        return convertView;

    }	
	
	/**
	 * Caches one row's eleven text views so a recycled row can be refilled without looking them up
	 * again.
	 */
	public final class ViewHolder {
		
        public TextView recordId,    // 记录编号
                        dataFrom,    // 数据来源
                        carNo,       // 车牌号
                        action,      // 行为
                        speed,       // 速度
                        wfTime,      // 违法时间
                        wfAddress,   // 违法地址
                        retrieveUnit, // 站点
                        status,      // 状态
                        carSerialNo,    // 车辆识别代码
                        carType; // 车辆类型

    }
	
}
