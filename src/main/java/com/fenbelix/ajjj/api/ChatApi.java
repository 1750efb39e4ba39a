/*
 * Static SOAP clients for the general service at AppUtils.TOOLS_WS_URL, plus a weather lookup
 * against AppUtils.weatherWsUrl. Every method except getWeather builds a fresh ksoap2 SOAP 1.1
 * request inside a loop of up to three attempts and breaks out after the first attempt that runs
 * without an exception. getWeather makes one attempt and lets XmlPullParserException and
 * IOException reach the caller. The list methods turn each child SoapObject of the response into a
 * generic holder (SimpleItem, ArticleInfo or TaskInfo) by reusing its setters for unrelated
 * fields. When all three attempts fail, getSchools throws IllegalStateException, and the other
 * retrying methods return their starting value or, for sendFeedback, nothing.
 */
package com.fenbelix.ajjj.api;

import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.ArticleInfo;
import com.fenbelix.android.util.SimpleItem;
import com.fenbelix.android.util.TaskInfo;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ChatApi {

	// 提交反馈
	public static void sendFeedback(
			String clientId,  // 用户编号
			String openId,    // openId
			String userName,  // 昵称
			String content, // 内容
			String osName // 系统名称
			){

		// No response is read. The loop ends after the first call that does not throw, and three
		// failures are swallowed, so the caller can't tell whether the feedback arrived.
		for(int wsIndex=0; wsIndex<3; wsIndex++) {

			try{

				String nameSpace = "http://www.traffic.example/";
				String methodName = "feedback";
				String soapAction = nameSpace + methodName;
				
				SoapObject soap = new SoapObject(nameSpace, methodName);
	
				soap.addProperty("clientId", clientId);
				soap.addProperty("openId", openId);
				soap.addProperty("userName", userName);
				soap.addProperty("content", content);
				soap.addProperty("osName", osName);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	
				envelope.setOutputSoapObject(soap);
				
				envelope.dotNet = true; // 指定WebService的编写语言
				
				String webServiceURL = AppUtils.TOOLS_WS_URL;
				
				int TIME_OUT = 180000;//调用服务器超时设置
				
				HttpTransportSE ht = new HttpTransportSE(webServiceURL, TIME_OUT);
				
				ht.call(soapAction, envelope);
	
				break;
				
	    	}catch (Exception e) {
	    		// 调用失败时重试
	    	}

		}//for(wsIndex)

	}
	
	// 获取天气预报
	public static String[] getWeather(
			String city  // 市名
			) throws XmlPullParserException, IOException {
		
		// Property j of the reply is written to slot j. Slots beyond the reply's property count
		// stay null, so a reply with 5 properties fills slots 0 to 4 and leaves 18 nulls.
		String[] weatherInfo = new String[23];

		String nameSpace = "http://WebXml.com.cn/";
		String methodName = "getWeatherbyCityName";
		String soapAction = nameSpace + methodName;
		
		SoapObject soap = new SoapObject(nameSpace, methodName);

		soap.addProperty("theCityName", city);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

		envelope.setOutputSoapObject(soap);
		
		envelope.dotNet = true; // 指定WebService的编写语言
		
		String webServiceURL = AppUtils.weatherWsUrl;
		
		int TIME_OUT = 180000;//调用服务器超时设置
		
		HttpTransportSE ht = new HttpTransportSE(webServiceURL, TIME_OUT);
		
		ht.call(soapAction, envelope);

		SoapObject object = (SoapObject) envelope.getResponse();

		// A null response leaves every slot null, which the final check turns into a null return.
		if (object != null){

            int weatherInfoCount = object.getPropertyCount();
            
            Object weatherInfoObj = null;
            
            // This is declared outside the loop, so a property that is neither a SoapObject nor a
            // SoapPrimitive repeats the previous item's text.
            String weatherInfoItem = "";
            
            for (int j=0; j<weatherInfoCount; j++) {
                
            	weatherInfoObj = object.getProperty(j);

            	if(weatherInfoObj instanceof SoapObject)
            		weatherInfoItem = ((SoapObject)weatherInfoObj).toString();
            	else if (weatherInfoObj instanceof SoapPrimitive) {
                    SoapPrimitive primitive = (SoapPrimitive) weatherInfoObj;

                    weatherInfoItem = primitive.toString();
            	}

            	// Items equal to AppUtils.emptyResponse, ignoring case, are stored as empty
            	// strings. An empty slot 1 then makes the method return null.
            	if(AppUtils.emptyResponse.equalsIgnoreCase(weatherInfoItem))
            		weatherInfoItem = "";

				weatherInfo[j] = weatherInfoItem;
            }

		}

    	// Only the second slot decides the result: if it is missing or empty, null is returned
    	// instead of the array.
    	return weatherInfo[1] == null || weatherInfo[1].isEmpty() ? null : weatherInfo;
        
	}
	
	// 获取顶部轮播图
	public static List getTopSliders(){
		
		// If the last attempt fails partway, the list holds only what that attempt added before
		// the exception, because each attempt clears it first.
		List list = new ArrayList();

		for(int wsIndex=0; wsIndex<3; wsIndex++) {

			try{

				// Each attempt starts from an empty list.
				list.clear();

				String nameSpace = "http://www.traffic.example/";
				String methodName = "getTopSlider";
				String soapAction = nameSpace + methodName;
				
				SoapObject soap = new SoapObject(nameSpace, methodName);
	
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	
				envelope.setOutputSoapObject(soap);
				
				envelope.dotNet = true; // 指定WebService的编写语言
				
				String webServiceURL = AppUtils.TOOLS_WS_URL;
				
				int TIME_OUT = 180000;//调用服务器超时设置
				
				HttpTransportSE ht = new HttpTransportSE(webServiceURL, TIME_OUT);
				
				ht.call(soapAction, envelope);
	
				SoapObject object = (SoapObject) envelope.getResponse();
	
				SimpleItem slider = null;
				
				if (object != null){
	
		            for (int i = 0; i < object.getPropertyCount(); i++) {
		                
		            	SoapObject obj = (SoapObject) object.getProperty(i);
	
		                slider = new SimpleItem();
		                
		                // id and cstatus go through Integer.parseInt, so a non-numeric value
		                // throws NumberFormatException and starts the next attempt. The slider's
		                // picture URL goes to label, its request URL to hint, and cstatus to sort.
		                slider.setIndex(Integer.parseInt(obj.getProperty("id").toString()));
		                slider.setLabel(obj.getProperty("picUrl").toString());
		                slider.setHint(obj.getProperty("requestUrl").toString());
		                slider.setSort(Integer.parseInt(obj.getProperty("cstatus").toString()));
		                
		                list.add(slider);
		                
		            }
	
				}
				
				break;
				
	    	}catch (Exception e) {
	    		// 调用失败时重试
	    	}
			
		}//for(wsIndex)
		
		return list;

	}

	// 获取学校列表
	public static List getSchools(
			String accessToken  // 凭证
			){
		
		// Unlike most list methods here, this one throws IllegalStateException after three
		// failures instead of returning a list.
		List list = new ArrayList();

		for(int wsIndex=0; wsIndex<3; wsIndex++) {

			try{

				// Each attempt starts from an empty list.
				list.clear();

				String nameSpace = "http://www.traffic.example/";
				String methodName = "getSchools";
				String soapAction = nameSpace + methodName;
				
				SoapObject soap = new SoapObject(nameSpace, methodName);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	
				envelope.setOutputSoapObject(soap);
				
				envelope.dotNet = true; // 指定WebService的编写语言
				
				String webServiceURL = AppUtils.TOOLS_WS_URL;
				
				int TIME_OUT = 180000;//调用服务器超时设置
				
				HttpTransportSE ht = new HttpTransportSE(webServiceURL, TIME_OUT);
				
				ht.call(soapAction, envelope);
	
				SoapObject object = (SoapObject) envelope.getResponse();
	
				// The school's id is stored as text in title, and its name in summary, as the
				// inline comments below show. Callers must read those getters, not the ones with
				// matching names.
				ArticleInfo school = null;
				
				if (object != null){
	
		            for (int i = 0; i < object.getPropertyCount(); i++) {
		                
		            	SoapObject obj = (SoapObject) object.getProperty(i);
	
		            	school = new ArticleInfo();
		                
		                school.setTitle(obj.getProperty("id").toString()); // id
		                school.setCover(obj.getProperty("schoolAddress").toString()); // 地址
		                school.setPublishTime(obj.getProperty("schoolEmail").toString()); // 邮箱
		                school.setSource(obj.getProperty("schoolFoundDate").toString()); // 创办时间
		                school.setSummary(obj.getProperty("schoolName").toString()); // 学校名称
		                school.setContent(obj.getProperty("schoolRemark").toString()); // 描述
		                // schoolStatus and schoolSupport must be integer text. Otherwise parseInt
		                // throws, the list is cleared and the next attempt begins.
		                school.setComments(Integer.parseInt(obj.getProperty("schoolStatus").toString())); // 状态
		                school.setViews(Integer.parseInt(obj.getProperty("schoolSupport").toString()));
		                school.setAuthor(obj.getProperty("schoolTelephone").toString()); // 电话
		                school.setLink(obj.getProperty("schoolWeixinNumber").toString()); // 微信公众号
		                
		                list.add(school);
		                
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

	// 发送聊天信息
	public static int sendChat(
			String senderId, // 发送者编号
			String receiverId,// 接收者编号
			String message // 消息内容
			){
		
		// Results: -1 means all three attempts threw; -2 means the service answered with no value;
		// any other number is the integer the service returned.
		int sendStatus = -1;
		
		for(int wsIndex=0; wsIndex<3; wsIndex++) {

			try{

				String nameSpace = "http://www.traffic.example/";
				String methodName = "chat";
				String soapAction = nameSpace + methodName;
				
				SoapObject soap = new SoapObject(nameSpace, methodName);
	
				// The platform name comes from AppUtils.platform and not from the caller. chatType
				// is always sent as 0.
				soap.addProperty("osName", AppUtils.platform);
				soap.addProperty("senderId", senderId);
				soap.addProperty("receiverId", receiverId);	// 接收者编号
				soap.addProperty("chatType", 0);	// 聊天类型
				soap.addProperty("chatContent", message);	// 消息内容

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	
				envelope.setOutputSoapObject(soap);
				
				envelope.dotNet = true; // 指定WebService的编写语言
				
				String webServiceURL = AppUtils.TOOLS_WS_URL;
				
				int TIME_OUT = 180000;//调用服务器超时设置
				
				HttpTransportSE ht = new HttpTransportSE(webServiceURL, TIME_OUT);
				
				ht.call(soapAction, envelope);
	
				SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
	
				// A reply that is not integer text makes parseInt throw, which counts as a failed
				// attempt. A reply of "1", for example, returns 1.
				sendStatus = (null != object) ? Integer.parseInt(object.toString()) : -2;
				
				break;
				
	    	}catch (Exception e) {
	    		// 调用失败时重试
	    	}
			
		}//for(wsIndex)

		return sendStatus;
		
	}

	// 获取最新的新闻简介
	public static String[] getNewsIntro(
			String newsId  // 新闻编号
			){
		
		// These three blank strings are what callers get when every attempt fails.
		String[] newsIntro = {"", "", ""};

		for(int wsIndex=0; wsIndex<3; wsIndex++) {

			try{

				String nameSpace = "http://www.traffic.example/";
				String methodName = "getNewsIntro";
				String soapAction = nameSpace + methodName;
				
				SoapObject soap = new SoapObject(nameSpace, methodName);

				soap.addProperty("newsId", newsId);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	
				envelope.setOutputSoapObject(soap);
				
				envelope.dotNet = true; // 指定WebService的编写语言
				
				String webServiceURL = AppUtils.TOOLS_WS_URL;
				
				int TIME_OUT = 180000;//调用服务器超时设置
				
				HttpTransportSE ht = new HttpTransportSE(webServiceURL, TIME_OUT);
				
				ht.call(soapAction, envelope);

				SoapObject object = (SoapObject) envelope.getResponse();

				if (object != null){
					
					int newsIntroCount = object.getPropertyCount();
		            
		            Object newsIntroObj = null;
		            
		            String newsIntroItem = "";
		            
		            // Property j fills slot j. Items equal to AppUtils.emptyResponse, ignoring
		            // case, become empty strings, as in getWeather.
		            for (int j=0; j<newsIntroCount; j++) {
		                
		            	newsIntroObj = object.getProperty(j);

		            	if(newsIntroObj instanceof SoapObject)
		            		newsIntroItem = ((SoapObject)newsIntroObj).toString();
		            	else if (newsIntroObj instanceof SoapPrimitive) {
		                    SoapPrimitive primitive = (SoapPrimitive) newsIntroObj;

		                    newsIntroItem = primitive.toString();
		            	}

		            	if(AppUtils.emptyResponse.equalsIgnoreCase(newsIntroItem))
		            		newsIntroItem = "";

		            	newsIntro[j] = newsIntroItem;
		            }
					
				}
				
				break;
				
	    	}catch (Exception e) {
	    		// 调用失败时重试
	    	}
			
		}//for(wsIndex)

		return newsIntro;

	}

	// 获取未读消息
	public static List getUnreadMessages(int lastMsgId){
		
		// Messages are fetched for AppUtils.pushChannelId, and lastMsgId is sent as maxMsgId.
		List list = new ArrayList();

		for(int wsIndex=0; wsIndex<3; wsIndex++) {

			try{

				// Each attempt starts from an empty list.
				list.clear();

				String nameSpace = "http://www.traffic.example/";
				String methodName = "getGlobalUnReadMsgs";
				String soapAction = nameSpace + methodName;
				
				SoapObject soap = new SoapObject(nameSpace, methodName);
	
				soap.addProperty("registertionID", AppUtils.pushChannelId);
				soap.addProperty("maxMsgId", lastMsgId);

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	
				envelope.setOutputSoapObject(soap);
				
				envelope.dotNet = true; // 指定WebService的编写语言
				
				String webServiceURL = AppUtils.TOOLS_WS_URL;
				
				int TIME_OUT = 180000;//调用服务器超时设置
				
				HttpTransportSE ht = new HttpTransportSE(webServiceURL, TIME_OUT);
				
				ht.call(soapAction, envelope);
	
				SoapObject object = (SoapObject) envelope.getResponse();
	
				TaskInfo message = null;
				
				// A null response breaks out with an empty list; it is not retried.
				if (object != null){
	
		            for (int i = 0; i < object.getPropertyCount(); i++) {
		                
		            	SoapObject obj = (SoapObject) object.getProperty(i);
	
		            	message = new TaskInfo();
		                
		            	// msgId is stored through setType and msgType through setDuration, both
		            	// parsed as integers. msgContent and sendTime go into the author and
		            	// description text fields.
		            	message.setType(Integer.parseInt(obj.getProperty("msgId").toString())); // 消息编号
		            	message.setAuthor(obj.getProperty("msgContent").toString()); // 消息内容
		            	message.setDescription(obj.getProperty("sendTime").toString()); // 发送时间
		            	message.setDuration(Integer.parseInt(obj.getProperty("msgType").toString())); // 消息类型
		                
		                list.add(message);
		                
		            }
	
				}
				
				break;
				
	    	}catch (Exception e) {
	    		// 调用失败时重试
	    	}
			
		}//for(wsIndex)

		return list;

	}
	
}
