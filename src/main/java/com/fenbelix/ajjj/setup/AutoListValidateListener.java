/*
 * Toggles a vehicle's status when its status dot is tapped, and keeps the dot image, the listed
 * item and the stored record in step. The current state comes from the drawable id that
 * AutoListAdapter put in the dot's tag. The new status is set on the BaseInfo fetched from the
 * repository, copied to the matching AutoItem, shown through the adapter and then saved back.
 */
package com.fenbelix.ajjj.setup;

import android.view.View;
import android.widget.ImageView;

import com.fenbelix.ajjj.R;
import com.fenbelix.android.swipelistview.AutoItem;
import com.fenbelix.android.util.BaseInfo;

import java.util.List;

class AutoListValidateListener implements AutoListAdapter.AutoValidateClickListener {

    final AutoListActivity activity;
    
    AutoListValidateListener(AutoListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onValidateClick(View v, int position, String autoId) {
    	
		BaseInfo auto = activity.autoRepository.getCarById(autoId);
		
		ImageView ivToggle = (ImageView) v;
		// A tag of dot_close becomes status 1 with the open dot, and dot_open becomes status 0
		// with the closed dot. Any other tag leaves the status unchanged, but the record is still
		// saved.
		Integer tag = (Integer) ivToggle.getTag();
		if (tag.intValue() == R.drawable.dot_close) {
			ivToggle.setImageResource(R.drawable.dot_open);
			auto.setStatus(1);
		} else if (tag.intValue() == R.drawable.dot_open) {
			ivToggle.setImageResource(R.drawable.dot_close);
			auto.setStatus(0);
		}
		// The loop does not stop at the first match, so every item with this id receives the new
		// status.
		for (AutoItem item:(List<AutoItem>) activity.items)
    	{
    		if (item.getId().equals(autoId))
    		{
    			item.setStatus(auto.getStatus());
    		}
    	}
		activity.adapter.notifyDataSetChanged();
    	activity.autoRepository.updateCar(autoId, auto.getCode(), auto.getType(), auto.getAddress(), auto.getRemark(),
    			auto.getExtra(), String.valueOf(auto.getStatus()));
    }
}
