/*
 * Supplies the connection address fields the adapter asks for, as one Address built from the
 * ConnectionParametersInfo constants.
 */
package com.gardavio.config;

import com.gardavio.util.ConnectionParametersInfo;
import com.gardavio.xml.response.Address;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ConnectionAddressList {
    static Logger logger = Logger.getLogger(ConnectionAddressList.class.getName());  
    /**
     * This list is replaced rather than appended to on each getConnectionAddressList call, so it
     * never holds more than one entry; it is null until the first call.
     */
    List<Address> listOfConnectionAddress;

    private void setConnectionAddressList()
    {
        logger.info("SetConnectionAddressList called ->");
        listOfConnectionAddress = new ArrayList<Address>();
        Address connectionAddress = new Address();
        connectionAddress.setID(ConnectionParametersInfo.ADDRESS_SPA_ID);
        connectionAddress.setTitle(ConnectionParametersInfo.ADDRESS_SPA_TITLE);
        connectionAddress.setHint(ConnectionParametersInfo.ADDRESS_SPA_HINT);
        listOfConnectionAddress.add(connectionAddress);
        logger.info("SetConnectionAddressList finished ->");
    }

    public List<Address> getConnectionAddressList()
    {
    	logger.info("GetConnectionAddressList called ->");
        // Rebuilding here means each call returns a new list, and a list handed out earlier is not
        // changed by later calls.
        setConnectionAddressList();
        logger.info("GetConnectionAddressList finished ->");
        return listOfConnectionAddress;
    }
}
