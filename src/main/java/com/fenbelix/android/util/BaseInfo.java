/*
 * Serializable record of a name, code, type, address, remark, extra text and an int status, with a
 * plain getter and setter for each. DetailInfo extends it and reuses code, address and type for
 * car data. ListPager.paginateByThree filters on those three fields.
 */
package com.fenbelix.android.util;

import java.io.Serializable;

public class BaseInfo implements Serializable {

	private String name;
	private String code;
	private String type;
	private String address;
	/**
	 * remark and extra start non-null, while name, code, type and address start null until set.
	 */
	private String remark = "";
	private String extra = "";
	private int status = 0;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
