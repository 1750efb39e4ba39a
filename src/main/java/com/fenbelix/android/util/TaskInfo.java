package com.fenbelix.android.util;

import java.io.Serializable;

/**
 * 任务信息
 * 
 */
public class TaskInfo implements Serializable {

	private int type; // 任务类型
	private String title; // 任务名称
	private String author; // 任务负责人
	/**
	 * Stored as given; nothing here checks the format.
	 */
	private String url; // 任务链接
	private String description; // 任务描述
	private int duration; // 任务时长
	private int priority; // 优先级

	/**
	 * Sets every field except type, which stays 0 until setType is called.
	 */
	public TaskInfo(String title, String author, String url,
			String description, int duration, int priority) {
		super();
		this.title = title;
		this.author = author;
		this.url = url;
		this.description = description;
		this.duration = duration;
		this.priority = priority;
	}

	/**
	 * Leaves all strings null and all numbers 0.
	 */
	public TaskInfo() {
		super();
	}

	/**
	 * 获取任务类型
	 * 
	 * @return
	 */
	public int getType() {
		return type;
	}

	/**
	 * 设置任务类型
	 * 
	 * @param type
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * 获取任务名称
	 * 
	 * @return title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * 设置任务名称
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 获取任务负责人
	 * 
	 * @return author
	 */
	public String getAuthor() {
		return author;
	}

	/**
	 * 设置任务负责人
	 * 
	 * @param author
	 */
	public void setAuthor(String author) {
		this.author = author;
	}

	/**
	 * 获取任务描述
	 * 
	 * @return description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * 设置任务描述
	 * 
	 * @param description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * 获取任务优先级
	 * 
	 * @return priority
	 */
	public int getPriority() {
		return priority;
	}

	/**
	 * 设置任务优先级
	 * 
	 * @param priority
	 */
	public void setPriority(int priority) {
		this.priority = priority;
	}

	/**
	 * 获取任务时长
	 * 
	 * @return duration
	 */
	public int getDuration() {
		return duration;
	}

	/**
	 * 设置任务时长
	 * 
	 * @param duration
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}

	/**
	 * 获取任务链接
	 * 
	 * @return url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * 设置任务链接
	 * 
	 * @param url
	 */
	public void setUrl(String url) {
		this.url = url;
	}
}
