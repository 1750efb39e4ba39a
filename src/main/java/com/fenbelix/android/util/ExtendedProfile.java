/*
 * Profile subclass that adds job, school, height, weight, birthday and bio. setDriverIdentity
 * writes into the inherited email field, which ListPager.paginateByOne compares for exact equality
 * when filtering.
 */
package com.fenbelix.android.util;

public class ExtendedProfile extends Profile {

	private String nickname;
	private String job;
	private String school;
	private int height;
	private String weight;
	private String birthday;
	/**
	 * Only bio starts non-null. height defaults to 0 and the other strings to null.
	 */
	private String bio = "";

	/**
	 * These overrides use this class's own nickname field, so Profile's nickname stays null for
	 * ExtendedProfile objects.
	 */
	@Override
	public String getNickname() {
		return nickname;
	}

	@Override
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getBio() {
		return bio;
	}

	public void setBio(String bio) {
		this.bio = bio;
	}

	// 身份证号存放在 email 中
	public void setDriverIdentity(String driverIdentity) {
		setEmail(driverIdentity);
	}
}
