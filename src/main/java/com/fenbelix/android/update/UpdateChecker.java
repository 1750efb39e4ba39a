/*
 * Checks a remote version file, offers the update, downloads the APK and installs it. checkVersion
 * runs VersionCheckTask, which fetches the file off the UI thread, parses versionName and desc,
 * and compares the name with the installed one. A positive result shows the prompt, whose
 * listeners either record a skipped version or call startDownload. A DownloadRunnable thread then
 * posts progress codes to UpdateHandler, which finally calls installApk. The package-private
 * fields (cancelled, progress, latestVersion, prefs, dialogBuilder, progressDialog) are the state
 * shared with those helper classes.
 */
package com.fenbelix.android.update;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;

import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.CustomDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateChecker {
	private Dialog dialog;
	Dialog progressDialog;
	private Context context;
	private Thread downloadThread;
	
	/**
	 * 更新日志
	 */
	private String updateLog = "";
	/**
	 * Both paths are set once in the static block at the end of the class, and the APK is always
	 * written to the same file under the storage root.
	 */
	final static String cacheDir;
	final static String apkPath;
	String downloadUrl = "";
	
	/**
	 * 检查更新的服务器URL
	 */
	private String versionUrl = "";
	/**
	 * Written by queryVersion and read by SkipVersionListener when the user chooses to skip this
	 * version.
	 */
	String latestVersion = "";
	SharedPreferences prefs;
	/**
	 * Written by the download thread and read on the handler's thread when message 1 arrives.
	 */
	int progress;
	boolean cancelled = false;
	/**
	 * Kept so that UpdateHandler can call setProgress on the open download dialog.
	 */
	CustomDialog.Builder dialogBuilder;
	
	public UpdateChecker(Context context, String downloadUrl, String versionUrl) {
		this.context = context;
		this.downloadUrl = downloadUrl;
		this.versionUrl = versionUrl;
		
		this.prefs = context.getSharedPreferences(AppUtils.prefsFileName, Context.MODE_PRIVATE);
	}
	
	/**
	 * Shows the prompt only while a network connection exists; otherwise the result is dropped
	 * silently.
	 */
	public void checkOnNetwork() {
		if (AppUtils.isNetworkConnected(this.context)) {
			this.showUpdateDialog();
		}
	}
	
	/**
	 * 检查版本更新
	 * @param manualCheck true：手动检查，已是最新版本时也弹出提示；false：仅在发现新版本时提示。
	 */
	public void checkVersion(Boolean manualCheck) {
		// Each call builds a new task because an AsyncTask instance can be executed only once.
		new VersionCheckTask(manualCheck).execute();
	}
	
	//显示下载更新对话框
	private void showUpdateDialog() {
		CustomDialog.Builder ub = new CustomDialog.Builder(context);
		ub.setTitle("发现新版本");
		ub.setMessage(updateLog);
		ub.setPositiveButton("下载安装", new StartDownloadListener(this));
		ub.setNegativeButton("以后再说", new SkipVersionListener(this, ub));
		
		dialog = ub.createDialog();
		// SkipVersionListener later reads this checkbox through ub.isChecked().
		ub.setCheckBox(0, "本版本下载不再提醒");
		
		dialog.show();
	}

	final void startDownload() {
		this.dialogBuilder = new CustomDialog.Builder(context);
		this.dialogBuilder.setTitle("软件下载")
			.setMessage("下载中，请稍候 . . . . . .");
		
		LayoutInflater.from(context);
		
		this.dialogBuilder.setNegativeButton("取消", new CancelDownloadListener(this));
		this.progressDialog = this.dialogBuilder.createDialog();
		
		this.progressDialog.show();
		
		startDownloadThread();
	}

	private void startDownloadThread() {
		// Resetting the flag here means a cancel from an earlier download does not stop this one
		// at its first chunk.
		cancelled = false;
		downloadThread = new Thread(downloadRunnable);
		downloadThread.start();
	}
	
	//Handler
	Handler handler = new UpdateHandler(this);
	//Runnable interface 4 downloadThread
	private Runnable downloadRunnable = new DownloadRunnable(this);
	
	/**
	 * Returns silently if the file is missing or its signatures do not match; otherwise it hands
	 * the file to the system installer through an ACTION_VIEW intent with the APK MIME type.
	 */
	final void installApk() {
		File apkFile = new File(UpdateChecker.apkPath);
		if (!apkFile.exists()) {
			return;
		}
		if (!isSignedAsInstalledApp(apkFile)) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), 
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}
	
	/**
	 * The archive must declare this app's package name and carry exactly the same set of
	 * signatures as the installed app. Comparing HashSets ignores order. Any exception yields
	 * false.
	 */
	private boolean isSignedAsInstalledApp(File apkFile) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(),
					PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| !context.getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (installed.signatures == null || installed.signatures.length == 0) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		} catch (Exception e) {
			return false;
		}
	}
	
	class VersionCheckTask extends AsyncTask<String,Void,Boolean> {
		/**
		 * Returned when the outer catch fires, which covers exceptions thrown from the finally
		 * block, for example conn being null when the URL is invalid.
		 */
		Boolean fallback = false;
		Boolean manual = false;
			
		public VersionCheckTask(Boolean manualCheck) {
			this.manual = manualCheck;
		}
		
		protected Boolean queryVersion(String... params) {
			Boolean result;
			
			try {
				HttpURLConnection conn = null;
				updateLog = "";
				InputStream is = null;
				
				try {
					URL url = new URL(versionUrl);
					conn = (HttpURLConnection) url.openConnection();
					conn.setConnectTimeout(30000);
					conn.connect();
					is = conn.getInputStream();
					
					String strResult = readStream(is, "UTF-8");

					//解析版本信息
					int indexBegin = strResult.indexOf("<versionName>");
					int indexEnd = strResult.indexOf("</versionName>");
					String latest_version = strResult.substring(
								indexBegin + "<versionName>".length(),
								indexEnd);
					
					latestVersion = latest_version;
					
			        // A skipped version returns false, so a manual check then reports that the app
			        // is already up to date.
			        if (prefs.getString("notDownVersion", "").equals(latest_version)) {
			        	result = false;
						return result;
			        }
					
					//取更新日志
					indexBegin = strResult.indexOf("<desc>");
					indexEnd = strResult.indexOf("</desc>");
					
					String desc = strResult.substring(
							indexBegin + "<desc>".length(),
							indexEnd);
					
					// The text is split on "|", so "a|b" becomes "1: a" and "2: b" on separate
					// lines.
					String[] updateDesc = desc.split("\\|");
					
					for (int i = 0; i < updateDesc.length; i++) {
						updateLog += String.valueOf(i + 1) + ": " 
							+ updateDesc[i];
						if (i != updateDesc.length - 1) {
							updateLog += "\n";
						}
					}
					
					//版本比较
				    PackageManager pkgManager = context.getPackageManager();
				    PackageInfo pkgInfo = pkgManager.getPackageInfo(
				    		context.getPackageName(), 0);
				    int currVer = pkgInfo.versionCode;
				    
				    // Compares version names for equality only, so any name that differs from the
				    // installed one counts as an update.
				    if (!pkgInfo.versionName.equals(latest_version)) {
				    	result = true;
						return result;
				    } else {
				    	result = false;
						return result;
				    }
				}
		        catch (Exception ex) {
		        	result = false;
		        	return result;
		        } 
				finally {
					if (is != null) 
					{
						try { 
							is.close();
						}
						catch (Exception e) {}
					}
					
					conn.disconnect();
				}
			}
			catch (Exception e) {
				result = fallback;
			}
			return result;
		}
		
		protected void showResult(Boolean result) {
			// True goes through checkOnNetwork. False shows a message only for a manual check.
			if (result) {
				checkOnNetwork();
			} else {
				if (this.manual) {
					new CustomDialog.Builder(context).setTitle("检查新版本")
						.setMessage("当前版本已是最新版本")
						.setNegativeButton("关闭", null)
						.show();
				}
			}
		}
		
		protected Boolean doInBackground(String... params) {
			return queryVersion(params);
		}

		protected void onPostExecute(Boolean result) {
			showResult(result);
		}		
	}
	
	//删除更新文件
	public static boolean deleteApk() {
		// Returns the result of File.delete, which is false when the file does not exist; an
		// exception also yields false.
		try {
			return new File(UpdateChecker.apkPath).delete();
		} catch (Exception e) {
		}
		
		return false;
	}
	
	/**
	 * Reads to end of stream in 1024-byte chunks, closes is itself, and decodes the collected
	 * bytes with the given charset.
	 */
	public static String readStream(InputStream is, String charset) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream(); 
		byte[] buffer = new byte[1024]; 
		int readed; 
		
		while ((readed = is.read(buffer)) != -1) { 
			bytes.write(buffer, 0, readed); 
		} 
        byte[] data = bytes.toByteArray();

        bytes.close();
        is.close();
        
        return new String(data, charset);
    }
	
	static {
		cacheDir = AppUtils.getStorageRoot();
		apkPath = cacheDir + "/Ajjj.apk";
	}
}
