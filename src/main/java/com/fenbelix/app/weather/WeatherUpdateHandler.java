/*
 * Applies the two signals sent by the weather load thread. A value of 0 shows the loading bar, and
 * 1 fills the screen from weatherData and hides the bar again. On 1 with null data only the bar is
 * hidden, so the previous readings stay on screen. Data is read by fixed positions: 1 is the city
 * name, 5 to 10 the current conditions, 12 to 16 the first forecast period and 17 to 21 the
 * second.
 */
package com.fenbelix.app.weather;

import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import com.fenbelix.android.util.AppUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 更新天气视图
 */
class WeatherUpdateHandler extends Handler {

	final WeatherActivity activity;

	WeatherUpdateHandler(WeatherActivity wa) {
		activity = wa;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.loadingBar.setVisibility(ProgressBar.VISIBLE);
			break;

		case 1:
			if (activity.weatherData != null) {
				Calendar calendar = new GregorianCalendar(); // 当前时间
				activity.cityText.setText(activity.weatherData[1]); // @城市名
				// The time shown is when the device updated the view, not a time taken from the
				// weather data.
				activity.refreshTimeText.setText(AppUtils.shortDateTimeFormat.format(calendar.getTime())); // 刷新时间
				// split takes a regex, so the dot is escaped to split on literal dots; only the
				// part before the first dot is passed to WeatherIconMapper. For example, "a.b"
				// yields "a", and a value with no dot is used whole.
				String[] descImgStr0 = activity.weatherData[8].split("\\."); // 日间天气状况描述（短信，和图标描述）
				String[] descImgStr1 = activity.weatherData[9].split("\\."); // 晚间天气状况描述（短信，和图标描述）
				activity.descImg.setImageResource(WeatherIconMapper.iconForCode(descImgStr0[0]));
				activity.descImg2.setImageResource(WeatherIconMapper.iconForCode(descImgStr1[0]));
				activity.temperatureText.setText(activity.weatherData[5]); // @温度
				activity.descText.setText(activity.weatherData[6]); // @天气描述
				activity.detailDescText.setText(activity.weatherData[10]); // @天气详细描述
				activity.temperatureWindText.setText(activity.weatherData[7]); // @气温及风向
				activity.next1TimeText.setText(activity.weatherData[13]); // @时段1
				// The first forecast period takes its icons from positions 15 and 16, handled the
				// same way as the current-day pair.
				String[] descImg1Set1= activity.weatherData[15].split("\\."); // 日间天气状况描述（短信，和图标描述）
				String[] descImg1Set2 = activity.weatherData[16].split("\\."); // 晚间天气状况描述（短信，和图标描述）
				activity.next1Img.setImageResource(WeatherIconMapper.iconForCode(descImg1Set1[0]));
				activity.next1Img2.setImageResource(WeatherIconMapper.iconForCode(descImg1Set2[0]));
				activity.next1WindText.setText(activity.weatherData[14]); // @气温/风向/风力
				activity.next1RangeText.setText(activity.weatherData[12]); // @范围温度
				activity.next2TimeText.setText(activity.weatherData[18]); // @时段2
				// The second forecast period takes its icons from positions 20 and 21, handled the
				// same way.
				String[] descImg2Set1= activity.weatherData[20].split("\\."); // 日间天气状况描述（短信，和图标描述）
				String[] descImg2Set2 = activity.weatherData[21].split("\\."); // 晚间天气状况描述（短信，和图标描述）
				activity.next2Img.setImageResource(WeatherIconMapper.iconForCode(descImg2Set1[0]));
				activity.next2Img2.setImageResource(WeatherIconMapper.iconForCode(descImg2Set2[0]));
				activity.next2WindText.setText(activity.weatherData[19]); // @气温/风向/风力
				activity.next2RangeText.setText(activity.weatherData[17]); // @范围温度
			}
			// This runs for both null and non-null data, so every finished load hides the bar.
			activity.loadingBar.setVisibility(ProgressBar.INVISIBLE);
			break;
		}
	}
}
