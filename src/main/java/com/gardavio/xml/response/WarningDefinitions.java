package com.gardavio.xml.response;

import com.gardavio.util.WarningDefinitionsInfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.apache.log4j.Logger;

/**
 * propOrder puts Description before FixHint in the output. It names fields, so renaming a field
 * means updating it here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WarningDefinitions", propOrder = { "code", "warnDefinitionDescription", "warnDefinitionFixHint" })
public class WarningDefinitions {
	static Logger logger = Logger.getLogger(WarningDefinitions.class.getName());
	@XmlAttribute
	private String code;
	// required=true makes the element mandatory in a generated schema; it is not checked when
	// unmarshalling.
	@XmlElement(name = "Description", required=true)
	protected StringId warnDefinitionDescription;
	@XmlElement(name = "FixHint", required=true)
	protected StringId warnDefinitionFixHint;

	@Override
	public String toString() {
		return "WarningDefinitions [code=" + code + ", warnDefinitionDescription=" + warnDefinitionDescription
				+ ", warnDefinitionFixHint=" + warnDefinitionFixHint + "]";
	}

	/**
	 * Gets the value of the code property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCode() {
		return code;
	}

	/**
	 * Sets the value of the code property.
	 * 
	 */

	public void setCode(WarningDefinitionsInfo warnDefinitionsInfo) {
		// code comes from the same id that the two StringId builders append to their prefixes. The
		// three values match only when all are filled from one info object.
		logger.info("Called setCode()");
		this.code = warnDefinitionsInfo.getId();
	}

	/**
	 * Gets the value of the warnDefinitionDescription property.
	 * 
	 * @return possible object is {@link StringId }
	 * 
	 */
	public StringId getWarnDefinitionDescription() {
		return warnDefinitionDescription;
	}

	/**
	 * Sets the warnDefinitionDescription property from the WarningDefinitionsInfo POJO class.
	 * 
	 * 
	 */
	public void setWarnDefinitionDescription(WarningDefinitionsInfo warnDefinitionsInfo) {
		logger.info("Called setWarnDefinitionDescription()");
		warnDefinitionDescription = new StringId();
		// For example, id "7" gives the string ID "WarningDesc7", and a null id gives
		// "WarningDescnull".
		warnDefinitionDescription.setStringId("WarningDesc" + warnDefinitionsInfo.getId());
		warnDefinitionDescription.setValue(warnDefinitionsInfo.getDescription());
	}

	/**
	 * Gets the value of the warnDefinitionFixHint property.
	 * 
	 * @return possible object is {@link StringId }
	 *         
	 */
	public StringId getWarnDefinitionFixHint() {
		return warnDefinitionFixHint;
	}

	/**
	 * Sets the warnDefinitionFixHint property from the WarningDefinitionsInfo POJO class.
	 * 
	 *  
	 */
	public void setWarnDefinitionFixHint(WarningDefinitionsInfo warnDefinitionsInfo) {
		logger.info("Called setWarnDefinitionFixHint()");
		warnDefinitionFixHint = new StringId();
		// Same scheme with the prefix "WarningHint", so id "7" gives "WarningHint7".
		warnDefinitionFixHint.setStringId("WarningHint" + warnDefinitionsInfo.getId());
		warnDefinitionFixHint.setValue(warnDefinitionsInfo.getFixHint());
	}

}
