/*
 * Vehicle row that maps car-named getters onto SwipeItem's type, title and detail, and adds two
 * mutable display fields.
 */
package com.fenbelix.android.swipelistview;

/**
 * 车辆列表的一行：类型代码、号牌号码、车架号，下次年检日期（extra）和是否已年检（status）。
 */
public class AutoItem extends SwipeItem {

	private String extra;
	/**
	 * Defaults to 0 until setStatus is called.
	 */
	private int status;

	public AutoItem(String id, String carType, String carNo, String carSerialNo) {
		super(id, carType, carNo, carSerialNo);
	}

	public String getCarType() {
		return getType();
	}

	public String getCarNo() {
		return getTitle();
	}

	public String getCarSerialNo() {
		return getDetail();
	}

	/**
	 * Returns whatever setExtra stored, and null until setExtra is called.
	 */
	public String getNextValidateTime() {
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
