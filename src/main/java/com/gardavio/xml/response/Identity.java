/*
 * Wraps a list of Lun objects that JAXB reads and writes as repeated Lun elements. Equality and
 * hashing are both based on that list alone.
 */
package com.gardavio.xml.response;

import java.util.List;
import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class Identity {

	@XmlElement(name = "Lun")
	List<Lun> lun;

	public List<Lun> getLun() {
		return lun;
	}

	public void setLun(List<Lun> listLuns) {
		this.lun = listLuns;
	}

	@Override
	public String toString() {
		return "Identity [lun=" + lun + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null list hashes as 0, which agrees with equals, where two null lists match through
		// Objects.equals.
		result = prime * result + ((lun == null) ? 0 : lun.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Identity) {
			Identity other = (Identity) obj;
			if (Objects.equals(this.lun, other.lun))
				return true;
		}
		return false;
	}
}
