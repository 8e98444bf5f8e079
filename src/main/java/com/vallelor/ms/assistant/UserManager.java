/*
 * Persists the signed-in User as one fastjson string under key "user" in the private "user"
 * preferences. Every getUserManager call builds a new wrapper, but all of them read the same file.
 */
package com.vallelor.ms.assistant;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.vallelor.ms.model.userEntity.User;

/**
 * 登录用户：登录时保存，认证后补充认证信息
 */
public class UserManager {
	private final SharedPreferences preferences;

	private UserManager(Context context) {
		preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
	}

	public static UserManager getUserManager(Context context) {
		return new UserManager(context);
	}

	public User getUser() {
		String stored = preferences.getString("user", null);
		return stored == null ? null : JSON.parseObject(stored, User.class);
	}

	public void storeUser(User user) {
		// commit writes synchronously, so a getUser call that follows sees the new value.
		preferences.edit().putString("user", JSON.toJSONString(user)).commit();
	}

	public void storeRzInfo(User rzInfo) {
		// A user must already be stored; when none is, getUser returns null here.
		User user = getUser();
		user.setAdutingState(rzInfo.getAdutingState());
		user.setAdutingUserType(rzInfo.getAdutingUserType());
		user.setRealName(rzInfo.getRealName());
		user.setExecuteBusNum(rzInfo.getExecuteBusNum());
		user.setCourtName(rzInfo.getCourtName());
		user.setAreaName(rzInfo.getAreaName());
		storeUser(user);
	}
}
