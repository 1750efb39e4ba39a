/*
 * Row tap handler that opens MoveCarDetailActivity with that record's ywId as the "ywId" extra,
 * started for a result with request code 0.
 */
package com.fenbelix.ajjj.movecar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenbelix.android.util.RecordInfo2;

class MoveCarListItemClickListener implements AdapterView.OnItemClickListener {

    final MoveCarListActivity activity;

    MoveCarListItemClickListener(MoveCarListActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
        Intent intent = new Intent(activity, MoveCarDetailActivity.class);
        // The list position indexes activity.records directly, so records must keep the same order
        // as the adapter's items.
        intent.putExtra("ywId", ((RecordInfo2) activity.records.get(position)).getYwId());
        activity.startActivityForResult(intent, 0);
	}

}
