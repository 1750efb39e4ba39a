/*
 * Applies upload progress to MoveCarActivity. Message -1 shows the progress bar and locks the
 * inputs, 1 restores them and shows the order dialog, 2 shows a verification error, and any other
 * code shows a generic retry toast.
 */
package com.fenbelix.ajjj.movecar;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.fenbelix.ajjj.R;
import com.fenbelix.android.util.AppUtils;

class ResultHandler extends Handler {

	final MoveCarActivity activity;
	ResultHandler(MoveCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case -1:
			activity.progressBar.setVisibility(View.VISIBLE);
			activity.submitBtn.setText(R.string.processing);
			activity.setInputsEnabled(false);
			break;
		case 1:
			activity.progressBar.setVisibility(View.GONE);
			// Success also sets the shared AppUtils.currentStep to 1.
			AppUtils.currentStep = 1;
			activity.submitBtn.setText(R.string.action_submit_space);
			activity.setInputsEnabled(true);
			activity.showOrderDialog();
			break;
		case 2:
			activity.progressBar.setVisibility(View.GONE);
			AppUtils.showToast(activity, "验证码错误！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
			activity.submitBtn.setText(R.string.action_submit_space);
			activity.setInputsEnabled(true);
			break;
		// UploadTask sends 3 when the server result is empty, and that code lands here.
		default:
			activity.progressBar.setVisibility(View.GONE);
			AppUtils.showToast(activity, "未知错误，请重试！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
			activity.submitBtn.setText(R.string.action_submit_space);
			activity.setInputsEnabled(true);
		}
	}
}
