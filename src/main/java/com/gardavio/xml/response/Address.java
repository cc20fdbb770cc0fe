/*
 * Builds an XML address entry with an id attribute and localized Title and Hint elements. The
 * setters copy from a ConnectionParametersInfo: the id is copied directly, and for the title and
 * hint each setter builds a fresh StringId from that info's string id and text. Each call
 * therefore replaces the previous object rather than changing it.
 */
package com.gardavio.xml.response;

import com.gardavio.util.ConnectionParametersInfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class Address {

	@XmlAttribute(name = "id")
	protected String ID;

	@XmlElement(name = "Title")
	protected StringId title;

	@XmlElement(name = "Hint")
	protected StringId hint;

	@Override
	public String toString() {
		return "[ ID = " + ID + ", Title = " + title + ", Hint = " + hint + "]";
	}

	/**
	 * Get - Title
	 */
	public StringId getTitle() {
		return title;
	}

	/**
	 * Set - Title
	 */
	public void setTitle(ConnectionParametersInfo connParam) {
		// A StringId returned earlier by getTitle keeps its old contents after this call, because
		// a new object is assigned here.
		title = new StringId();
		title.setStringId(connParam.getStringID());
		title.setValue(connParam.getText());
	}

	/**
	 * Get - Hint
	 */
	public StringId getHint() {
		return hint;
	}

	/**
	 * Set - Hint
	 */
	public void setHint(ConnectionParametersInfo connParam) {
		hint = new StringId();
		hint.setStringId(connParam.getStringID());
		hint.setValue(connParam.getText());
	}

	/**
	 * Get - ID
	 */
	public String getID() {
		return ID;
	}

	/**
	 * Set - ID
	 */
	public void setID(ConnectionParametersInfo connParam) {
		// Only the id is taken here, so setting the title and hint still needs their own calls.
		ID = connParam.getId();
	}

}
