/*
 * Mutable holder for one playback record: a lesson id, two positions and a vid, which
 * PolyvRecordingHelper stores in the columns id, ps, cs and vid.
 */
package com.easefun.polyvsdk.database;

public class PlayRecording {
	private String lession_id;
	private int parent_position;
	private int child_position;
	private String vid;

	/**
	 * lession_id becomes the primary key of the playrecord table, so a second record with the same
	 * id cannot be inserted there.
	 */
	public PlayRecording(String lession_id, int parent_position, int child_position, String vid) {
		this.lession_id = lession_id;
		this.parent_position = parent_position;
		this.child_position = child_position;
		this.vid = vid;
	}

	public String getLession_id() {
		return lession_id;
	}

	public void setLession_id(String lession_id) {
		this.lession_id = lession_id;
	}

	public int getParent_position() {
		return parent_position;
	}

	public void setParent_position(int parent_position) {
		this.parent_position = parent_position;
	}

	public int getChild_position() {
		return child_position;
	}

	public void setChild_position(int child_position) {
		this.child_position = child_position;
	}

	public String getVid() {
		return vid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}
}
