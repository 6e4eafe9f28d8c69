/*
 * An Observable with one int state, starting at 0, which GpsLocator sets before notifying.
 */
package com.m1905.micro.reserve.business;

import java.util.Observable;

public class StatefulObservable extends Observable {
	private int state = 0;

	public void setState(int state) {
		this.state = state;
	}

	public int getState() {
		return state;
	}
}
