/*
 * Plain mutable holder for one video's file path, title, size, duration and ID.
 */
package com.briretia.xf.push.domain;

public class VideoEntity {
	public String filePath;
	public String title;
	public int size;
	public int duration;
	public int ID;

}
