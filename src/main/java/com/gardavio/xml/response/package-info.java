/**
 * Puts every JAXB-bound element in this package into one namespace, namespace-qualified.
 */
@XmlSchema(namespace = "http://www.vmware.com/srm/sra/v2", elementFormDefault = XmlNsForm.QUALIFIED)
package com.gardavio.xml.response;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
