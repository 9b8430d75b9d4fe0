package unnamed;

import java.util.ArrayList;

import org.jsoup.parser.ParseError;

public class LimitedList extends ArrayList<ParseError> {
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
