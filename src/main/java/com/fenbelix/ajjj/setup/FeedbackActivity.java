/*
 * Runs the feedback screen. It opens the app's shared preferences, binds the feedback text box,
 * and wires the back image and the save button to their listeners. FeedbackSendTask is the worker
 * that sends the message through ChatApi. It adds the stored user name only when the "logined"
 * preference is "true".
 */
package com.fenbelix.ajjj.setup;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.api.ChatApi;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.ExitApp;

public class FeedbackActivity extends SwipeBackActivity {
	private ImageView headerBackButton;
	private Button saveButton;
	/**
	 * Package-visible, so other classes in this package can read the typed feedback.
	 */
	EditText feedbackInput;
	
	SharedPreferences prefs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.setup_feedback);
		ExitApp.getInstance().addActivity(this);
		
		// Kept in a field because the send task reads login state from it later, on its own
		// thread.
		prefs = getSharedPreferences(AppUtils.prefsFileName, MODE_PRIVATE);
		
		feedbackInput = (EditText) findViewById(R.id.feedbackEditText);

		headerBackButton = (ImageView) findViewById(R.id.setupFeedbackHeaderBakImg);
		headerBackButton.setOnClickListener(new FeedbackCloseListener(this));
		
		saveButton = (Button) findViewById(R.id.feedbackSaveBtn);
		saveButton.setOnClickListener(new FeedbackSubmitListener(this));
	}

	/**
	 * Sends feedback on a worker thread. Looper.prepare lets the call create handlers or toasts on
	 * this thread. Its looper is quit before Looper.loop, so the thread ends after the send.
	 */
	class FeedbackSendTask implements Runnable {
		/**
		 * Captured at construction, so the task sends the values it was built with, even if the
		 * inputs change later.
		 */
		private String content;
		private String contact;

		public FeedbackSendTask(String content, String contact) {
			this.content = content;
			this.contact = contact;
		}

		@Override
		public void run() {
			Looper.prepare();
			try {
				// A missing or non-"true" logined value gives an empty user name, so the feedback
				// is sent without one.
				String userName = prefs.getString("logined", "false").equals("true") ? prefs.getString("userName", "") : "";

				ChatApi.sendFeedback(content, "", userName, contact, AppUtils.platform);

			} catch (Exception e) {
				e.printStackTrace();
			}
			Looper.myLooper().quit();
			Looper.loop();
		}
	}
}
