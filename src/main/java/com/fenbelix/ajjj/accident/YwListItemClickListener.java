/*
 * Opens YeWuActivity for the tapped row and passes that record's ywId as the "ywId" extra. It
 * reads activity.records by position, which lines up with the adapter because items is copied from
 * records in the same order.
 */
package com.fenbelix.ajjj.accident;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenbelix.android.util.RecordInfo2;

class YwListItemClickListener implements AdapterView.OnItemClickListener {
	final YeWuListActivity activity;

	YwListItemClickListener(YeWuListActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(this.activity, YeWuActivity.class);
		intent
				.putExtra("ywId",
						((RecordInfo2) this.activity.records.get(position))
								.getYwId());
		this.activity.startActivityForResult(intent, 0);
	}
}
