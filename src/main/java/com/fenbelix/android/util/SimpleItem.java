/*
 * Serializable list entry with an index, label, hint and sort position. index and sort can be set
 * but have no getter, and unset strings stay null.
 */
package com.fenbelix.android.util;

import java.io.Serializable;

public class SimpleItem implements Serializable {

	private int index; // 下标
	private String label; // 文本
	private String hint; // 提示文字
	private int sort;// 选择位置

	public void setIndex(int index) {
		this.index = index;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}
}
