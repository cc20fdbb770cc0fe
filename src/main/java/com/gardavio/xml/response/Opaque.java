package com.gardavio.xml.response;

import com.gardavio.util.ConnectionParametersInfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * Java class for Opaque element.
 */
// <xs:element name="Opaque">
// <xs:complexType>
// <xs:sequence>
// <xs:element ref="r:Title" minOccurs="0"/>
// <xs:element ref="r:Hint" minOccurs="0"/>
// </xs:sequence>
// <xs:attribute name="id" type="xs:string"/>
// <xs:attribute name="optional" type="xs:string"/>
// </xs:complexType>
// </xs:element>

@XmlAccessorType(XmlAccessType.FIELD)
public class Opaque {

    @XmlAttribute
    protected String id;
    @XmlAttribute
    protected String optional;
    @XmlElement(name = "Title")
    protected StringId title;
    @XmlElement(name = "Hint")
    protected StringId hint;
    
	public StringId getTitle() {
		return title;
	}
	
	/**
	 * This counter is static, so every Opaque in the process shares it and it never resets.
	 */
	public static int titleCounter=1;

	public void setTitle(ConnectionParametersInfo connParam) {
		// the shared counter makes each title's string id distinct
		title = new StringId();
		// The id takes the counter before the increment and the value takes it after. When the
		// counter is 1, the id ends in "1", the value ends in " 2", and the counter is left at 2.
		title.setStringId((connParam.getStringID())+titleCounter);
		titleCounter++;
		title.setValue((connParam.getText())+" "+titleCounter);
	}

	public StringId getHint() {
		return hint;
	}

	/**
	 * The hint copies the id and text unchanged and does not use the counter.
	 */
	public void setHint(ConnectionParametersInfo connParam) {
		hint = new StringId();
		hint.setStringId((connParam.getStringID()));
		hint.setValue((connParam.getText()));
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOptional() {
		return optional;
	}

	public void setOptional(String optional) {
		this.optional = optional;
	}
    
}
