/*
 * Holds the device feature flags and details that JAXB writes as the Features element, in the
 * element order fixed by propOrder. Five flags are stored as strings but set from Boolean, so the
 * stored text only tells whether a flag was turned on. Device identification and the protocol list
 * are plain values passed straight through.
 */
package com.gardavio.xml.response;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for Features complex type.
 * Also carries the XML parameters:
 * 		<Protocols>
 *          <Protocol>string</Protocol>
 *      </Protocols>
 * 		<DeviceIdentification>string</DeviceIdentification>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Features", propOrder = {
    "multiArrayDiscovery",
    "consistencyGroups",
    "dynamicAccessRestriction",
    "deviceIdentification",
    "protocols",
    "vmImageConsistency",
    "oneLunPerIScsiTarget"
})
public class Features {

    @XmlElement(name = "MultiArrayDiscovery", required = true)
    protected String multiArrayDiscovery;
    @XmlElement(name = "ConsistencyGroups", required = true)
    protected String consistencyGroups;
    @XmlElement(name = "DynamicAccessRestriction", required = true)
    protected String dynamicAccessRestriction;
    // Being nillable, a null here is written as an element marked xsi:nil instead of being left
    // out.
    @XmlElement(name = "DeviceIdentification", required = true, nillable = true)
    protected String deviceIdentification;
    // Each list entry becomes one Protocol element inside a single Protocols wrapper. An empty
    // list gives an empty wrapper, and a null list gives a nil wrapper.
    @XmlElementWrapper(name = "Protocols", required = true, nillable = true)
    @XmlElement(name = "Protocol", required = true, nillable = true)
    protected List<String> protocols;
    @XmlElement(name = "VmImageConsistency", required = true)
    protected String vmImageConsistency;
    @XmlElement(name = "OneLunPerIScsiTarget", required = true)
    protected String oneLunPerIScsiTarget;

    @Override
    public String toString() {
	// An unset flag prints as null and a set one as an empty string, so a flag that is turned on
	// shows as "Consistency Groups = ,".
	return "[ Multi Array Discovery = " + multiArrayDiscovery + ", Consistency Groups = " + consistencyGroups
		+ ", Dynamic Access Restriction = " + dynamicAccessRestriction + ", Device Identification = "+deviceIdentification+", Protocols = "+protocols+", VM Image Consistency = "+vmImageConsistency+", One LUN per iSCSI Target = "+oneLunPerIScsiTarget+"]";
    }

    public String getMultiArrayDiscovery() {
	return multiArrayDiscovery;
    }

    // The Boolean is unboxed, so null throws NullPointerException. False never clears a field that
    // was already set to the empty string, so once a flag is on it stays on for this object. The
    // same holds for every Boolean setter below.
    public void setMultiArrayDiscovery(Boolean multiArrayDiscovery) {
	// sets value as <MultiArrayDiscovery \> on true
	if (multiArrayDiscovery) {
	    this.multiArrayDiscovery = "";
	}
    }

    public String getConsistencyGroups() {
	return consistencyGroups;
    }

    public void setConsistencyGroups(Boolean consistencyGroups) {
	// sets value as <ConsistencyGroups \> on true
	if (consistencyGroups) {
	    this.consistencyGroups = "";
	}
    }

    public String getDynamicAccessRestriction() {
	return dynamicAccessRestriction;
    }

    public void setDynamicAccessRestriction(Boolean dynamicAccessRestriction) {
	// sets value as <DynamicAccessRestriction \> on true
	if (dynamicAccessRestriction) {
	    this.dynamicAccessRestriction = "";
	}
    }

    public String getDeviceIdentification() {
        return deviceIdentification;
    }

    public void setDeviceIdentification(String deviceIdentification) {
        this.deviceIdentification = deviceIdentification;
    }

    public List<String> getProtocols() {
        return protocols;
    }

    // The list is stored as given, so changes the caller makes to it later still show up when this
    // object is marshalled.
    public void setProtocols(List<String> protocols) {
        this.protocols = protocols;
    }

    public String getVmImageConsistency() {
        return vmImageConsistency;
    }

    public void setVmImageConsistency(Boolean vmImageConsistency) {
        // sets value as <VmImageConsistency \> on true
    	if (vmImageConsistency) {
            this.vmImageConsistency = "";
        }
    }

    public String getOneLunPerIScsiTarget() {
        return oneLunPerIScsiTarget;
    }

    public void setOneLunPerIScsiTarget(Boolean oneLunPerIScsiTarget) {
        // sets value as <OneLunPerIScsiTarget \> on true
    	if (oneLunPerIScsiTarget) {
            this.oneLunPerIScsiTarget = "";
        }
    }

}
