/*
 * Serializable person record with nickname, address, phone, age and email. Address and phone start
 * non-null, age starts at 0, and nickname and email start null. setDriverNo stores into address,
 * and ExtendedProfile.setDriverIdentity stores into email.
 */
package com.fenbelix.android.util;

import java.io.Serializable;

public class Profile implements Serializable {

	private String nickname;
	private String address = "";
	private String phone = "";
	private int age = 0;
	private String email;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	// 档案编号存放在 address 中
	public void setDriverNo(String driverNo) {
		setAddress(driverNo);
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getAge() {
		return this.age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * ExtendedProfile overrides this getter and setter with its own field.
	 */
	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
