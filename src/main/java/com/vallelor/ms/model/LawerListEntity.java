/*
 * Public fields use the server's capitalised key names, so a JSON parser can fill them without
 * setters; LayerListAdapter reads name, address and phone through the getters.
 */
package com.vallelor.ms.model;

/**
 * 律师列表项，字段名与服务器一致
 */
public class LawerListEntity {
	public String UserID, RealName, MAP, Telephone, AccountsGrade, ProfessionalLife, UserName;

	public String getUserID() {
		return UserID;
	}

	public String getRealName() {
		return RealName;
	}

	public String getMAP() {
		return MAP;
	}

	public String getTelephone() {
		return Telephone;
	}

	public String getAccountsGrade() {
		return AccountsGrade;
	}

	public String getProfessionalLife() {
		return ProfessionalLife;
	}

	public String getUserName() {
		return UserName;
	}
}
