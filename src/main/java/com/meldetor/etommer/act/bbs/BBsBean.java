/*
 * Carries one repost task from the list to the detail screen. It is Serializable so that
 * BbsItemClickListener can put it into the Intent extras. The detail screen loads url. The share
 * action combines name, description, click_url, image, id and the comma-separated platform_id.
 */
package com.meldetor.etommer.act.bbs;

import java.io.Serializable;

public class BBsBean implements Serializable {
	String click_url;
	public String getClick_url() {
		return click_url;
	}
	/**
	 *  简介
	 */
	String description;
	
	public String getDescription() {
		return description;
	}
	int id;
	
	public int getId() {
		return id;
	}
	/**
	 * Sharing appends this after a fixed host to form the share image address.
	 */
	String image;
	
	public String getImage() {
		return image;
	}
	/**
	 *  积分
	 */
	int integral;
	
	public int getIntegral() {
		return integral;
	}
	/**
	 *  标题
	 */
	String name;
	
	public String getName() {
		return name;
	}
	/**
	 *  platform_id 转发平台标识
	 */
	String platform_id;
	
	public String getPlatform_id() {
		return platform_id;
	}
	String repaste;
	
	public String getRepaste() {
		return repaste;
	}
	/**
	 * BbsItemClickListener refuses to open tasks whose status is 1, 2 or 3; any other value opens
	 * the detail screen.
	 */
	int status;
	
	public int getStatus() {
		return status;
	}
	String status_label;
	
	public String getStatus_label() {
		return status_label;
	}
	/**
	 * Loaded as the page of the detail web view.
	 */
	String url;

	public String getUrl() {
		return url;
	}
	public void setClick_url(String click_url) {
		this.click_url = click_url;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setIntegral(int integral) {
		this.integral = integral;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPlatform_id(String platform_id) {
		this.platform_id = platform_id;
	}
	public void setRepaste(String repaste) {
		this.repaste = repaste;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setStatus_label(String status_label) {
		this.status_label = status_label;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
