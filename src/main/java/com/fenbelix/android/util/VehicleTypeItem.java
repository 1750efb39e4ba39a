/*
 * Pairs a type code with its name; toString gives the name, which a spinner's adapter displays.
 */
package com.fenbelix.android.util;

/**
 * 车辆类型：代码与名称，下拉框显示名称
 */
public class VehicleTypeItem {

	public String code; // 类型代码
	public String name; // 类型名称

	public VehicleTypeItem(String code, String name) {
		this.code = code;
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
