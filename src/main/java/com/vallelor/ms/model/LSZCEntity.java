/*
 * Holds one lawyer specialty's id and display name, both as plain strings.
 */
package com.vallelor.ms.model;

/**
 * 律师专长
 */
public class LSZCEntity {
	private String zcid, zcname;

	public void setZcid(String zcid) {
		this.zcid = zcid;
	}

	public String getZcname() {
		return zcname;
	}

	public void setZcname(String zcname) {
		this.zcname = zcname;
	}
}
