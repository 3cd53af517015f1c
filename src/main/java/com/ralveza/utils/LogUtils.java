/*
 * Logging helper that sends each message to Android logcat when isDeBug is set, and appends a
 * tab-separated, timestamped line to a per-day .log file under DIRPATH when isWrite is set. The v,
 * d, i, w and e methods share this path, and log picks one of them by numeric grade. read and
 * delete locate today's file the same way write does.
 */
package com.ralveza.utils;

import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;

public class LogUtils {



	/**
	 * Global switches checked on every call; both start true, so output goes to logcat and to file
	 * until a caller clears them.
	 */
	public static boolean isWrite = true;
	public static boolean isDeBug = true;
	
	
	private static final String DIRPATH = "/log/dsp";
	private static final String LOGNAME = "log.txt";
	private static final String INFORMAT1 = "yyyy-MM-dd HH:mm:ss.SSS";
	/**
	 * The day pattern names the file, so each calendar day gets its own log.
	 */
	private static final String INFORMAT2 = "yyyy-MM-dd";
	
	/**
	 * Grades accepted by log(tag, text, grade); any other value drops the message.
	 */
	public static final int ERROR = 1;
	public static final int WARN = 2;
	public static final int INFO = 3;
	public static final int DEBUG = 4;
	public static final int VERBOSE = 5;
	
	
	public static void v(String tag ,String text){
		if(isDeBug){
			Log.v(tag, text);
		}
		if (isWrite) {
			write(tag, "V", text);
		}
	}
	public static void d(String tag ,String text){
		if(isDeBug){
			Log.d(tag, text);
		}
		if (isWrite) {
			write(tag, "D", text);
		}
	}
	public static void i(String tag ,String text){
		if(isDeBug){
			Log.i(tag, text);
		}
		if (isWrite) {
			write(tag, "I", text);
		}
	}
	public static void w(String tag ,String text){
		if(isDeBug){
			Log.w(tag, text);
		}
		if (isWrite) {
			write(tag, "W", text);
		}
	}
	public static void e(String tag ,String text){
		if(isDeBug){
			Log.e(tag, text);
		}
		if (isWrite) {
			write(tag, "E", text);
		}
	}

	/**
	 * Closing the PrintWriter flushes the trace into the StringWriter before it is read.
	 */
	private static String exToString(Throwable e) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		pw.close();
		return sw.toString();
	}


	/**
	 * Gives up silently when the file helper returns a null or empty path.
	 */
	public static void write(String tag, String level, String msg) {
		CharSequence date = DateFormat.format(INFORMAT2, System.currentTimeMillis());
		String path = FileUtils.createMkdirsAndFiles(DIRPATH, date +".log");
		if (TextUtils.isEmpty(path)) {
			return;
		}
		// Line layout: millisecond timestamp, level, tag and an arrow, separated by tabs.
		String logText = new SimpleDateFormat(INFORMAT1).format(System.currentTimeMillis())
				 + "\t" + level + "\t" + tag + "\t" + "-->\t" + msg;
		// The intent is prepared but never broadcast
		Intent intent = new Intent("LOG_TEXT_ACTION");  
		intent.putExtra("LOG_TEXT_EXTRA", logText);  

		FileUtils.write2File(path, logText, true);
	}

	/**
	 * Uses level "T" and calls write directly, so this entry ignores isWrite and never reaches
	 * logcat.
	 */
	public static void write(String tag, Throwable throwable) {
		write(tag, "T", exToString(throwable));
	}

	public static void log(String tag, String text,int grade){
		switch (grade) {
		case ERROR:
			e(tag, text);
			break;
		case WARN:
			w(tag,text);
			break;	
		case INFO:
			i(tag,text);
			break;
		case DEBUG:
			d(tag,text);
			break;
		case VERBOSE:
			v(tag,text);
			break;
		// Out-of-range grades such as 0 or 6 are ignored.
		default:
			break;
		}
		
	}

	public static void log(String tag, Throwable throwable, int grade) {
		log(tag, exToString(throwable), grade);
	}

	public static void delete() {
		CharSequence date = DateFormat.format(INFORMAT2, System.currentTimeMillis());
		String path = FileUtils.createMkdirsAndFiles(DIRPATH, date + ".log");
		if(TextUtils.isEmpty(path)){
			return;
		}
		FileUtils.deleteFile(path);
	}

	/**
	 * Returns an empty string when no path is obtained.
	 */
	public static String read() {
		CharSequence date = DateFormat.format(INFORMAT2, System.currentTimeMillis());
		String path = FileUtils.createMkdirsAndFiles(DIRPATH, date + ".log");
		if (TextUtils.isEmpty(path)) {
			return "";
		}
		return FileUtils.readFromFile(path);
	}
}
