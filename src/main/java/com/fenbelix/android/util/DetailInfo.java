/*
 * Contact-style record extending BaseInfo with phone, email, city, zip, country, company and
 * title. Its car accessors alias BaseInfo's code, address and type. ListPager.paginateByThree
 * filters DetailInfo lists on those aliased fields: car type, car number ignoring case, and serial
 * number.
 */
package com.fenbelix.android.util;

public class DetailInfo extends BaseInfo {

	private String name, phone, email, city, zip, country, company, title;

	/**
	 * This class declares its own name field, which hides BaseInfo's. Through this override,
	 * getName and setName use the subclass field, and BaseInfo's name stays null.
	 */
	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	// 车辆信息存放在 BaseInfo 中：号牌号码为 code，号牌种类为 address，车辆识别代号为 type
	public String getCarNo() {
		return getCode();
	}

	public void setCarNo(String carNo) {
		setCode(carNo);
	}

	public String getCarType() {
		return getAddress();
	}

	public void setCarType(String carType) {
		setAddress(carType);
	}

	public String getCarSerialNo() {
		return getType();
	}

	public void setCarSerialNo(String carSerialNo) {
		setType(carSerialNo);
	}

}
