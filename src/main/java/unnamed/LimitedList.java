package unnamed;

import java.util.ArrayList;

public class LimitedList extends ArrayList<ListItem> {
	private final int maxSize;

	/**
	 * size is only the starting capacity; maxSize is the limit checked by canAdd.
	 */
	LimitedList(int size, int maxSize) {
		super(size);
		this.maxSize = maxSize;
	}

	/**
	 * With maxSize 0, canAdd is always false.
	 */
	public static LimitedList create() {
		return new LimitedList(0, 0);
	}

	// true while more items may still be added
	boolean canAdd() {
		return size() < maxSize;
	}
}
