/*
 * Forwards a click on a row's right-hand area to the adapter's delete listener, if one is set.
 */
package com.fenbelix.ajjj.jpush;

import android.view.View;

class SwipeItemClickListener implements View.OnClickListener {

    final SwipeMsgAdapter adapter;
    private final int position;
    /**
     * The id is read from this holder at click time, so it is whatever text was last bound there.
     */
    private final SwipeMsgAdapter.ViewHolder holder;

    SwipeItemClickListener(final SwipeMsgAdapter adapter, 
            final int position, final SwipeMsgAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
    
    @Override
    public void onClick(View v) {
        
          if(adapter.deleteListener != null) {
              adapter.deleteListener.onItemDelete(v,position, 
                      holder.idText.getText().toString());
          }

    }

}
