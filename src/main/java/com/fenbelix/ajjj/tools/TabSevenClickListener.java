/*
 * Click handler that delegates to TabSeven.showShareDialog, which has package access, so this
 * class must stay in the same package.
 */
package com.fenbelix.ajjj.tools;

import android.view.View;

class TabSevenClickListener implements View.OnClickListener {
		
		final TabSeven tabSeven;
		
		TabSevenClickListener(TabSeven tabSeven)
		{
			this.tabSeven = tabSeven;
		}
		
		@Override
		public void onClick(View arg0) {
			tabSeven.showShareDialog();
		}

	}
