/*
 * Mutable holder for one driver row. Its setters use Profile-style names but fill differently
 * named fields, and the getters read those fields back under their real names.
 */
package com.fenbelix.android.swipelistview;

/**
 * 驾驶员列表的一行。setter 沿用 Profile 的名字：name 存 _id，address 存姓名，email 存身份证号，
 * phone 存下次审验日期，age 存是否已审验。
 */
public class DriverItem {

	private String id;
	private String name;
	private String identity;
	private String nextValidateTime;
	private int status;
	private int iconResource;

	/**
	 * Despite its name, setName stores the id that getId returns and that DriverListToggleListener
	 * matches against.
	 */
	public void setName(String id) {
		this.id = id;
	}

	/**
	 * setAddress fills name, which getName returns.
	 */
	public void setAddress(String name) {
		this.name = name;
	}

	public void setEmail(String identity) {
		this.identity = identity;
	}

	public void setPhone(String nextValidateTime) {
		this.nextValidateTime = nextValidateTime;
	}

	/**
	 * setAge writes status, read back by getStatus; DriverListToggleListener uses it as the
	 * validated flag.
	 */
	public void setAge(int status) {
		this.status = status;
	}

	public void setIconResource(int iconResource) {
		this.iconResource = iconResource;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getIdentity() {
		return identity;
	}

	public String getNextValidateTime() {
		return nextValidateTime;
	}

	public int getStatus() {
		return status;
	}
}
