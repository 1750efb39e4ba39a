/*
 * Resets the search list after a refresh. It sets page to TabDriverSearchTwo.instanceCount and
 * runs onRefreshDone. It then puts a new DriverListAdapter over results on the list view and stops
 * refreshing.
 */
package com.fenbelix.ajjj.driver;

class SearchLoadRunnable implements Runnable {

	final TabDriverSearchTwo fragment;
	
	SearchLoadRunnable(TabDriverSearchTwo fragment) {
	  this.fragment = fragment;
	}
	
	public void run() {
		fragment.page = TabDriverSearchTwo.instanceCount;
		fragment.onRefreshDone();
		fragment.resultAdapter = new DriverListAdapter(fragment.getActivity(), fragment.results);
		fragment.listView.setAdapter(fragment.resultAdapter);
		fragment.stopRefreshing();
	}

}
