/*
 * Run on the UI thread after a refresh. It resets pageOffset and state, sets a new adapter over
 * the unchanged schoolItems list, and ends the loading state.
 */
package com.fenbelix.ajjj.tools.schools;

class SchoolsReloadTask implements Runnable {
	
	final SchoolsActivity activity;
	
	SchoolsReloadTask(SchoolsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		
		activity.pageOffset = SchoolsActivity.initialPage;
		activity.resetState();
		
        activity.adapter = new SchoolsAdapter(activity,activity.schoolItems);
		activity.listView.setAdapter(activity.adapter);
		
		activity.onLoadFinished();
		
	}

}
