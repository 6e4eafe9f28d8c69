package com.m1905.micro.reserve.adapter.base;

/**
 * 视图类型项目接口 
 * 
 */
public interface ViewTypeItem {
	/**
	 * 返回项目类型号
	 * @return 项目类型号
	 */
	int getViewType();
}
