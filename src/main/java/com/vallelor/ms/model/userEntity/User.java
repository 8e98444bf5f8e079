/*
 * Signed-in user that UserManager stores as JSON. Sign-in sets the id and token, and certification
 * later fills the other six fields. It is Serializable so it can be passed whole.
 */
package com.vallelor.ms.model.userEntity;

import java.io.Serializable;

/**
 * 登录用户及其认证信息
 */
public class User implements Serializable {
	/**
	 * Identity from sign-in; the test helper stores a token equal to the userID followed by
	 * -token.
	 */
	private String userID, usertoken;
	/**
	 * Certification details; UserManager.storeRzInfo overwrites all six at once, so a null in the
	 * source clears the stored value.
	 */
	private String realName, executeBusNum, courtName, areaName, adutingState, adutingUserType;

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getUsertoken() {
		return usertoken;
	}

	public void setUsertoken(String usertoken) {
		this.usertoken = usertoken;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getExecuteBusNum() {
		return executeBusNum;
	}

	public void setExecuteBusNum(String executeBusNum) {
		this.executeBusNum = executeBusNum;
	}

	public String getCourtName() {
		return courtName;
	}

	public void setCourtName(String courtName) {
		this.courtName = courtName;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getAdutingState() {
		return adutingState;
	}

	public void setAdutingState(String adutingState) {
		this.adutingState = adutingState;
	}

	public String getAdutingUserType() {
		return adutingUserType;
	}

	public void setAdutingUserType(String adutingUserType) {
		this.adutingUserType = adutingUserType;
	}
}
