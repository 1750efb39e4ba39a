/*
 * Runs the accident report form: six photo slots, two phone fields and a location client that
 * requests fixes on a fixed interval. A slot's pick button records the slot in
 * AppUtils.currentStep and opens a take, pick or clear dialog. The camera or gallery result comes
 * back to onActivityResult, which resolves the Uri to a file path in that slot's
 * AppUtils.photoPath field, shows a preview, then writes a smaller copy whose path replaces the
 * original. Submit checks the preview tags and files of slots 1 to 3, both phone numbers and the
 * network before a confirm dialog hands off to SubmitDialogListener. The photo paths live in
 * AppUtils rather than in this activity, and onCreate reloads previews from them.
 */
package com.fenbelix.ajjj.accident;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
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

/**
 * Accident report screen with six photo slots, two phone numbers and a location client. Slot n
 * keeps its path in AppUtils.photoPathn. Slots 1 to 3 are required on submit; slots 4 to 6 stay
 * hidden until they hold a path.
 */
public class AccidentActivity extends SwipeBackActivity {
	
	private ImageView yewuImage;
	/**
	 * Its tag, "down" or "up", records whether the extra photo row is open; showMorePics reads and
	 * flips it.
	 */
	private ImageView morePicsArrow;
	private ImageView headerBackImg;
	private ImageView helpImg;
	
	ProgressBar progressBar;
	
	/**
	 * Each slot view gets the tag "loaded" after a successful preview decode and null on reset,
	 * and submit reads only that tag to decide whether a slot is filled.
	 */
	private ImageView photoView1;
	private ImageView photoView2;
	private ImageView photoView3;
	ImageView photoView4;
	ImageView photoView5;
	ImageView photoView6;
	
	private ImageView pickButton1;
	private ImageView pickButton2;
	private ImageView pickButton3;
	private ImageView pickButton4;
	private ImageView pickButton5;
	private ImageView pickButton6;
	
	private LinearLayout morePicsLayout;
	
	private Button validateCodeButton;
	EditText userNameEdit;
	EditText userNameEdit2;
	EditText validateCodeEdit;
	EditText userNoEdit;
	Button submitButton;
	
	SharedPreferences prefs;
	YwIdStore dbHelper;
	
	//定位参数
	public LocationReceiver locationListener;
	public LocationClient locationClient;
	/**
	 * Applied to the client in startLocation together with coordType below.
	 */
	private LocationMode locationMode = LocationMode.Hight_Accuracy;
	private String coordType = "gcj02"; //设置国测局为返回坐标系
    private boolean locationStarted = false;
	private double latitude = -1;
	private double longitude = -1;
	
	/**
	 * Built at construction with this activity, so it exists before onCreate has found any views.
	 */
	Runnable submitTask = new AccidentSubmitTask(this);
	/**
	 * showReportSuccess puts this value into the success message as it stands.
	 */
	String reportNumber = "";
	
	Handler messageHandler = new AccidentHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_accident);
		//添加activity集合
		ExitApp.getInstance().addActivity(this);
		// The login flag is stored as the string "true", not a boolean; a missing key reads as
		// "false", so the phone field stays empty.
		prefs = getSharedPreferences(AppUtils.prefsFileName, MODE_PRIVATE);
		dbHelper = new YwIdStore(this);
		
		headerBackImg = (ImageView)findViewById(R.id.accidentHeaderBakImg);
		headerBackImg.setOnClickListener(new FinishClickListener(this));
		
		helpImg = (ImageView)findViewById(R.id.accident_help_img);
		helpImg.setOnClickListener(new HelpClickListener(this));
		
		progressBar = (ProgressBar)findViewById(R.id.accident_progressbar);
		
		photoView1 = (ImageView)findViewById(R.id.accidentSelectPic1Img);
		photoView2 = (ImageView)findViewById(R.id.accidentSelectPic2Img);
		photoView3 = (ImageView)findViewById(R.id.accidentSelectPic3Img);
		photoView4 = (ImageView)findViewById(R.id.accidentSelectPic4Img);
		photoView5 = (ImageView)findViewById(R.id.accidentSelectPic5Img);
		photoView6 = (ImageView)findViewById(R.id.accidentSelectPic6Img);
		
		pickButton1 = (ImageView)findViewById(R.id.accidentSelectPic1Btn);
		pickButton2 = (ImageView)findViewById(R.id.accidentSelectPic2Btn);
		pickButton3 = (ImageView)findViewById(R.id.accidentSelectPic3Btn);
		pickButton4 = (ImageView)findViewById(R.id.accidentSelectPic4Btn);
		pickButton5 = (ImageView)findViewById(R.id.accidentSelectPic5Btn);
		pickButton6 = (ImageView)findViewById(R.id.accidentSelectPic6Btn);
		
		userNameEdit = (EditText)findViewById(R.id.accidentUserNameEditText);
		userNameEdit2 = (EditText)findViewById(R.id.accidentUserNameEditText2);
		validateCodeEdit = (EditText)findViewById(R.id.accidentValidateCodeEditText);
		validateCodeButton = (Button)findViewById(R.id.accidentValidateCodeBtn);
		userNoEdit = (EditText)findViewById(R.id.accidentUserNoEditText);
		submitButton = (Button)findViewById(R.id.accidentSubmitBtn);
		morePicsLayout = (LinearLayout)findViewById(R.id.morePicsLinearLayout);
		morePicsArrow = (ImageView)findViewById(R.id.morePicsArrowImg);
		yewuImage = (ImageView)findViewById(R.id.accident_yewu_img);
		
		//显示已登录手机号码
		if(prefs.getString("logined", "false").equals("true")) {
			userNameEdit.setText(prefs.getString("userName", ""));
		}
		
		//若有照片，则显示预览图
		for(int i = 1; i <= 6; i ++){
			// isNew is false here, so saved photos are only previewed and are not compressed a
			// second time.
			loadPhotoPreview(i, false);
		}
		
		//启动定位服务
		locationClient = new LocationClient(getApplicationContext());
		// The listener is registered before startLocation so that it receives results from the
		// first scan on.
		locationListener = new LocationReceiver();
        locationClient.registerLocationListener(locationListener);
        startLocation();
	}
	
	/**
	 * 开始业务受理
	 * @param view
	 */
	public void startYwListActivity(View view){
		Intent ywIntent = new Intent(this, YeWuListActivity.class);
		startActivity(ywIntent);
	}
	
	/**
	 * 选择图片1的点击事件，只能预览，不能选择
	 * @param view
	 */
	public void accidentSelectPic1ImgClick(View view){
		openPhoto(AppUtils.photoPath1);
	}
	
	/**
	 * 选择图片2的点击事件，只能预览，不能选择
	 * @param view
	 */
	public void accidentSelectPic2ImgClick(View view){
		openPhoto(AppUtils.photoPath2);
	}
	
	/**
	 * 选择图片3的点击事件，只能预览，不能选择
	 * @param view
	 */
	public void accidentSelectPic3ImgClick(View view){
		openPhoto(AppUtils.photoPath3);
	}
	
	/**
	 * 选择图片4的点击事件，只能预览，不能选择
	 * @param view
	 */
	public void accidentSelectPic4ImgClick(View view){
		openPhoto(AppUtils.photoPath4);
	}
	
	/**
	 * 选择图片5的点击事件，只能预览，不能选择
	 * @param view
	 */
	public void accidentSelectPic5ImgClick(View view){
		openPhoto(AppUtils.photoPath5);
	}
	
	/**
	 * 选择图片6的点击事件，只能预览，不能选择
	 * @param view
	 */
	public void accidentSelectPic6ImgClick(View view){
		openPhoto(AppUtils.photoPath6);
	}
	
	private void openPhoto(String path){
		// An empty path means the slot holds no photo, so the tap does nothing; otherwise an image
		// viewer is asked to show the file through a file Uri.
		if(!path.isEmpty()){
			File file = new File(path);
			Intent picViewIntent = new Intent(Intent.ACTION_VIEW);
			picViewIntent.setDataAndType(Uri.fromFile(file), "image/*");
			startActivity(picViewIntent);
		}
	}
	
	/**
	 * 显示图片来源对话框
	 * @param current 当前选中的图片
	 */
	public void showPhotoSourceDialog(int current){
		// currentStep is the only link between this dialog and onActivityResult, which uses it to
		// pick the slot; opening the dialog for another slot before the result arrives overwrites
		// it.
		AppUtils.currentStep = current;
		// The light theme wrapper styles both the dialog and its list rows.
		final Context themedContext = new ContextThemeWrapper(this, android.R.style.Theme_Light); 
		
		// The dialog reports the tapped row by position to PhotoOptionListener, so this order of
		// take, pick and clear is the order those positions follow.
		String[] items = new String[] { this.getString(R.string.take_photo), this.getString(R.string.pick_photo), this.getString(R.string.clear_photo) };
		ArrayAdapter<String> adapter =
	            new ArrayAdapter<String>(themedContext,
	                android.R.layout.simple_list_item_1, items);

		AlertDialog.Builder builder = new AlertDialog.Builder(themedContext);
		builder.setTitle("选择照片来源");
		// -1 leaves no row checked when the dialog opens.
		builder.setSingleChoiceItems(adapter, -1, new PhotoOptionListener(this));
		builder.setNegativeButton("返回", new CancelDialogListener(this));
		builder.create().show();
	}
	
	/**
	 * 选择图片1
	 * @param view
	 */
	public void accidentSelectPic1BtnClick(View view){
		showPhotoSourceDialog(1);
	}
	
	/**
	 * 选择图片2
	 * @param view
	 */
	public void accidentSelectPic2BtnClick(View view){
		showPhotoSourceDialog(2);
	}
	
	/**
	 * 选择图片3
	 * @param view
	 */
	public void accidentSelectPic3BtnClick(View view){
		showPhotoSourceDialog(3);
	}
	
	/**
	 * 选择图片4
	 * @param view
	 */
	public void accidentSelectPic4BtnClick(View view){
		showPhotoSourceDialog(4);
	}
	
	/**
	 * 选择图片5
	 * @param view
	 */
	public void accidentSelectPic5BtnClick(View view){
		showPhotoSourceDialog(5);
	}
	
	/**
	 * 选择图片6
	 * @param view
	 */
	public void accidentSelectPic6BtnClick(View view){
		showPhotoSourceDialog(6);
	}
	
	protected void takePhoto() {  
        // Inserts an empty MediaStore image row titled with the current time and passes its Uri as
        // EXTRA_OUTPUT, so the camera writes there. The Uri is also kept in AppUtils.photoUri
        // because some cameras return no data Intent. Request code 3023 routes the result to the
        // camera branch of onActivityResult.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  
        String filename = AppUtils.dateTimeFormat.format(new java.util.Date());
        ContentValues values = new ContentValues();
		values.put(MediaStore.Images.ImageColumns.TITLE, filename);
		AppUtils.photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		intent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.photoUri);  
        this.startActivityForResult(intent, 3023);  
    } 
	
	protected void pickPhoto() {  
			try{
	            // Request code 3021 routes the chosen image to the gallery branch of
	            // onActivityResult; if no app handles ACTION_PICK, a toast is shown instead.
	            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);  
	            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");  
		        this.startActivityForResult(intent, 3021);  
			}catch(ActivityNotFoundException e){
				Toast.makeText(this, "未找到相册", Toast.LENGTH_SHORT).show();
			}
    } 
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled. A cancelled camera or picker leaves every slot unchanged, and
		// in that case the super call is also skipped.
		if(resultCode == RESULT_OK){
			Uri photoUri = null;
	        switch (requestCode) {
	        case 3023:  
	        	// For the camera, a Uri in the returned Intent takes priority; otherwise the
	        	// output Uri saved by takePhoto is used.
	        	if(data != null && data.getData() != null) { 
					photoUri = data.getData(); 
			 	}  
	        	//如果指定了取照片后保存的路径，在有些手机上就只能自已获取了，不能data了 
	        	if(photoUri == null && AppUtils.photoUri != null) { 
					photoUri = AppUtils.photoUri; 
			 	}
	        	break;
	        case 3021:
	        	photoUri = data.getData();
	        	break;
	        }
	        Bitmap bitmap = null;
	        // The slot comes from AppUtils.currentStep, not from the request code. Each case
	        // stores the resolved path, recycles the view's drawing cache if one exists, then
	        // previews and compresses the new photo. If getPathFromUri gives "", the preview step
	        // loads nothing.
	        switch (AppUtils.currentStep) {
	        case 1:
		        AppUtils.photoPath1 = getPathFromUri(photoUri);
		        // getDrawingCache returns null unless drawing cache is enabled on the view, so the
		        // recycle below is guarded.
		        bitmap = photoView1.getDrawingCache();
				if(null != bitmap && !bitmap.isRecycled())
			    {
					bitmap.recycle();
			    }
				loadPhotoPreview(1, true);
				break;
			case 2:
				AppUtils.photoPath2 = getPathFromUri(photoUri);
		        bitmap = photoView2.getDrawingCache();
				if(null != bitmap && !bitmap.isRecycled())
			    {
					bitmap.recycle();
			    }
				loadPhotoPreview(2, true);
				break;
			case 3:
				AppUtils.photoPath3 = getPathFromUri(photoUri);
		        bitmap = photoView3.getDrawingCache();
				if(null != bitmap && !bitmap.isRecycled())
			    {
					bitmap.recycle();
			    }
				loadPhotoPreview(3, true);
				break;
			case 4:
				AppUtils.photoPath4 = getPathFromUri(photoUri);
		        bitmap = photoView4.getDrawingCache();
				if(null != bitmap && !bitmap.isRecycled()) {
					bitmap.recycle();
			    }
				loadPhotoPreview(4, true);
				break;
			case 5:
				AppUtils.photoPath5 = getPathFromUri(photoUri);
		        bitmap = photoView5.getDrawingCache();
				if(null != bitmap && !bitmap.isRecycled())
			    {
					bitmap.recycle();
			    }
				loadPhotoPreview(5, true);
				break;
			case 6:
				AppUtils.photoPath6 = getPathFromUri(photoUri);
		        bitmap = photoView6.getDrawingCache();
				if(null != bitmap && !bitmap.isRecycled())
			    {
					bitmap.recycle();
			    }
				loadPhotoPreview(6, true);
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * 根据步骤显示图片小图，并压缩图片
	 * 
	 * @param step
	 * @param isNew 是否为新选择的图片
	 */
	private void loadPhotoPreview(int step, boolean isNew){
		// Slots 4 to 6 are hidden when their path is empty; slots 1 to 3 keep their placeholder
		// image. The preview decodes at half size in RGB_565 (2 bytes per pixel). For example, a
		// 4000x3000 photo becomes 2000x1500, about 6,000,000 bytes. The "loaded" tag is what
		// submit checks. If decoding throws, the tag is not set and submit will reject the slot.
		// Only a newly picked photo is compressed afterwards; a restored one is already the copy.
		String photoPath = "";
		ImageView photoView = null;
		if(step == 1){
			photoPath = AppUtils.photoPath1;
			photoView = photoView1;
		}else if(step == 2){
			photoPath = AppUtils.photoPath2;
			photoView = photoView2;
		}else if(step == 3){
			photoPath = AppUtils.photoPath3;
			photoView = photoView3;
		}else if(step == 4){
			photoPath = AppUtils.photoPath4;
			photoView = photoView4;
			photoView.setVisibility(photoPath.isEmpty() ? View.GONE : View.VISIBLE);
		}else if(step == 5){
			photoPath = AppUtils.photoPath5;
			photoView = photoView5;
			photoView.setVisibility(photoPath.isEmpty() ? View.GONE : View.VISIBLE);
		}else if(step == 6){
			photoPath = AppUtils.photoPath6;
			photoView = photoView6;
			photoView.setVisibility(photoPath.isEmpty() ? View.GONE : View.VISIBLE);
		}
		if(!photoPath.isEmpty()){
			BitmapFactory.Options options=new BitmapFactory.Options();
			options.inDither=false;
			options.inPurgeable=true;
			// A 12 KB scratch buffer that the decoder uses while reading the file.
			options.inTempStorage=new byte[12 * 1024];
			options.inPreferredConfig=Bitmap.Config.RGB_565;
			options.inInputShareable=true;
			options.inSampleSize = 2;
			try {
				File f = new File(photoPath);
				FileInputStream in = new FileInputStream(f);
				// Decodes through the stream's file descriptor; the stream is closed as soon as
				// the bitmap is built.
				Bitmap orgBitmap = BitmapFactory.decodeFileDescriptor(in.getFD(),null,options);
				in.close();
				// Rotating by the EXIF angle makes a sideways-stored photo show upright in the
				// preview.
				int exifRotation = AppUtils.getExifRotation(photoPath);
				if(exifRotation != 0) {
					orgBitmap = AppUtils.rotateBitmap(orgBitmap, exifRotation);
				}
				photoView.setImageBitmap(orgBitmap);
				photoView.setTag("loaded");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		//压缩图片
		if (isNew) {
			compressPhoto(step);
		}
	}
	
	/**
	 * 压缩图片
	 * 
	 * @param step 当前步骤
	 */
	private void compressPhoto(int step){
		// Writes a downscaled copy next to the original, with "_2" inserted before the extension,
		// and points the slot's path at the copy. For example, /x/IMG.jpg becomes /x/IMG_2.jpg
		// saved as JPEG, while a .png or any other extension is saved as PNG. Any exception leaves
		// the slot on the original path.
		String photoPath = "";
		if(step == 1){
			photoPath = AppUtils.photoPath1;
		}else if(step == 2){
			photoPath = AppUtils.photoPath2;
		}else if(step == 3){
			photoPath = AppUtils.photoPath3;
		}else if(step == 4){
			photoPath = AppUtils.photoPath4;
		}else if(step == 5){
			photoPath = AppUtils.photoPath5;
		}else if(step == 6){
			photoPath = AppUtils.photoPath6;
		}
		try{
			if(!photoPath.isEmpty()){
				//压缩图片
				//记录图片参数
				BitmapFactory.Options cOptions = new BitmapFactory.Options();
				// The first pass reads only the image bounds, without allocating pixels, so the
				// sample size can be chosen before the real decode.
				cOptions.inJustDecodeBounds = true;
		 	 	//读取图片尺寸  
				BitmapFactory.decodeFile(photoPath, cOptions);
				// AppUtils.calculateInSampleSize picks the sample size from those bounds against a
				// 300 by 500 target.
				cOptions.inSampleSize = AppUtils.calculateInSampleSize(cOptions, 300, 500);
				cOptions.inJustDecodeBounds = false;
				// ARGB_4444 uses 2 bytes per pixel, half of ARGB_8888.
				cOptions.inPreferredConfig = Bitmap.Config.ARGB_4444; 
				Bitmap orgBitmap = BitmapFactory.decodeFile(photoPath, cOptions); 
		        
				String fileExt = AppUtils.getFileExtension(photoPath);
				Bitmap.CompressFormat cFormat = Bitmap.CompressFormat.PNG;
				if(fileExt.equalsIgnoreCase("jpg") || fileExt.equalsIgnoreCase("jpeg")) {
					cFormat = Bitmap.CompressFormat.JPEG;
				}
				// The EXIF rotation is applied to the pixels, so the copy is saved upright.
				int exifRotation = AppUtils.getExifRotation(photoPath);
				Bitmap desBitmap = orgBitmap;
				if(exifRotation != 0) {
					desBitmap = AppUtils.rotateBitmap(desBitmap, exifRotation);
				}
				//按照原格式保存图片
				File cfile = new File(photoPath.substring(0, photoPath.lastIndexOf(".")) + "_2." + fileExt);
				FileOutputStream fos =new FileOutputStream(cfile);
				if(desBitmap.compress(cFormat, 0, fos)){
					fos.flush();
					fos.close();
				}
				// From here on the slot refers to the copy; the original file stays on disk.
				if(step == 1){
					AppUtils.photoPath1 = cfile.getPath();
				}else if(step == 2){
					AppUtils.photoPath2 = cfile.getPath();
				}else if(step == 3){
					AppUtils.photoPath3 = cfile.getPath();
				}else if(step == 4){
					AppUtils.photoPath4 = cfile.getPath();
				}else if(step == 5){
					AppUtils.photoPath5 = cfile.getPath();
				}else if(step == 6){
					AppUtils.photoPath6 = cfile.getPath();
				}
	        }
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 清除指定步骤的图片
	 * 
	 * @param step
	 */
	final void resetPhoto(int step){
		// Clearing the tag is what makes submit reject slots 1 to 3 again. Slots 1 to 3 return to
		// their placeholder drawables, while 4 to 6 are emptied and hidden, which matches the
		// empty-path rule in loadPhotoPreview. No file is deleted.
		switch (step) {
		case 1:
			photoView1.setTag(null);
			photoView1.setImageResource(R.drawable.acci_photo_1);
			AppUtils.photoPath1 = "";
			break;
		case 2:
			photoView2.setTag(null);
			photoView2.setImageResource(R.drawable.acci_photo_2);
			AppUtils.photoPath2 = "";
			break;
		case 3:
			photoView3.setTag(null);
			photoView3.setImageResource(R.drawable.acci_photo_3);
			AppUtils.photoPath3 = "";
			break;
		case 4:
			photoView4.setTag(null);
			photoView4.setImageDrawable(null);
			photoView4.setVisibility(View.GONE);
			AppUtils.photoPath4 = "";
			break;
		case 5:
			photoView5.setTag(null);
			photoView5.setImageDrawable(null);
			photoView5.setVisibility(View.GONE);
			AppUtils.photoPath5 = "";
			break;
		case 6:
			photoView6.setTag(null);
			photoView6.setImageDrawable(null);
			photoView6.setVisibility(View.GONE);
			AppUtils.photoPath6 = "";
			break;
		}
	}
	
	/**
	 * Resolves a MediaStore Uri to a file path through its "_data" column; only that column is
	 * read. No cursor, no row or no "_data" column gives "", which shows no photo.
	 */
	public String getPathFromUri(Uri uri) {  
		 			String[] projection = {  
		 			"_display_name",  
		            "_data",  
		            "longitude",  
		            "_id",  
		            "bucket_id",  
		            "bucket_display_name",  
		            "orientation",  
		            };  
		 			ContentResolver resolver = getContentResolver();  
		 			Cursor cursor = resolver.query(uri, projection, null, null, null);  
		 			String path = "";
		 			if (cursor != null) {
		 				int pathColumnIndex = cursor.getColumnIndex("_data");
		 				if (pathColumnIndex != -1 && cursor.moveToFirst()) {
		 					path = cursor.getString(pathColumnIndex);
		 				}
		 				cursor.close();
		 			}
		 			return path;
		}
	
	/**
	 * 提交异常上报
	 * @param view
	 */
	public void accidentSubmitBtnClick(View view){

		// Checks run in order and stop at the first failure with a toast: the preview tags of
		// slots 1 to 3, then whether those files still exist, then both phone numbers, then the
		// network. Slots 4 to 6 are optional and never checked here.
		final String mobile1 = userNameEdit.getText().toString().trim();
		final String mobile2 = userNameEdit2.getText().toString().trim();
		File imageFile = new File(AppUtils.photoPath1);
		File thumbFile = new File(AppUtils.photoPath2);
		File cropFile = new File(AppUtils.photoPath3);
		// A tag is set only after a successful decode, so this also rejects a slot whose path is
		// set but whose photo failed to load.
		if(photoView1.getTag() == null || photoView2.getTag() == null || photoView3.getTag() == null){
			AppUtils.showToast(this, "请选择至少3张事故现场照片！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
			return;
		}
		
		// Catches photos that were removed from storage after they were previewed.
		if(imageFile.exists() == false || thumbFile.exists() == false || cropFile.exists() == false){
			AppUtils.showToast(this, "请确认上传的照片是否已被删除！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
			return;
		}
		
		//检测手机号码格式
		if(!AppUtils.isValidPhone(mobile1) || !AppUtils.isValidPhone(mobile2)) {
			AppUtils.showToast(this, "请输入正确的手机号！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
			return;
		}
		//检查网络连接
		boolean networkEnabled = AppUtils.isNetworkConnected(this);
		if(networkEnabled == false) {
			AppUtils.showToast(view.getContext(), "网络异常，请检查网络是否连接！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
			return;
		}
		
		//若输入信息无误，显示确认对话框
		showSubmitConfirm();
	}
	
	/**
	 * 显示确认对话框
	 */
	private void showSubmitConfirm() {
		// Nothing is sent until the user confirms; the positive button hands off to
		// SubmitDialogListener and the negative one to DismissDialogListener.
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
		customBuilder
					.setTitle("提示").setMessage("请确认信息填写无误再提交。")
					.setPositiveButton("立即提交",new SubmitDialogListener(this))
					.setNegativeButton("返回重填", new DismissDialogListener(this))
					.createDialog().show();
	}
		
	/**
	 * 设置按钮可用状态
	 * 
	 * @param enabled
	 */
	final void setInputsEnabled(boolean enabled){
		// Turns the form's tappable views on or off as a group so they all share one state.
		headerBackImg.setEnabled(enabled);
		helpImg.setEnabled(enabled);
		yewuImage.setEnabled(enabled);
		submitButton.setEnabled(enabled);
		photoView1.setEnabled(enabled);
		photoView2.setEnabled(enabled);
		photoView3.setEnabled(enabled);
		photoView4.setEnabled(enabled);
		photoView5.setEnabled(enabled);
		photoView6.setEnabled(enabled);
		pickButton1.setEnabled(enabled);
		pickButton2.setEnabled(enabled);
		pickButton3.setEnabled(enabled);
		pickButton4.setEnabled(enabled);
		pickButton5.setEnabled(enabled);
		pickButton6.setEnabled(enabled);
		userNameEdit.setEnabled(enabled);
		userNameEdit2.setEnabled(enabled);
		userNoEdit.setEnabled(enabled);
	}
	
	/**
	 * 显示上报成功提示框
	 */
	final void showReportSuccess(){
		// The message includes reportNumber, and the only button passes control to
		// YwListDialogListener.
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
		customBuilder.setTitle("提示")
					.setMessage("已接收，编号为" + reportNumber + "，请等待事故处理中心审核反馈（大约不超过2分钟）。");
		LayoutInflater inflater = LayoutInflater.from(this);
		customBuilder.setNegativeButton("确定", new YwListDialogListener(this));
		customBuilder.createDialog().show();
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
	}
	
	public void showMorePics(View view){
		// The arrow must carry a tag before the first tap, because toString is called on it
		// directly.
		if(morePicsArrow.getTag().toString().equals("down")){
			//展开
			morePicsArrow.setImageResource(R.drawable.arrow_up);
			morePicsArrow.setTag("up");
		}else{
			morePicsArrow.setImageResource(R.drawable.arrow_down);
			morePicsArrow.setTag("down");
		}
		// Visibility is toggled on its own and is not derived from the tag, so the arrow and the
		// row stay in step only if they start in a matching state.
		morePicsLayout.setVisibility(morePicsLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
	
	/**
    *  开始定位
    */
   private void startLocation() {
       // Requests a fix every 8000 ms in the configured mode and coordinate type, with address
       // data included.
       LocationClientOption option = new LocationClientOption();
       //设置定位模式
       option.setLocationMode(locationMode);
       option.setCoorType(coordType);
       option.setScanSpan(8000);
       option.setIsNeedAddress(true);
       //设置定位参数
       locationClient.setLocOption(option);
       // 开始定位
       if (!locationStarted) {
           locationClient.start();
       }
   }
   
   @Override
   protected void onStop() {
       // Stopping here and starting again in onRestart keeps location updates running only while
       // the screen is visible; the options set in onCreate are kept.
       locationClient.stop();
       super.onStop();
   }

   @Override
   protected void onRestart() {
       super.onRestart();
       locationClient.start();
   }
}
