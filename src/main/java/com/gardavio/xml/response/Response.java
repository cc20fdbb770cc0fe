package com.gardavio.xml.response;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, so getter and setter names play no part in the XML; only field
 * annotations do. The empty propOrder leaves the order of child elements unfixed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {

})
@XmlRootElement(name = "Response")
public class Response {
	@XmlElement(name = "AdapterInfo")
	protected AdapterInfo adapterInfo;
	@XmlElement(name= "AdapterCapabilities")
	protected AdapterCapabilites adapterCap;
	// Error elements sit directly under Response with no wrapper and may repeat; each one becomes
	// an entry of this list.
	@XmlElement(name= "Error")
	protected ArrayList<Error> listError;
	// ErrorDefinition elements are nested in one ErrorDefinitions wrapper. A null list writes no
	// wrapper, and an empty list writes an empty wrapper.
	@XmlElementWrapper(name = "ErrorDefinitions")
    @XmlElement(name = "ErrorDefinition")
	protected ArrayList<ErrorDefinitions> listErrorDefinitions;
	
	@XmlElementWrapper(name = "WarningDefinitions")
    @XmlElement(name = "WarningDefinition")
	protected ArrayList<WarningDefinitions>listWarningDefinitions;
	@XmlElement(name = "AdapterConnectionParameters")
	protected AdapterConnectionParameters adapterConnectionParameters;
	@XmlElement(name = "Strings")
	protected QueryStringsResponse queryStringsResponse;
	
		@XmlElementWrapper(name = "Arrays")
		@XmlElement(name = "Array")
	protected ArrayList<Array> arrayList;
	@XmlElement(name = "ReplicatedDevices")
	protected ReplicatedDevices replicatedDevices;
	@XmlElement(name = "ReplicationSettings")
	protected ReplicationSettings replicationSettings;
	// This field is package-private but is still bound, because field access binds every
	// non-static, non-transient field whatever its visibility.
	@XmlElementWrapper(name = "DeviceDetails")
	@XmlElement(name = "Device")
	ArrayList<Device> devices;
	@XmlElement(name = "SyncOnceResults")
	protected SyncOnceResults syncOnceResults;
	@XmlElement(name = "QuerySyncStatusResults")
	protected QuerySyncStatusResults syncStatusResults;
	@XmlElement(name="CheckTestFailoverStartResults")
	protected CheckTestFailoverStartResults checkTestFailoverStartResults ;  
	@XmlElement(name="PrepareFailoverResults")
	protected PrepareFailoverResults prepareFailoverResults;
	@XmlElement(name="CheckFailoverResults")
	protected CheckFailoverResults checkFailoverResults;
	@XmlElement(name="FailoverResults")
	protected FailoverResults failoverResults;
	@XmlElement(name="PrepareReverseReplicationResults")
	protected PrepareReverseReplicationResults prepareReverseReplicationResults;
	@XmlElement(name="ReverseReplicationResults")
	protected ReverseReplicationResults reverseReplicationResults;
	@XmlElement(name="TestFailoverStartResults")
	protected TestFailoverStartResults testFailoverStartResults;
	@XmlElement(name="TestFailoverStopResults")
	protected TestFailoverStopResults testFailoverStopResults;
	@XmlElement(name="RestoreReplicationResults")
	protected RestoreReplicationResults restoreReplicationResults;
	@XmlElement(name="PrepareRestoreReplicationResults")
	protected PrepareRestoreReplicationResults prepareRestoreReplicationResults;
	@XmlElement(name="Warning")
	protected Warning warning;
	
	// Null-safe equality. It is true when both arguments are the same reference or both null, or
	// when source.equals(target). A null source with a non-null target gives false.
	public boolean checkNullityAndValue(Object source, Object target) {
		
		if(source==target || (source != null && source.equals(target))){
			return true;
		}
		
		return false;
		
	}
	
	// Two responses are equal when these sixteen fields match pairwise. replicatedDevices, the
	// reverse-replication, restore-replication and test-failover start/stop results, and warning
	// are not compared. hashCode reads the same sixteen fields, which keeps equal objects hashing
	// alike, so a field added here must be added there too.
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Response) {
			Response response = (Response) obj;
			if (checkNullityAndValue(adapterInfo,response.adapterInfo)
					&& checkNullityAndValue(adapterCap,response.adapterCap)
					&& checkNullityAndValue(listError,response.listError)
					&& checkNullityAndValue(listErrorDefinitions,response.listErrorDefinitions)
					&& checkNullityAndValue(listWarningDefinitions,response.listWarningDefinitions)
					&& checkNullityAndValue(adapterConnectionParameters,response.adapterConnectionParameters)
					&& checkNullityAndValue(queryStringsResponse,response.queryStringsResponse)
					&& checkNullityAndValue(arrayList,response.arrayList)
					&& checkNullityAndValue(replicationSettings,response.replicationSettings)
					&& checkNullityAndValue(devices, response.devices)
					&& checkNullityAndValue(syncOnceResults, response.syncOnceResults)
					&& checkNullityAndValue(syncStatusResults, response.syncStatusResults)
					&& checkNullityAndValue(checkTestFailoverStartResults, response.checkTestFailoverStartResults)
					&& checkNullityAndValue(prepareFailoverResults, response.prepareFailoverResults)
					&& checkNullityAndValue(checkFailoverResults, response.checkFailoverResults)
					&& checkNullityAndValue(failoverResults, response.failoverResults)) {
				return true;
			}
		}
		return false;
	}

	// Each step folds in one field as result = 7 * result + fieldHash, starting from 3, with null
	// counting as 0. For example, null adapterInfo and null adapterCap give 3, then 21, then 147.
	// Overflow wraps silently, which hashCode allows.
	@Override
	public int hashCode() {
		final int prime = 7;
		int result = 3;
		result = prime * result
				+ ((adapterInfo == null) ? 0 : adapterInfo.hashCode());
		result = prime * result
				+ ((adapterCap == null) ? 0 : adapterCap.hashCode());
		result = prime * result
				+ ((listError == null) ? 0 : listError.hashCode());
		result = prime
				* result
				+ ((listErrorDefinitions == null) ? 0 : listErrorDefinitions
						.hashCode());
		result = prime * result
				+ ((listWarningDefinitions == null) ? 0 : listWarningDefinitions.hashCode());
		result = prime
				* result
				+ ((adapterConnectionParameters == null) ? 0
						: adapterConnectionParameters.hashCode());
		result = prime
				* result
				+ ((queryStringsResponse == null) ? 0 : queryStringsResponse
						.hashCode());
		result = prime * result
				+ ((arrayList == null) ? 0 : arrayList.hashCode());
		result = prime
				* result
				+ ((replicationSettings == null) ? 0 : replicationSettings
						.hashCode());
		result = prime * result
				+ ((devices == null) ? 0 : devices.hashCode());
		result = prime * result
				+ ((syncOnceResults == null) ? 0 : syncOnceResults.hashCode());
		result = prime * result
				+ ((syncStatusResults == null) ? 0 : syncStatusResults.hashCode());
		// This order differs from equals. Only the set of fields has to match, so reordering
		// changes the hash value but not its agreement with equals.
		result = prime * result
				+ ((checkFailoverResults == null) ? 0 : checkFailoverResults.hashCode());
		result = prime * result
				+ ((checkTestFailoverStartResults == null) ? 0 : checkTestFailoverStartResults.hashCode());
		result = prime * result
				+ ((prepareFailoverResults == null) ? 0 : prepareFailoverResults.hashCode());
		result = prime * result
				+ ((failoverResults == null) ? 0 : failoverResults.hashCode());
		
		return result;
	}

	@Override
	public String toString() {
		// Prints replicatedDevices besides the sixteen fields equals compares. The other result
		// fields and warning are left out.
		return "Response [adapterInfo=" + adapterInfo + ", adapterCap=" + adapterCap + ", listError=" + listError
				+ ", listErrorDefinitions=" + listErrorDefinitions + ", listWarningDefinitions=" + listWarningDefinitions 
				+ ", adapterConnectionParameters=" + adapterConnectionParameters + ", queryStringsResponse="
				+ queryStringsResponse + ", arrayList=" + arrayList + ", replicatedDevices=" + replicatedDevices
				+ ", replicationSettings=" + replicationSettings + ", devices=" + devices + ", syncOnceResults=" + syncOnceResults
				+ ", syncStatusResults=" + syncStatusResults + ", checkTestFailoverStartResults=" + checkTestFailoverStartResults + ", prepareFailoverResults="
				+ prepareFailoverResults + ", checkFailoverResults=" + checkFailoverResults + ", failoverResults=" + failoverResults + "]";
	}

	/**
	 * Gets the value of the adapterInfo property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link AdapterInfo }
	 *     
	 */
	public AdapterInfo getAdapterInfo() {
		return adapterInfo;
	}

	/**
	 * Sets the value of the adapterInfo property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link AdapterInfo }
	 *     
	 */
	public void setAdapterInfo(AdapterInfo value) {
		this.adapterInfo = value;
	}

	/**
	 * Gets the value of the adapterCapabilites property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link AdapterCapabilites }
	 *     
	 */
	public AdapterCapabilites getAdapterCapabilities() {
		return adapterCap;
	}

	/**
	 * Sets the value of the adapterCapabilites property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link AdapterCapabilites }
	 *     
	 */
	public void setAdapterCapabilities(AdapterCapabilites value) {
		this.adapterCap = value;
	}
	
	public ArrayList<Error> getListError() {
		return listError;
	}

	// Stores the caller's list itself, so later changes to that list show in this response. The
	// other list setters behave the same way.
	public void setListError(ArrayList<Error> listError) {
		this.listError = listError;
	}
	

	// The accessor spelling differs from the field name. With field access, only the field and its
	// annotations shape the XML.
	public ArrayList<ErrorDefinitions> getListErrorDefinations() {
		return listErrorDefinitions;
	}

	public void setListErrorDefinations(ArrayList<ErrorDefinitions> listErrorDefinitions) {
		this.listErrorDefinitions = listErrorDefinitions;
	}
	
	public ArrayList<WarningDefinitions> getListWarningDefinitions() {
		return listWarningDefinitions;
	}

	public void setListWarningDefinitions(ArrayList<WarningDefinitions> listWarningDefinitions) {
		this.listWarningDefinitions = listWarningDefinitions;
	}

	
	/**
	 * Gets the value of the adapterConnectionParameters property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link AdapterConnectionParameters }
	 *     
	 */
	public AdapterConnectionParameters getAdapterConnectionParameters() {
		return adapterConnectionParameters;
	}

	/**
	 * Sets the value of the adapterConnectionParameters property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link AdapterConnectionParameters }
	 *     
	 */
	public void setAdapterConnectionParameters(AdapterConnectionParameters value) {
		this.adapterConnectionParameters = value;
	}

	/**
	 * Gets the value of the queryStringsResponse property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link QueryStringsResponse }
	 *     
	 */
	public QueryStringsResponse getQueryStringsResponse() {
		return queryStringsResponse;
	}

	/**
	 * Sets the value of the queryStringsResponse property.
	 * 
	 * @param queryStringsResponse
	 *     allowed object is
	 *     {@link QueryStringsResponse }
	 *     
	 */
	public void setQueryStringsResponse(QueryStringsResponse queryStringsResponse) {
		this.queryStringsResponse = queryStringsResponse;
	}

	/**
	 * Gets the value of the arrayList property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ArrayList<Array> }
	 *     
	 */
	public ArrayList<Array> getArrayList() {
		return arrayList;
	}

	/**
	 * Sets the value of the arrayList property.
	 * 
	 * @param arrayList
	 *     allowed object is
	 *     {@link ArrayList<Array> }
	 *     
	 */
	public void setArrayList(ArrayList<Array> arrayList) {
		this.arrayList = arrayList;
	}

	/**
	 * Gets the value of the replicatedDevices property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ReplicatedDevices }
	 *     
	 */
	public ReplicatedDevices getReplicatedDevices() {
		return replicatedDevices;
	}

	/**
	 * Sets the value of the replicatedDevices property.
	 * 
	 * @param replicatedDevices
	 *     allowed object is
	 *     {@link ReplicatedDevices }
	 *     
	 */
	public void setReplicatedDevices(ReplicatedDevices replicatedDevices) {
		this.replicatedDevices = replicatedDevices;
	}

	/**
	 * Gets the value of the replicationSettings property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ReplicationSettings }
	 *     
	 */
	public ReplicationSettings getReplicationSettings() {
		return replicationSettings;
	}

	/**
	 * Sets the value of the replicationSettings property.
	 * 
	 * @param replicationSettings
	 *     allowed object is
	 *     {@link ReplicationSettings }
	 *     
	 */
	public void setReplicationSettings(ReplicationSettings replicationSettings) {
		this.replicationSettings = replicationSettings;
	}

	/**
	 * Gets the value of the devices property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Device }
	 *     
	 */
	public ArrayList<Device> getDevices() {
		return devices;
	}

	/**
	 * Sets the value of the devices property.
	 * 
	 * @param devices
	 *     allowed object is
	 *     {@link Device }
	 *     
	 */
	public void setDevices(ArrayList<Device> devices) {
		this.devices = devices;
	}

	/**
	 * Gets the value of the syncOnceResults property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link SyncOnceResults }
	 *     
	 */
	public SyncOnceResults getSyncOnceResults() {
		return syncOnceResults;
	}

	/**
	 * Sets the value of the syncOnceResults property.
	 * 
	 * @param syncOnceResults
	 *     allowed object is
	 *     {@link SyncOnceResults }
	 *     
	 */
	public void setSyncOnceResults(SyncOnceResults syncOnceResults) {
		this.syncOnceResults = syncOnceResults;
	}

	/**
	 * Gets the value of the syncStatusResults property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link QuerySyncStatusResults }
	 *     
	 */
	public QuerySyncStatusResults getSyncStatusResults() {
		return syncStatusResults;
	}

	/**
	 * Sets the value of the syncStatusResults property.
	 * 
	 * @param syncStatusResults
	 *     allowed object is
	 *     {@link QuerySyncStatusResults }
	 *     
	 */
	public void setSyncStatusResults(QuerySyncStatusResults syncStatusResults) {
		this.syncStatusResults = syncStatusResults;
	}

	/**
	 * Gets the value of the checkTestFailoverStartResults property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link CheckTestFailoverStartResults }
	 *     
	 */
	public CheckTestFailoverStartResults getCheckTestFailoverStartResults() {
		return checkTestFailoverStartResults;
	}

	/**
	 * Sets the value of the CheckTestFailoverStartResults property.
	 * 
	 * @param checkTestFailoverStartResults
	 *     allowed object is
	 *     {@link CheckTestFailoverStartResults }
	 *     
	 */
	public void setCheckTestFailoverStartResults(CheckTestFailoverStartResults checkTestFailoverStartResults) {
		this.checkTestFailoverStartResults = checkTestFailoverStartResults;
	}
	
	/**
	 * Gets the value of the prepareFailoverResults property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link PrepareFailoverResults }
	 *     
	 */
	public PrepareFailoverResults getPrepareFailoverResults() {
		return prepareFailoverResults;
	}

	/**
	 * Sets the value of the PrepareFailoverResults property.
	 * 
	 * @param prepareFailoverResults
	 *     allowed object is
	 *     {@link PrepareFailoverResults }
	 *     
	 */
	public void setPrepareFailoverResults(PrepareFailoverResults prepareFailoverResults) {
		this.prepareFailoverResults = prepareFailoverResults;
	}
	
	/**
	 * Gets the value of the checkFailoverResults property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link CheckFailoverResults }
	 *     
	 */
	public CheckFailoverResults getCheckFailoverResults() {
		return checkFailoverResults;
	}

	/**
	 * Sets the value of the checkFailoverResults property.
	 * 
	 * @param checkFailoverResults
	 *     allowed object is
	 *     {@link CheckFailoverResults }
	 *     
	 */
	public void setCheckFailoverResults(CheckFailoverResults checkFailoverResults) {
		this.checkFailoverResults = checkFailoverResults;
	}

	/**
	 * Gets the value of the failoverResults property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link FailoverResults }
	 *     
	 */
	public FailoverResults getFailoverResults() {
		return failoverResults;
	}
	
	/**
	 * Sets the value of the FailoverResults property.
	 * 
	 * @param failoverResults
	 *     allowed object is
	 *     {@link FailoverResults }
	 *     
	 */
	public void setFailoverResults(FailoverResults failoverResults) {
		this.failoverResults = failoverResults;
	}
	
	/**
	 * Gets the value of the prepareReverseReplicationResults property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link PrepareReverseReplicationResults }
	 *     
	 */
	public PrepareReverseReplicationResults getPrepareReverseReplicationResults() {
		return prepareReverseReplicationResults;
	}
	
	/**
	 * Sets the value of the PrepareReverseReplicationResults property.
	 * 
	 * @param prepareReverseReplicationResults
	 *     allowed object is
	 *     {@link PrepareReverseReplicationResults }
	 *     
	 */
	public void setPrepareReverseReplicationResults(PrepareReverseReplicationResults prepareReverseReplicationResults) {
		this.prepareReverseReplicationResults = prepareReverseReplicationResults;
	}
	
	/**
	 * Gets the value of the reverseReplicationResults property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ReverseReplicationResults }
	 *     
	 */
	public ReverseReplicationResults getReverseReplicationResults() {
		return reverseReplicationResults;
	}
	
	/**
	 * Sets the value of the ReverseReplicationResults property.
	 * 
	 * @param reverseReplicationResults
	 *     allowed object is
	 *     {@link ReverseReplicationResults }
	 *     
	 */
	public void setReverseReplicationResults(ReverseReplicationResults reverseReplicationResults) {
		this.reverseReplicationResults = reverseReplicationResults;
	}
	
	/**
	 * Gets the value of the testFailoverStartResults property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link TestFailoverStartResults }
	 *     
	 */
	public TestFailoverStartResults getTestFailoverStartResults() {
		return testFailoverStartResults;
	}
	
	/**
	 * Sets the value of the TestFailoverStartResults property.
	 * 
	 * @param testFailoverStartResults
	 *     allowed object is
	 *     {@link TestFailoverStartResults }
	 *     
	 */
	public void setTestFailoverStartResults(TestFailoverStartResults testFailoverStartResults) {
		this.testFailoverStartResults = testFailoverStartResults;
	}
	
	/**
	 * Gets the value of the testFailoverStopResults property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link TestFailoverStopResults }
	 *     
	 */
	public TestFailoverStopResults getTestFailoverStopResults() {
		return testFailoverStopResults;
	}
	
	/**
	 * Sets the value of the TestFailoverStopResults property.
	 * 
	 * @param testFailoverStopResults
	 *     allowed object is
	 *     {@link TestFailoverStopResults }
	 *     
	 */
	public void setTestFailoverStopResults(TestFailoverStopResults testFailoverStopResults) {
		this.testFailoverStopResults = testFailoverStopResults;
	}
	
	/**
	 * Gets the value of the restoreReplicationResults property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link RestoreReplicationResults }
	 *     
	 */
	public RestoreReplicationResults getRestoreReplicationResults() {
		return restoreReplicationResults;
	}
	
	/**
	 * Sets the value of the RestoreReplicationResults property.
	 * 
	 * @param restoreReplicationResults
	 *     allowed object is
	 *     {@link RestoreReplicationResults }
	 *     
	 */
	public void setRestoreReplicationResults(RestoreReplicationResults restoreReplicationResults) {
		this.restoreReplicationResults = restoreReplicationResults;
	}
	
	/**
	 * Gets the value of the prepareRestoreReplicationResults property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link PrepareRestoreReplicationResults }
	 *     
	 */
	public PrepareRestoreReplicationResults getPrepareRestoreReplicationResults() {
		return prepareRestoreReplicationResults;
	}
	
	/**
	 * Sets the value of the PrepareRestoreReplicationResults property.
	 * 
	 * @param prepareRestoreReplicationResults
	 *     allowed object is
	 *     {@link PrepareRestoreReplicationResults }
	 *     
	 */
	public void setPrepareRestoreReplicationResults(PrepareRestoreReplicationResults prepareRestoreReplicationResults) {
		this.prepareRestoreReplicationResults = prepareRestoreReplicationResults;
	}
	
	public Warning getWarning() 
	{
		return warning;
	}
	
	public void setWarning(Warning warning)
	{
		this.warning = warning;
	}
	
}
