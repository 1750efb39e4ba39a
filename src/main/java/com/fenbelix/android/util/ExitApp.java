/*
 * Keeps a process-wide list of open activities through one lazily created instance. Screens
 * register with addActivity, which first drops finishing entries. exitApp calls finish on every
 * stored activity in insertion order, then ends the process with System.exit(0).
 */
package com.fenbelix.android.util;

import android.app.Activity;
import android.app.Application;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ExitApp extends Application {

	private List activities;
	private static ExitApp instance;

	private ExitApp() {
		activities = new LinkedList();
	}

	public static ExitApp getInstance() {
		if (instance == null) {
			instance = new ExitApp();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		// Screens already closed are dropped, so only open ones stay referenced.
		for (Iterator iterator = activities.iterator(); iterator.hasNext();) {
			if (((Activity) iterator.next()).isFinishing()) {
				iterator.remove();
			}
		}
		activities.add(activity);
	}

	public void exitApp() {
		Activity activity;
		for (Iterator iterator = activities.iterator(); iterator.hasNext(); activity
				.finish())
			activity = (Activity) iterator.next();

		System.exit(0);
	}
}
