package com.m1905.micro.reserve.base;

/**
 * Fragment 事件的回调接口的父类
 */
public interface FragmentImpl {
	/**
	 * 需要切换显示的fragment
	 *
	 * @param tag 标识
	 */
	void onFragment(String... tag);


	void onToggle();

	void onSwitch(String tag);

}
