/*
 * Writes each record that passes the checks to a daily log file on external storage, appending it
 * as UTF-8. publish formats the record, and a format failure is reported as code 5. logByLevel
 * then rewrites the record's message with a timestamp and a level tag and passes it to
 * writeToFile, which builds the folder path and appends the message and any stack traces. I/O
 * errors inside writeToFile are only printed.
 */
package com.zalnetix.sdk.log;

import android.annotation.SuppressLint;
import android.os.Environment;

import com.zalnetix.sdk.log.logging.LogConstant;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileHandler extends Handler implements LogConstant {

	private boolean headerWritten;
	private StringBuffer buffer = new StringBuffer(); 

	public FileHandler() {
	}
	
	@Override
	public synchronized void publish(LogRecord record) {
		if (!isLoggable(record)) {
			return;
		}
		String msg;
		try {
			// A null formatter throws here as well, so that case is reported as code 5 instead of
			// escaping.
			msg = getFormatter().format(record);
		} catch (Exception ex) {
			// We don't want to throw an exception here, but we
			// report the exception to any registered ErrorManager.
			// 5: format failure
			reportError(null, ex, 5);
			return;
		}
		try {
			if(!headerWritten) {
				buffer.append(this.getFormatter().getHeader(this));
				headerWritten = true;
			} 
			buffer.append(msg);
			if(headerWritten) {
				buffer.append(this.getFormatter().getFooter(this));
				headerWritten = false;
			} 
			buffer.setLength(0);
			// logByLevel changes the record itself, so any handler that gets the same record after
			// this one sees the timestamped, tagged message.
			logByLevel(record);
		} catch (Exception ex) {
			// Report the write failure (1) to the ErrorManager
			reportError(null, ex, 1);
			return;
		}
	}

	/**
	 * Only DEBUG, ERROR, INFO and WARNING match a branch, so a SEVERE record reaches no file at
	 * all.
	 */
	private void logByLevel(LogRecord record) {
		Level level = record.getLevel();
		if (level.getValue() == Level.DEBUG.getValue()) {
			record.setMessage(new StringBuilder(timestamp()).append(">>> ").append("DEBUF:").append(record.getMessage()).toString());
			writeToFile(record);
		}
		if (level.getValue() == Level.ERROR.getValue()) {
			record.setMessage(new StringBuilder(timestamp()).append(">>> ").append("ERROR:").append(record.getMessage()).toString());
			writeToFile(record);
		}
		if (level.getValue() == Level.INFO.getValue()) {
			record.setMessage(new StringBuilder(timestamp()).append(">>> ").append("INFO:").append(record.getMessage()).toString());
			writeToFile(record);
		}
		if (level.getValue() == Level.WARNING.getValue()) {
			record.setMessage(new StringBuilder(timestamp()).append(">>> ").append("WARNING:").append(record.getMessage()).toString());
			writeToFile(record);
		}
	}
	
	private boolean endsWithSeparator(String path) {
		if (path == null || "".equals(path)) {
			return false;
		}
		if (path.endsWith(File.separator)) {
			return true;
		}
		return false;
	}

	private boolean startsWithSeparator(String path) {
		if (path == null || "".equals(path)) {
			return false;
		}
		if (path.startsWith(File.separator)) {
			return true;
		}
		return false;
	}
	
	@SuppressLint("SimpleDateFormat")
	private void writeToFile(LogRecord record) {
		String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		// The folder comes from the com.zalnetix.sdk.log.path system property, which is read again
		// on every write.
		String userPath = System.getProperty("com.zalnetix.sdk.log.path", "SLog");
		// The root and the folder are joined with exactly one separator. With root
		// "/storage/emulated/0" and the default "SLog", the path is "/storage/emulated/0/SLog". A
		// root that ends in "/", or a folder that starts with "/", loses that one character first.
		String usr = rootPath;
		if (rootPath != null && !"".equals(rootPath) && endsWithSeparator(rootPath)) {
			usr = rootPath.substring(0, rootPath.length() - 1);
		}
		String user = userPath;
		if (userPath != null && !"".equals(userPath) && startsWithSeparator(userPath)) {
			user = userPath.substring(1);
		}
		String logPath = usr + File.separator + user;
		
		StringBuffer sb = new StringBuffer();
		Throwable ths = record.getThrown();
		StringWriter sw = new StringWriter();
		if(ths != null){
			PrintWriter pw = new PrintWriter(sw);
			ths.printStackTrace(pw);
			Throwable cause = ths.getCause();
			while(cause!=null){
				cause.printStackTrace(pw);
				cause = cause.getCause();
			}
			pw.close();
		}
		sb.append(record.getMessage()+ "\n");
		// With no throwable this still appends an empty line, so each entry is followed by a blank
		// line.
		sb.append(sw.toString()+ "\n");
		// Gives one file per calendar day, and every write made that day appends to it.
		String date = new SimpleDateFormat("yyyy_MM_dd").format(new Date());
		String fileName = date+"_OutPut"+".log";
		File file = new File(logPath);
		if (!file.exists()) {
			file.mkdirs(); 
		}
		File f = new File(logPath, fileName);
		BufferedOutputStream bw;
		try {
			bw = new BufferedOutputStream(new FileOutputStream(f, true));
			bw.write(sb.toString().getBytes("UTF-8"));
			bw.flush();
			bw.close();
		} catch (Exception ex) {
			// Write errors go only to standard error; they never reach reportError, and publish
			// returns normally.
			ex.printStackTrace();
		}
	}
	
	@Override
	public boolean isLoggable(LogRecord record) {
		if (buffer == null || record == null) {
            return false;
        }
		return super.isLoggable(record);
	}
	
	private String timestamp() {
		final SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
		final String formattedDate = sdf.format(new Date(System.currentTimeMillis()));
		return formattedDate;
	}
}
