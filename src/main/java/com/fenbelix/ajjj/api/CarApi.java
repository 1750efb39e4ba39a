/*
 * Wraps two SOAP calls to the vehicle service at AppUtils.AUTO_WS_URL. One call checks that a
 * vehicle type, plate number and identification code belong together; the other returns that
 * vehicle's violation records as DetailInfo objects. Both are static and share no state, and each
 * builds a fresh ksoap2 SOAP 1.1 request on every attempt, with up to three attempts. They differ
 * when all attempts fail: the check quietly returns false, while the record search throws
 * IllegalStateException.
 */
package com.fenbelix.ajjj.api;

import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.DetailInfo;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.ArrayList;
import java.util.List;

public class CarApi {

	// 判断是否是该车的车辆信息
	public static boolean isCarInfoValid(
			String carType,  // 车类型
			String carNo,    // 车牌号码
			String carSerialNo    // 车辆识别代码
			){
		
		boolean isCarInfoValid = false;

		// The loop allows up to three attempts. A call that completes reaches the break. Any
		// exception (network error, timeout, a reply that is not a SoapPrimitive) falls into the
		// empty catch and the next attempt begins, so three failures leave the initial false as
		// the result.
		for(int wsIndex=0; wsIndex<3; wsIndex++) {

			try{

				String nameSpace = "http://www.traffic.example/";
				String methodName = "isCarInfoValid";
				String soapAction = nameSpace + methodName;
				
				SoapObject soap = new SoapObject(nameSpace, methodName);
	
				soap.addProperty("carType", carType);
				soap.addProperty("carNo", carNo);
				soap.addProperty("carSerialNo", carSerialNo);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	
				envelope.setOutputSoapObject(soap);
				
				envelope.dotNet = true; // 指定WebService的编写语言
				
				String webServiceURL = AppUtils.AUTO_WS_URL;
				
				// The timeout is in milliseconds: 180000 ms is 180 seconds per attempt. Three
				// timed-out attempts can therefore block the calling thread for about 540 seconds.
				int TIME_OUT = 180000;//调用服务器超时设置
				
				HttpTransportSE ht = new HttpTransportSE(webServiceURL, TIME_OUT);
				
				ht.call(soapAction, envelope);
	
				SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
	
				// The reply is lower-cased before comparing, so "True" or "TRUE" count as valid.
				// Any other text, or a null response, gives false.
				isCarInfoValid = (null != object) ? "true".equals(object.toString().toLowerCase()) : false;
				
				break;
				
	    	}catch (Exception e) {
	    		// 调用失败时重试
	    	}

		}//for(wsIndex)

		return isCarInfoValid;

	}
	
	// 查询违法记录
	public static List searchWF(
			String carType,  // 车类型
			String carNo,    // 车牌号码
			String carSerialNo,    // 车辆识别代码
			int whetherOnlySearchNotDone    // 是否只查未处理的信息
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
	
				soap.addProperty("carType", carType);
				soap.addProperty("carNo", carNo);
				soap.addProperty("carSerialNo", carSerialNo);
				// This is sent as an int property, unlike the three string arguments above.
				soap.addProperty("whetherOnlySearchNotDone", whetherOnlySearchNotDone);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	
				envelope.setOutputSoapObject(soap);
				
				envelope.dotNet = true; // 指定WebService的编写语言
				
				String webServiceURL = AppUtils.AUTO_WS_URL;
				
				int TIME_OUT = 180000;//调用服务器超时设置
				
				HttpTransportSE ht = new HttpTransportSE(webServiceURL, TIME_OUT);
				
				ht.call(soapAction, envelope);
	
				// Each child of the response is cast to SoapObject and read by field name. A
				// failed cast, a missing field or a null value throws, and the next attempt starts
				// again from a cleared list.
				SoapObject object = (SoapObject) envelope.getResponse();
	
				DetailInfo info = null;
				
				if (object != null){
	
		            for (int i = 0; i < object.getPropertyCount(); i++) {
		                
		            	SoapObject obj = (SoapObject) object.getProperty(i);
	
		                info = new DetailInfo();
		                
		                // The vehicle fields come from the arguments, not from the reply. The
		                // record fields go into DetailInfo setters whose names don't match them:
		                // dataFrom→phone, action→email, speed→city, wfTime→zip, wfAddress→country,
		                // retrieveUnit→company, status→title. AutoListAdapter reads them back
		                // through the matching getters.
		                info.setCarNo(carNo);
		                info.setCarType(carType);
		                info.setCarSerialNo(carSerialNo);
		                // Only dataFrom is trimmed; the other fields are stored exactly as the
		                // service sent them.
		                info.setPhone(obj.getProperty("dataFrom").toString().trim());
		                info.setEmail(obj.getProperty("action").toString());
		                info.setCity(obj.getProperty("speed").toString());
		                info.setZip(obj.getProperty("wfTime").toString());
		                info.setCountry(obj.getProperty("wfAddress").toString());
		                info.setCompany(obj.getProperty("retrieveUnit").toString());
		                info.setTitle(obj.getProperty("status").toString());
		                
		                list.add(info);
		                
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
