/*
 * Plain login record that Gson maps to the JSON keys gatewayID, gatewayName, gatewayPassword,
 * userPassword, userAgent and rememberMe. It is filled through setters or the full constructor,
 * and isValid checks that the fields needed to log in are present.
 */
package com.bosch.tt.icomdata.block;

import com.google.gson.annotations.SerializedName;

public class LoginData {
	/**
	 * The Java field is gatewayId, but SerializedName keeps the JSON key gatewayID, matching the
	 * getGatewayID and setGatewayID accessors.
	 */
	@SerializedName(value = "gatewayID")
	public String gatewayId;

	@SerializedName(value = "gatewayName")
	public String gatewayName;

	@SerializedName(value = "gatewayPassword")
	public String gatewayPassword;

	@SerializedName(value = "userPassword")
	public String userPassword;

	@SerializedName(value = "userAgent")
	public String userAgent;

	@SerializedName(value = "rememberMe")
	public boolean rememberMe;

	/**
	 * Leaves every string null and rememberMe false, so isValid returns false until the four
	 * required fields are set.
	 */
	public LoginData() {
		super();
	}

	public String getGatewayID() {
		return gatewayId;
	}

	public String getGatewayName() {
		return gatewayName;
	}

	public String getGatewayPassword() {
		return gatewayPassword;
	}

	public String getUserAgent() {
		return userAgent;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public boolean isRememberMe() {
		return rememberMe;
	}

	/**
	 * Requires only non-null gateway id, gateway name, gateway password and user password.
	 * userAgent and rememberMe are not checked, and empty strings pass.
	 */
	public boolean isValid() {
		return gatewayId != null && gatewayName != null && gatewayPassword != null && userPassword != null;
	}

	public void setGatewayID(String gatewayID) {
		this.gatewayId = gatewayID;
	}

	public void setGatewayName(String gatewayName) {
		this.gatewayName = gatewayName;
	}

	public void setGatewayPassword(String gatewayPassword) {
		this.gatewayPassword = gatewayPassword;
	}

	public void setRememberMe(boolean rememberMe) {
		this.rememberMe = rememberMe;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	public LoginData(String gatewayID, String gatewayName, String gatewayPassword, String userPassword,
			String userAgent, boolean rememberMe) {
		super();
		this.gatewayId = gatewayID;
		this.gatewayName = gatewayName;
		this.gatewayPassword = gatewayPassword;
		this.userPassword = userPassword;
		this.userAgent = userAgent;
		this.rememberMe = rememberMe;
	}

}
