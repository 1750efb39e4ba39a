/*
 * Serializable record of one chat message: id, direction, sender and receiver ids, text, send and
 * receive times, read and send status, a layout id and a chat id. Each setter stores its argument
 * as given, with no checks, and each getter returns the stored value.
 */
package com.fenbelix.android.util;

import java.io.Serializable;
import java.util.Date;

/**
 * Only chatId has an explicit default, 0. Strings and dates stay null and the other numbers 0 until
 * set.
 */
public class RecordInfo implements Serializable {

	private int id;
	private int direction;
	private String senderId;
	private String receiverId;
	private String text;
	/**
	 * The Date setters keep the caller's object, and the getters return that same object. Changing
	 * a returned Date therefore changes the record.
	 */
	private Date sendTime;
	private Date receiveTime;
	/**
	 * readStatus and sendStatus are plain ints with no range check here.
	 */
	private int readStatus;
	private int layoutId;
	private int chatId = 0;
	private int sendStatus;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Date getReceiveTime() {
		return receiveTime;
	}

	public void setReceiveTime(Date receiveTime) {
		this.receiveTime = receiveTime;
	}

	public int getChatId() {
		return chatId;
	}

	public void setChatId(int chatId) {
		this.chatId = chatId;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public String getSenderId() {
		return senderId;
	}

	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	public String getReceiverId() {
		return receiverId;
	}

	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Date getSendTime() {
		return sendTime;
	}

	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}

	public int getReadStatus() {
		return readStatus;
	}

	public void setReadStatus(int readStatus) {
		this.readStatus = readStatus;
	}

	public int getLayoutId() {
		return layoutId;
	}

	public void setLayoutId(int layoutId) {
		this.layoutId = layoutId;
	}

	public int getSendStatus() {
		return sendStatus;
	}

	public void setSendStatus(int sendStatus) {
		this.sendStatus = sendStatus;
	}

}
