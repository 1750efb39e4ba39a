/*
 * Static paging helpers that cast list entries to DetailInfo, ExtendedProfile or ArticleInfo. Each
 * keeps the matching entries and returns up to limit of them in a new list. The input list is only
 * read.
 */
package com.fenbelix.android.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class ListPager {

	/**
	 * These sets are shared across the app through static fields. As TreeSets they drop duplicates
	 * and keep elements sorted, so elements must be mutually comparable.
	 */
	public static Set selectedIds = new TreeSet();

	public static Set selectedNames = new TreeSet();

	public static List paginateByThree(int offset, int limit,
			String category, String type, String info, List results) {
		List temp = new ArrayList();

		// A null or empty filter returns an empty list before any entry is scanned.
		if (category == null || "".equals(category)) {
			return temp;
		}
		if (type == null || "".equals(type)) {
			return temp;
		}
		if (info == null || "".equals(info)) {
			return temp;
		}
		int size = results.size();
		int newLimit = 0;
		for (int i = 0; i < size; i++) {
			DetailInfo contact = (DetailInfo) results.get(i);
			// Each entry's address, code and type must be non-null, or this comparison throws
			// NullPointerException.
			if (contact.getAddress().equals(category)
					&& contact.getCode().equalsIgnoreCase(type)
					&& contact.getType().equals(info)) {
				// offset is compared with the index in the whole list, not with the count of
				// matches. Example: matches at 0, 3, 4, 7 and 9, with offset 2 and limit 3, return
				// entries 3, 4 and 7.
				if (i >= offset && newLimit < limit) {
					temp.add(contact);
					newLimit++;
				}
			}
		}
		return temp;
	}

	public static List paginateByOne(int offset, int limit, String str,
			List contacts) {
		List temp = new ArrayList();
		if (str == null || "".equals(str)) {
			return temp;
		}

		int size = contacts.size();
		int newLimit = 0;
		for (int i = 0; i < size; i++) {
			ExtendedProfile info = (ExtendedProfile) contacts.get(i);

			if (info.getEmail().equals(str)) {
				if (i >= offset && newLimit < limit) {
					temp.add(info);
					newLimit++;
				}
			}
		}

		return temp;
	}

	// 分页加载
	public static List paginate(int offset, int limit, List results) {
		List temp = new ArrayList();
		int size = results.size();
		int newLimit = 0;
		for (int i = 0; i < size; i++) {
			ArticleInfo info = (ArticleInfo) results.get(i);
			// Example: 25 entries with offset 10 and limit 10 return entries 10 to 19. Offset 20
			// returns the last 5.
			if (i >= offset && newLimit < limit) {
				temp.add(info);
				newLimit++;
			}
		}
		return temp;
	}

}
