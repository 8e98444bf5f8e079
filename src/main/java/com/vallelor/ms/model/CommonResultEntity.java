package com.vallelor.ms.model;

/**
 * Holds a single ret result code, kept as a string.
 */
public class CommonResultEntity {
	private String ret;

	public String getRet() {
		return ret;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}
}
