package com.fenbelix.android.util;

import java.io.Serializable;

/**
 * A saved case number (ywId) with its row id, created time text, case type and the phone it was
 * reported with (userName).
 */
public class RecordInfo2 implements Serializable {

	private String ywId;
	private int id;
	private String createTime;
	private int ywType;
	private String userName;

	public RecordInfo2() {
	}

	public RecordInfo2(String ywId, int ywType, String createTime, String userName) {
		this.ywId = ywId;
		this.ywType = ywType;
		this.createTime = createTime;
		this.userName = userName;
	}

	public String getYwId() {
		return ywId;
	}

	public void setYwId(String ywId) {
		this.ywId = ywId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getYwType() {
		return ywType;
	}

	public void setYwType(int ywType) {
		this.ywType = ywType;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
