/*
 * Serializable list entry pairing an index and a sort position with a stored label and a separate
 * display label.
 */
package com.fenbelix.android.util;

import java.io.Serializable;

public class Item implements Serializable {

	private int index; // 下标
	private String label; // 文本
	private String displayLabel; // 显示内容
	private int sort;// 选择位置

	/**
	 * The empty constructor leaves both labels null and both ints 0. The four-argument constructor
	 * stores its values without checks.
	 */
	public Item() {
		super();
	}

	public Item(int index, String label, String displayLabel, int sort) {
		this.index = index;
		this.label = label;
		this.displayLabel = displayLabel;
		this.sort = sort;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDisplayLabel() {
		return displayLabel;
	}

	public void setDisplayLabel(String displayLabel) {
		this.displayLabel = displayLabel;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}
}
