/*
 * Serializable holder for one article's title, summary, author, cover, content, source, publish
 * time, link, and view and comment counts. ListPager.paginate casts list entries to this type.
 * Setters store values as given, with no checks. Only title, summary, author and cover have
 * getters. The other fields can be set but have no getter in this class.
 */
package com.fenbelix.android.util;

import java.io.Serializable;

/**
 * 文章信息
 * 
 */
public class ArticleInfo implements Serializable {

	private String title; // 标题
	private String summary; // 摘要
	private String author; // 作者
	private String cover; // 封面
	private String content; // 内容
	private String source; // 来源
	private String publishTime; // 发布时间
	private String link; // 链接
	/**
	 * Both counters default to 0 and accept any int, including negatives.
	 */
	private int views; // 查看次数
	private int comments; // 评论数量

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setViews(int views) {
		this.views = views;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setComments(int comments) {
		this.comments = comments;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public void setLink(String link) {
		this.link = link;
	}

}
