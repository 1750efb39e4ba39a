/*
 * Fragment that inflates the tabhome_movecar layout and, once the host activity exists, attaches a
 * MoveCarClickListener holding this fragment to the tabhomeMoveCarLayout view.
 */
package com.fenbelix.ajjj.tabhomenew;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenbelix.ajjj.R;

/**
 * Des描述：移车
 */
public class TabMoveCar extends Fragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // This runs after onCreateView, so the inflated view is already in the activity's
        // hierarchy and the activity's findViewById can reach it.
        super.onActivityCreated(savedInstanceState);
        // The layout from getActivity() must contain tabhomeMoveCarLayout, or setOnClickListener throws
        // NullPointerException.
        LinearLayout moveCarLayout = (LinearLayout) getActivity().findViewById(R.id.tabhomeMoveCarLayout);
        moveCarLayout.setOnClickListener(new MoveCarClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching it here as well would add it twice.
        View tabHomeMoveCar = inflater.inflate(R.layout.tabhome_movecar, container, false);
        return tabHomeMoveCar;
    }
}
