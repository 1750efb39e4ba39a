/*
 * Calls the driver service at AppUtils.DRIVER_WS_URL. One call checks a licence number against a
 * file number; the other lists that driver's violation records as ExtendedProfile objects. Each
 * method builds a new ksoap2 SOAP 1.1 request on every attempt and makes up to three attempts,
 * breaking out at the first one that completes. When all attempts fail, the check returns false
 * and the search throws IllegalStateException.
 */
package com.fenbelix.ajjj.api;

import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.ExtendedProfile;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.ArrayList;
import java.util.List;

public class DriverApi {
	
	// 判断是否是该驾驶员信息
	public static boolean isDriverInfoValid(
			String driverIdentity,  // 驾驶证号
			String daNo    // 档案编号
			){
		
		boolean isDriverInfoValid = false;
		
		// An exception in any attempt is swallowed and the next attempt starts. After three
		// failures the initial false is returned.
		for(int wsIndex=0; wsIndex<3; wsIndex++) {

			try{

				String nameSpace = "http://www.traffic.example/";
				String methodName = "isDriverInfoValid";
				String soapAction = nameSpace + methodName;
				
				SoapObject soap = new SoapObject(nameSpace, methodName);
	
				soap.addProperty("driverIdentity", driverIdentity);
				soap.addProperty("daNo", daNo);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	
				envelope.setOutputSoapObject(soap);
				
				envelope.dotNet = true; // 指定WebService的编写语言
				
				String webServiceURL = AppUtils.DRIVER_WS_URL;
				
				int TIME_OUT = 180000;//调用服务器超时设置
				
				HttpTransportSE ht = new HttpTransportSE(webServiceURL, TIME_OUT);
				
				ht.call(soapAction, envelope);
	
				SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
	
				// The lower-case comparison accepts "true" in any letter case. A null response or
				// any other text gives false.
				isDriverInfoValid = (null != object) ? "true".equals(object.toString().toLowerCase()) : false;
				
				break;
				
	    	}catch (Exception e) {
	    		// 调用失败时重试
	    	}

		}//for(wsIndex)
		
		return isDriverInfoValid;

	}

	// 查询违法记录
	public static List searchWF(
			String driverIdentity,  // 驾驶证号
			String daNo    // 档案编号
			){
		
		List list = new ArrayList();
		
		for(int wsIndex=0; wsIndex<3; wsIndex++) {

			try{

				// Each attempt starts from an empty list.
				list.clear();

				String nameSpace = "http://www.traffic.example/";
				String methodName = "searchWF2";
				String soapAction = nameSpace + methodName;
				
				SoapObject soap = new SoapObject(nameSpace, methodName);
	
				soap.addProperty("driverIdentity", driverIdentity);
				soap.addProperty("daNo", daNo);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	
				envelope.setOutputSoapObject(soap);
				
				envelope.dotNet = true; // 指定WebService的编写语言
				
				String webServiceURL = AppUtils.DRIVER_WS_URL;
				
				int TIME_OUT = 180000;//调用服务器超时设置
				
				HttpTransportSE ht = new HttpTransportSE(webServiceURL, TIME_OUT);
				
				ht.call(soapAction, envelope);
	
				// Each child is cast to SoapObject and read by field name. A missing field or
				// failed cast throws, which clears the list and retries, or raises
				// IllegalStateException on the third attempt.
				SoapObject object = (SoapObject) envelope.getResponse();
	
				ExtendedProfile profile = null;
				
				if (object != null){
	
		            for (int i = 0; i < object.getPropertyCount(); i++) {
		                
		            	SoapObject obj = (SoapObject) object.getProperty(i);
	
		                profile = new ExtendedProfile();
		                
		                // Only the licence number comes from the arguments. The reply fields go
		                // into profile setters by position: confirmNo→job, action→school,
		                // scores→height (parsed as int), wfTime→weight, retrieveUnit→birthday,
		                // status→bio.
		                profile.setDriverIdentity(driverIdentity);
		                profile.setJob(obj.getProperty("confirmNo").toString());
		                profile.setSchool(obj.getProperty("action").toString());
		                profile.setHeight(Integer.parseInt(obj.getProperty("scores").toString()));
		                profile.setWeight(obj.getProperty("wfTime").toString());
		                profile.setBirthday(obj.getProperty("retrieveUnit").toString());
		                profile.setBio(obj.getProperty("status").toString());
		                
		                list.add(profile);
		                
		            }
	
				}
				
				break;
				
	    	}catch (Exception e) {
	    		// 调用失败时重试. After the third failure the caller gets the error, not an empty list.
	    		if (wsIndex == 2) throw new IllegalStateException(e);
	    	}

		}//for(wsIndex)
		
		return list;

	}

}
