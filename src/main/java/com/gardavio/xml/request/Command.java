/*
 * Root JAXB object for an XML Command document: unmarshalling a Command element fills these
 * fields, and marshalling writes them back out. It carries the command name, optional output,
 * status and logging settings, and one field per kind of parameter block, each bound to its own
 * child element name. Because the type's propOrder is empty, JAXB treats the children as
 * unordered, so they may appear in any order. Field access means JAXB reads and writes the fields
 * directly, so the getters and setters serve only Java callers.
 */
package com.gardavio.xml.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <pre>{@code<xs:element name="Command">}</pre>.
 * <pre>{@code
 * <xs:complexType>
 * <xs:sequence>
 * <xs:element name="Name" type="xs:string" minOccurs="1"/>
 * <xs:element name="LogLevel" type="xs:string" minOccurs="0"/>
 * <xs:element name="LogDirectory" type="xs:string" minOccurs="0"/>
 * <xs:element name="OutputFile" type="xs:string" minOccurs="0"/>
 * <xs:element name="StatusFile" type="xs:string" minOccurs="0"/>
 * <xs:choice>
 * <xs:any/>
 * <xs:element name="QueryStringsParameters" type="queryStringsParameterType" minOccurs="1"/>
 * <xs:element name="Connections" type="connectionsType" minOccurs="1"/>
 * <xs:element name="DiscoverDevicesParameters" type="discoverDevicesParametersType" minOccurs="1"/>
 * <xs:element name="CheckFailoverParameters" type="checkFailoverParametersType" minOccurs="1"/>
 * <xs:element name="TestFailoverStartParameters" type="testFailoverStartParametersType" minOccurs="1"/>
 * <xs:element name="FailoverParameters" type="failoverParametersType" minOccurs="1"/>
 * <xs:element name="ReverseReplicationParameters" type="reverseReplicationParameters" minOccurs="1"/>
 * <xs:element name="PrepareFailoverParameters" type="prepareFailoverParametersType" minOccurs="1"/>
 * <xs:element name="QueryReplicationSettingsParameters" type="queryReplicationSettingsParametersType" minOccurs="1"/>
 * <xs:element name="TestFailoverStopParameters" type="testFailoverStopParametersType" minOccurs="1"/>
 * <xs:element name="SyncOnceParameters" type="syncOnceParameters" minOccurs="1"/>
 * <xs:element name="QuerySyncStatusParameters" type="querySyncStatusParameters" minOccurs="1"/>
 * <xs:element name="QueryDeviceDetailsParameters" type="queryDeviceDetailsParametersType" minOccurs="1"/>
 * </xs:choice>
 * </xs:sequence>
 * </xs:complexType>
 * </xs:element>
 * }
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
})
@XmlRootElement(name = "Command")
public class Command {
    // The schema comment marks Name as required, but without a schema set on the unmarshaller a
    // missing element just leaves this field null.
    @XmlElement(name = "Name")
    protected String name;
    // Output and status file paths arrive as plain strings, and this class applies no path checks
    // to them.
    @XmlElement(name = "OutputFile")
    protected String outputFile;
    @XmlElement(name = "StatusFile")
    protected String statusFile;
    // The log level is kept as raw text, so whatever the XML holds reaches the caller unchanged.
    @XmlElement(name = "LogLevel")
    protected String logLevel;
    @XmlElement(name = "LogDirectory")
    protected String logDirectory;
    // Each parameter field from here down stays null unless its element appears in the document,
    // so a caller must null-check the block it expects.
    @XmlElement(name = "QueryStringsParameters")
    protected QueryStringsParameter queryStringsParameter ;
    @XmlElement(name = "Connections")
    protected Connections connections ;
    @XmlElement(name = "DiscoverDevicesParameters")
    protected DiscoverDevicesParameters discoverDevicesParameters ;
    // Bound to the QueryReplicationSettingsParameters element, although the field and its
    // accessors drop the Query prefix.
    @XmlElement(name = "QueryReplicationSettingsParameters")
    protected QueryReplicationSettingsParameters replicationSettingsParameters ;
    @XmlElement(name = "QueryDeviceDetailsParameters")
    protected QueryDeviceDetailsParameters queryDeviceDetailsParameters ;
    @XmlElement(name = "SyncOnceParameters")
    protected SyncOnceParameters syncOnceParameters ;
    @XmlElement(name = "QuerySyncStatusParameters")
    protected QuerySyncStatusParameters querySyncStatusParameters ;
    // This is a different element and type from TestFailoverStartParameters below, and the two
    // fill independently of each other.
    @XmlElement(name = "CheckTestFailoverStartParameters")
    protected CheckTestFailoverStartParameters checkTestFailoverStartParameters ;
    @XmlElement(name = "CheckFailoverParameters")
    protected CheckFailoverParameters checkFailoverParameters ;
    @XmlElement(name = "TestFailoverStartParameters")
    protected TestFailoverStartParameters testFailoverStartParameters ;
    @XmlElement(name = "FailoverParameters")
    protected FailoverParameters failoverParameters ;
    @XmlElement(name = "TestFailoverStopParameters")
    protected TestFailoverStopParameters testFailoverStopParameters ;
    @XmlElement(name = "PrepareFailoverParameters")
    protected PrepareFailoverParameters prepareFailoverParameters ;
    // The prepare and plain reverse-replication blocks use separate types and separate element
    // names.
    @XmlElement(name = "PrepareReverseReplicationParameters")
    protected PrepareReverseReplicationParameters prepareReverseReplicationParameters ;
    @XmlElement(name = "ReverseReplicationParameters")
    protected ReverseReplicationParameters reverseReplicationParameters ;
    // Both this field and the next use RestoreReplicationParameters, so only the element they were
    // read from tells the two blocks apart.
    @XmlElement(name = "RestoreReplicationParameters")
    protected RestoreReplicationParameters restoreReplicationParameters;
    // Filled from PrepareRestoreReplicationParameters but typed as RestoreReplicationParameters,
    // the same type as the field above.
    @XmlElement(name = "PrepareRestoreReplicationParameters")
    protected RestoreReplicationParameters prepareRestoreReplicationParameters ;

    public String getName() {
        return name;
    }

    // Setters store the caller's object itself rather than a copy, so later changes to that object
    // show up when this command is marshalled.
    public void setName(String value) {
        this.name = value;
    }

    // Returns the block read from the PrepareRestoreReplicationParameters element, not the one
    // from RestoreReplicationParameters.
    public RestoreReplicationParameters getPrepareRestoreReplicationParameters() {
        return prepareRestoreReplicationParameters;
    }

    public void setPrepareRestoreReplicationParameters(RestoreReplicationParameters a_prepareRestoreReplicationParameters) {
        this.prepareRestoreReplicationParameters = a_prepareRestoreReplicationParameters;
    }

    public String getOutputFile() {
        return outputFile;
    }

    public void setOutputFile(String value) {
        this.outputFile = value;
    }

    public String getStatusFile() {
        return statusFile;
    }

    public void setStatusFile(String value) {
        this.statusFile = value;
    }

    public String getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(String value) {
        this.logLevel = value;
    }

    public String getLogDirectory() {
        return logDirectory;
    }

    public void setLogDirectory(String value) {
        this.logDirectory = value;
    }

    public QueryStringsParameter getQueryStringsParameter() {
        return queryStringsParameter;
    }

    // Setting one block does not clear the others, so the class itself allows several blocks at
    // once; the choice in the schema comment is not enforced here.
    public void setQueryStringsParameter(QueryStringsParameter a_param) {
        this.queryStringsParameter=a_param;
    }

    public Connections getConnections() {
        return connections;
    }

    public void setConnections(Connections a_connection) {
        this.connections=a_connection;
    }

    public DiscoverDevicesParameters getDiscoverDevicesParameters() {
        return discoverDevicesParameters;
    }

    public void setDiscoverDevicesParameters(DiscoverDevicesParameters discoverDevicesParameters) {
        this.discoverDevicesParameters = discoverDevicesParameters;
    }

    // Returns the block read from the QueryReplicationSettingsParameters element.
    public QueryReplicationSettingsParameters getReplicationSettingsParameters() {
        return replicationSettingsParameters;
    }

    public void setReplicationSettingsParameters(QueryReplicationSettingsParameters replicationSettingsParameters) {
        this.replicationSettingsParameters = replicationSettingsParameters;
    }

    public QueryDeviceDetailsParameters getQueryDeviceDetailsParameters() {
        return queryDeviceDetailsParameters;
    }

    public void setQueryDeviceDetailsParameters(QueryDeviceDetailsParameters a_queryDeviceDetailsParameters) {
        this.queryDeviceDetailsParameters= a_queryDeviceDetailsParameters;
    }

    public SyncOnceParameters getSyncOnceParameters() {
        return syncOnceParameters;
    }

    public void setSyncOnceParameters(SyncOnceParameters syncOnceParameters) {
        this.syncOnceParameters = syncOnceParameters;
    }

    public QuerySyncStatusParameters getQuerySyncStatusParameters() {
        return querySyncStatusParameters;
    }

    public void setQuerySyncStatusParameters(QuerySyncStatusParameters a_querySyncStatusParameters) {
        this.querySyncStatusParameters=a_querySyncStatusParameters;
    }

    // Returns null unless the input held a CheckTestFailoverStartParameters element. That element
    // name is separate from TestFailoverStartParameters.
    public CheckTestFailoverStartParameters getCheckTestFailoverStartParameters() {
        return checkTestFailoverStartParameters;
    }

    public void setCheckTestFailoverStartParameters(CheckTestFailoverStartParameters checkTestFailoverStartParameters) {
        this.checkTestFailoverStartParameters = checkTestFailoverStartParameters;
    }

    // Returns null unless the input held a CheckFailoverParameters element.
    public CheckFailoverParameters getCheckFailoverParameters() {
        return checkFailoverParameters;
    }

    public void setCheckFailoverParameters(CheckFailoverParameters checkFailoverParameters) {
        this.checkFailoverParameters = checkFailoverParameters;
    }

    public TestFailoverStartParameters getTestFailoverStartParameters() {
        return testFailoverStartParameters;
    }

    public void setTestFailoverStartParameters(TestFailoverStartParameters testFailoverStartParameters) {
        this.testFailoverStartParameters = testFailoverStartParameters;
    }
    // Returns null unless the input held a FailoverParameters element. Its target devices and
    // access groups then sit in two wrapped lists.
    public FailoverParameters getFailoverParameters() {
        return failoverParameters;
    }

    public void setFailoverParameters(FailoverParameters failoverParameters) {
        this.failoverParameters = failoverParameters;
    }
    public TestFailoverStopParameters getTestFailoverStopParameters() {
        return testFailoverStopParameters;
    }

    public void setTestFailoverStopParameters(TestFailoverStopParameters testFailoverStopParameters) {
        this.testFailoverStopParameters = testFailoverStopParameters;
    }
    public PrepareFailoverParameters getPrepareFailoverParameters() {
        return prepareFailoverParameters;
    }

    public void setPrepareFailoverParameters(PrepareFailoverParameters prepareFailoverParameters) {
        this.prepareFailoverParameters = prepareFailoverParameters;
    }
    public PrepareReverseReplicationParameters getPrepareReverseReplicationParameters() {
        return prepareReverseReplicationParameters;
    }

    public void setPrepareReverseReplicationParameters(PrepareReverseReplicationParameters prepareReverseReplicationParameters) {
        this.prepareReverseReplicationParameters = prepareReverseReplicationParameters;
    }
    public ReverseReplicationParameters getReverseReplicationParameters() {
        return reverseReplicationParameters;
    }

    public void setReverseReplicationParameters(ReverseReplicationParameters reverseReplicationParameters) {
        this.reverseReplicationParameters = reverseReplicationParameters;
    }

    public RestoreReplicationParameters getRestoreReplicationParameters() {
        return restoreReplicationParameters;
    }

    public void setRestoreReplicationParameters(RestoreReplicationParameters restoreReplicationParameters) {
        this.restoreReplicationParameters = restoreReplicationParameters;
    }

    // Builds a one-line description by string concatenation. Any null field shows as the text
    // null, and each nested block is rendered by its own toString, so the detail depends on those
    // methods.
    @Override
    public String toString() {
        return "Command{" +
                "name=" + name +
                ", outputFile=" + outputFile +
                ", statusFile=" + statusFile +
                ", logLevel=" + logLevel +
                ", logDirectory=" + logDirectory +
                ", queryStringsParameter=" + queryStringsParameter +
                ", connections=" + connections +
                ", discoverDevicesParameters=" + discoverDevicesParameters +
                ", replicationSettingsParameters=" + replicationSettingsParameters +
                ", queryDeviceDetailsParameters=" + queryDeviceDetailsParameters +
                ", syncOnceParameters=" + syncOnceParameters +
                ", querySyncStatusParameters=" + querySyncStatusParameters +
                ", checkTestFailoverStartParameters=" + checkTestFailoverStartParameters +
                ", checkFailoverParameters=" + checkFailoverParameters +
                ", testFailoverStartParameters=" + testFailoverStartParameters +
                ", failoverParameters=" + failoverParameters +
                ", testFailoverStopParameters=" + testFailoverStopParameters +
                ", prepareFailoverParameters=" + prepareFailoverParameters +
                ", prepareReverseReplicationParameters=" + prepareReverseReplicationParameters +
                ", reverseReplicationParameters=" + reverseReplicationParameters +
                ", restoreReplicationParameters=" + restoreReplicationParameters +
                '}';
    }
}
