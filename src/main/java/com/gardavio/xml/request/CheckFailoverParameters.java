package com.gardavio.xml.request;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

/**
 * {@code"<xs:complexType name="checkFailoverParametersType">"}.
 *  <pre>
 *  {@code <xs:complexType name="checkFailoverParametersType">
 <xs:sequence>
 <xs:sequence>
 <xs:element name="ArrayId" type="xs:string" minOccurs="1"/>
 <xs:element name="TargetDevices">
 <xs:complexType>
 <xs:sequence>
 <xs:element name="TargetDevice" type="targetDeviceRequestType" minOccurs="1" maxOccurs="unbounded"/>
 </xs:sequence>
 </xs:complexType>
 </xs:element>
 </xs:sequence>
 </xs:sequence>
 </xs:complexType>
 }
 </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class CheckFailoverParameters {

    /**
     * The schema marks ArrayId as required, but nothing here enforces it. If the element is
     * absent, the field stays null.
     */
    @XmlElement(name = "ArrayId")
    protected String arrayID;

    /**
     * Each TargetDevice is nested inside a TargetDevices wrapper element. If the wrapper is
     * missing, the list stays null rather than empty, so check it before iterating.
     */
    @XmlElementWrapper(name = "TargetDevices")
    @XmlElement(name = "TargetDevice")
    protected List<TargetDeviceRequest> listTargetDevice;

    public String getArrayID() {
        return arrayID;
    }

    public void setArrayID(String value) {
        this.arrayID = value;
    }

    public List<TargetDeviceRequest> getListTargetDevice() {
        return listTargetDevice;
    }

    public void setListTargetDevice(List<TargetDeviceRequest> listTargetDevice) {
        this.listTargetDevice = listTargetDevice;
    }


}
