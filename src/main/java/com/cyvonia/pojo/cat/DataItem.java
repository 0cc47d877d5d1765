/*
 * Gson-mapped category entry that holds an image, a name and a numeric id, read from the JSON keys
 * in the annotations.
 */
package com.cyvonia.pojo.cat;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("cat_image")
	private String catImage;

	@SerializedName("cat_name")
	private String catName;

	/**
	 * If the response has no cat_id key, this field stays 0.
	 */
	@SerializedName("cat_id")
	private int catId;

	public void setCatImage(String catImage){
		this.catImage = catImage;
	}

	public String getCatImage(){
		return catImage;
	}

	public void setCatName(String catName){
		this.catName = catName;
	}

	public String getCatName(){
		return catName;
	}

	public void setCatId(int catId){
		this.catId = catId;
	}

	public int getCatId(){
		return catId;
	}
}
