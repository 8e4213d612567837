/*
 * Runs HTTP string requests and file downloads on a shared cached thread pool and reports each
 * outcome asynchronously, keyed by an integer request ID that the starting method returns at once.
 * init must run first, because every request method submits to sThreadPool. Each method takes a
 * new ID from sRequestIDSeed, wraps its work in a Runnable for the pool, and reports results
 * through NHelper or GameApp callbacks with an error flag. Downloads write into a temporary file
 * and can resume from its current size with a Range header. They check svStopThreads after every
 * chunk so CancelRequest can stop them, and rename the temporary file onto the target only when
 * enough bytes arrived.
 */
package com.brisaro.HOGame;

import android.os.Handler;

import com.helpergames.NHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpClient {
	public class HTTPREQUEST{
		int requestID;
		String postdata;
		String postheader;
		String fileName;
		int length;
	}
	
	protected static Handler handler;
	/**
	 * A cached pool creates a new thread when none is idle, so concurrent requests do not queue
	 * behind each other.
	 */
	public static ExecutorService sThreadPool;
	/**
	 * Holds the last ID issued. Each request pre-increments it and wraps modulo 0xFFFF, so IDs run
	 * 2, 3, ... 65534, 0, 1, 2. At 65534 the increment gives 65535, and 65535 % 65535 is 0.
	 */
	public static int sRequestIDSeed = 1;
	
	/**
	 * Must run before any request method. The no-argument Handler constructor binds to the calling
	 * thread's Looper, so the calling thread needs one.
	 */
	public static void init(){
		handler = new Handler();
		sThreadPool = Executors.newCachedThreadPool();
	}
	
	/**
	 * Fetches strURL with a GET on a pool thread and returns the request ID before the fetch
	 * starts. On 200 the whole body is passed with error flag false. On 500 the NHelper path gets
	 * the marker string with flag false, while the GameApp path gets flag true and an empty
	 * string. Any other status or exception reports flag true with an empty string.
	 */
	public static int RequestStringGet(final String strURL, final boolean bNativeCallBack){
		
		final int sRequestIDCopy = (++sRequestIDSeed % (0xFFFF));
		sRequestIDSeed = sRequestIDCopy;

		// The Thread subclass serves only as a Runnable: the pool calls run() on one of its own
		// threads, and this Thread object is never started itself.
		Thread t = new Thread(){
			public void run(){
				String sResultString = "";
				HttpURLConnection urlConn = null;
				InputStream is = null;
				try{
					try {
						Thread.sleep(1L);
					} catch (InterruptedException e2) {
						e2.printStackTrace();
					}
					URL url = new URL(strURL);
					urlConn = (HttpURLConnection) url.openConnection();
					urlConn.setRequestProperty("Connection", "Keep-Alive");
					urlConn.connect();
					int responseCode = urlConn.getResponseCode();					
					
					if(responseCode == HttpURLConnection.HTTP_OK){
						is = urlConn.getInputStream();
						// Reads 1024 chars at a time with the platform default charset; read
						// returns -1 at end of stream, which ends the loop.
						BufferedReader br = new BufferedReader(new InputStreamReader(is));
						StringBuilder sb = new StringBuilder();
						int len;
						char[] temp = new char[1024];
						while ((len = br.read(temp)) > 0) {
							sb.append(temp, 0, len);
				        }
						is.close();
						br.close();
						sResultString = sb.toString();
						if(bNativeCallBack){ //调用返回C++
							NHelper.instance().ncallback_49c3a9cbf848091726430375888954bf(sRequestIDCopy, false, sResultString);
						} else { //调用返回WALL
							GameApp.OnCompleteRequestString(sRequestIDCopy,false, sResultString);
						}
					} else if(responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR){
						sResultString = "ERROR=MOERROR_SERVER_EXCEPTION;";
						if(bNativeCallBack){ //调用返回C++
							NHelper.instance().ncallback_49c3a9cbf848091726430375888954bf(sRequestIDCopy, false, sResultString);
						} else { //调用返回WALL
							GameApp.OnCompleteRequestString(sRequestIDCopy,true, "");
						}
					} else {
						if(bNativeCallBack){ //调用返回C++
							NHelper.instance().ncallback_49c3a9cbf848091726430375888954bf(sRequestIDCopy, true, "");
						} else { //调用返回WALL
							GameApp.OnCompleteRequestString(sRequestIDCopy,true,"");
							
						}
					}
				} catch (Exception e) {
					if(bNativeCallBack){ //调用返回C++
						NHelper.instance().ncallback_49c3a9cbf848091726430375888954bf(sRequestIDCopy, true, "");
					} else { //调用返回WALL
						GameApp.OnCompleteRequestString(sRequestIDCopy,true,"");
					}
					e.printStackTrace();
				} finally {
					// Runs on every path, including exceptions, so the stream and connection are
					// released even after a failed read. Close errors are swallowed so they cannot
					// replace the callback already sent.
					if(is != null){
						try {
							is.close();
						} catch (Exception e) {
						}
					}
					if(urlConn != null){
						try {
							urlConn.disconnect();
						} catch (Exception e) {
						}
					}
				}
			}
		};
		sThreadPool.execute(t);
		return sRequestIDCopy;
	}
	
	/**
	 * POST variant that always reports through NHelper. strPost is sent as the form-encoded body
	 * using the platform default charset. Status handling matches the NHelper path of
	 * RequestStringGet, so a 500 yields the marker string with error flag false.
	 */
	public static int RequestStringPost(final String strURL, final String strPost){
		final int sRequestIDCopy = (++sRequestIDSeed % (0xFFFF));
		sRequestIDSeed = sRequestIDCopy;
		
		Thread t = new Thread(){
			public void run(){
				String sResultString = "";
				HttpURLConnection urlConn = null;
				InputStream is = null;
				try{
					try {
						Thread.sleep(1L);
					} catch (InterruptedException e2) {
						e2.printStackTrace();
					}
					URL url = new URL(strURL);
					urlConn = (HttpURLConnection) url.openConnection();
					urlConn.setDoInput(true);
					urlConn.setDoOutput(true);
					urlConn.setRequestMethod("POST");
					urlConn.setUseCaches(false);
					// Redirects are not followed, so a 301 or 302 lands in the final branch and is
					// reported as an error.
					urlConn.setInstanceFollowRedirects(false);
					urlConn.setRequestProperty("Connection", "Keep-Alive");
					urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					urlConn.connect();
					// The body has to be written and closed before getResponseCode, which waits
					// for the server's reply.
					urlConn.getOutputStream().write(strPost.getBytes());
					urlConn.getOutputStream().flush();
					urlConn.getOutputStream().close();
					int responseCode = urlConn.getResponseCode();
					
					if(responseCode == HttpURLConnection.HTTP_OK){
						is = urlConn.getInputStream();
						BufferedReader br = new BufferedReader(new InputStreamReader(is));
						StringBuilder sb = new StringBuilder();
						int len;
						char[] temp = new char[1024];
						while ((len = br.read(temp)) > 0) {
							sb.append(temp, 0, len);
				        }
						is.close();
						br.close();
						sResultString = sb.toString();
						//调用返回
						NHelper.instance().ncallback_49c3a9cbf848091726430375888954bf(sRequestIDCopy, false, sResultString);
					} else if(responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR){
						sResultString = "ERROR=MOERROR_SERVER_EXCEPTION;";
						//调用返回
						NHelper.instance().ncallback_49c3a9cbf848091726430375888954bf(sRequestIDCopy, false, sResultString);
					} else {
						NHelper.instance().ncallback_49c3a9cbf848091726430375888954bf(sRequestIDCopy, true, "");
					}
				} catch (Exception e) {
					NHelper.instance().ncallback_49c3a9cbf848091726430375888954bf(sRequestIDCopy,true,"");
				} finally {
					if(is != null){
						try {
							is.close();
						} catch (Exception e) {
						}
					}
					if(urlConn != null){
						try {
							urlConn.disconnect();
						} catch (Exception e) {
						}
					}
				}
			}
		};
		sThreadPool.execute(t);
		return sRequestIDCopy;
	}
	
	/**
	 * Downloads strURL + strPost with GET into a temporary file, then renames that file to
	 * sDownPath. tmpDownPath must not be null; an empty one means sDownPath plus ".d", so a/b.png
	 * downloads into a/b.png.d. Progress is reported per chunk and completion once: error flag
	 * true on failure or cancel, false after a successful rename.
	 */
	public static int DownFileGet(final String strURL, final String strPost, final String sDownPath, 
			final String tmpDownPath, final boolean resume, boolean bNativeCallBack){
		final int sRequestIDCopy = ++sRequestIDSeed % (0xFFFF);
		sRequestIDSeed = sRequestIDCopy;
		String _tmpDownPath = "";

		if(tmpDownPath.length() <= 0){
			_tmpDownPath = sDownPath +".d";
		}else{
			_tmpDownPath = tmpDownPath;
		}
		
		final String __tmpDownPath = _tmpDownPath;
		
		Thread t = new Thread(){
			public void run(){
				boolean rst = true;
				boolean _resume = resume;
				int result = 0;
				int totalLength = 0;
				HttpURLConnection urlConn = null;
				InputStream is = null;
				FileOutputStream fos = null;
				try{
					try {
						Thread.sleep(1L);
					} catch (InterruptedException e2) {
						e2.printStackTrace();
					}
					String __sDownURL = strURL;
					// Makes at most five requests, following a 301 or 302 by taking its Location
					// as the next base URL; strPost is appended to that Location too. A redirect
					// on the fifth try leaves urlConn null, so getResponseCode below throws and
					// the catch block reports a failed download.
					for(int i=0; i<5; i++){
						URL url = new URL(__sDownURL + strPost);
						urlConn = (HttpURLConnection) url.openConnection();
						urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						if(_resume){
							//--设置断点--
							int __length = GetFileSize(__tmpDownPath);
							result = __length;
							if(__length != 0){
								urlConn.setRequestProperty("Range", "bytes="+__length+"-");
							}
						}
						urlConn.connect();
						int rsc = urlConn.getResponseCode();
						if(rsc == HttpURLConnection.HTTP_MOVED_PERM || rsc == HttpURLConnection.HTTP_MOVED_TEMP){
							__sDownURL = urlConn.getHeaderField("Location");
							urlConn.disconnect();
							//重定向次数用完时保持为null
							urlConn = null;
						} else {
							break;
						}
					}
					
					int code = urlConn.getResponseCode();
					// A 416 means the requested range starts at or past the end of the resource.
					// The temp file is removed, the whole file is asked for again on a new
					// connection, which carries no Range, and _resume and result are cleared, so
					// the next write truncates instead of appending and progress starts at 0.
					if(urlConn != null && code == 416){//文件已经下载过--不需要断点  
						File file = new File(__tmpDownPath);  
						if(file.exists()){
							file.delete();  
						}  
						urlConn.disconnect(); 
						// The new connection reuses the URL the old one ended on, which already
						// includes strPost, but sets no request properties.
						urlConn = (HttpURLConnection) urlConn.getURL().openConnection();  
						urlConn.connect();  
						_resume = false;
						result = 0;
						code = urlConn.getResponseCode();
					}
					
					if(code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_PARTIAL){
						// A 200 carries the whole file even when a Range was asked for, so it is
						// written from the start rather than appended.
						if(code == HttpURLConnection.HTTP_OK){
							_resume = false;
							result = 0;
						}
						// Example: with 4000 bytes already in the temp file and a 206 whose
						// Content-Length is 6000, totalLength is 10000 and progress starts from
						// 4000. When the server gives no length, getContentLength returns -1, so
						// totalLength ends below result and the completeness check below passes.
						totalLength = urlConn.getContentLength() + result;
						is = urlConn.getInputStream();
						if(is == null){
							NHelper.instance().ncallback_dcb39f456a2002f3e563217fbbd12fe7(sRequestIDCopy, true);
							rst = false;
						} else {
							// Appends only when resuming from a 206 and truncates otherwise,
							// matching the reset of result above.
							fos = new FileOutputStream(__tmpDownPath,_resume);
							byte[] t = new byte[16*1024];
							boolean bThreadRestart = false;
							while(true){
								// Reads up to 16 KB per pass. Each chunk is written before
								// progress is reported, and the cancel check follows the callback,
								// so a cancelled download still reports the chunk it just wrote.
								int s = is.read(t, 0, 16*1024);
								if(s == -1){
									break;
								}
								fos.write(t,0,s);
								result = result + s;
								if(bNativeCallBack){ //调用返回C++
									NHelper.instance().ncallback_c9f83b1b61cdc0ae56c1f1adf94bdadd(sRequestIDCopy, totalLength, result);
								}else{//调用返回WALL
									GameApp.OnProcessDownLoadFile(sRequestIDCopy,totalLength,result);
								}
								// CancelRequest puts the ID in svStopThreads, and this check is
								// the only place the download sees it. Cancelling therefore takes
								// effect between chunks, not during a blocked read.
								if(HttpClient.IsStopThread(sRequestIDCopy)){//终止下载
									bThreadRestart = true;
									break;
								}
							}	
							fos.flush();
							fos.close();
							is.close();
							
							//终止下载
							if(bThreadRestart){ 
								// The ID is cleared so that a later request whose ID wraps round
								// to the same value is not stopped at once.
								RemoveStopThread(sRequestIDCopy);
								if(bNativeCallBack){ //调用返回C++
									NHelper.instance().ncallback_dcb39f456a2002f3e563217fbbd12fe7(sRequestIDCopy, true);
								}else{ 
									GameApp.OnCompleteDownLoadFile(sRequestIDCopy,sDownPath,true);
								}
								rst = false;
							} else if(result < totalLength){
								//下载不完整
								if(bNativeCallBack){ //调用返回C++
									// The partial temp file is kept, so a later call with resume
									// set continues from its length.
									NHelper.instance().ncallback_dcb39f456a2002f3e563217fbbd12fe7(sRequestIDCopy, true);
								}else{ 
									GameApp.OnCompleteDownLoadFile(sRequestIDCopy,sDownPath,true);
								}
								rst = false;
							} else {
								//下载完成通知改名
								if(!RenameFile(__tmpDownPath,sDownPath)){
									// Throwing hands control to the catch block, which reports
									// failure just as it does for network errors.
									throw new IOException("rename failed: " + sDownPath);
								}
							}
						}
					} else {
						if(bNativeCallBack){//调用返回C++
							NHelper.instance().ncallback_dcb39f456a2002f3e563217fbbd12fe7(sRequestIDCopy, true);
						}else{//调用返回WALL
							GameApp.OnCompleteDownLoadFile(sRequestIDCopy,sDownPath,true);
						}
						rst = false;
					}
				} catch (Exception e) {
					if(bNativeCallBack){ //调用返回C++
						NHelper.instance().ncallback_dcb39f456a2002f3e563217fbbd12fe7(sRequestIDCopy, true);
					}else{ 
						GameApp.OnCompleteDownLoadFile(sRequestIDCopy,sDownPath,true);
					}
					e.printStackTrace();
					rst = false;
				} finally {
					if(is != null){
						try {
							is.close();
						} catch (Exception e) {

						}
					}
					if(fos != null){
						try {
							fos.close();
						} catch (Exception e) {

						}
					}
					if(urlConn != null){
						try {
							urlConn.disconnect();
						} catch (Exception e) {

						}
					}
				}
				// rst is still true only after the rename succeeded. Success is reported after the
				// finally block has already closed the streams and connection.
				if(rst){//下载成功
					if(bNativeCallBack){//返回C++
						NHelper.instance().ncallback_dcb39f456a2002f3e563217fbbd12fe7(sRequestIDCopy, false);
					}else{//调用返回WALL
						GameApp.OnCompleteDownLoadFile(sRequestIDCopy,sDownPath,false);
					}
					return;
				}
			}
		};
		//线程开始
		sThreadPool.execute(t);
		return sRequestIDCopy;
	}
	
	/**
	 * POST counterpart of DownFileGet that always reports through NHelper. Unlike DownFileGet, it
	 * sends strPost as the request body. It also sends a Range header whenever resume is set,
	 * giving bytes=0- when the temp file is missing.
	 */
	public static int DownFilePost(final String strURL, final String strPost, final String sDownPath, final String tmpDownPath, final boolean resume){
		final int sRequestIDCopy = ++sRequestIDSeed % (0xFFFF);
		sRequestIDSeed = sRequestIDCopy;
		String _tmpDownPath = "";

		if(tmpDownPath.length() <= 0){
			_tmpDownPath = sDownPath +".d";
		}else{
			_tmpDownPath = tmpDownPath;
		}
		
		final String __tmpDownPath = _tmpDownPath;
		
		Thread t = new Thread(){
			public void run(){
				boolean rst = true;
				boolean _resume = resume;
				int result = 0;
				int totalLength = 0;
				HttpURLConnection urlConn = null;
				InputStream is = null;
				FileOutputStream fos = null;
				try{
					try {
						Thread.sleep(1L);
					} catch (InterruptedException e2) {
						e2.printStackTrace();
					}
					String __sDownURL = strURL;
					for(int i=0; i<5; i++){
						URL url = new URL(__sDownURL);
						urlConn = (HttpURLConnection) url.openConnection();
						urlConn.setDoOutput(true);
						urlConn.setRequestMethod("POST");
						urlConn.setRequestProperty("Connection", "Keep-Alive");
						urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						if(_resume){
							//--设置断点--
							int __length = GetFileSize(__tmpDownPath);
							result = __length;
							urlConn.setRequestProperty("Range", "bytes="+__length+"-");
						}
						urlConn.connect();
						urlConn.getOutputStream().write(strPost.getBytes());
						int rsc = urlConn.getResponseCode();
						if(rsc == HttpURLConnection.HTTP_MOVED_PERM || rsc == HttpURLConnection.HTTP_MOVED_TEMP){
							__sDownURL = urlConn.getHeaderField("Location");
							urlConn.disconnect();
							//重定向次数用完时保持为null
							urlConn = null;
						} else {
							break;
						}
					}
					
					int code = urlConn.getResponseCode();
					if(urlConn != null && code == 416){//文件已经下载过--不需要断点  
						File file = new File(__tmpDownPath);  
						if(file.exists()){
							file.delete();  
						}  
						urlConn.disconnect(); 
						// The repeated request sends the POST body again but sets no Range or
						// Content-Type property.
						urlConn = (HttpURLConnection) urlConn.getURL().openConnection();  
						urlConn.setDoOutput(true);
						urlConn.setRequestMethod("POST");
						urlConn.connect();  
						urlConn.getOutputStream().write(strPost.getBytes());
						_resume = false;
						result = 0;
						code = urlConn.getResponseCode();
					}
					
					if(code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_PARTIAL){
						// A 200 carries the whole file even when a Range was asked for, so it is
						// written from the start rather than appended.
						if(code == HttpURLConnection.HTTP_OK){
							_resume = false;
							result = 0;
						}
						totalLength = urlConn.getContentLength() + result;
						is = urlConn.getInputStream();
						if(is == null){
							NHelper.instance().ncallback_dcb39f456a2002f3e563217fbbd12fe7(sRequestIDCopy, true);
							rst = false;
						} else {
							fos = new FileOutputStream(__tmpDownPath,_resume);
							byte[] t = new byte[16*1024];
							boolean bThreadRestart = false;
							while(true){
								int s = is.read(t, 0, 16);
								if(s == -1){
									break;
								}
								fos.write(t,0,s);
								result = result + s;
								//调用返回
								NHelper.instance().ncallback_c9f83b1b61cdc0ae56c1f1adf94bdadd(sRequestIDCopy, totalLength, result);
								if(HttpClient.IsStopThread(sRequestIDCopy)){//终止下载
									bThreadRestart = true;
									break;
								}
							}
							fos.flush();
							fos.close();
							is.close();
							
							//终止下载
							if(bThreadRestart){ 
								RemoveStopThread(sRequestIDCopy);
								NHelper.instance().ncallback_dcb39f456a2002f3e563217fbbd12fe7(sRequestIDCopy, true);
								rst = false;
							} else if(result < totalLength){
								//下载不完整
								NHelper.instance().ncallback_dcb39f456a2002f3e563217fbbd12fe7(sRequestIDCopy, true);
								rst = false;
							} else {
								//下载完成通知改名
								if(!RenameFile(__tmpDownPath,sDownPath)){
									throw new IOException("rename failed: " + sDownPath);
								}
							}
						}
					} else {
						//调用返回
						NHelper.instance().ncallback_dcb39f456a2002f3e563217fbbd12fe7(sRequestIDCopy, true);
						rst = false;
					}
				} catch (Exception e) {
					NHelper.instance().ncallback_dcb39f456a2002f3e563217fbbd12fe7(sRequestIDCopy, true);
					e.printStackTrace();
					rst = false;
				} finally {
					if(is != null){
						try {
							is.close();
						} catch (Exception e) {

						}
					}
					if(fos != null){
						try {
							fos.close();
						} catch (Exception e) {

						}
					}
					if(urlConn != null){
						try {
							urlConn.disconnect();
						} catch (Exception e) {

						}
					}
				}
				if(rst){//下载成功
					NHelper.instance().ncallback_dcb39f456a2002f3e563217fbbd12fe7(sRequestIDCopy, false);
					return;
				}
			}
		};
		//线程开始
		sThreadPool.execute(t);
		return sRequestIDCopy;
	}
	
	/**
	 * IDs whose downloads should stop. CancelRequest, IsStopThread and RemoveStopThread are static
	 * synchronized, so they share the class lock when touching it.
	 */
	public static ArrayList<Integer> svStopThreads = new ArrayList<Integer>();

	/**
	 * Only the download loops check this list, so cancelling a string request does not stop it. An
	 * ID is never added twice, so one RemoveStopThread fully clears it.
	 */
	public static synchronized void CancelRequest(int sRequestID) {
		if(!svStopThreads.contains(sRequestID)){
			svStopThreads.add(sRequestID);
		}
	}
	
	/**
	 * Returns 0 for a missing path, which the download methods treat as nothing downloaded yet;
	 * the long length is cast to int.
	 */
	protected static int GetFileSize(String path){
		int result = 0;
		File file = new File(path);
		if(file.exists()){
			result = (int)file.length();
		}
		return result;
	}
	
	protected static boolean RenameFile(String oldPath, String newPath){
		try{

			// The existing target is deleted first so the rename does not depend on the platform
			// replacing a file. A failed rename returns false, and the caller reports the
			// download as failed.
			File file = new File(newPath);
			if(file.exists())
			{
				file.delete();
			}
			File file1 = new File (oldPath);
			return file1.renameTo(new File(newPath));
		} catch(Exception e){
			
		}
		return false;
	}
	
	/**
	 * Returns a boxed Boolean, which the if in each download loop unboxes.
	 */
	protected static synchronized Boolean IsStopThread(int sRequestID) {
		if(svStopThreads.contains(sRequestID)){
			return true;
		}
		return false;
	}
	
	protected static synchronized void RemoveStopThread(int sRequestID) {
		if(svStopThreads.contains(sRequestID)){
			// remove gets an Integer object so it deletes by value; remove(int) would treat the ID
			// as a list index.
			svStopThreads.remove(Integer.valueOf(sRequestID));
		}
	}

	public static void onDestroy(){
	
	}
}
