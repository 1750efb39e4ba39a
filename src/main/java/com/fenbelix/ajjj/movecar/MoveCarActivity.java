/*
 * Runs the screen where a user reports a blocking car with a photo, a plate number, a phone number
 * and the device location. A photo is taken or picked through startActivityForResult, and its file
 * path is resolved from the media store. The photo is then shown, and a smaller copy is written;
 * the current path lives in the static AppUtils.tempPath, which UploadTask also reads. Submit
 * checks the inputs in a fixed order before a confirmation dialog appears. The upload itself is
 * done by UploadTask, whose messages to resultHandler lock and unlock the inputs. A Baidu
 * LocationClient feeds locationData for that upload; it is stopped in onStop and restarted in
 * onRestart.
 */
package com.fenbelix.ajjj.movecar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.db.YwIdStore;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.CustomDialog;
import com.fenbelix.android.util.ExitApp;
import com.fenbelix.android.util.LocationReceiver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Date;

public class MoveCarActivity extends SwipeBackActivity {
	/**
	 * Read once in onCreate: when "logined" is "true", the stored "userName" pre-fills
	 * userNameEdit.
	 */
	SharedPreferences prefs;
	/**
	 * Local id store; UploadTask adds a record here after a successful upload.
	 */
	YwIdStore dataStore;
	
	/**
	 * Its trimmed text must pass AppUtils.isValidPhone on submit and is sent by UploadTask as the
	 * phone number.
	 */
	EditText userNameEdit;
	EditText carNoEdit;
	/**
	 * Not validated on submit; UploadTask sends its trimmed text as policeNo.
	 */
	EditText userNoEdit;
	
	private ImageView photoView;
	private ImageView selectPhotoBtn;	
	Button submitBtn;
	/**
	 * Shown by ResultHandler for message -1 and hidden for every other message.
	 */
	ProgressBar progressBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_movecar);
		ExitApp.getInstance().addActivity(this);
		prefs = getSharedPreferences(AppUtils.prefsFileName, Context.MODE_PRIVATE);
		dataStore = new YwIdStore(this);
		
		headerBackImg = (ImageView) findViewById(R.id.moveCarHeaderBakImg);
		headerBackImg.setOnClickListener(new BackClickListener(this));
		helpImg = (ImageView) findViewById(R.id.movecar_help_img);
		helpImg.setOnClickListener(new HelpClickListener(this));
		historyImg = (ImageView) findViewById(R.id.movecar_history_img);
		progressBar = (ProgressBar) findViewById(R.id.movecar_progressbar);
		
		userNameEdit = (EditText) findViewById(R.id.moveCarUserNameEditText);
		carNoEdit = (EditText) findViewById(R.id.carNoEditText);
		// Pre-fills a plate prefix so the user types only the rest; the submit check still
		// validates the whole text.
		carNoEdit.setText("浙E");
		
		photoView = (ImageView) findViewById(R.id.moveCarSelectPic1Img);
		selectPhotoBtn = (ImageView) findViewById(R.id.moveCarSelectPic1Btn);
		
		userNoEdit = (EditText) findViewById(R.id.moveCarUserNoEditText);
		
		submitBtn = (Button) findViewById(R.id.moveCarSubmitBtn);
		
		// Any value other than the string "true", including a missing key, leaves the field empty.
		if (prefs.getString("logined", "false").equals("true")) {
			userNameEdit.setText(prefs.getString("userName", ""));
		}
		
		// Passing false shows a photo whose path is already held in AppUtils.tempPath without
		// writing another compressed copy.
		displayPhoto(false);
		
		// The listener is registered before startLocation so that the first fix already reaches
		// locationData.
		locationClient = new LocationClient(getApplicationContext());
		locationData = new LocationReceiver();
		locationClient.registerLocationListener(locationData);
		startLocation();
	}
	
	/**
	 * Opens the list of requests saved locally after earlier successful uploads.
	 */
	public void startMoveCarListActivity(View v) {
		Intent loadIntent = new Intent(this, MoveCarListActivity.class);
		startActivity(loadIntent);
	}

	public void moveCarSelectPic1ImgClick(View v) {
		openImage(AppUtils.tempPath);
	}
	
	/**
	 * An empty path, as left by clearPhoto, does nothing; otherwise the file is handed through a
	 * file Uri to any app that views images.
	 */
	private void openImage(String filePath) {
		if (!filePath.isEmpty()) {
			File file = new File(filePath);
			
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "image/*");
			startActivity(intent); 
		}
	}
	
	/**
	 * The item positions 0, 1 and 2 (take, pick, clear) are the which values PhotoSourceListener
	 * switches on, so their order here must match it.
	 */
	public void showPhotoSourceDialog() {
		ContextThemeWrapper cw = new ContextThemeWrapper(MoveCarActivity.this, android.R.style.Theme_Light);
		 
		String[] menuStr = new String[] { getString(R.string.take_photo), getString(R.string.pick_photo), getString(R.string.clear_photo) };
		ArrayAdapter<String> menuAdapter = new ArrayAdapter<String>(cw, android.R.layout.simple_list_item_1, menuStr);
		AlertDialog.Builder builder = new AlertDialog.Builder(cw);
		builder.setTitle("选择照片来源");
		builder.setSingleChoiceItems(menuAdapter,-1, new PhotoSourceListener(this));
		builder.setNegativeButton("返回", new CancelListener(this));
		builder.create().show();
	}
	
	public void moveCarSelectPic1BtnClick(View v) {
		 showPhotoSourceDialog();
	}

	/**
	 * Reserves an empty media-store image row titled with the current time and asks the camera to
	 * write into it. The Uri is kept in AppUtils.photoUri because the camera may return no data,
	 * and 3023 is the code onActivityResult matches.
	 */
	protected void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		String timestamp = AppUtils.dateTimeFormat.format(new Date());
		ContentValues cv = new ContentValues();
		cv.put(MediaStore.Images.Media.TITLE, timestamp);
		AppUtils.photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
		intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.photoUri);
		startActivityForResult(intent, 3023);
	}

	/**
	 * Request code 3021 tells onActivityResult to take the Uri from the returned intent; with no
	 * gallery app, a toast is shown instead.
	 */
	protected void pickPhoto() {
		try {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
			intent.setType("image/*");
			startActivityForResult(intent, 3021);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "未找到相册", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Cancelled or failed results are ignored entirely, so the current photo and path stay as
		// they were.
		if (resultCode == Activity.RESULT_OK) {
			Uri uri = null;
			switch (requestCode) {
			case 3021:
				uri = data.getData();
				break;
			case 3023:
				// The camera may return no data; fall back to the Uri reserved before capture
				if (data != null && data.getData() != null) {
					uri = data.getData();
				}
				if (uri == null && AppUtils.photoUri != null) {
					uri = AppUtils.photoUri;
				}
				break;
			}
			// When the media store gives no row or no _data column, the path becomes "", and both
			// displayPhoto and compressPhoto skip their work.
			AppUtils.tempPath = getRealPath(uri);
			// Releases any bitmap cached from the previous drawing before the new photo is decoded
			// into the view.
			Bitmap bitmap = photoView.getDrawingCache();
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
			// Passing true makes displayPhoto also write the compressed copy that later becomes
			// the upload path.
			displayPhoto(true);
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	
	
	/**
	 * Decodes the file at AppUtils.tempPath at half width and height (inSampleSize 2, so 4000x3000
	 * becomes 2000x1500) in RGB_565, which uses two bytes per pixel. It rotates the image by its
	 * EXIF angle and sets the "loaded" tag that the submit check looks for. Decode exceptions are
	 * printed and leave the view and tag as they were.
	 */
	private void displayPhoto(boolean isNew) {
		String imagePath = AppUtils.tempPath;
		if (!imagePath.isEmpty()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
	        options.inDither = false;
	        options.inPurgeable = true;
	        options.inTempStorage = new byte[12 * 1024];
	        options.inPreferredConfig = Bitmap.Config.RGB_565;
	        options.inInputShareable = true;
	        options.inSampleSize = 2;

			try {
				File file = new File(imagePath);
				 
				FileInputStream fs = new FileInputStream(file);
	            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, options);
	            fs.close();
	            int ori = AppUtils.getExifRotation(imagePath);
	            if (ori!=0) {
	            	bitmap = AppUtils.rotateBitmap(bitmap, ori);
	            }

	            photoView.setImageBitmap(bitmap);
	            photoView.setTag("loaded");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Compression runs after display, so the view shows the original while tempPath moves to
		// the smaller copy.
		if (isNew) {
			compressPhoto();
		}
	}

	// Writes a downscaled, rotation-corrected copy next to the original ("_2" suffix) and uses it from then on
	private void compressPhoto() {
		String filePath = AppUtils.tempPath;
		try {
			if (!filePath.isEmpty()) {
                BitmapFactory.Options options = new BitmapFactory.Options(); 
                // The first pass reads only the dimensions; calculateInSampleSize turns them into
                // a sampling factor for a 300 by 500 target before the real decode.
                options.inJustDecodeBounds = true; 
                BitmapFactory.decodeFile(filePath, options); 
                options.inSampleSize = AppUtils.calculateInSampleSize (options, 300, 500);
                options.inJustDecodeBounds = false; 
                options.inPreferredConfig = Bitmap.Config.ARGB_4444;
                
                Bitmap b = BitmapFactory.decodeFile(filePath, options);
                String ext = AppUtils.getFileExtension(filePath);
                // Only a jpg or jpeg extension, in any letter case, is written as JPEG; every
                // other extension is written as PNG.
                CompressFormat fmt = CompressFormat.PNG;
                if (ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("jpeg")) {
                	fmt = CompressFormat.JPEG;
                }
                int ori = AppUtils.getExifRotation(filePath);
                if (ori!=0) {
                	b = AppUtils.rotateBitmap(b, ori);
                }
				// For /sdcard/DCIM/a.jpg, the copy is /sdcard/DCIM/a_2.jpg. A path with no dot
				// throws here, the exception is printed, and tempPath keeps the original.
				File tempFile = new File(filePath.substring(0, filePath.lastIndexOf(".")) + "_2." + ext);
				FileOutputStream fos = new FileOutputStream(tempFile);
				if (b.compress(fmt, 0, fos)) {
					fos.flush();
					fos.close();
				}
				// From here on, submit and UploadTask use the copy, not the original.
				AppUtils.tempPath = tempFile.getPath();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Removing the tag makes submit ask for a photo again, and the empty path makes displayPhoto
	 * and openImage do nothing.
	 */
	final void clearPhoto() {
		photoView.setTag(null);
		photoView.setImageResource(R.drawable.movecar_photo_1);
		AppUtils.tempPath = "";
	}

	// Resolves a content Uri to the file path stored in its _data column
	public String getRealPath(Uri uri) {
		// Of these columns, only DATA is read below.
		String[] projection = { MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.LONGITUDE, MediaStore.Images.ImageColumns._ID,
				MediaStore.Images.ImageColumns.BUCKET_ID,
				MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
				MediaStore.Images.ImageColumns.ORIENTATION };

		// Only the first row is read. No cursor, no row or no _data column gives "", which shows
		// no photo.
		Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
		String path = "";
		if (cursor != null) {
			int orientation_ColumnIndex = cursor
					.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
			if (orientation_ColumnIndex != -1 && cursor.moveToFirst()) {
				path = cursor.getString(orientation_ColumnIndex);
			}
			cursor.close();
		}
		return path;
	}

	/**
	 * Checks run in a fixed order and stop at the first failure with a bottom toast: photo shown,
	 * file still present, plate format, phone format, then network. For example, a valid photo
	 * with a bad plate shows only the plate toast, even if the phone is also wrong.
	 */
	public void moveCarSubmitBtnClick(View v) {
		String userPhoneNo = userNameEdit.getText().toString().trim();
		String plateNo = carNoEdit.getText().toString().trim();
		File imageFile = new File(AppUtils.tempPath);
		if (photoView.getTag()==null) {
			AppUtils.showToast(this, "请拍摄阻挡车辆的照片！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
		} else if (!imageFile.exists()) {
			AppUtils.showToast(this, "请确认上传的照片是否已被删除！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
		} else if (!AppUtils.isValidPlateNumber(plateNo)) {
			AppUtils.showToast(this, "请输入正确的本地车牌号！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
		} else if (!AppUtils.isValidPhone(userPhoneNo)) {
			AppUtils.showToast(this, "请输入正确的手机号！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
		} else if (!AppUtils.isNetworkConnected(MoveCarActivity.this)) {
			AppUtils.showToast(v.getContext(), "网络异常，请检查网络是否连接！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
		} else {
			showConfirmDialog();
		}
	}

	
	/**
	 * The two buttons are handled by MoveCarConfirmListener and MoveCarCancelListener, each given
	 * this activity.
	 */
	private void showConfirmDialog() {
		CustomDialog.Builder cdb = new CustomDialog.Builder(MoveCarActivity.this);
		cdb.setTitle("提示");
		cdb.setMessage("请确认信息填写无误再提交。");
		cdb.setPositiveButton("立即提交", new MoveCarConfirmListener(this));
		cdb.setNegativeButton("返回重填", new MoveCarCancelListener(this));
		cdb.createDialog().show();
	}
	
	/**
	 * Locks or unlocks every control the user could change or leave with; ResultHandler passes
	 * false when an upload starts and true for every outcome.
	 */
	final void setInputsEnabled(boolean enabled) {
		headerBackImg.setEnabled(enabled);
		helpImg.setEnabled(enabled);
		historyImg.setEnabled(enabled);
		submitBtn.setEnabled(enabled);
		photoView.setEnabled(enabled);
		selectPhotoBtn.setEnabled(enabled);
		userNameEdit.setEnabled(enabled);
		carNoEdit.setEnabled(enabled);
		userNoEdit.setEnabled(enabled);
	}

	/**
	 * Shows the id that UploadTask stored in orderId before sending message 1; the button is
	 * handled by MoveCarClearListener.
	 */
	final void showOrderDialog() {
		CustomDialog.Builder cdb = new CustomDialog.Builder(MoveCarActivity.this);
		cdb.setTitle("提示")
		.setMessage("已接收，编号为" + orderId + "，请等待事故处理中心审核反馈（大约不超过2分钟）。");
		LayoutInflater inflater = LayoutInflater.from(MoveCarActivity.this);
        
		
		cdb.setPositiveButton("确定", new MoveCarClearListener(this));
		cdb.createDialog().show();
	}

	/**
	 * Requests high-accuracy mode, gcj02 coordinates, a fix every 8000 ms and address lookup,
	 * because UploadTask sends locationData's address with the request.
	 */
	private void startLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(accuracy);
		option.setCoorType(coordType);
		option.setScanSpan(8000);
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		if (!locationStarted) {
			locationClient.start();
		}
	}

	/**
	 * Stopping here and starting again in onRestart keeps location updates off while the screen is
	 * not visible.
	 */
	@Override
	protected void onStop() {
		locationClient.stop();
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		locationClient.start();
	}

	/**
	 * Built with this activity; when run, it reads the input fields and AppUtils.tempPath and
	 * reports through resultHandler.
	 */
	Runnable uploadTask = new UploadTask(this);
	
	/**
	 * Empty until a successful upload sets it to the id returned by the server.
	 */
	String orderId = "";
	/**
	 * Created while the activity is constructed, so its messages are handled on that thread's
	 * looper, where the views can be changed.
	 */
	Handler resultHandler = new ResultHandler(MoveCarActivity.this); 
	
	private LocationClientOption.LocationMode accuracy = LocationClientOption.LocationMode.Hight_Accuracy;

	private String coordType = "gcj02";
	
	public LocationClient locationClient;
	private boolean locationStarted = false;
	
	/**
	 * Filled by the location client; UploadTask reads its longitude, latitude and address at
	 * upload time.
	 */
	public LocationReceiver locationData;
	
	private double latitude = -1, longitude = -1;
	
	private ImageView headerBackImg;
	private ImageView helpImg;
	private ImageView historyImg;
}
