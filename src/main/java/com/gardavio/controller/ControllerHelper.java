package com.gardavio.controller;

import com.gardavio.config.Log4jConfig;
import com.gardavio.xml.request.Command;
import com.gardavio.xml.response.Response;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Properties;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/** 
 * This class is to provide all the helper functions in action classes.
 *
 */
public class ControllerHelper {
	Logger logger = Logger.getLogger(ControllerHelper.class.getName());

	/**
	 * a) @param  : Input parameter will be the lines of the request XML as a string array
	 * b) @return : New Command object (response)
	 *  
	 *  1. This function writes the request lines to a temp file and parses it as XML.
	 *  
	 *  2. returns the initialized command object. 
	 */
	public Command getRequestCommand(String[] request) {  
		String methodName="getRequestCommand()->";
		logger.info("Inside "+methodName);
		Command command = new Command();
		// Each array element becomes one line of a temporary file in the working directory.
		String requestFilePath= setArrayToTempFile(request);
		File requestFile = new File(requestFilePath);
		try {

			JAXBContext jaxbContext = JAXBContext.newInstance(Command.class);
			Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
			// Parse without resolving external entities or DTDs
			SAXParserFactory parserFactory = SAXParserFactory.newInstance();
			// JAXB matches elements by namespace, so the SAX reader must report namespaces.
			parserFactory.setNamespaceAware(true);
			parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXSource requestSource = new SAXSource(parserFactory.newSAXParser().getXMLReader(),
					new InputSource(requestFile.toURI().toString()));
			command = (Command) jaxbUnmarshaller.unmarshal(requestSource);
			// Applies the request's log directory and level right after parsing. This
			// reconfiguration is what lifts the OFF root level set in main.
			setLogConfig(command);
			logger.debug("command name :" + command.getName());
			logger.debug("command:" + command);

		} catch (JAXBException e) {
			logger.error("Error while Parsing request."+e.getMessage(), e);
		} catch (ParserConfigurationException | SAXException e) {
			logger.error("Error while Parsing request."+e.getMessage(), e);
		} finally {
			// Deleted whether or not the request parsed.
			if(requestFile.delete()){
				logger.info("Temp file successfully deleted");
			}
			else {
				logger.error("Temp file not deleted");
			}
		}
		logger.info(methodName+ " finished");
		return command;
	}

	/**
	 * a) @param  : Input parameters will be the response file path as string, and Response object which need to be written in xml.
	 * b) @return : boolean object denoting the success of the function  
	 *  
	 *  This function write the response to the xml file.
	 *
	 */
	public boolean setResponse(String responseFilePath, Response response) {
		String methodName="setResponse()->";
		logger.info("Inside "+methodName);
		boolean result=false;
		// A null path or response writes nothing and returns false.
		if (responseFilePath != null && response != null) {
			try {
				File file = new File(responseFilePath);
				JAXBContext jaxbContext = JAXBContext.newInstance(Response.class);
				Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
				jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
				// Overwrites any existing file at that path.
				jaxbMarshaller.marshal(response, file);
				logger.info("Successfully wrote response to output file :"+ responseFilePath);
				result=true;
			} catch (JAXBException e) {
				logger.error("Error while Parsing response."+e.getMessage(), e);
			}
		} else {
			logger.error("response file path is not set.");
		}
		logger.info(methodName+ " finished");
		return result;
	}

  public String setArrayToTempFile(String[] request){
    String methodName="setArrayToTempFile()->";
    logger.info("Inside "+methodName);
    // Gives names like request0.7315...xml; the random part keeps concurrent runs in the same
    // directory apart.
    String requestTempPath = "request" + Math.random() + ".xml";
    try (BufferedWriter bw = new BufferedWriter(
          new FileWriter(requestTempPath, false))) {
      for( int i=0; i<request.length; i++) {
      bw.write(request[i]);
        bw.newLine();
        bw.flush();
      }
      logger.info("Successfully write Array strings to temp file");
    } catch (IOException ex) {
      // The path is returned even if writing failed, and the later parse is left to fail.
      logger.error("Error while writing to temp file", ex);
    }
    logger.info(methodName+ " finished");
    return requestTempPath;
  }

	
	/** I. This method used for setting the log configuration 
	 *  @ Default configuration will be used in case xml input file is corrupted or no logger details are found 
	 */
	public void setLogConfig(){
		String methodName="setLogConfig()->";
		logger.info("Inside "+methodName);
		Properties log4jProperties = new Properties();
		// For example, "INFO, CONSOLE, FILE" sets root level INFO with appenders CONSOLE and FILE.
		log4jProperties.setProperty("log4j.rootLogger", Log4jConfig.LOG_LEVEL);
		log4jProperties.setProperty("log4j.appender.FILE", Log4jConfig.LOG_APPENDER);
		log4jProperties.setProperty("log4j.appender.FILE.File", Log4jConfig.LOG_FILE_PATH);
		log4jProperties.setProperty("log4j.appender.FILE.layout", Log4jConfig.LOG_FILE_LAYOUT); 
		log4jProperties.setProperty("log4j.appender.CONSOLE", "org.apache.log4j.ConsoleAppender"); 
		log4jProperties.setProperty("log4j.appender.CONSOLE.layout", Log4jConfig.LOG_FILE_LAYOUT); 
		log4jProperties.setProperty("log4j.appender.FILE.layout.conversionPattern", Log4jConfig.LOG_FILE_LAYOUT_PATTERN); 

		PropertyConfigurator.configure(log4jProperties);
		logger.info("Log configuration completed");
	}

	/** II. Overloading method used for setting the log configuration
	 *  @ After Command object received successfully, Command object being sent to this method need to set log params specified in request xml
	 *  @ @param:  Command command object is from processed request in this case (otherwise will use default logger configuration)
	 */
	public void setLogConfig(Command command){
		String methodName="setLogConfig(command)->";
		logger.info("Inside "+methodName);
		if(command != null){  // Command object is set successfully based on request XML parsing
			if(command.getLogDirectory() != null && !(command.getLogDirectory().equals("")) && command.getLogLevel() != null && !(command.getLogLevel().equals(""))){
				// For C:\Logs the path becomes C:\\Logs\\solidfire_sra_<yyyy_MM_dd>.log, with
				// every separator doubled.
				Log4jConfig.LOG_FILE_PATH = (command.getLogDirectory()).replace("\\", "\\\\")  + "\\\\solidfire_sra_"
						+ new SimpleDateFormat("yyyy_MM_dd").format(Calendar.getInstance().getTime())
						+ ".log";
				
				// Maps request levels to log4j names: VERBOSE to DEBUG, TRIVIA to ALL, WARNING to
				// WARN. Other values pass through uppercased, e.g. "info" to INFO.
				if(command.getLogLevel().equalsIgnoreCase("VERBOSE")){
					Log4jConfig.LOG_LEVEL = Level.DEBUG.toString().toUpperCase() +", CONSOLE, FILE";
				}
				else if(command.getLogLevel().equalsIgnoreCase("TRIVIA")){
					Log4jConfig.LOG_LEVEL = Level.ALL.toString().toUpperCase() +", CONSOLE, FILE";
				}
				else if(command.getLogLevel().equalsIgnoreCase("WARNING")){
					Log4jConfig.LOG_LEVEL = Level.WARN.toString().toUpperCase() +", CONSOLE, FILE";
				}
				else {
					Log4jConfig.LOG_LEVEL = (command.getLogLevel()).toUpperCase() +", CONSOLE, FILE";
				}
				setLogConfig();
			}
			else {
				logger.error("Logging details not specified!"); 
			}
		}
		else {
			logger.error("Command object is null");
		}
		logger.info(methodName+ " finished");

	}

}
