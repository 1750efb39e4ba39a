/*
 * Opens an installed banking app for payment, matching apps by package-name prefix or by label
 * text. onCreate reads the installed package list once, and both image click handlers scan that
 * same list. Apps installed after the screen opens are not seen until it is created again. Each
 * handler launches the first match that has a launch intent; if none matches, it shows a
 * CustomDialog asking the user to install that bank's app.
 */
package com.fenbelix.ajjj.tools.pay;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.util.CustomDialog;
import com.fenbelix.android.util.ExitApp;

import java.util.Iterator;
import java.util.List;

public class PayActivity extends SwipeBackActivity{
	
	/** 标题返回按钮 **/
	private ImageView headerBackImg;
	/**
	 * Kept so the click handlers can load each package's label while scanning.
	 */
	PackageManager packageManager;
	List installedPackages;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools_pay);
		ExitApp.getInstance().addActivity(this);
		packageManager = getPackageManager();
		// The snapshot both click handlers iterate over.
		installedPackages = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);
		headerBackImg = (ImageView) findViewById(R.id.toolsPayHeaderBakImg);
		headerBackImg.setOnClickListener(new PayBackListener(this));
		
	}
	
	/**
	 * Launches the first installed app with a launcher whose package name starts with com.icbc or
	 * whose label contains 工行, and shows a dialog if none matched.
	 */
	public void icbcImageViewClick(View view) {
		
		boolean flag = false;
        for (Iterator iterator = installedPackages.iterator(); iterator.hasNext();) {
            PackageInfo packageInfo = (PackageInfo) iterator.next();
            ApplicationInfo ai = packageInfo.applicationInfo;
            // A match with no launch intent is skipped and the scan goes on. So flag turns true
            // only when an activity has actually been started.
            if(packageInfo.packageName.startsWith("com.icbc")
            		|| ai.loadLabel(packageManager).toString().indexOf("工行") != -1){ 
            	Intent toIcbc = getPackageManager().getLaunchIntentForPackage(packageInfo.packageName);
            	if (toIcbc != null) {
            		flag = true;
            		startActivity(toIcbc);
            		break;
            	}
            }
        }
        
        // The dialog has only a close button, whose listener is null.
        if(!flag){
			new CustomDialog.Builder(this)
            .setTitle("违章缴费")
            .setMessage("请先下载安装工行手机银行！")
            .setNegativeButton("关闭", null).show();
		}

	}
	
	/**
	 * Works like icbcImageViewClick, but matches a package name starting with com.chinamworld.main
	 * or a label containing 建设. With no match, the dialog asks for the 建行 app.
	 */
	public void ccbImageViewClick(View view) {
		
		boolean flag = false;
        for (Iterator iterator = installedPackages.iterator(); iterator.hasNext();) {
            PackageInfo packageInfo = (PackageInfo) iterator.next();
            ApplicationInfo ai = packageInfo.applicationInfo;
            if(packageInfo.packageName.startsWith("com.chinamworld.main")
            		|| ai.loadLabel(packageManager).toString().indexOf("建设") != -1){ 
            	Intent toIcbc = getPackageManager().getLaunchIntentForPackage(packageInfo.packageName);
            	if (toIcbc != null) {
            		flag = true;
            		startActivity(toIcbc);
            		break;
            	}
            }
        }
        
        if(!flag){
			new CustomDialog.Builder(this)
            .setTitle("违章缴费")
            .setMessage("请先下载安装建行手机银行！")
            .setNegativeButton("关闭", null).show();
		}

	}

}
