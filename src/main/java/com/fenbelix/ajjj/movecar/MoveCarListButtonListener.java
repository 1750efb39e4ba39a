/*
 * Click handler for a row's right part that forwards the bound position and the row's id text to
 * the adapter's listener, and does nothing when no listener is set. The text is read at click
 * time, so it reflects the record the recycled row shows at that moment.
 */
package com.fenbelix.ajjj.movecar;

import android.view.View;

class MoveCarListButtonListener implements View.OnClickListener {

    final MoveCarListAdapter adapter;

    private final int position;
    private final MoveCarListAdapter.ViewHolder holder;

    MoveCarListButtonListener(MoveCarListAdapter adapter, int position, MoveCarListAdapter.ViewHolder holder) {
        this.adapter = adapter;

        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemButtonClick(view, position, holder.idText.getText().toString());
        }
    }

}
