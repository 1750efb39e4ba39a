/*
 * Reacts to a tap on a driver's dot. The tapped ImageView's Integer tag holds the drawable id
 * being shown, and that id picks the new image and age value. The new value goes into the Profile
 * loaded from driverDao, is copied into each matching DriverItem so the adapter redraws it, and is
 * then written back through updateDriver together with the Profile's other fields.
 */
package com.fenbelix.ajjj.setup;

import android.view.View;
import android.widget.ImageView;

import com.fenbelix.ajjj.R;
import com.fenbelix.android.swipelistview.DriverItem;
import com.fenbelix.android.util.Profile;

import java.util.List;

/**
 * Flips a driver's validated dot and saves it. dot_close becomes 1 and dot_open becomes 0.
 */
class DriverListToggleListener implements DriverListAdapter.DriverValidateClickListener {

    final DriverListActivity activity;

    DriverListToggleListener(DriverListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValidateClick(View v, int position, String driverId) {
        Profile driver = activity.driverDao.getDriverById(driverId);

        ImageView ivToggle = (ImageView) v;
        // The tag must be an Integer drawable id. A tag that matches neither dot leaves both the
        // image and the age unchanged.
        Integer tag = (Integer) ivToggle.getTag();
        if (tag.intValue() == R.drawable.dot_close) {
            ivToggle.setImageResource(R.drawable.dot_open);
            // age is reused as the validated flag, which is the same field that DriverItem.setAge
            // stores as status.
            driver.setAge(1);
        } else if (tag.intValue() == R.drawable.dot_open) {
            ivToggle.setImageResource(R.drawable.dot_close);
            driver.setAge(0);
        }
        // Every item whose id equals driverId is updated, not only the row at position.
        for (DriverItem item : (List<DriverItem>) activity.driverItems) {
            if (item.getId().equals(driverId)) {
                item.setAge(driver.getAge());
            }
        }
        activity.adapter.notifyDataSetChanged();
        // The age is saved as a string, so a tap on dot_close stores "1".
        activity.driverDao.updateDriver(driverId, driver.getEmail(), driver.getAddress(), driver.getPhone(),
                String.valueOf(driver.getAge()));
    }
}
