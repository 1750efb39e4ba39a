/*
 * Builds a themed dialog from one inflated layout. Builder stores the title, message, button texts
 * and listeners. createDialog inflates the layout, binds each section, hides sections with nothing
 * to show, sets the content and sizes the window to 80% of the screen width. Button taps go
 * through the Positive, Negative and Neutral click listeners, which call the builder's listener
 * and then dismiss. List rows go from ChoiceAdapter through ChoiceClickListener to
 * BuilderItemClickListener. setProgress, setCheckBox and isChecked use views found during
 * createDialog, so they must be called after it.
 */
package com.fenbelix.android.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenbelix.ajjj.R;

public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * 设置对话框窗口大小
	 */
	public void setSize(double width, double height) {
		// Both values are truncated to int. ViewGroup.LayoutParams constants such as WRAP_CONTENT
		// (-2) pass through unchanged, which is how setWindowWidth keeps the height wrapping its
		// content.
		Window window = getWindow();
		window.setLayout((int) width, (int) height);
	}

	/**
	 * 窗口动画
	 */
	public void setWindowAnimation(int resId) {
		// Does nothing when the dialog has no window.
		if (getWindow() != null) {
			getWindow().setWindowAnimations(resId);
		}
	}

	/**
	 * 构建对话框
	 */
	public static class Builder {

		private Context context;
		private ListAdapter adapter;

		/**
		 * Called with the dialog and the row index on a row click. When it is null, rows still get
		 * selected but nothing is notified.
		 */
		DialogInterface.OnClickListener itemClickListener;
		private CharSequence items[];
		private int checkedItem;
		private LinearLayout contentPanel; // 内容面板
		private TextView messageView; // 文本
		private ScrollView messagePanel; // 文本面板
		private ProgressBar progressBar; // 进度条
		private CheckBox checkBox; // 复选框
		private View customView; // 自定义布局
		private ListView listView; // 列表
		private ListAdapter itemAdapter; // 列表适配器
		private CharSequence message; // 消息内容
		private LinearLayout buttonPanel; // 按钮面板
		private Button positiveButton; // 正向按钮
		private Button negativeButton; // 反向按钮
		private Button neutralButton; // 中立按钮
		private View dividerLeft; // 按钮之间的分隔线
		private View dividerRight; // 按钮之间的分隔线
		private CharSequence positiveText; // 正向按钮文本
		private CharSequence negativeText; // 反向按钮文本
		private CharSequence neutralText; // 中立按钮文本
		private LinearLayout titlePanel; // 标题布局
		private ImageView dialogIcon; // 图标
		private TextView titleView; // 标题
		private CharSequence title; // 标题内容
		private Drawable icon; // 图标
		/**
		 * When this and selectedIndexEnd are both 0 or more, bindListView passes them to
		 * ChoiceAdapter as the row layout and text view id in place of the defaults.
		 */
		private int selectedIndex = -1; // 列表项布局资源
		private int selectedIndexEnd = -1; // 列表项文本框资源
		/**
		 * Set by createDialog. The button and list listeners read this field at click time, so
		 * they act on the dialog this builder built most recently.
		 */
		CustomDialog dialog; // 关联的自定义对话框

		/**
		 * The unqualified OnClickListener here is DialogInterface.OnClickListener, inherited
		 * through Dialog. These listeners receive the dialog and a DialogInterface.BUTTON_*
		 * constant.
		 */
		OnClickListener positiveListener;
		OnClickListener negativeListener;
		OnClickListener neutralListener;

		/**
		 * When true, the list shows radio buttons with checkedItem preselected, and row clicks do
		 * not dismiss the dialog.
		 */
		boolean singleChoice;

		public Builder(Context context) {
			this.context = context;
		}

		// 设置标题
		public Builder setTitle(CharSequence title) {
			this.title = title;
			return this;
		}

		// 设置提示内容
		public Builder setMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		// 设置进度条
		public Builder setProgress(int i) {
			// progressBar is assigned in bindMessage, so calling this before createDialog or show
			// throws NullPointerException.
			this.progressBar.setVisibility(View.VISIBLE);
			this.progressBar.setProgress(i);
			return this;
		}

		// 设置复选框
		public Builder setCheckBox(int visibility, CharSequence checkboxText) {
			// Like setProgress, this needs createDialog to run first. visibility takes
			// View.VISIBLE, INVISIBLE or GONE.
			this.checkBox.setVisibility(visibility);
			this.checkBox.setText(checkboxText);
			return this;
		}

		// 复选框选中状态
		public boolean isChecked() {
			return checkBox.isChecked();
		}

		// 设置正向按钮
		public Builder setPositiveButton(CharSequence nPositive,
				OnClickListener onclicklistener1) {
			positiveText = nPositive;
			positiveListener = onclicklistener1;
			return this;
		}

		// 设置反向按钮
		public Builder setNegativeButton(CharSequence nPositive,
				OnClickListener onclicklistener1) {
			negativeText = nPositive;
			negativeListener = onclicklistener1;
			return this;
		}

		/**
		 * bindCustomView uses the contentPanel found in bindMessage, and setWindowWidth needs the
		 * dialog created in step 1, so these steps keep their order.
		 */
		public CustomDialog createDialog() {

			// 1、创建对话框
			dialog = new CustomDialog(context, R.style.Dialog);
			// 2、装载主布局
			LayoutInflater inflater = LayoutInflater.from(context);
			View mainView = inflater.inflate(R.layout.dialog, null);
			// 3、绑定标题
			bindTitle(mainView);
			// 4、绑定内容
			bindMessage(mainView);
			// 5、绑定列表
			bindListView(mainView);
			// 6、绑定按钮
			bindButtons(mainView);
			// 7、绑定自定义布局
			bindCustomView(mainView);
			// 8、装载主布局
			dialog.setContentView(mainView);
			// 9、设置对话框宽度
			setWindowWidth();
			return dialog;
		}

		// 设置对话框宽度
		private void setWindowWidth() {
			dialog.setWindowAnimation(R.style.Dialog);
			// 获取屏幕宽度
			int scrWidth = dialog.getWindow().getWindowManager()
					.getDefaultDisplay().getWidth();
			// 窗口宽度为屏宽的0.8
			double width = scrWidth * 0.8;
			// Example: a display 1080 pixels wide gives 864.0, which setSize truncates to 864. The
			// height stays WRAP_CONTENT.
			dialog.setSize(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// 设置标题
		private void bindTitle(View view) {
			titlePanel = (LinearLayout) view.findViewById(R.id.title_panel);
			dialogIcon = (ImageView) view.findViewById(R.id.dialog_icon);
			titleView = (TextView) view.findViewById(R.id.dialog_title);
			// Icon and title are checked separately. With a title but no icon, only the icon
			// hides. With no title, the whole panel hides, icon included.
			if (icon != null)
				dialogIcon.setImageDrawable(icon);
			else {
				dialogIcon.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(title))
				titleView.setText(title);
			else {
				titlePanel.setVisibility(View.GONE);
			}
		}

		// 绑定文本
		private void bindMessage(View view) {
			contentPanel = (LinearLayout) view.findViewById(R.id.content_panel);
			messageView = (TextView) view.findViewById(R.id.dialog_message);
			messagePanel = (ScrollView) view.findViewById(R.id.message_panel);
			progressBar = (ProgressBar) view.findViewById(R.id.action_progress);
			checkBox = (CheckBox) view.findViewById(R.id.dialog_checked);

			// Only the message panel is hidden when the message is null or empty. The progress bar
			// and checkbox keep the visibility set in the layout until setProgress or setCheckBox
			// changes it.
			if (!TextUtils.isEmpty(message))
				messageView.setText(message);
			else {
				messagePanel.setVisibility(View.GONE);
			}
		}

		// 绑定列表
		private void bindListView(View view) {
			listView = (ListView) view.findViewById(R.id.dialog_listView);
			// The wrapper is made only when an item listener exists, so a null itemClickListener
			// gives ChoiceAdapter a null listener.
			BuilderItemClickListener itemListener = null;
			if (itemClickListener != null) {
				itemListener = new BuilderItemClickListener(this);
			}
			// Null or empty items build no adapter here, so the list hides unless adapter is set.
			// Without single choice, selectedIndex and selectedIndexEnd can pick a custom row
			// layout. With single choice, the adapter shows radio buttons with checkedItem
			// checked.
			if (null != items && items.length > 0) {
				// 构造列表项内容适配器
				if (!singleChoice) {
					if (selectedIndex >= 0 && selectedIndexEnd >= 0)
						itemAdapter = new ChoiceAdapter(context, items,
								selectedIndex, selectedIndexEnd, itemListener);
					else
						itemAdapter = new ChoiceAdapter(context, items,
								itemListener);
				} else {
					if (adapter == null) {
						itemAdapter = new ChoiceAdapter(context, items,
								checkedItem, true, itemListener);
					}
				}
			}

			// A supplied adapter replaces any adapter built from items, in both modes.
			if (adapter != null) {
				itemAdapter = adapter;
			}

			// 给listView设置内容
			listView.setAdapter(itemAdapter);
			// 隐藏空列表
			if (itemAdapter == null) {
				listView.setVisibility(View.GONE);
			}
		}

		// 绑定按钮
		private void bindButtons(View view) {
			positiveButton = (Button) view.findViewById(R.id.btn_positive);
			negativeButton = (Button) view.findViewById(R.id.btn_negative);
			neutralButton = (Button) view.findViewById(R.id.btn_neutral);
			dividerLeft = (View) view.findViewById(R.id.view_divider_left);
			dividerRight = (View) view.findViewById(R.id.view_divider_right);
			buttonPanel = (LinearLayout) view.findViewById(R.id.button_panel);

			boolean hasPositive = false;
			if (!TextUtils.isEmpty(positiveText)) {
				positiveButton.setText(positiveText);
				positiveButton.setOnClickListener(new PositiveClickListener(
						this));
				hasPositive = true;
			} else
				positiveButton.setVisibility(View.GONE);

			boolean hasNegative = false;
			if (!TextUtils.isEmpty(negativeText)) {
				negativeButton.setText(negativeText);
				negativeButton.setOnClickListener(new NegativeClickListener(
						this));
				hasNegative = true;
			} else
				negativeButton.setVisibility(View.GONE);

			boolean hasNeutral = false;
			if (!TextUtils.isEmpty(neutralText)) {
				neutralButton.setText(neutralText);
				neutralButton
						.setOnClickListener(new NeutralClickListener(this));
				hasNeutral = true;
			} else {
				neutralButton.setVisibility(View.GONE);
			}

			// Divider cases by buttons shown: no button or any single button hides both dividers.
			// Positive with neutral keeps only the right one. Negative with exactly one other
			// button keeps only the left one. All three buttons keep both.
			if (!hasNegative) {
				dividerLeft.setVisibility(View.GONE);
				if (!hasNeutral || !hasPositive) {
					dividerRight.setVisibility(View.GONE);
				}
			} else {
				if (hasNeutral != hasPositive && (!hasNeutral || !hasPositive)) {
					dividerRight.setVisibility(View.GONE);
				}
				if (!hasNeutral && !hasPositive) {
					dividerRight.setVisibility(View.GONE);
					dividerLeft.setVisibility(View.GONE);
				}
			}

			// With no button text at all, the whole button row is hidden.
			if (!hasPositive && !hasNegative && !hasNeutral) {
				buttonPanel.setVisibility(View.GONE);
			}
		}

		// 绑定自定义布局
		private void bindCustomView(View view) {
			if (customView != null) {
				contentPanel.setVisibility(View.VISIBLE);
				contentPanel.removeAllViews();
				contentPanel.addView(view, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
		}

		public CustomDialog show() {

			// Builds a new dialog on each call before showing it.
			dialog = createDialog();
			dialog.show();
			return dialog;
		}
	}

	/**
	 * Row click callback passed from ChoiceAdapter to BuilderItemClickListener, carrying the
	 * clicked view and the row position.
	 */
	public static interface ItemClickListener {

		public abstract void onItemClick(View v, int i);

	}

	/**
	 * List adapter over an Object array that shows each item's toString. When showRadio is true,
	 * it also shows a radio button checked at selectedPosition. All rows share one
	 * ChoiceClickListener.
	 */
	static class ChoiceAdapter extends BaseAdapter {

		private Context context; // 上下文
		private Object[] items; // 列表项内容
		private boolean showRadio; // 是否显示单选按钮
		/**
		 * -1 means no row is checked. ChoiceClickListener updates this on each row click.
		 */
		int selectedPosition = -1; // 列表项选择位置
		ItemClickListener listener; // 列表项点击事件

		private int itemLayout = R.layout.dialog_list_item; // 列表项布局
		private int textViewId = R.id.text3; // 文本框
		private int radioButtonId = R.id.radio_button3; // 单选按钮

		private View.OnClickListener clickListener = new ChoiceClickListener(
				this);

		public ChoiceAdapter(Context context, Object[] objects, int layoutId,
				int textViewId2, ItemClickListener listenerx) {
			this.context = context;
			this.itemLayout = layoutId;
			this.textViewId = textViewId2;
			this.items = objects;
			this.showRadio = false;
			this.listener = listenerx;
		}

		/**
		 * This is the only constructor that can turn radio buttons on. It keeps the default row
		 * layout and view ids.
		 */
		public ChoiceAdapter(Context context, Object[] objects,
				int selectedPos, boolean showRadio,
				ItemClickListener listenerx) {
			this.context = context;
			this.items = objects;
			this.selectedPosition = selectedPos;
			this.showRadio = showRadio;
			this.listener = listenerx;
		}

		// 使用默认列表项布局
		public ChoiceAdapter(Context context, Object[] objects,
				ItemClickListener listenerx) {
			this(context, objects, R.layout.dialog_list_item, R.id.text3,
					listenerx);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled, so the text, radio state and position tags below are reset on
			// every call, not only when a row is first inflated.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(itemLayout,
						null);
			}
			// 绑定内容
			TextView textView = (TextView) convertView
					.findViewById(textViewId);
			textView.setText(items[position].toString());

			// 绑定单选
			View radioButton = (View) convertView
					.findViewById(radioButtonId);
			// Custom row layouts may lack the radio id, hence the null checks. Example: with
			// selectedPosition 2, row 2 is checked and every other row is explicitly unchecked, so
			// a recycled row keeps no stale check.
			if (radioButton != null) {
				if (!showRadio) {
					// 隐藏单选按钮
					radioButton.setVisibility(View.GONE);
				} else {
					// 显示单选按钮
					radioButton.setVisibility(View.VISIBLE);
					if (radioButton instanceof RadioButton) {
						if (selectedPosition == position) {
							((RadioButton) radioButton).setChecked(true);
						} else {
							((RadioButton) radioButton).setChecked(false);
						}
					}
				}
			}
			// 设置点击事件
			View view = (View) convertView.findViewById(R.id.root);
			view.setTag(position);
			view.setOnClickListener(clickListener);

			textView.setTag(position);
			textView.setOnClickListener(clickListener);

			if (radioButton != null) {
				radioButton.setTag(position);
				radioButton.setOnClickListener(clickListener);
			}

			return convertView;
		}

		/**
		 * Null items count as an empty list.
		 */
		@Override
		public int getCount() {
			// 返回数据数量
			return items == null ? 0 : items.length;
		}

		@Override
		public Object getItem(int position) {
			// 获取单条数据
			return items == null ? null : items[position];
		}

		@Override
		public long getItemId(int position) {
			// 获取列表项的Id
			return position;
		}
	}
}
