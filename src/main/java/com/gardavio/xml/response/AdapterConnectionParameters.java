package com.gardavio.xml.response;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The class encapsulate the Connection response which contains
 * 1. Title 
 * 2. Address
 * 3. Username
 * 4. Password
 * 5. Opaque 
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AdapterConnectionParameters", propOrder = { "connection" })
@XmlRootElement(name = "AdapterConnectionParameters", namespace = "http://www.vmware.com/srm/sra/v2")
public class AdapterConnectionParameters {

	// There is no wrapper, so each Connection element sits directly under the root. The root is
	// bound to the namespace set on the class.
	@XmlElement(name = "Connection", required = true)
	protected List<Connection> connection;

	@Override
	public String toString() {
		return "[ Adapter Connection Parameters = " + connection + "]";
	}

	/**
	 * Gets the list of connections
	 * 
	 * @return the connections
	 */

	public List<Connection> getConnection() {
		return connection;
	}

	/**
	 * Sets the list of connections
	 * 
	 * @param connection
	 */
	public void setConnection(List<Connection> connection) {
		// Keeps the caller's list reference, so later changes to that list show up in the output.
		this.connection = connection;
	}

}
