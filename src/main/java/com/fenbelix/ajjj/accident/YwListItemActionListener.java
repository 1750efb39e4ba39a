/*
 * Deletes a record by the id text passed from a row's right part, reloads the records from the
 * store, and refreshes the adapter so the row disappears.
 */
package com.fenbelix.ajjj.accident;

import android.view.View;

class YwListItemActionListener implements YwListAdapter.OnItemActionListener{
	final YeWuListActivity activity;
	
	YwListItemActionListener(YeWuListActivity activity){
		this.activity = activity;
	}
	
	public void onItemAction(View view, int position, String record){
		activity.recordStore.deleteYwId(record);
		activity.loadRecords();
		activity.adapter.notifyDataSetChanged();
		activity.listView.setAdapter(activity.adapter);
	}
}
