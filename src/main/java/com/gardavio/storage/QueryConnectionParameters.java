/*
 * Describes the connection fields a caller must fill in by returning four Connection entries: two
 * for the local cluster, then two for the peer, in that order. Each entry gets an ID, title and
 * hint, a Username and a Password with their own title and hint, and a one-element address list.
 * All of these values are taken from ConnectionParametersInfo constants. The method only assembles
 * these objects and keeps no state between calls.
 */
package com.gardavio.storage;

import com.gardavio.util.ConnectionParametersInfo;
import com.gardavio.xml.response.AdapterConnectionParameters;
import com.gardavio.xml.response.Address;
import com.gardavio.xml.response.Connection;
import com.gardavio.xml.response.Password;
import com.gardavio.xml.response.Response;
import com.gardavio.xml.response.Username;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class QueryConnectionParameters {

		Logger logger = Logger.getLogger(QueryConnectionParameters.class.getName());
		/**
		 * The four blocks follow one pattern; to add a connection, copy a block and reassign
		 * connection, username, password and the address list before setting them.
		 */
		public Response getQueryConnectionParameters() {
			String methodName = "getQueryConnectionParameters()->";
			logger.info("Inside " +methodName);
			
			Response response = new Response();
			AdapterConnectionParameters connParameters = new AdapterConnectionParameters();
			List<Connection> connectionsList = new ArrayList<Connection>(); 
			// These three locals are reassigned to new objects before each later block, so no two
			// connections share a Username, Password or Address list instance.
			Connection connection = new Connection();
			Username username = new Username();
			Password password = new Password();
			
			/**Local Connection parameters.*/
			//Connection 1
			connection.setID(ConnectionParametersInfo.LOCAL_CLUSTER1_ID);		
			connection.setTitle(ConnectionParametersInfo.LOCAL_CLUSTER1_TITLE);
			connection.setHint(ConnectionParametersInfo.LOCAL_CLUSTER1_HINT);
			
			username.setTitle(ConnectionParametersInfo.LOCAL_CLUSTER1_USERNAME_TITLE);
			username.setHint(ConnectionParametersInfo.LOCAL_CLUSTER1_USERNAME_HINT);
			connection.setUsername(username);
			
			password.setTitle(ConnectionParametersInfo.LOCAL_CLUSTER1_PASSWORD_TITLE);
			password.setHint(ConnectionParametersInfo.LOCAL_CLUSTER1_PASSWORD_HINT);
			connection.setPassword(password);
			
			// Each connection gets its own list with a single address; the later blocks use the
			// matching numbered ADDRESS_SPA constants 2, 3 and 4.
			List<Address> listOfConnectionAddress = new ArrayList<Address>();
			Address connectionAddress = new Address();
			
			connectionAddress.setID(ConnectionParametersInfo.ADDRESS_SPA_ID);
			connectionAddress.setTitle(ConnectionParametersInfo.ADDRESS_SPA_TITLE);
			connectionAddress.setHint(ConnectionParametersInfo.ADDRESS_SPA_HINT);
			listOfConnectionAddress.add(connectionAddress);
			
			connection.setAddress(listOfConnectionAddress);
			
			// Added only after all of its fields are set; list position fixes the order, with the
			// local entries first.
			connectionsList.add(connection);
			
			//Connection -2
			connection = new Connection();
			username = new Username();
			password = new Password();
			
			connection.setID(ConnectionParametersInfo.LOCAL_CLUSTER2_ID);		
			connection.setTitle(ConnectionParametersInfo.LOCAL_CLUSTER2_TITLE);
			connection.setHint(ConnectionParametersInfo.LOCAL_CLUSTER2_HINT);
			
			username.setTitle(ConnectionParametersInfo.LOCAL_CLUSTER2_USERNAME_TITLE);
			username.setHint(ConnectionParametersInfo.LOCAL_CLUSTER2_USERNAME_HINT);
			connection.setUsername(username);
			
			password.setTitle(ConnectionParametersInfo.LOCAL_CLUSTER2_PASSWORD_TITLE);
			password.setHint(ConnectionParametersInfo.LOCAL_CLUSTER2_PASSWORD_HINT);
			connection.setPassword(password);
			
			listOfConnectionAddress = new ArrayList<Address>();
			connectionAddress = new Address();
			
			connectionAddress.setID(ConnectionParametersInfo.ADDRESS_SPA_ID2);
			connectionAddress.setTitle(ConnectionParametersInfo.ADDRESS_SPA_TITLE2);
			connectionAddress.setHint(ConnectionParametersInfo.ADDRESS_SPA_HINT2);
			listOfConnectionAddress.add(connectionAddress);
			
			connection.setAddress(listOfConnectionAddress);
			
			connectionsList.add(connection);
			
		
			/**Peer Connection parameters.*/
			//Connection 3
			connection = new Connection();
			username = new Username();
			password = new Password();
			connection.setID(ConnectionParametersInfo.PEER_CLUSTER1_ID);		
			connection.setTitle(ConnectionParametersInfo.PEER_CLUSTER1_TITLE);
			connection.setHint(ConnectionParametersInfo.PEER_CLUSTER1_HINT);
			
			username.setTitle(ConnectionParametersInfo.PEER_CLUSTER1_USERNAME_TITLE);
			username.setHint(ConnectionParametersInfo.PEER_CLUSTER1_USERNAME_HINT);
			connection.setUsername(username);
			
			password.setTitle(ConnectionParametersInfo.PEER_CLUSTER1_PASSWORD_TITLE);
			password.setHint(ConnectionParametersInfo.PEER_CLUSTER1_PASSWORD_HINT);
			connection.setPassword(password);
			
			listOfConnectionAddress = new ArrayList<Address>();
			connectionAddress = new Address();
			
			connectionAddress.setID(ConnectionParametersInfo.ADDRESS_SPA_ID3);
			connectionAddress.setTitle(ConnectionParametersInfo.ADDRESS_SPA_TITLE3);
			connectionAddress.setHint(ConnectionParametersInfo.ADDRESS_SPA_HINT3);
			listOfConnectionAddress.add(connectionAddress);
			
			connection.setAddress(listOfConnectionAddress);
			
			connectionsList.add(connection);
			
			//Connection - 4
			connection = new Connection();
			username = new Username();
			password = new Password();
			
			connection.setID(ConnectionParametersInfo.PEER_CLUSTER2_ID);		
			connection.setTitle(ConnectionParametersInfo.PEER_CLUSTER2_TITLE);
			connection.setHint(ConnectionParametersInfo.PEER_CLUSTER2_HINT);
			
			username.setTitle(ConnectionParametersInfo.PEER_CLUSTER2_USERNAME_TITLE);
			username.setHint(ConnectionParametersInfo.PEER_CLUSTER2_USERNAME_HINT);
			connection.setUsername(username);
			
			password.setTitle(ConnectionParametersInfo.PEER_CLUSTER2_PASSWORD_TITLE);
			password.setHint(ConnectionParametersInfo.PEER_CLUSTER2_PASSWORD_HINT);
			connection.setPassword(password);
			
			listOfConnectionAddress = new ArrayList<Address>();
			connectionAddress = new Address();
			
			connectionAddress.setID(ConnectionParametersInfo.ADDRESS_SPA_ID4);
			connectionAddress.setTitle(ConnectionParametersInfo.ADDRESS_SPA_TITLE4);
			connectionAddress.setHint(ConnectionParametersInfo.ADDRESS_SPA_HINT4);
			listOfConnectionAddress.add(connectionAddress);
			
			connection.setAddress(listOfConnectionAddress);
			
			connectionsList.add(connection);
			
			// The list goes into the response as built, so callers see exactly four connections.
			connParameters.setConnection(connectionsList);
			
			response.setAdapterConnectionParameters(connParameters);
				
			logger.info(methodName +" finished");
			return response;
		}
}
