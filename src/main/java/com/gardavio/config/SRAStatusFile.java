package com.gardavio.config;

import com.gardavio.controller.Controller;
import com.gardavio.xml.request.Command;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * A (higher-level) class to abstract details
 * of interaction with the (lower-level) status file.
 *
 * The caller knows the (int-valued) progress at the time it calls
 * postProgress(), which converts it to the format expected in the status file.
 *
 * The Command.getStatusFile() provides the path of the status file
 * where the SRA writes progress status for the SRM.
 *
 * The file consists of an XML header followed by a single element
 * of the following form:
 *
 *   <ProgressUpdate xmlns="...">value</ProgressUpdate>
 *
 * where value can be anything in the range [0-100]
 */
public class SRAStatusFile {
	/**
	 * Uses the Controller logger name, so level settings for that name apply to these messages.
	 */
	static Logger logger = Logger.getLogger(Controller.class.getName());
	public static final int STARTING = 0;
	public static final int COMPLETE = 100;
	public static final String PROGRESS_UPDATE_MSG_FMT =
		"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n" +
		"<ProgressUpdate xmlns=\"http://www.vmware.com/srm/sra/v2\">%d</ProgressUpdate>\n";

	protected File file;

	/** Uses a fixed default status file path. */
	public SRAStatusFile()
	{
		file = new File("C:\\Windows\\TEMP\\vmware-SYSTEM\\solidfireSRAStatusFile");
	}
	
	public SRAStatusFile(Command command)
	{
		// With a null command, file stays null; postProgress must not be called on such an
		// instance.
		if (command != null) {
			file = new File(command.getStatusFile());
			logger.info("Status file name: "+file.toString());
		}
	}
	
	public SRAStatusFile(String fileName)
	{
		if (fileName != null){ 
			file = new File(fileName);
			logger.info("Status file name: "+file.toString());
		}
	}

	/**
	 * Post progress %age to progress file.
	 *
	 * @param  n Progress completed as %age
	 */
	public void postProgress(int n)
	{
		// Out-of-range values are logged and dropped, and the status file keeps its previous
		// content.
		if(n < STARTING || COMPLETE < n)
		{
			logger.error(String.format("Progress %d is beyond acceptable range [%d-%d]",
					n, STARTING, COMPLETE));
			return;
		}
		
		String msg = String.format(PROGRESS_UPDATE_MSG_FMT, n);
		
		try {
			// FileWriter truncates, so the file always holds only the latest update, e.g. 5 and
			// then 100.
			BufferedWriter bw = new BufferedWriter(new FileWriter(file));
			bw.write(msg);
			bw.close();
			logger.info("SRA progress (%): "+n);
		}
		catch(IOException e)
		{
			// Write failures are only logged, so progress reporting never fails the command
			// itself.
			logger.error(String.format("%s received while trying to write progress message.", e.getClass().getSimpleName()));
		}
	}
}
