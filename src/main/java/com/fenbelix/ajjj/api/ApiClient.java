/*
 * Wraps the app's calls to its remote user service and upload endpoints as blocking static
 * methods. The account methods build a SOAP 1.1 request holding their arguments plus
 * AppUtils.apiKey, post it to AppUtils.userWsUrl and read back a single integer, or a six-field
 * profile in the case of getUserInfo. The two upload methods instead send a multipart HTTP POST
 * carrying images and text fields, and return the response body. Every method makes up to three
 * attempts, retrying only when an exception is thrown, and returns a fixed default when none
 * succeeds. The only shared state read is configuration held in AppUtils.
 */
package com.fenbelix.ajjj.api;

import com.fenbelix.android.util.AppUtils;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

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
		// 4 is what callers get when all three attempts throw; the other account methods use 3 for
		// the same purpose.
		int result = 4;
		// The loop retries only on an exception. Any call that completes, including one with a
		// null response, leaves through the break after one pass, so at most three round trips are
		// made.
		for (int i = 0; i < 3; i++) {
			try {
				// The SOAP action is the service namespace followed by the method name, and the
				// same namespace and name form the request element below, so the two must change
				// together.
				String url = "http://www.app-server.example/" + "register";
				String method = "register";
				SoapObject request = new SoapObject("http://www.app-server.example/",
						method);
				request.addProperty("clientId", clientId);
				request.addProperty("userName", userName);
				request.addProperty("pwd", pwd);
				request.addProperty("validateCode", validateCode);
				// Every request carries AppUtils.apiKey as clientKey alongside the caller's own
				// fields.
				request.addProperty("clientKey", AppUtils.apiKey);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// With dotNet set, ksoap2 writes the body in the form a .NET web service expects.
				envelope.dotNet = true;
				envelope.bodyOut = request;
				// A fresh transport is built for each attempt with a 180000 ms (three-minute)
				// timeout, so across three attempts one call can block its thread for roughly nine
				// minutes.
				HttpTransportSE androidHttp = new HttpTransportSE(
						AppUtils.userWsUrl, 180000);
				androidHttp.call(url, envelope);
				SoapPrimitive response = (SoapPrimitive) envelope
						.getResponse();
				// The reply text must parse as an integer: "0" gives 0, while text such as "ok"
				// throws NumberFormatException, which is caught and triggers another attempt. A
				// null reply yields 4 without a retry.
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
		// 3 is returned if all three attempts throw or if the service answers with null.
		int result = 3;
		for (int i = 0; i < 3; i++) {
			try {
				String url = "http://www.app-server.example/" + "generateValidateCode";
				String method = "generateValidateCode";
				SoapObject request = new SoapObject("http://www.app-server.example/", method);
				request.addProperty("clientId", clientId);
				request.addProperty("userName", userName);
				request.addProperty("clientKey", AppUtils.apiKey);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.bodyOut = request;
				HttpTransportSE androidHttp = new HttpTransportSE(
						AppUtils.userWsUrl, 180000);
				androidHttp.call(url, envelope);
				SoapPrimitive response = (SoapPrimitive) envelope
						.getResponse();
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
				SoapObject request = new SoapObject("http://www.app-server.example/", method);
				request.addProperty("clientId", clientId);
				request.addProperty("userName", userName);
				request.addProperty("clientKey", AppUtils.apiKey);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.bodyOut = request;
				HttpTransportSE androidHttp = new HttpTransportSE(
						AppUtils.userWsUrl, 180000);
				androidHttp.call(url, envelope);
				SoapPrimitive response = (SoapPrimitive) envelope
						.getResponse();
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
				SoapObject request = new SoapObject("http://www.app-server.example/", method);
				request.addProperty("clientId", clientId);
				request.addProperty("userName", userName);
				request.addProperty("oldPwd", oldPwd);
				request.addProperty("newPwd", newPwd);
				request.addProperty("clientKey", AppUtils.apiKey);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.bodyOut = request;
				HttpTransportSE androidHttp = new HttpTransportSE(
						AppUtils.userWsUrl, 180000);
				androidHttp.call(url, envelope);
				SoapPrimitive response = (SoapPrimitive) envelope
						.getResponse();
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
				SoapObject request = new SoapObject("http://www.app-server.example/", method);
				request.addProperty("clientId", clientId);
				request.addProperty("userName", userName);
				request.addProperty("pwd", pwd);
				request.addProperty("clientKey", AppUtils.apiKey);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.bodyOut = request;
				HttpTransportSE androidHttp = new HttpTransportSE(
						AppUtils.userWsUrl, 180000);
				androidHttp.call(url, envelope);
				SoapPrimitive response = (SoapPrimitive) envelope
						.getResponse();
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
		// The request and retry pattern matches the other account calls; only the profile fields
		// added below differ.
		int result = 3;
		for (int i = 0; i < 3; i++) {
			try {
				String url = "http://www.app-server.example/" + "editUser";
				String method = "editUser";
				SoapObject request = new SoapObject("http://www.app-server.example/", method);
				request.addProperty("clientId", clientId);
				request.addProperty("userName", userName);
				request.addProperty("userPwd", userPwd);
				request.addProperty("fullName", fullName);
				request.addProperty("gender", gender);
				request.addProperty("email", email);
				request.addProperty("cellphone", cellphone);
				request.addProperty("clientKey", AppUtils.apiKey);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.bodyOut = request;
				HttpTransportSE androidHttp = new HttpTransportSE(
						AppUtils.userWsUrl, 180000);
				androidHttp.call(url, envelope);
				SoapPrimitive response = (SoapPrimitive) envelope
						.getResponse();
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
		// Six empty strings are the result when every attempt fails, so callers can index slots 0
		// to 5 without null checks.
		String[] result = new String[]{"", "", "", "", "", ""};
		for (int i = 0; i < 3; i++) {
			try {
				String url = "http://www.app-server.example/" + "getUserInfo";
				String method = "getUserInfo";
				SoapObject request = new SoapObject("http://www.app-server.example/", method);
				request.addProperty("clientId", clientId);
				request.addProperty("userName", userName);
				request.addProperty("clientKey", AppUtils.apiKey);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.bodyOut = request;
				HttpTransportSE androidHttp = new HttpTransportSE(
						AppUtils.userWsUrl, 180000);
				androidHttp.call(url, envelope);
				// Unlike the other account calls, the reply is a complex object. A primitive reply
				// would fail this cast, be caught and be retried.
				SoapObject response = (SoapObject) envelope
						.getResponse();
				if (response != null) {
					String str = "";
					int count = response.getPropertyCount();
					// Each reply property is copied into the slot at the same position. A seventh
					// property would throw ArrayIndexOutOfBoundsException, which the retry loop
					// catches; slots already written in that pass stay filled.
					for (int j = 0; j < count; j++) {
						Object obj = response.getProperty(j);
						// If a property is neither type, str keeps the previous property's text,
						// and that text is stored again in this slot.
						if (obj instanceof SoapObject)
							str = ((SoapObject) obj).toString();
						else if (obj instanceof SoapPrimitive)
							str = ((SoapPrimitive) obj).toString();
						// The service's placeholder for a missing value, compared ignoring case,
						// is stored as an empty string.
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
		// A null address becomes empty so that URLEncoder.encode below does not throw on it.
		if (addr == null)
			addr = "";
		String result = "";
		for (int i = 0; i < 3; i++) {
			// A new client is created for each attempt and closed by try-with-resources, even when
			// an exception sends the loop round again.
			try (CloseableHttpClient client = HttpClients.createDefault()) {
				HttpPost post = new HttpPost(AppUtils.uploadFileUrl);
				// pics holds absolute image paths separated by '|'. The pipe is escaped because
				// split takes a regex. A null pics throws on every attempt, so the method then
				// returns "".
				String[] lstPic = pics.split("\\|");
				MultipartEntityBuilder multipartEntity = MultipartEntityBuilder.create();
				multipartEntity.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
				// Empty segments are skipped, but part names keep the split index:
				// "/a.png||/b.png" yields parts pic0 and pic2, with no pic1. Every file is
				// labelled image/png whatever its real format.
				for (int k = 0; k < lstPic.length; k++) {
					if (!lstPic[k].isEmpty()) {
						File f = new File(lstPic[k]);
						multipartEntity.addBinaryBody("pic"+k, f, ContentType.create("image/png"), f.getName());
					}
				}
				multipartEntity.addTextBody("clientId1", clientId);
				multipartEntity.addTextBody("openId1", openId);
				multipartEntity.addTextBody("userName1", userName1);
				multipartEntity.addTextBody("userName2", userName2);
				multipartEntity.addTextBody("validateCode", validateCode);
				multipartEntity.addTextBody("osName", osName);
				multipartEntity.addTextBody("policeUserName", policeUserName);
				multipartEntity.addTextBody("lng", String.valueOf(lng));
				multipartEntity.addTextBody("lat", String.valueOf(lat));
				// The other text fields are sent as given. Only addr, and carNo in uploadCarCase,
				// are URL-encoded as UTF-8, so the server must decode those two.
				multipartEntity.addTextBody("addr", URLEncoder.encode(addr, "UTF-8"));
			    post.setEntity(multipartEntity.build());
				CloseableHttpResponse response = client.execute(post);
				InputStream in = response.getEntity().getContent();
				ByteArrayOutputStream bytestreams = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len = 0;
				while ( (len = in.read(buffer)) != -1) {
					bytestreams.write(buffer, 0, len);
				}
				// The body is read fully before the status is checked, and it is decoded with the
				// platform's default charset.
				result = new String(bytestreams.toByteArray());
				in.close();
				
				int status_code = response.getStatusLine().getStatusCode();
                client.close();
                // A non-200 status discards the body and returns "" without a retry, because the
                // break follows. Only exceptions, such as an unreadable image file or a network
                // failure, lead to another attempt.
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
			try (CloseableHttpClient client = HttpClients.createDefault()) {
				// The flow matches uploadCase, but posts to AppUtils.uploadMoveCarUrl and sends
				// carNo in place of userName2.
				HttpPost post = new HttpPost(AppUtils.uploadMoveCarUrl);
				String[] lstPic = pics.split("\\|");
				MultipartEntityBuilder multipartEntity = MultipartEntityBuilder.create();
				multipartEntity.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
				for (int k = 0; k < lstPic.length; k++) {
					if (!lstPic[k].isEmpty()) {
						File f = new File(lstPic[k]);
						multipartEntity.addBinaryBody("pic" + k, f, ContentType.create("image/png"), f.getName());
					}
				}
				multipartEntity.addTextBody("clientId1", clientId);
				multipartEntity.addTextBody("openId1", openId);
				// carNo is encoded the same way as addr. A null carNo throws here on each attempt,
				// so the method ends by returning "".
				multipartEntity.addTextBody("carNo", URLEncoder.encode(carNo, "UTF-8"));
				multipartEntity.addTextBody("userName1", userName1);
				multipartEntity.addTextBody("validateCode", validateCode);
				multipartEntity.addTextBody("osName", osName);
				multipartEntity.addTextBody("policeUserName", policeUserName);
				multipartEntity.addTextBody("lng", String.valueOf(lng));
				multipartEntity.addTextBody("lat", String.valueOf(lat));
				multipartEntity.addTextBody("addr", URLEncoder.encode(addr, "UTF-8"));
			    post.setEntity(multipartEntity.build());
				CloseableHttpResponse response = client.execute(post);
				InputStream in = response.getEntity().getContent();
				ByteArrayOutputStream bytestreams = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len = 0;
				while ( (len = in.read(buffer)) != -1) {
					bytestreams.write(buffer, 0, len);
				}
				result = new String(bytestreams.toByteArray());
				in.close();
				
				int status_code = response.getStatusLine().getStatusCode();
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
