/*
 * Wraps a list of TextMatchResult entries; the list starts empty, so callers can add to the list
 * the getter returns or replace it through the setter.
 */
package com.galrotra.fbitext.match.model;

import java.util.ArrayList;
import java.util.List;

public class MultiTextMatchResult {

	private List<TextMatchResult> allMatchResultList = new ArrayList<TextMatchResult>();

	public List<TextMatchResult> getAllMatchResultList() {
		return allMatchResultList;
	}

	public void setAllMatchResultList(List<TextMatchResult> allMatchResultList) {
		this.allMatchResultList = allMatchResultList;
	}

}
