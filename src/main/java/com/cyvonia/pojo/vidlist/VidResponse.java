package com.cyvonia.pojo.vidlist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The videos answer; Gson fills the list from the "data" key.
 */
public class VidResponse{

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData(){
		return data;
	}
}
