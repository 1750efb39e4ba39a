/*
 * Row data for the swipe list. Everything is fixed at construction except iconResource.
 */
package com.fenbelix.android.swipelistview;

/**
 * 侧滑列表的一行：id 为数据行的 _id，删除时交还给调用方；type 为车辆类型代码（可为空），
 * title、detail 为显示的两行文字。
 */
public class SwipeItem {

	private final String id;
	private final String type;
	private final String title;
	private final String detail;
	/**
	 * Stays 0 until setIconResource is called; SwipeAdapter passes it straight to
	 * setImageResource.
	 */
	private int iconResource;

	/** 车辆：类型代码、号牌号码、车架号后六位 */
	public SwipeItem(String id, String type, String title, String detail) {
		this.id = id;
		this.type = type;
		this.title = title;
		this.detail = detail;
	}

	/** 驾驶员：身份证号、档案编号 */
	public SwipeItem(String id, String title, String detail) {
		// Stores an empty type, which SwipeAdapter treats as having no type prefix.
		this(id, "", title, detail);
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getDetail() {
		return detail;
	}

	public int getIconResource() {
		return iconResource;
	}

	public void setIconResource(int iconResource) {
		this.iconResource = iconResource;
	}
}
