/*
 * JAXB binding for the block bound to QueryStringsParameters in Command, which has one optional
 * Locale element held as raw text. When the element is absent the field stays null, and a null
 * value is left out when marshalling.
 */
package com.gardavio.xml.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * {@code<xs:complexType name="queryStringsParameterType">}.
 * <pre>
 * {@code
 * <xs:sequence>
 * <xs:sequence>
 * <xs:element name="Locale" type="xs:string" minOccurs="0"/>
 * </xs:sequence>
 * </xs:sequence>
 * }
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class QueryStringsParameter {

    @XmlElement(name = "Locale")
    protected String localeParameter;


    public String getLocaleParameter() {
        return localeParameter;
    }

    public void setLocaleParameter(String localeParameter) {
        this.localeParameter = localeParameter;
    }

}
