/*
 * Models a Password element with an optional Title and Hint. Each is built as a new StringId from
 * a ConnectionParametersInfo's string id and text.
 */
package com.gardavio.xml.response;

import com.gardavio.util.ConnectionParametersInfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

// <xs:element name="Password">
// <xs:complexType>
// <xs:sequence>
// <xs:element ref="r:Title" minOccurs="0"/>
// <xs:element ref="r:Hint" minOccurs="0"/>
// </xs:sequence>
// </xs:complexType>
// </xs:element>
@XmlAccessorType(XmlAccessType.FIELD)
public class Password {

	@XmlElement(name = "Title")
	protected StringId title;
	@XmlElement(name = "Hint")
	protected StringId hint;

	@Override
	public String toString() {
		return "[ Title = " + title + ", Hint = "+hint+"]";
	}
	
	public StringId getTitle(){
		return title;
	}
	
	/**
	 * Each call replaces the title with a fresh StringId rather than changing the old one, so a
	 * StringId obtained earlier from getTitle no longer belongs to this object.
	 */
	public void setTitle(ConnectionParametersInfo connParam){
		title = new StringId();
		title.setStringId(connParam.getStringID());
		title.setValue(connParam.getText());
	}
	
	public StringId getHint(){

		return hint;
	}
	
	public void setHint(ConnectionParametersInfo connParam){
		hint = new StringId();
		hint.setStringId(connParam.getStringID());
		hint.setValue(connParam.getText());
	}
}
