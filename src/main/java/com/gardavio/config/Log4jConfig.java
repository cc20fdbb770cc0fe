/*
 * Holds the logging settings that ControllerHelper turns into Log4j properties.
 */
package com.gardavio.config;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Log4jConfig 
{
	// User defined configuration -- START
	
	public static String LOG_LEVEL = "INFO, CONSOLE, FILE";
	
	/**
	 * The date suffix is computed once when the class loads, so a run spanning midnight keeps the
	 * earlier day's name; ControllerHelper.setLogConfig(Command) may overwrite this and LOG_LEVEL.
	 */
	public static String LOG_FILE_PATH = "C:\\ProgramData\\VMware\\VMware vCenter Site Recovery Manager\\Logs\\SRAs\\solidfire\\solidfire_sra_"
					+ new SimpleDateFormat("yyyy_MM_dd").format(Calendar.getInstance().getTime())
					+ ".log";
	// User defined configuration -- END	
	
	// DO-NOT-MODIFY -- Constants
	public static final String LOG_FILE_LAYOUT = "org.apache.log4j.PatternLayout";
	public static final String LOG_FILE_LAYOUT_PATTERN = "%d{yyyy-MM-dd HH:mm:ss} %-5p %C{1} - %m%n";
	public static final String LOG_APPENDER = "org.apache.log4j.FileAppender"; 
	
	
}
