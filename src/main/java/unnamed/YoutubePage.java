/*
 * Gson model for one page of YouTube results: its list of items and the token for the next page.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrovex.tube2019.model.youtube.YoutubeItem;

import java.util.ArrayList;
import java.util.List;

public class YoutubePage {

	/**
	 * Starts as an empty list, so a page parsed without an items key yields an empty list rather
	 * than null; nextPageToken stays null when absent.
	 */
	@Expose
	@SerializedName("items")
	private List<YoutubeItem> items = new ArrayList<>();


	@Expose
	@SerializedName("nextPageToken")
	private String nextPageToken;


	public final List<YoutubeItem> getItems() {
		return items;
	}

	public final String getNextPageToken() {
		return nextPageToken;
	}

	/** The name the YouTube home feed reads the items under. */
	public final List<YoutubeItem> getItemList() { return items; }

}
