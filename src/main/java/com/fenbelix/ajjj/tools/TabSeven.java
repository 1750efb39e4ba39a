/*
 * Fragment that shows tabtools_seven and turns a tap on tabToolsSevenLayout into a share menu. The
 * tap goes through TabSevenClickListener to showShareDialog, which starts ShareSDK, registers app
 * credentials for the Wechat and WechatMoments platforms, and then opens a OnekeyShare menu
 * pointing at the download page.
 */
package com.fenbelix.ajjj.tools;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.fenbelix.ajjj.R;
import com.fenbelix.android.util.AppUtils;

import java.util.HashMap;

public class TabSeven extends Fragment{

	@Override
	public View onCreateView(LayoutInflater arg0, ViewGroup arg1,
			Bundle arg2) {
		return arg0.inflate(R.layout.tabtools_seven, arg1, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		super.onActivityCreated(savedInstanceState);
		
		 // Looked up through the activity after the fragment view is attached; a missing id yields
		 // null and the listener call throws.
		 LinearLayout llSeven = (LinearLayout) getActivity().findViewById(R.id.tabToolsSevenLayout);
		 llSeven.setOnClickListener(new TabSevenClickListener(this));
	}
	
	/**
	 * 显示分享菜单
	 */
	final void showShareDialog()
	{
		// The SDK is initialised before any platform info is set, and this whole setup repeats on
		// every tap rather than once per fragment.
		ShareSDK.initSDK(getActivity(), AppUtils.shareAppKey);
		// Both maps carry the same AppId and AppSecret from AppUtils and differ only in Id and
		// SortId, 4 here and 5 for WechatMoments; every value is passed as a string.
		HashMap<String,String> customMethodWeChat=new HashMap<String,String>();
		customMethodWeChat.put("Id", "4");
		customMethodWeChat.put("SortId", "4");
		customMethodWeChat.put("AppId", AppUtils.wxAppId);
		customMethodWeChat.put("AppSecret", AppUtils.wxAppSecret);
		customMethodWeChat.put("BypassApproval", "false");
		customMethodWeChat.put("Enable", "true");		
		ShareSDK.setPlatformDevInfo(Wechat.NAME, customMethodWeChat);
		
		HashMap<String,String> customMethodWeChatMoments=new HashMap<String,String>();
		customMethodWeChatMoments.put("Id", "5");
		customMethodWeChatMoments.put("SortId", "5");
		customMethodWeChatMoments.put("AppId", AppUtils.wxAppId);
		customMethodWeChatMoments.put("AppSecret", AppUtils.wxAppSecret);
		customMethodWeChatMoments.put("BypassApproval", "false");
		customMethodWeChatMoments.put("Enable", "true");		
		ShareSDK.setPlatformDevInfo(WechatMoments.NAME, customMethodWeChatMoments);
		
		// Title and text use the same string, and both the link and the image URL are built from
		// AppUtils.baseUrl, so changing that base moves both.
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setText("分享：蓝湾出行有手机客户端啦。");
		oks.setTitle("分享：蓝湾出行有手机客户端啦。");
		oks.setUrl(AppUtils.baseUrl+"mobile/download.aspx");
		oks.setImageUrl(AppUtils.baseUrl+"mobile/images/owWpLZo_638x960.jpg");
		oks.show(getActivity());
	}
}
