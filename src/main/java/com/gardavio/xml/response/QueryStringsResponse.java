package com.gardavio.xml.response;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * For containing a response to a QueryStrings Request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class QueryStringsResponse {

    /**
     * locale The locale of the strings being queried and returned.
     */
    @XmlAttribute
    protected String locale;
    /**
     * Each repeated String element, with no wrapper element, becomes one QueryStringID in document
     * order.
     */
    @XmlElement(name = "String")
    protected ArrayList<QueryStringID> listStringIds;

    /**
     * Gets the value of the locale property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getLocale() {
        return locale;
    }

    /**
     * Sets the value of the locale property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setLocale(String value) {
        this.locale = value;
    }

	/**
	 * This returns the held list itself, so changes made by the caller show up in this response.
	 */
	public ArrayList<QueryStringID> getListStringIds() {
		return listStringIds;
	}

	public void setListStringIds(ArrayList<QueryStringID> listStringIds) {
		this.listStringIds = listStringIds;
	}

}
