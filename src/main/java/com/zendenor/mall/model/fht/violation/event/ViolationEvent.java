/*
 * Carries a user's selection as an event, and its action tells which of the two payload fields is
 * set. Each two-argument constructor fills only the action and its matching payload, leaving the
 * other field null, so a receiver should read the field its action names.
 */
package com.zendenor.mall.model.fht.violation.event;

import com.zendenor.mall.model.fht.violation.vo.ViolationCar;
import com.zendenor.mall.model.fht.violation.vo.ViolationProvince;

public class ViolationEvent {

	public Action action;
	public ViolationProvince illegalProvince;
	public ViolationCar violationCar;

	public ViolationEvent() {
	}

	public ViolationEvent(Action action, ViolationProvince illegalProvince) {
		this.action = action;
		this.illegalProvince = illegalProvince;
	}

	public ViolationEvent(Action action, ViolationCar violationCar) {
		this.action = action;
		this.violationCar = violationCar;
	}

	public Action getAction() {
		return action;
	}

	public void setAction(Action action) {
		this.action = action;
	}

	public ViolationProvince getIllegalProvince() {
		return illegalProvince;
	}

	public void setIllegalProvince(ViolationProvince illegalProvince) {
		this.illegalProvince = illegalProvince;
	}

	public ViolationCar getViolationCar() {
		return violationCar;
	}

	public void setViolationCar(ViolationCar violationCar) {
		this.violationCar = violationCar;
	}

	/**
	 * Following the constructors, SELECT_PROVINCE pairs with illegalProvince and SELECT_CAR pairs
	 * with violationCar.
	 */
	public enum Action {
		/**
		 * 选择省份
		 */
		SELECT_PROVINCE,
		/**
		 * 选择车辆
		 */
		SELECT_CAR
	}
}
