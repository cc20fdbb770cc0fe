/*
 * Builds an error definition for XML output: a code attribute, then localized Description and
 * FixHint elements in that order. Each setter takes an ErrorDefinitionsInfo and logs at info level
 * before copying from it. The description and fix-hint string ids are formed by prefixing the
 * info's id, so one info object yields keys that match its code.
 */
package com.gardavio.xml.response;

import com.gardavio.util.ErrorDefinitionsInfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.apache.log4j.Logger;

/**
 * The class defines an error definition which contains
 * 1. Code 2. Description 3. FixHint
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ErrorDefinitions", propOrder = { "code",
		"errDefinitionDescription", "errDefinitionFixHint" })
public class ErrorDefinitions {

	// JAXB does not bind static fields, so the logger never appears in the XML.
	static Logger logger = Logger.getLogger(ErrorDefinitions.class.getName());

	@XmlAttribute(name = "code")
	protected String code;

	@XmlElement(name = "Description", required = true)
	protected StringId errDefinitionDescription;

	@XmlElement(name = "FixHint", required = true)
	protected StringId errDefinitionFixHint;

	@Override
	public String toString() {
		return "ErrorDefinitions [code=" + code
				+ ", errDefinitionDescription=" + errDefinitionDescription
				+ ", errDefinitionFixHint=" + errDefinitionFixHint + "]";
	}

	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @param errorDefinitionsInfo
	 *            the source of the code to set
	 */
	public void setCode(ErrorDefinitionsInfo errorDefinitionsInfo) {

		logger.info("Called setCode()");
		// The code is the raw id, and the same id ends the string ids built below, which keeps the
		// code and its text keys aligned.
		code = errorDefinitionsInfo.getId();
	}

	/**
	 * @return the errDefinitionDescription
	 */
	public StringId getErrDefinitionDescription() {
		return errDefinitionDescription;
	}

	/**
	 * @param errorDefinitionsInfo
	 *            the source of the errDefinitionDescription to set
	 */
	public void setErrDefinitionDescription(
			ErrorDefinitionsInfo errorDefinitionsInfo) {

		logger.info("Called setErrDefinitionDescription()");
		this.errDefinitionDescription = new StringId();
		// The id is appended with no separator, so an id of 42 gives the key Description42, and a
		// null id gives Descriptionnull.
		errDefinitionDescription.setStringId("Description"
				+ errorDefinitionsInfo.getId());
		errDefinitionDescription.setValue(errorDefinitionsInfo.getDescription());
	}

	/**
	 * @return the errDefinitionFixHint
	 */
	public StringId getErrDefinitionFixHint() {
		return errDefinitionFixHint;
	}

	/**
	 * @param errorDefinitionsInfo
	 *            the source of the errDefinitionFixHint to set
	 */
	public void setErrDefinitionFixHint(ErrorDefinitionsInfo errorDefinitionsInfo) {

		logger.info("Called setErrDefinitionFixHint()");
		this.errDefinitionFixHint = new StringId();
		// The same id of 42 gives FixHint42 here, matching Description42 above.
		errDefinitionFixHint.setStringId("FixHint"
				+ errorDefinitionsInfo.getId());
		errDefinitionFixHint.setValue(errorDefinitionsInfo.getFixHint());
	}
}
