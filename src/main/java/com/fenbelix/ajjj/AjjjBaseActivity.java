/*
 * Base screen that gives subclasses a bottom popup menu, opened with the menu key, and an exit
 * that needs two presses of the back key. onCreate builds the popup once through initPopupMenu.
 * MenuItemClickListener reads popupWindow and calls handleMenuAction, which is why those two
 * members are package-visible. The first back press shows a hint and arms backPressGuard; a later
 * press that the guard confirms clears temp files and exits through ExitApp.
 */
package com.fenbelix.ajjj;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.ClickGuard;
import com.fenbelix.android.util.ExitApp;
import com.fenbelix.android.util.PopupAdapter;

public class AjjjBaseActivity extends FragmentActivity {

	// 显示弹出式菜单的窗口
	PopupWindow popupWindow = null;
	/**
	 * menuIcons and menuItems are parallel arrays handed to PopupAdapter. Index 0 in each is the
	 * exit entry, and that index must match case 0 in handleMenuAction.
	 */
	private int[] menuIcons = { R.drawable.signoff };
	CharSequence[] menuItems = null;
	private View popupView;
	private GridView menuGridView;

	ClickGuard backPressGuard = new ClickGuard(); // 后退键按下去作一段时间确认守卫
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initPopupMenu();
	}

	private void initPopupMenu() {
		menuItems = new CharSequence[] {
				getResources().getString(R.string.action_exit)
		};

		// 实例化菜单
		popupView = View.inflate(this, R.layout.activity_main_popupwin, null);
		menuGridView = (GridView) popupView.findViewById(R.id.menuGridView2);
		menuGridView.setFocusableInTouchMode(true);
		// The listener keeps a reference to this activity so that the grid position can be routed
		// back to handleMenuAction.
		menuGridView.setOnItemClickListener(new MenuItemClickListener(this));

		PopupAdapter menuAdapter = new PopupAdapter(this, menuItems, menuIcons);
		menuGridView.setAdapter(menuAdapter);

		// 实例化弹出菜单窗口
		if (popupWindow == null) {
			// MATCH_PARENT width with WRAP_CONTENT height makes the menu span the screen width and
			// be only as tall as the grid. Being focusable lets it take key and touch focus while
			// shown.
			popupWindow = new PopupWindow(popupView,
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			popupWindow.setFocusable(true);
			popupWindow.setAnimationStyle(R.style.menuanimation); // 设置动画
		}
		// 如果菜单窗口正显示，则隐藏它
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/** 菜单项的实际动作，由菜单项监听器调用 */
	void handleMenuAction(int index) {
		// index is the grid position passed by MenuItemClickListener. Any position other than 0
		// does nothing.
		switch (index) {
		case 0: // 退出
			ExitApp.getInstance().exitApp();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// 如果按了菜单键，则显示菜单
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			popupWindow.setBackgroundDrawable(new ColorDrawable(0));// 要为popWindow设置一个背景才有效
            // The popup is anchored to the decor view at bottom-left with zero offsets, so
            // together with its full width it sits along the bottom edge of the window.
            popupWindow.showAtLocation(getWindow().getDecorView(),
            		Gravity.BOTTOM | Gravity.LEFT, 0, 0); // bottom left
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Exit happens only when isConfirmed returns true. The else branch prepares for that
			// by calling markPressed after the hint is shown.
			if (backPressGuard.isConfirmed()) {
				AppUtils.clearTempFiles();
				ExitApp.getInstance().exitApp();
				return super.onKeyUp(keyCode, event);
			} else {
				Toast.makeText(getApplicationContext(), "再按一次退出系统", 1000)
						.show();
				backPressGuard.markPressed();
				// Returning true consumes the key, so the first back press does not finish the
				// activity.
				return true;
			}
		}
		// The menu key, after showing the popup, and every other key fall through to default
		// handling.
		return super.onKeyUp(keyCode, event);
	}
}
