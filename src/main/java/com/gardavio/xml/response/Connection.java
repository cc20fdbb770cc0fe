package com.gardavio.xml.response;

import com.gardavio.util.ConnectionParametersInfo;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the child element order as Title, Hint, Addresses, Username, Password, Opaques,
 * and the id attribute is not part of it. Any new element field must also be added to propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Connection", propOrder = { "title", "hint", "address",
		"username", "password", "opaque" })

@XmlRootElement(name = "Connection")
public class Connection {

	@XmlAttribute(name = "id")
	protected String ID;

	@XmlElement(name = "Title")
	protected StringId title;

	@XmlElement(name = "Hint")
	protected StringId hint;

	// Addresses are nested in an Addresses wrapper, and a null list leaves the wrapper out.
	@XmlElementWrapper(name = "Addresses")
	@XmlElement(name = "Address")
	protected List<Address> address;

	@XmlElement(name = "Username")
	protected Username username;

	@XmlElement(name = "Password")
	protected Password password;

	@XmlElementWrapper(name = "Opaques")
	@XmlElement(name = "Opaque")
	protected List<Opaque> opaque;

	@Override
	public String toString() {
		// Username and password are always printed as a fixed mask, so credentials never reach the
		// string form. The id and opaques are left out.
		return "[ Connection [Title = " + title + ", Hint = " + hint
				+ ", Address = " + address + ", Username = " + "****"
				+ ", Password = " + "****" + "]";
	}

	/**
	 * Gets the value of the title property.
	 * 
	 * @return possible object is {@link StringId }
	 * 
	 */
	public StringId getTitle() {
		return title;
	}

	/**
	 * Sets the value of the title property.
	 * 
	 * @param connParam
	 *            allowed object is {@link ConnectionParametersInfo }
	 */
	public void setTitle(ConnectionParametersInfo connParam) {
		// Builds a new StringId on each call from the info's string id and text. A null connParam
		// throws NullPointerException.
		title = new StringId();
		title.setStringId(connParam.getStringID());
		title.setValue(connParam.getText());
	}

	/**
	 * Gets the value of the hint property.
	 * 
	 * @return possible object is {@link StringId }
	 * 
	 */
	public StringId getHint() {
		return hint;
	}

	/**
	 * Sets the value of the hint property.
	 * 
	 * @param connParam
	 *            allowed object is {@link ConnectionParametersInfo }
	 */
	public void setHint(ConnectionParametersInfo connParam) {
		hint = new StringId();
		hint.setStringId(connParam.getStringID());
		hint.setValue(connParam.getText());
	}

	/**
	 * Gets the value of the id property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getID() {
		return this.ID;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 * @param connParam
	 *            allowed object is {@link ConnectionParametersInfo }
	 */
	public void setID(ConnectionParametersInfo connParam) {
		// Copies only the id of the info object, unlike setTitle and setHint.
		this.ID = connParam.getId();
	}

	public List<Address> getAddress() {
		return address;
	}

	public void setAddress(List<Address> address) {
		this.address = address;
	}

	public Username getUsername() {
		return username;
	}

	public void setUsername(Username username) {
		this.username = username;
	}

	public Password getPassword() {
		return password;
	}

	public void setPassword(Password password) {
		this.password = password;
	}

	public List<Opaque> getOpaque() {
		return opaque;
	}

	public void setOpaque(List<Opaque> opaque) {
		this.opaque = opaque;
	}

}
