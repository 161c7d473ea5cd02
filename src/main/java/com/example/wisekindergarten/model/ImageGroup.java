/*
 * Collects the picture paths of one folder in insertion order and reports the first path and the
 * count. Equality and hashing rest only on the folder name, so a set or map keeps one group per
 * folder however many images each holds. The image list is created once and handed out directly,
 * so a caller that changes it changes the group.
 */
package com.example.wisekindergarten.model;

import java.util.ArrayList;

/**
 * The pictures of one folder. Two groups are equal when their folder names are.
 */
public class ImageGroup {
	private String dirName;
	private ArrayList<String> images = new ArrayList<String>();

	public String getDirName() {
		return dirName;
	}

	public void setDirName(String dirName) {
		this.dirName = dirName;
	}

	/**
	 * Duplicates are kept; nothing checks the path.
	 */
	public void addImage(String path) {
		images.add(path);
	}

	/**
	 * The live list, not a copy.
	 */
	public ArrayList<String> getImages() {
		return images;
	}

	public String getFirstImgPath() {
		// An empty group gives null here rather than letting get(0) throw.
		return images.isEmpty() ? null : images.get(0);
	}

	public int getImageCount() {
		return images.size();
	}

	@Override
	public boolean equals(Object o) {
		// String.valueOf turns a null name into "null", so two groups with null names are equal,
		// and a null name also equals a group named "null".
		return o instanceof ImageGroup && String.valueOf(dirName).equals(String.valueOf(((ImageGroup) o).dirName));
	}

	@Override
	public int hashCode() {
		// Uses the same String.valueOf mapping as equals, which keeps hashCode consistent with it.
		return String.valueOf(dirName).hashCode();
	}

}
