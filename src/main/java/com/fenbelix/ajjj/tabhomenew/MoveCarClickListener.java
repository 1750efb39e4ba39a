/*
 * Click handler on the move-car tab that opens MoveCarActivity, using the fragment's host activity
 * as the intent's context.
 */
package com.fenbelix.ajjj.tabhomenew;

import android.content.Intent;
import android.view.View;

import com.fenbelix.ajjj.movecar.MoveCarActivity;

class MoveCarClickListener implements View.OnClickListener {

	final TabMoveCar tabMoveCar;

	MoveCarClickListener(TabMoveCar tabMoveCar) {
		this.tabMoveCar = tabMoveCar;
	}

	@Override
	public void onClick(View view) {
		// getActivity() is null while the fragment is detached, so this only works during a click
		// on an attached fragment.
		Intent intent = new Intent(tabMoveCar.getActivity(), MoveCarActivity.class);
		tabMoveCar.startActivity(intent);
	}
}
