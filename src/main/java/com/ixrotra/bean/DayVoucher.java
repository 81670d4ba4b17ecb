/*
 * Holds one voucher record with an id, name, type, limit flag, whole-number price, required login
 * days and receive type. It also holds the user's own login days. Nothing here compares
 * userLoginDays with loginDays or otherwise decides whether the voucher can be claimed; that is
 * left to callers.
 */
package com.ixrotra.bean;

public class DayVoucher {

	/**
	 * id : 4
	 * name : $50.00代金券
	 * type : 1
	 * effectiveDate : null
	 * isLimit : 1
	 * price : 50
	 * loginDays : 1
	 * receiveType : 2
	 */

	private int id;
	private String name;
	private int type;
	/**
	 * Typed as Object because the sample record shows effectiveDate as null, so the field fixes no
	 * date type. Callers must check the runtime type before using it.
	 */
	private Object effectiveDate;
	private int isLimit;
	/**
	 * An int, so it holds whole amounts only; the sample pairs price 50 with a name that shows
	 * 50.00.
	 */
	private int price;
	private int loginDays;
	private int receiveType;
	/**
	 * Not part of the sample record. It is set separately from loginDays, and the two are never
	 * compared inside this class.
	 */
	private int userLoginDays;

	public int getUserLoginDays() {
		return userLoginDays;
	}

	public void setUserLoginDays(int userLoginDays) {
		this.userLoginDays = userLoginDays;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setEffectiveDate(Object effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public void setIsLimit(int isLimit) {
		this.isLimit = isLimit;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setLoginDays(int loginDays) {
		this.loginDays = loginDays;
	}

	public void setReceiveType(int receiveType) {
		this.receiveType = receiveType;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public Object getEffectiveDate() {
		return effectiveDate;
	}

	public int getIsLimit() {
		return isLimit;
	}

	public int getPrice() {
		return price;
	}

	public int getLoginDays() {
		return loginDays;
	}

	public int getReceiveType() {
		return receiveType;
	}
}
