/*
 * Runs a single request per process. main configures default logging, switches the root logger
 * off, and parses the command-line arguments as request XML into a Command, which can also apply
 * the request's log level and directory. The command name, matched ignoring case, picks one
 * handler class. Its Response, or an error response built from a GardavioSRAException id, is
 * marshalled to the command's output file. Progress is posted to the status file named by the
 * Command before dispatch, and again at 100 after the response is written.
 */
package com.gardavio.controller;

import com.gardavio.config.SRAStatusFile;
import com.gardavio.config.StorageAdapterInfo;
import com.gardavio.exception.GardavioSRAException;
import com.gardavio.storage.CheckFailover;
import com.gardavio.storage.DiscoverArrays;
import com.gardavio.storage.DiscoverDevices;
import com.gardavio.storage.ErrorHandler;
import com.gardavio.storage.Failover;
import com.gardavio.storage.PrepareFailover;
import com.gardavio.storage.PrepareRestoreReplication;
import com.gardavio.storage.PrepareReverseReplication;
import com.gardavio.storage.QueryCapabilities;
import com.gardavio.storage.QueryConnectionParameters;
import com.gardavio.storage.QueryDeviceDetails;
import com.gardavio.storage.QueryErrorDefinitions;
import com.gardavio.storage.QueryInfo;
import com.gardavio.storage.QueryStrings;
import com.gardavio.storage.QuerySyncStatus;
import com.gardavio.storage.RestoreReplication;
import com.gardavio.storage.ReverseReplication;
import com.gardavio.storage.SyncOnce;
import com.gardavio.storage.TestFailoverStart;
import com.gardavio.storage.TestFailoverStop;
import com.gardavio.xml.request.Command;
import com.gardavio.xml.response.Response;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class Controller {
	  static Logger logger = Logger.getLogger(Controller.class.getName());

	  public static void main(String[] args) throws Exception {
		  Command command;
		  Response response = null;
		  String responseFilePath = null;
		  // Defines the CONSOLE and FILE appenders from the Log4jConfig defaults before the root
		  // level is switched off below.
		  ControllerHelper sraHelper = new ControllerHelper();
		  sraHelper.setLogConfig();
		  
		  // Turn off logging at the root logger until the request's log settings are applied
		  Logger.getRootLogger().setLevel(Level.OFF);
		  // Without arguments there is no request to parse, so nothing is dispatched and no output
		  // or status file is written.
		  if (args != null && args.length > 0) {
			  // Each argument becomes one line of the request XML. The request's log settings are
			  // applied only when both log directory and level are non-empty; otherwise the root
			  // logger stays off for the rest of the run.
			  command = sraHelper.getRequestCommand(args);
			  // getRequestCommand returns a default-constructed Command, not null, when parsing
			  // fails, so both checks are needed before the name is used.
			  if (command != null && command.getName() != null) {
				  SRAStatusFile statusFile = new SRAStatusFile(command);
				  // 5 lies in the 0-100 range postProgress accepts; each post overwrites the
				  // status file, so it holds only the latest value.
				  statusFile.postProgress(5);
				  logger.info("SRA Name : "+StorageAdapterInfo.ADAPTER_NAME);
				  String releaseSignature = "SRA Version : "+StorageAdapterInfo.ADAPTER_VERSION_NUMBER + ", Build# "+ StorageAdapterInfo.ADAPTER_BUILD_NUMBER +", "+"Release Date: "+ StorageAdapterInfo.ADAPTER_RELEASE_DATE;
				  logger.info(releaseSignature); 
				  logger.info(" Incoming request for command : " + command.getName());
				  logger.info("Request : " + command.toString() + "\n");

				try {
					  // Names are tested in this fixed order, ignoring case, and the first match
					  // builds a new handler. The first four get no arguments, queryStrings gets
					  // only the locale, and the rest get the whole Command.
					  if (command.getName().equalsIgnoreCase("queryInfo")) {
						  logger.debug("QueryInfo command found.");
						  QueryInfo queryInfo = new QueryInfo();
						  response = queryInfo.getQueryInfo();
					  } else if (command.getName().equalsIgnoreCase("queryCapabilities")) {
						  logger.debug("QueryCapabilities command found.");
						  QueryCapabilities queryCap = new QueryCapabilities();
						  response = queryCap.getQueryCapabilities();
					  } else if (command.getName().equalsIgnoreCase("queryConnectionParameters")) {
						  logger.debug("QueryConnectionParameters command found.");
						  QueryConnectionParameters queryConnParam = new QueryConnectionParameters();
						  response = queryConnParam.getQueryConnectionParameters();
					  } else if (command.getName().equalsIgnoreCase("queryErrorDefinitions")) {
						  logger.debug("QueryErrorDefinitions command found.");
						  QueryErrorDefinitions queryErrorDefinitions = new QueryErrorDefinitions();
						  response = queryErrorDefinitions.getQueryErrorDefinitions();
					  } else if (command.getName().equalsIgnoreCase("queryStrings")) {
						  logger.debug("QueryStrings command found.");
						  QueryStrings queryStrings = new QueryStrings();
						  String locale = command.getQueryStringsParameter().getLocaleParameter();
						  response = queryStrings.getQueryStrings(locale);
					  } else if (command.getName().equalsIgnoreCase("discoverArrays")) {
						  logger.debug("DiscoverArrays command found.");
						  DiscoverArrays discoverArrays = new DiscoverArrays();
						  response = discoverArrays.getDiscoverArrays(command);
					  } else if (command.getName().equalsIgnoreCase("testFailoverStart")) {
						  logger.debug("TestFailoverStart command found.");
						  TestFailoverStart testFailoverStart = new TestFailoverStart();
						  response = testFailoverStart.getTestFailoverStartResponse(command);
					  } else if (command.getName().equalsIgnoreCase("testFailoverStop")) {
						  logger.debug("TestFailoverStop command found.");
						  TestFailoverStop testFailoverStop = new TestFailoverStop();
						  response = testFailoverStop.getTestFailoverStopResponse(command);
					  } else if (command.getName().equalsIgnoreCase("discoverDevices")) {
						  logger.debug("DiscoverDevices command found.");
						  DiscoverDevices discoverDevices = new DiscoverDevices();
						  response = discoverDevices.getDiscoverDevices(command);
					  } else if (command.getName().equalsIgnoreCase("syncOnce")) {
						  logger.debug("SyncOnce command found.");
						  SyncOnce syncOnce = new SyncOnce();
						  response = syncOnce.getSyncOnceInfo(command);
					  } else if (command.getName().equalsIgnoreCase("querySyncStatus")) {
						  logger.debug("QuerySyncStatus command found.");
						  QuerySyncStatus syncStatus = new QuerySyncStatus();
						  response = syncStatus.getQuerySyncStatus(command);
					  } else if (command.getName().equalsIgnoreCase("prepareFailover")) {
						  logger.debug("prepareFailover command found.");
						  PrepareFailover prepareFailover = new PrepareFailover();
						  response = prepareFailover.getPrepareFailoverInfo(command);
					  } else if (command.getName().equalsIgnoreCase("failover")) {
						  logger.debug("Failover command found.");
						  Failover failover = new Failover();
						  response = failover.getFailoverResponse(command);
					  } else if (command.getName().equalsIgnoreCase("prepareReverseReplication")) {
						  logger.debug("prepareReverseReplication command found.");
						  PrepareReverseReplication prepareReverseReplication = new PrepareReverseReplication();
						  response = prepareReverseReplication.getPrepareReverseReplicationResponse(command);
					  } else if (command.getName().equalsIgnoreCase("reverseReplication")) {
						  logger.debug("reverseReplication command found.");
						  ReverseReplication reverseReplication = new ReverseReplication();
						  response = reverseReplication.getReverseReplicationResponse(command);
					  } else if (command.getName().equalsIgnoreCase("prepareRestoreReplication")) {
						  logger.debug("prepareRestoreReplication command found.");
						  PrepareRestoreReplication prepareRestoreReplication = new PrepareRestoreReplication();
						  response = prepareRestoreReplication.getPrepareRestoreReplicationResponse(command);
					  } else if (command.getName().equalsIgnoreCase("restoreReplication")) {
						  logger.debug("restoreReplication command found.");
						  RestoreReplication restoreReplication = new RestoreReplication();
						  response = restoreReplication.getRestoreReplicationResponse(command);
					  } else if (command.getName().equalsIgnoreCase("checkTestFailoverStart")) {
						  // checkTestFailoverStart and checkFailover share the CheckFailover class
						  // but call different methods on it.
						  logger.debug("checkTestFailoverStart command found.");
						  CheckFailover checkFailover = new CheckFailover();
						  response = checkFailover.getCheckTestFailoverStartResponse(command);
					  } else if (command.getName().equalsIgnoreCase("checkFailover")) {
						  logger.debug("checkFailover command found.");
						  CheckFailover checkFailover = new CheckFailover();
						  response = checkFailover.getCheckFailoverResponse(command);
					  } else if (command.getName().equalsIgnoreCase("queryDeviceDetails")) {
						  logger.debug("queryDeviceDetails command found.");
						  QueryDeviceDetails queryDeviceDetails = new QueryDeviceDetails();
						  response = queryDeviceDetails.getQueryDeviceDetailsResponse(command);
					  }
						else {
					        logger.error("No matching command found.");
					    }
					}
				catch(GardavioSRAException sraException){
					// A handler's GardavioSRAException becomes an ordinary response built by
					// ErrorHandler from its id, and it is written to the output file like any
					// other result.
					ErrorHandler errorHandler = new ErrorHandler();
					response = errorHandler.throwError(sraException.getId());
				}
				catch (Exception e) {
					// Any other exception is logged and rethrown as a new Exception carrying only
					// the message, so the response and final progress steps below are skipped.
					logger.error(e.getMessage());
					logger.error(e.getCause());
					throw new Exception(e.getMessage());
				}
				  
				  // The output path comes from the request itself, and setResponse writes nothing
				  // if it is null.
				  responseFilePath = command.getOutputFile();
				  logger.info("Set response: " + response + "and Output file path: " + responseFilePath);
				  // COMPLETE is posted next whatever setResponse returns, including when nothing
				  // was written.
				  sraHelper.setResponse(responseFilePath, response);
				  statusFile.postProgress(SRAStatusFile.COMPLETE);
			  }
			  else { 
				  // Reached when the parsed request has no name; no status file object was
				  // created, so no progress is posted.
				  logger.error("Command is null!");
			  }
		  } 
		  else { 
			  // With no arguments the request's log settings are never applied, so this message is
			  // dropped while the root logger is off.
			  logger.error("Invalid arguments.");
		  }
		  
	  }

}
