/*
 * Turns status codes posted by AccidentSubmitTask into UI changes on the thread that created the
 * handler, so the upload thread never touches views itself. Code -1 locks the form and shows
 * progress, and every other code unlocks it and restores the submit label.
 */
package com.fenbelix.ajjj.accident;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.fenbelix.ajjj.R;
import com.fenbelix.android.util.AppUtils;

class AccidentHandler extends Handler {
	final AccidentActivity activity;

	AccidentHandler(AccidentActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			this.activity.progressBar.setVisibility(View.GONE);
			// A successful report sets the step counter back to 1, the value PhotoOptionListener
			// later passes to resetPhoto.
			AppUtils.currentStep = 1;
			this.activity.submitButton.setText(R.string.action_submit_space);
			this.activity.setInputsEnabled(true);
			this.activity.showReportSuccess();
			return;
		case -1:
			this.activity.progressBar.setVisibility(View.VISIBLE);
			this.activity.submitButton.setText(R.string.processing);
			this.activity.setInputsEnabled(false);
			return;
		case 2:
			this.activity.progressBar.setVisibility(View.GONE);
            AppUtils.showToast(activity, "验证码错误！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
			this.activity.submitButton.setText(R.string.action_submit_space);
			this.activity.setInputsEnabled(true);
			return;
		// AccidentSubmitTask reports failure as 3, which lands here.
		default:
			this.activity.progressBar.setVisibility(View.GONE);
            AppUtils.showToast(activity, "未知错误，请重试！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
			this.activity.submitButton.setText(R.string.action_submit_space);
			this.activity.setInputsEnabled(true);
			return;
		}
	}
}
