/*
 * Downloads the file at the checker's downloadUrl into UpdateChecker.apkPath on a background
 * thread and reports through the checker's handler. It sends 1 after each read for progress, 2
 * when the stream ends and 3 on a URL or I/O error. It stops early once the cancelled flag is set.
 */
package com.fenbelix.android.update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadRunnable implements Runnable {
	final UpdateChecker owner;
	
	DownloadRunnable(UpdateChecker owner) {
		this.owner = owner;
    }
    
    @Override
	public void run() {
		try {
			URL url = new URL(owner.downloadUrl);
			HttpURLConnection conn = (HttpURLConnection)url.openConnection();
			conn.connect();
			
			int length = conn.getContentLength();
			InputStream ins = conn.getInputStream();
			File file = new File(UpdateChecker.cacheDir);
			if (!file.exists()) {
				file.mkdir();
			}
			
			String apkFile = UpdateChecker.apkPath;
			file = new File(apkFile);
			FileOutputStream fos = new FileOutputStream(file);
			
			int count = 0;
			byte[] buf = new byte[1024];
			do {
				int numread = ins.read(buf);
				count += numread;
				// Percent of the reported content length, for example 512000 bytes read of 1024000
				// gives 50.
				owner.progress = (int)(((float)count / length) * 100);
				//更新进度
				owner.handler.sendEmptyMessage(1);
				// A read of zero or less ends the loop and sends 2 to start installation. A
				// cancelled loop exits without sending 2, so nothing is installed.
				if(numread <= 0){
					//下载完成通知安装
					owner.handler.sendEmptyMessage(2);
					break;
				}
				fos.write(buf,0,numread);
				
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
				}
			} while (!owner.cancelled);
			
			fos.close();
			ins.close();
		} catch(MalformedURLException e) {
			e.printStackTrace();
			owner.handler.sendEmptyMessage(3);
		} catch(IOException e) {
			e.printStackTrace();
			owner.handler.sendEmptyMessage(3);
		}
	}
}
