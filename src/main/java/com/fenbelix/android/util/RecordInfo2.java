package com.fenbelix.android.util;

import java.io.Serializable;

/**
 * A saved case number: name is the number, type the row id, code the created time text, sort the
 * case type and remark the phone it was reported with.
 */
public class RecordInfo2 implements Serializable {

	private String name;
	private int type;
	private String code;
	private int sort;
	private String remark;

	public RecordInfo2() {
	}

	public RecordInfo2(String name, int sort, String code, String remark) {
		this.name = name;
		this.sort = sort;
		this.code = code;
		this.remark = remark;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
