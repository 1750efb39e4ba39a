/*
 * Process-wide static settings and helpers. They include server URLs built from one base address,
 * fixed keys and codes, shared date formats, and mutable photo-capture state. Small routines cover
 * validation, image sizing and rotation, date parsing for pickers, preference-backed ids, toasts,
 * network checks and asset playback. The mutable statics are shared state that any screen can read
 * or change.
 */
package com.fenbelix.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

/**
 * 应用的公共设置与工具方法
 */
public class AppUtils {

	public static final String prefsFileName = "ajjj_prefs"; // 偏好设置文件名

	public static boolean isInitialized = false; // 本进程是否已显示过开屏
	public static boolean isUpdating = true; // 按版本号显示一次引导页

	/**
	 * 服务器地址，由系统属性 ajjj.server 给出（以 / 结尾）
	 */
	public static final String baseUrl = System.getProperty("ajjj.server", "http://www.app-server.example/");
	/**
	 * Every URL below is baseUrl plus a relative path, so baseUrl must end with a slash, as the
	 * default does.
	 */
	public static final String apkUrl = baseUrl + "mobile/Ajjj.apk";
	public static final String apkXmlUrl = baseUrl + "mobile/version.xml";
	public static final String userWsUrl = baseUrl + "UserService.asmx";
	public static final String TOOLS_WS_URL = baseUrl + "ToolsService.asmx";
	public static final String AUTO_WS_URL = baseUrl + "AutoService.asmx";
	public static final String DRIVER_WS_URL = baseUrl + "DriverService.asmx";
	public static final String weatherWsUrl = baseUrl + "WeatherWebService.asmx";
	public static final String uploadFileUrl = baseUrl + "mobile/upload.aspx";
	public static final String uploadMoveCarUrl = baseUrl + "mobile/uploadMoveCar.aspx";
	public static final String newsUrlType1 = baseUrl + "mobile/news.aspx?typeId=1";
	public static final String newsUrlType2 = baseUrl + "mobile/news.aspx?typeId=2";
	public static final String newsUrlType3 = baseUrl + "mobile/news.aspx?typeId=3";
	public static final String newsUrlType4 = baseUrl + "mobile/news.aspx?typeId=4";
	public static final String studyUrl = baseUrl + "mobile/study.aspx";
	/**
	 * {0} and {1} are placeholders in MessageFormat style, left for the caller to fill.
	 */
	public static final String accidentUrl = baseUrl + "mobile/accident.aspx?userName={0}&ywId={1}";
	public static final String moveCarUrl = baseUrl + "mobile/moveCar.aspx?userName={0}&ywId={1}";

	public static final String appName = "交通服务";
	public static final String platform = "android";
	public static final String apiKey = "ajjj-client-key"; // 服务端 clientKey
	public static final String pushApiKey = "ajjj-push-api-key"; // 推送 API key
	public static final String shareAppKey = "ajjj-share-key"; // 分享 app key
	public static final String wxAppId = "ajjj-wx-app-id";
	public static final String wxAppSecret = "ajjj-wx-app-secret";
	public static final String emptyResponse = "anyType{}"; // 空元素的文本

	/**
	 * Mutable, unlike the constants around them, so they can change at runtime.
	 */
	public static String shareUrl = "";
	public static String pushChannelId = ""; // 推送通道号
	public static String city = "湖州"; // 默认城市

	public static final int statusUnread = 0; // 未阅读
	public static final int statusRead = 1; // 已阅读
	public static final int typeAccident = 0; // 事故快处
	public static final int typeMoveCar = 1; // 挪车
	public static final int typePush = 0; // 推送消息

	/**
	 * Shared SimpleDateFormat instances; dateFormat is the one the date pickers parse from and
	 * write with.
	 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static final SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat("MM-dd HH:mm");

	// 拍照步骤与照片路径
	public static int currentStep = 0;
	public static Uri photoUri;
	/**
	 * An empty string, not null, means unset; clearTempFiles calls contains on each path and
	 * relies on this.
	 */
	public static String tempPath = "";
	public static String photoPath1 = "";
	public static String photoPath2 = "";
	public static String photoPath3 = "";
	public static String photoPath4 = "";
	public static String photoPath5 = "";
	public static String photoPath6 = "";

	/**
	 * Order matters, because index 0 is the fallback for unknown codes.
	 */
	public static final VehicleTypeItem[] vehicleTypeItems = {
			new VehicleTypeItem("01", "大型汽车"), new VehicleTypeItem("02", "小型汽车"),
			new VehicleTypeItem("07", "两、三轮摩托车"), new VehicleTypeItem("15", "挂车"),
			new VehicleTypeItem("16", "教练汽车") };

	public static int indexOfVehicleType(String code) {
		for (int i = 0; i < vehicleTypeItems.length; i++) {
			// Calls equals on the stored code, so a null argument never matches and falls back to
			// index 0.
			if (vehicleTypeItems[i].code.equals(code)) {
				return i;
			}
		}
		// Unknown codes map to the first entry, so "99" is named as the "01" type.
		return 0;
	}

	public static String getVehicleTypeName(String code) {
		// The displayed name comes from VehicleTypeItem's toString.
		return vehicleTypeItems[indexOfVehicleType(code)].toString();
	}

	/** 本机的客户端标识，首次使用时生成并保存 */
	public static String getClientId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
		// The empty default marks an id that has never been created.
		String id = prefs.getString("clientId", "");
		if (id.isEmpty()) {
			id = UUID.randomUUID().toString();
			// commit writes synchronously, so the id is stored before it is returned and later
			// calls read back the same one.
			prefs.edit().putString("clientId", id).commit();
		}
		return id;
	}

	public static void showToast(Context context, CharSequence text, int duration, int gravity) {
		Toast toast = Toast.makeText(context, text, duration);
		// Zero offsets place the toast against the edge given by gravity, such as Gravity.BOTTOM.
		toast.setGravity(gravity, 0, 0);
		toast.show();
	}

	/** Ends the calling worker thread's message loop once a toast shown from it has had its time. */
	public static void quitLooperLater() {
		// Must run on a thread with a prepared Looper; myLooper is null otherwise.
		final Looper looper = Looper.myLooper();
		// The quit is queued 4000 ms ahead, longer than Toast.LENGTH_LONG. It fires only while
		// that thread is inside Looper.loop.
		new Handler(looper).postDelayed(new Runnable() {
			@Override
			public void run() {
				looper.quit();
			}
		}, 4000);
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network gives null, which counts as disconnected.
		return info != null && info.isConnected();
	}

	public static boolean isValidPhone(String text) {
		// matches tests the whole string, so exactly 11 digits with a leading 1 pass, and 10
		// digits or extra characters fail.
		return text.matches("1\\d{10}");
	}

	/** 6位数字密码 */
	public static boolean isValidPassword(String text) {
		return text.matches("\\d{6}");
	}

	/** 6位数字验证码 */
	public static boolean isValidSmsCode(String text) {
		return isValidPassword(text);
	}

	public static boolean isValidIdCard(String text) {
		// 18 characters: 17 digits, then a digit or X in either case.
		return text.matches("\\d{17}[\\dXx]");
	}

	/** 本地车牌：浙E 加5位字母或数字 */
	public static boolean isValidPlateNumber(String text) {
		// Exactly seven characters with that prefix; lower-case letters are accepted too.
		return text.matches("浙E[A-Za-z0-9]{5}");
	}

	public static int getExifRotation(String path) {
		try {
			// Maps EXIF orientation to clockwise degrees. Flipped orientations, a missing tag and
			// any read error all give 0.
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (Exception e) {
			return 0;
		}
	}

	public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// Returns a new bitmap made with filtering on; the input bitmap is left as it is here.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * options must already hold outWidth and outHeight from a bounds-only decode.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		// Doubles while both halved sizes still meet the request. For 4000x3000 with 1000x750 this
		// gives 4 (1000x750); 8 would give 500x375, which is too small.
		while (options.outHeight / (inSampleSize * 2) >= reqHeight
				&& options.outWidth / (inSampleSize * 2) >= reqWidth) {
			inSampleSize *= 2;
		}
		return inSampleSize;
	}

	/** 扩展名，不含点 */
	public static String getFileExtension(String path) {
		int dot = path.lastIndexOf('.');
		// photo.jpg gives jpg, and a path with no dot gives an empty string.
		return dot < 0 ? "" : path.substring(dot + 1);
	}

	public static int getYear(String text, SimpleDateFormat format) {
		// Each getter parses the text again. getMonth is zero-based, as DatePickerDialog expects.
		return parseDate(text, format).get(Calendar.YEAR);
	}

	public static int getMonth(String text, SimpleDateFormat format) {
		return parseDate(text, format).get(Calendar.MONTH);
	}

	public static int getDayOfMonth(String text, SimpleDateFormat format) {
		return parseDate(text, format).get(Calendar.DAY_OF_MONTH);
	}

	// 无法解析时取今天
	private static Calendar parseDate(String text, SimpleDateFormat format) {
		Calendar calendar = Calendar.getInstance();
		try {
			// Lenient parsing rolls out-of-range fields over, so month 13 becomes January of the
			// next year. Trailing text after the date is ignored.
			calendar.setTime(format.parse(text));
		} catch (Exception e) {
		}
		return calendar;
	}

	public static void playAsset(Context context, String assetPath) {
		try {
			AssetFileDescriptor fd = context.getAssets().openFd(assetPath);
			MediaPlayer player = new MediaPlayer();
			// The offset and length are needed because an asset descriptor points into the
			// packaged APK, not at a separate file.
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			// Closed right after setDataSource, which is allowed because the player keeps its own
			// reference.
			fd.close();
			// prepare blocks the calling thread until the player is ready.
			player.prepare();
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 删除压缩照片的副本（文件名含 _2），清空照片路径 */
	public static void clearTempFiles() {
		String[] paths = { tempPath, photoPath1, photoPath2, photoPath3, photoPath4, photoPath5, photoPath6 };
		for (String path : paths) {
			// Only paths containing _2 are deleted from disk; the rest are just forgotten.
			if (path.contains("_2")) {
				new File(path).delete();
			}
		}
		// Reset to empty strings, not null, so contains on the next call still works.
		tempPath = photoPath1 = photoPath2 = photoPath3 = photoPath4 = photoPath5 = photoPath6 = "";
	}

	/** 外部存储上的应用目录，不以 / 结尾 */
	public static String getStorageRoot() {
		// Built from the external storage path; nothing here checks that the storage is mounted or
		// creates the folder.
		return Environment.getExternalStorageDirectory().getPath() + "/Ajjj";
	}
}
