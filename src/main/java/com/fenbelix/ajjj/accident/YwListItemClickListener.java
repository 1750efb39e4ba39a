package com.fenbelix.ajjj.accident;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenbelix.android.util.RecordInfo2;

class YwListItemClickListener implements AdapterView.OnItemClickListener {
	final YeWuListActivity activity;

	YwListItemClickListener(YeWuListActivity paramYeWuListActivity) {
		this.activity = paramYeWuListActivity;
	}

	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		// Reads from records, not the adapter, since the adapter's getItem always returns null.
		// Positions match because items is filled from records in the same order. The record name
		// travels as "ywId", with request code 0.
		Intent localIntent = new Intent(this.activity, YeWuActivity.class);
		localIntent
				.putExtra("ywId",
						((RecordInfo2) this.activity.records.get(paramInt))
								.getName());
		this.activity.startActivityForResult(localIntent, 0);
	}
}
