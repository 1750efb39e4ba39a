package com.fenbelix.ajjj.api;

import a.a.a.i.b.e;
import a.a.a.i.b.k;

import b.a.a.h;
import b.a.a.i;
import b.a.a.j;

import com.fenbelix.android.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URLEncoder;

public class ApiClient {

	/**
	 * 用户注册
	 * @param clientId
	 * @param userName
	 * @param pwd
	 * @param validateCode
	 * @return
	 */
	public static int register(String clientId, String userName, String pwd,
			String validateCode) {
		int result = 4;
		for (int i = 0; i < 3; i++) {
			try {
				String url = "http://www.app-server.example/" + "register";
				String method = "register";
				h request = new h("http://www.app-server.example/",
						method);
				request.b("clientId", clientId);
				request.b("userName", userName);
				request.b("pwd", pwd);
				request.b("validateCode", validateCode);
				request.b("clientKey", AppUtils.apiKey);
				j envelope = new j(110);
				envelope.p = true;
				envelope.b_4 = request;
				b.a.b.a_2 androidHttp = new b.a.b.a_2(
						AppUtils.userWsUrl, 180000);
				androidHttp.a(url, envelope);
				i response = (i) envelope
						.a();
				result = response != null ? Integer.parseInt(response.toString())
						: 4;
				break;
			} catch (Exception e) {
			}
		}
		return result;
	}
	
	/**
	 * 生成注册验证码
	 * @param clientId
	 * @param userName
	 * @return
	 */
	public static int generateValidateCode(String clientId, String userName){
		int result = 3;
		for (int i = 0; i < 3; i++) {
			try {
				String url = "http://www.app-server.example/" + "generateValidateCode";
				String method = "generateValidateCode";
				h request = new h("http://www.app-server.example/", method);
				request.b("clientId", clientId);
				request.b("userName", userName);
				request.b("clientKey", AppUtils.apiKey);
				j envelope = new j(110);
				envelope.p = true;
				envelope.b_4 = request;
				b.a.b.a_2 androidHttp = new b.a.b.a_2(
						AppUtils.userWsUrl, 180000);
				androidHttp.a(url, envelope);
				i response = (i) envelope
						.a();
				result = response != null ? Integer.parseInt(response.toString())
						: 3;
				break;
			} catch (Exception e) {
			}
		}
		return result;
	}
	
	/**
	 * 用户密码重置
	 * @param clientId
	 * @param userName
	 * @return
	 */
	public static int getPwd(String clientId, String userName){
		int result = 3;
		for (int i = 0; i < 3; i++) {
			try {
				String url = "http://www.app-server.example/" + "getPwd";
				String method = "getPwd";
				h request = new h("http://www.app-server.example/", method);
				request.b("clientId", clientId);
				request.b("userName", userName);
				request.b("clientKey", AppUtils.apiKey);
				j envelope = new j(110);
				envelope.p = true;
				envelope.b_4 = request;
				b.a.b.a_2 androidHttp = new b.a.b.a_2(
						AppUtils.userWsUrl, 180000);
				androidHttp.a(url, envelope);
				i response = (i) envelope
						.a();
				result = response != null ? Integer.parseInt(response.toString())
						: 3;
				break;
			} catch (Exception e) {
			}
		}
		return result;
	}
	
	/**
	 * 重置密码
	 * @param clientId
	 * @param userName
	 * @param oldPwd
	 * @param newPwd
	 * @return
	 */
	public static int resetPwd(String clientId, String userName, String oldPwd, String newPwd){
		int result = 3;
		for (int i = 0; i < 3; i++) {
			try {
				String url = "http://www.app-server.example/" + "resetPwd";
				String method = "resetPwd";
				h request = new h("http://www.app-server.example/", method);
				request.b("clientId", clientId);
				request.b("userName", userName);
				request.b("oldPwd", oldPwd);
				request.b("newPwd", newPwd);
				request.b("clientKey", AppUtils.apiKey);
				j envelope = new j(110);
				envelope.p = true;
				envelope.b_4 = request;
				b.a.b.a_2 androidHttp = new b.a.b.a_2(
						AppUtils.userWsUrl, 180000);
				androidHttp.a(url, envelope);
				i response = (i) envelope
						.a();
				result = response != null ? Integer.parseInt(response.toString())
						: 3;
				break;
			} catch (Exception e) {
			}
		}
		return result;
	}
	
	/**
	 * 用户登录
	 * @param clientId
	 * @param userName
	 * @param pwd
	 * @return
	 */
	public static int login(String clientId, String userName, String pwd){
		int result = 3;
		for (int i = 0; i < 3; i++) {
			try {
				String url = "http://www.app-server.example/" + "login";
				String method = "login";
				h request = new h("http://www.app-server.example/", method);
				request.b("clientId", clientId);
				request.b("userName", userName);
				request.b("pwd", pwd);
				request.b("clientKey", AppUtils.apiKey);
				j envelope = new j(110);
				envelope.p = true;
				envelope.b_4 = request;
				b.a.b.a_2 androidHttp = new b.a.b.a_2(
						AppUtils.userWsUrl, 180000);
				androidHttp.a(url, envelope);
				i response = (i) envelope
						.a();
				result = response != null ? Integer.parseInt(response.toString())
						: 3;
				break;
			} catch (Exception e) {
			}
		}
		return result;
	}
	
	/**
	 * 编辑用户信息
	 * @param clientId
	 * @param userName
	 * @param userPwd
	 * @return
	 */
	public static int editUser(String clientId, String userName, String userPwd,
			String fullName, String gender, String email, String cellphone){
		int result = 3;
		for (int i = 0; i < 3; i++) {
			try {
				String url = "http://www.app-server.example/" + "editUser";
				String method = "editUser";
				h request = new h("http://www.app-server.example/", method);
				request.b("clientId", clientId);
				request.b("userName", userName);
				request.b("userPwd", userPwd);
				request.b("fullName", fullName);
				request.b("gender", gender);
				request.b("email", email);
				request.b("cellphone", cellphone);
				request.b("clientKey", AppUtils.apiKey);
				j envelope = new j(110);
				envelope.p = true;
				envelope.b_4 = request;
				b.a.b.a_2 androidHttp = new b.a.b.a_2(
						AppUtils.userWsUrl, 180000);
				androidHttp.a(url, envelope);
				i response = (i) envelope
						.a();
				result = response != null ? Integer.parseInt(response.toString())
						: 3;
				break;
			} catch (Exception e) {
			}
		}
		return result;
	}
	
	/**
	 * 获取用户信息
	 * @param clientId
	 * @param userName
	 * @return
	 */
	public static String[] getUserInfo(String clientId, String userName){
		String[] result = new String[]{"", "", "", "", "", ""};
		for (int i = 0; i < 3; i++) {
			try {
				String url = "http://www.app-server.example/" + "getUserInfo";
				String method = "getUserInfo";
				h request = new h("http://www.app-server.example/", method);
				request.b("clientId", clientId);
				request.b("userName", userName);
				request.b("clientKey", AppUtils.apiKey);
				j envelope = new j(110);
				envelope.p = true;
				envelope.b_4 = request;
				b.a.b.a_2 androidHttp = new b.a.b.a_2(
						AppUtils.userWsUrl, 180000);
				androidHttp.a(url, envelope);
				h response = (h) envelope
						.a();
				if (response != null) {
					String str = "";
					int count = response.c_();
					for (int j = 0; j < count; j++) {
						Object obj = response.a_(j);
						if (obj instanceof h)
							str = ((h) obj).toString();
						else if (obj instanceof i)
							str = ((i) obj).toString();
						if (AppUtils.emptyResponse.equalsIgnoreCase(str))
							str = "";
						result[j] = str;
					}
				}
				break;
			} catch (Exception e) {
			}
		}
		return result;
	}
	
	/**
	 * 上传移动平台采集的案件
	 * @param clientId
	 * @param openId
	 * @param userName1
	 * @param userName2
	 * @param validateCode
	 * @param pics，图片的绝对路民，多张用|分隔
	 * @param osName
	 * @return
	 */
	public static String uploadCase(String clientId, String openId, String userName1, 
			String userName2, String validateCode, String pics, String osName, 
			String policeUserName, double lng, double lat, String addr){
		if (addr == null)
			addr = "";
		String result = "";
		for (int i = 0; i < 3; i++) {
			try {
				e client = k.a();
				a.a.a.c.c.h post = new a.a.a.c.c.h(AppUtils.uploadFileUrl);
				String[] lstPic = pics.split("\\|");
				a.a.a.h.a.j multipartEntity = a.a.a.h.a.j.a();
				multipartEntity.a(a.a.a.h.a.e.BROWSER_COMPATIBLE);
				for (int k = 0; k < lstPic.length; k++) {
					if (!lstPic[k].isEmpty()) {
						File f = new File(lstPic[k]);
						multipartEntity.a("pic"+k, f, a.a.a.h.e.a("image/png"), f.getName());
					}
				}
				multipartEntity.a("clientId1", clientId);
				multipartEntity.a("openId1", openId);
				multipartEntity.a("userName1", userName1);
				multipartEntity.a("userName2", userName2);
				multipartEntity.a("validateCode", validateCode);
				multipartEntity.a("osName", osName);
				multipartEntity.a("policeUserName", policeUserName);
				multipartEntity.a("lng", String.valueOf(lng));
				multipartEntity.a("lat", String.valueOf(lat));
				multipartEntity.a("addr", URLEncoder.encode(addr, "UTF-8"));
			    post.a(multipartEntity.c());
				a.a.a.c.c.b_2 response = client.a(post);
				InputStream in = response.b().f();
				ByteArrayOutputStream bytestreams = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len = 0;
				while ( (len = in.read(buffer)) != -1) {
					bytestreams.write(buffer, 0, len);
				}
				result = new String(bytestreams.toByteArray());
				in.close();
				
				int status_code = response.a().b();
                client.close();
                if (200 == status_code)
                	result = result.toString();
                else
                	result = "";
				break;
			} catch (Exception e) {
			}
		}
		return result;
	}
	
	/**
	 * 上传移动平台采集的车辆迁移
	 * @param clientId
	 * @param openId
	 * @param carNo
	 * @param userName1
	 * @param validateCode
	 * @param pics，图片的绝对路民，多张用|分隔
	 * @param osName
	 * @param policeUserName
	 * @param lng
	 * @param lat
	 * @param addr
	 * @return
	 */
	public static String uploadCarCase(String clientId, String openId, String carNo, String userName1, 
			String validateCode, String pics, String osName, String policeUserName, double lng, double lat, String addr){
		if (addr == null)
			addr = "";
		String result = "";
		for (int i = 0; i < 3; i++) {
			try {
				e client = k.a();
				a.a.a.c.c.h post = new a.a.a.c.c.h(AppUtils.uploadMoveCarUrl);
				String[] lstPic = pics.split("\\|");
				a.a.a.h.a.j multipartEntity = a.a.a.h.a.j.a();
				multipartEntity.a(a.a.a.h.a.e.BROWSER_COMPATIBLE);
				for (int k = 0; k < lstPic.length; k++) {
					if (!lstPic[k].isEmpty()) {
						File f = new File(lstPic[k]);
						multipartEntity.a("pic" + k, f, a.a.a.h.e.a("image/png"), f.getName());
					}
				}
				multipartEntity.a("clientId1", clientId);
				multipartEntity.a("openId1", openId);
				multipartEntity.a("carNo", URLEncoder.encode(carNo, "UTF-8"));
				multipartEntity.a("userName1", userName1);
				multipartEntity.a("validateCode", validateCode);
				multipartEntity.a("osName", osName);
				multipartEntity.a("policeUserName", policeUserName);
				multipartEntity.a("lng", String.valueOf(lng));
				multipartEntity.a("lat", String.valueOf(lat));
				multipartEntity.a("addr", URLEncoder.encode(addr, "UTF-8"));
			    post.a(multipartEntity.c());
				a.a.a.c.c.b_2 response = client.a(post);
				InputStream in = response.b().f();
				ByteArrayOutputStream bytestreams = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len = 0;
				while ( (len = in.read(buffer)) != -1) {
					bytestreams.write(buffer, 0, len);
				}
				result = new String(bytestreams.toByteArray());
				in.close();
				
				int status_code = response.a().b();
                client.close();
                if (200 == status_code)
                	result = result.toString();
                else
                	result = "";
				break;
			} catch (Exception e) {
			}
		}
		return result;
	}
	
}
