/*
 * Row-button callback that deletes through the activity's dataStore using the code passed in, then
 * calls loadRecords, notifies the adapter and sets it on the list view again so the list is
 * redrawn.
 */
package com.fenbelix.ajjj.movecar;

import android.view.View;

class MoveCarListItemCallback implements MoveCarListAdapter.ItemButtonClickListener {

    final MoveCarListActivity activity;

    MoveCarListItemCallback(MoveCarListActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onItemButtonClick(View view, int position, String code) {
        activity.dataStore.deleteYwId(code);

        activity.loadRecords();
		activity.adapter.notifyDataSetChanged();
		activity.listView.setAdapter(activity.adapter);
	}

}
