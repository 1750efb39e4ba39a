/*
 * Posted with a two-second delay by onRefresh. It resets loadedCount, gives the list a new adapter
 * over the same results list and closes the load-more footer.
 */
package com.fenbelix.ajjj.auto;

class RefreshListRunnable implements Runnable {

	final TabAutoSearchTwo fragment;
	
	RefreshListRunnable(TabAutoSearchTwo fragment) {
		super();
		this.fragment = fragment;
	}

	public void run() {
		fragment.loadedCount = TabAutoSearchTwo.count;
		fragment.clearList();
		
		fragment.adapter = new AutoListAdapter(fragment.getActivity(), fragment.results);
		fragment.listView.setAdapter(fragment.adapter);
		
		fragment.finishLoadMore();
	}
}
