package com.gardavio.xml.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * The Devices element of QueryDeviceDetailsParameters. No command reads its content yet.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Devices {
}
