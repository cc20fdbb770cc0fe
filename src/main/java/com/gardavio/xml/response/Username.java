package com.gardavio.xml.response;

import com.gardavio.util.ConnectionParametersInfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * <p>Java class for Username complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Username">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}Title"/>
 *         &lt;element ref="{}Hint"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Username {
	/**
	 * The setters take a ConnectionParametersInfo rather than a StringId, so no Title or Hint
	 * setter matches its getter. Binding still works because fields are accessed directly.
	 */
	@XmlElement(name = "Title")
	protected StringId title;
	@XmlElement(name = "Hint")
	protected StringId hint;

	@Override
	public String toString() {
		return "[ Title = " + title + ", Hint = " + hint + "]";
	}

	/**
	 * Gets the value of the title property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link StringId }
	 *     
	 */
	public StringId getTitle() {
		return title;
	}

	/**
	 * Sets the value of the Title property.
	 * 
	 * @param connParam
	 *     allowed object is
	 *     {@link ConnectionParametersInfo }
	 *     
	 */
	public void setTitle(ConnectionParametersInfo connParam) {
		// Builds a fresh StringId on each call, replacing any earlier title. The string ID and
		// text are read from connParam at call time, so connParam must not be null.
		title = new StringId();
		title.setStringId(connParam.getStringID());
		title.setValue(connParam.getText());
	}

	/**
	 * Gets the value of the hint property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link StringId }
	 *     
	 */
	public StringId getHint() {
		return hint;
	}

	/**
	 * Sets the value of the Hint property.
	 * 
	 * @param connParam
	 *     allowed object is
	 *     {@link ConnectionParametersInfo }
	 *     
	 */
	public void setHint(ConnectionParametersInfo connParam) {
		// Same as setTitle: each call builds a new StringId, and connParam must not be null.
		hint = new StringId();
		hint.setStringId(connParam.getStringID());
		hint.setValue(connParam.getText());
	}
	
	

}
