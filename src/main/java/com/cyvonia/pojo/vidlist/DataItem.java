/*
 * Gson-mapped video entry from the video list response, with a plain getter and setter for each
 * field. Each annotation key must match the server's JSON name exactly. Otherwise the field keeps
 * its default: null for strings, 0 for ints.
 */
package com.cyvonia.pojo.vidlist;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("video_image")
	private String videoImage;

	@SerializedName("category_id")
	private int categoryId;

	@SerializedName("video_title")
	private String videoTitle;

	/**
	 * Holds the video id string under youtube_video_id, kept apart from the numeric videoId below.
	 */
	@SerializedName("youtube_video_id")
	private String youtubeVideoId;

	/**
	 * Numeric id under video_id. It stays 0 when that key is absent.
	 */
	@SerializedName("video_id")
	private int videoId;

	public void setVideoImage(String videoImage){
		this.videoImage = videoImage;
	}

	public String getVideoImage(){
		return videoImage;
	}

	public void setCategoryId(int categoryId){
		this.categoryId = categoryId;
	}

	public int getCategoryId(){
		return categoryId;
	}

	public void setVideoTitle(String videoTitle){
		this.videoTitle = videoTitle;
	}

	public String getVideoTitle(){
		return videoTitle;
	}

	public void setYoutubeVideoId(String youtubeVideoId){
		this.youtubeVideoId = youtubeVideoId;
	}

	public String getYoutubeVideoId(){
		return youtubeVideoId;
	}

	public void setVideoId(int videoId){
		this.videoId = videoId;
	}

	public int getVideoId(){
		return videoId;
	}

}
