package com.cyvonia.pojo.cat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The categories answer; Gson fills the list from the "data" key.
 */
public class CatResponse{

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData(){
		return data;
	}
}
