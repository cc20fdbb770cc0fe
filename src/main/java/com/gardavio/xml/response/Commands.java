/*
 * Describes one adapter command for XML output: a name attribute plus optional Locales and
 * CustomProperties lists. setName fills these lists from AdapterCapabilitiesInfo enums for the
 * queryStrings and queryDeviceDetails commands. Any other name sets only the attribute. toString
 * prints the locales when present, and otherwise the custom properties.
 */
package com.gardavio.xml.response;

import com.gardavio.util.AdapterCapabilitiesInfo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

/**
 * The class encapsulate the Supportive Commands which contains 
 * 1. Name 
 * 2. Locales
 * 3. CustomProperties 
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Commands {

	@XmlAttribute(name = "name")
	protected String cmdName;

	@XmlElementWrapper(name = "Locales")
	@XmlElement(name = "Locale", nillable = true)
	protected List<Locale> locale;
	
	@XmlElementWrapper(name = "CustomProperties")
	@XmlElement(name = "CustomProperty", nillable = true)
	protected List<CustomProperty> customProperty;
	
	@Override
	public String toString() {
		String temp = "[ "+cmdName;
		// This is an else-if, so when both lists are set only the locales are printed.
		if (locale != null) {
			temp += ", Locales = " + locale;
		} else if (customProperty != null) {
			temp += ", Execution Location = " + customProperty;
		}
		temp += "]";
		
		return temp;
	}
	
	/**
	 * Gets the command name.
	 * 
	 * @return the command name
	 * 
	 */

	public String getName() {
		return this.cmdName;
	}
	
	/**
	 * Sets the command name. 
	 * @param command - If - queryStrings, it also sets the supported locales.
	 * 				  - If - queryDeviceDetails, it also sets the custom 
	 * 					properties.
	 */
	public void setName(String command) {
		// Putting the literal first sends a null command to the final branch, which stores null as
		// the name without throwing.
		if ("queryStrings".equals(command))
		{
			this.cmdName = command;
			
			// Each call builds a new list, so a repeat call replaces the locales instead of adding
			// to them. A customProperty list set by an earlier queryDeviceDetails call is left in
			// place.
			this.locale = new ArrayList<Locale>();
			// One Locale is added per enum constant, in declaration order.
			for (AdapterCapabilitiesInfo.Locales locale : AdapterCapabilitiesInfo.Locales.values()) {
				Locale tmpLocale = new Locale();
				tmpLocale.setID(locale.getLocale());
				this.locale.add(tmpLocale);
			}
		}
		else if("queryDeviceDetails".equals(command))
		{
			this.cmdName = command;
			
			this.customProperty = new ArrayList<CustomProperty>();
			
			// Each enum constant supplies the name, string id and description of one
			// CustomProperty.
			for (AdapterCapabilitiesInfo.CommandCustomProperty value : AdapterCapabilitiesInfo.CommandCustomProperty.values()) {
				CustomProperty customProp = new CustomProperty();
				customProp.setName(value.getCustomName());
				customProp.setStringID(value.getCustomID());
				customProp.setValue(value.getCustomDesc()); 
				this.customProperty.add(customProp);
			}	
		}
		else
		{
			this.cmdName = command;	
		}
	}
}
